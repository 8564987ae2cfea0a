/*
 * Authorizes the container-authenticated user against the access-control records before a page
 * renders. getUsuario is the entry point: it resolves the user, module, group and profile, checks
 * that each is active, and when a session user already exists it checks the requested page against
 * the pages the profile allows. The controller fields and HTTP session attributes share state: the
 * found user, the profile ("perfilUsuario"), the post-login destination ("paginaDestino") and the
 * cached page list ("listaPaginasValidas"). Several getters consume one-shot session values into
 * fields. Failures end in a redirect to the inactive or denied page instead of an exception.
 */
package cr.go.ice.cia.web.controlador;

import com.vvs.bussiness.BussinessError;
import com.vvs.jsf.AbstractFacesController;

import cr.go.ice.cia.bo.GrupoCiaBo;
import cr.go.ice.cia.bo.ModuloCiaBo;
import cr.go.ice.cia.bo.PaginaOpcionCiaBo;
import cr.go.ice.cia.bo.PerfilGrupoCiaBo;
import cr.go.ice.cia.bo.UsuarioCiaBo;
import cr.go.ice.cia.dominio.AplicacionCia;
import cr.go.ice.cia.dominio.GrupoCia;
import cr.go.ice.cia.dominio.ModuloCia;
import cr.go.ice.cia.dominio.OpcionPerfilCia;
import cr.go.ice.cia.dominio.PaginaOpcionCia;
import cr.go.ice.cia.dominio.PerfilCia;
import cr.go.ice.cia.dominio.PerfilGrupoCia;
import cr.go.ice.cia.dominio.UsuarioCia;
import cr.go.ice.cia.web.idioma.Recurso;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import javax.faces.context.FacesContext;
import javax.servlet.http.HttpServletRequest;

/**
 * Once inactivo is set, later getUsuario calls that find a session user keep redirecting to the
 * inactive page until resetController clears the flag.
 */
public class AutorizacionCiaController extends AbstractFacesController {
	/**
	 * Starts as an empty instance so its id can be filled with group and application; the lookup
	 * in getUsuario then replaces it, possibly with null.
	 */
	private PerfilGrupoCia perfilGrupoCia;
	private String menu;
	private String nombreUsuario;
	private String pagina;
	private String mensaje;
	private String titulo;
	private List<String> listaPaginasValidas;
	private boolean inactivo;
    private PerfilGrupoCiaBo perfilGrupoCiaBo;
	private UsuarioCiaBo usuarioCiaBo;
	private GrupoCiaBo grupoCiaBo;
	private PaginaOpcionCiaBo paginaOpcionCiaBo;
	private ModuloCiaBo moduloCiaBo;

	private static final String MAIN = "main.jsf";
	private static final String ACCESO_INACTIVO = "accesoInactivo.jsf";
	private static final String ACCESO_DENEGADO = "accesoDenegado.jsf";
	/**
	 * Compared with the servlet path minus its leading slash, so entries use the .jsp form; these
	 * pages skip the allowed-page check.
	 */
	private static final List<String> PAGINAS_RESERVADAS_JSP = Collections.unmodifiableList(
			Arrays.asList("main.jsp", "logon.jsp", "logonError.jsp", "accesoDenegado.jsp", "accesoInactivo.jsp"));

	public AutorizacionCiaController() {
		super();
		resetController();
	}

	/**
	 * Only the controller fields are cleared; session attributes such as "listaPaginasValidas"
	 * survive and still take precedence in verificarPaginaSession.
	 */
	public void resetController() {
		listaPaginasValidas = new ArrayList<String>();
		perfilGrupoCia = new PerfilGrupoCia();		
		this.inactivo = false;
		this.pagina = null;
	}

	@Override
	public void init(FacesContext facesContext) {
		final Object init = facesContext.getExternalContext().getRequestParameterMap().get("init");

		// Any "init" request parameter triggers the reset, whatever its value, including an empty
		// one.
		if (init != null) {
			resetController();
		}
	}

	/**
	 * A menu left in the session is taken once and the key removed; later calls reuse the field,
	 * and with nothing stored the default PerfilCia menu is used.
	 */
	public String getMostrarMenu() {
		Map sessionMap = FacesContext.getCurrentInstance().getExternalContext().getSessionMap();

		final String menu = (String) sessionMap.get(UsuarioCia.KEY_USUARIO_CIA_MENU);

		if (menu != null) {
			this.menu = menu;
			sessionMap.remove(UsuarioCia.KEY_USUARIO_CIA_MENU);
		}

		if (this.menu == null) {
			this.menu = new PerfilCia().getMenu();
		}

		return this.menu;
	}

	/**
	 * Same consume-once pattern as the menu; returns null when no name was ever stored.
	 */
	public String getNombreUsuario() {
		Map sessionMap = FacesContext.getCurrentInstance().getExternalContext().getSessionMap();

		final String nombreUsuario = (String) sessionMap.get(UsuarioCia.KEY_USUARIO_CIA_NAME);

		if (nombreUsuario != null) {
			this.nombreUsuario = nombreUsuario;
			sessionMap.remove(UsuarioCia.KEY_USUARIO_CIA_NAME);
		}

		return this.nombreUsuario;
	}

	/**
	 * Returns the display name while redirecting as a side effect. When no "usuario" session
	 * attribute exists, every branch ends in a redirect and return, so page validation only runs
	 * when that attribute is present.
	 */
	public String getUsuario() {
		try {
			String nombreUsuario = null;
			// Cleared so the menu is rebuilt from the profile at the end, or falls back in
			// getMostrarMenu.
			this.menu = null;
			FacesContext context = FacesContext.getCurrentInstance();
			Map sessionMap = context.getExternalContext().getSessionMap();
			UsuarioCia usuarioSession = (UsuarioCia) sessionMap.get("usuario");

			if (usuarioSession == null) {
				FacesContext ctx = FacesContext.getCurrentInstance();
				HttpServletRequest rq = (HttpServletRequest) ctx.getExternalContext().getRequest();

				// Not authenticated: remember where the user was going, send them to the main
				// page, and return null.
				if (rq.getUserPrincipal() == null) {

					HttpServletRequest request = (HttpServletRequest) getFacesContext().getExternalContext()
							.getRequest();
					// obtenemos la pagina a redireccionar una vez que se autentique el usuario
					String paginaDestino = request.getServletPath().substring(1).replaceAll(".jsp", ".jsf");

					// Obtenemos cual fue el llamado que hizo el usuario
					Map<String, String[]> map = request.getParameterMap();
					StringBuffer parametros = new StringBuffer();
					
					// Rebuilds the query string with each value of a repeated parameter as its own
					// pair, e.g. a=[1,2] and b=[x y] give "?a=1&a=2&b=x+y"; the length check skips
					// "&" only right after the "?".
					if (!map.isEmpty()) {
						parametros.append("?");
						final Iterator entries = map.entrySet().iterator();

						while (entries.hasNext()) {
							final Entry entry = (Entry) entries.next();

							for (String valor : (String[]) entry.getValue()) {
								if (parametros.length() != 1) {
									parametros.append("&");
								}

								// The UTF-8 encoding call declares a checked exception, which the
								// outer catch would turn into a denied redirect.
								parametros.append(URLEncoder.encode((String) entry.getKey(), "UTF-8"));
								parametros.append("=");
								parametros.append(URLEncoder.encode(valor, "UTF-8"));
							}
						}
					}

					getFacesContext().getExternalContext().getSessionMap().put("paginaDestino",
							paginaDestino + parametros.toString());

					FacesContext.getCurrentInstance().getExternalContext().redirect(MAIN);

					return nombreUsuario;
				}

				UsuarioCia usuarioCia = new UsuarioCia();
				ModuloCia moduloCia = new ModuloCia();
				AplicacionCia aplicacionCia = null;
				GrupoCia grupoCia = null;

				String nombreUsuarioSession = rq.getUserPrincipal().getName();
				usuarioCia.setUsuario(nombreUsuarioSession);
				// A null result means the principal has no user record.
				usuarioCia = this.usuarioCiaBo.buscar(usuarioCia);

				if (usuarioCia == null) {
					inactivo = true;
					System.out.println(
							"CIA2-> El usuario logeado: " + nombreUsuarioSession + " no fue encontrado en el CIA.");
					titulo = Recurso.getEtiqueta("tituloUsuarioCiaInactivo");
					mensaje = Recurso.getEtiqueta("usuarioCiaInactivo");
					FacesContext.getCurrentInstance().getExternalContext().redirect(ACCESO_INACTIVO);

					return nombreUsuario;
				}

				// The display name is "<cedula> - <full name>", with either part left out when its
				// source field is null.
				nombreUsuario = (usuarioCia.getCedula() == null ? "" : usuarioCia.getCedula() + " - ");
				nombreUsuario += (usuarioCia.getNombre() == null ? "" : usuarioCia.getNombreCompleto());
				// Stored before the later checks because actualizarIngresoUsuario reads the user
				// back from this session key.
				getFacesContext().getExternalContext().getSessionMap().put(UsuarioCia.KEY_USUARIO_CIA, usuarioCia);
				
				HttpServletRequest request = (HttpServletRequest) getFacesContext().getExternalContext().getRequest();				
				// The module is identified by the web application's context path.
				moduloCia.setUrlModulo(request.getContextPath());
				moduloCia = this.moduloCiaBo.buscar(moduloCia.getUrlModulo());

				if (moduloCia == null) {
					inactivo = true;
					System.out.println("CIA2-> El modulo: " + request.getContextPath() + " no fue encontrado.");
					titulo = Recurso.getEtiqueta("tituloModuloCiaInactivo");
					mensaje = Recurso.getEtiqueta("moduloCiaInactivo");
					FacesContext.getCurrentInstance().getExternalContext().redirect(ACCESO_INACTIVO);

					return nombreUsuario;
				}

				// The group is resolved from the username and the module URL together.
				grupoCia = this.grupoCiaBo.buscar(usuarioCia.getUsuario(), moduloCia.getUrlModulo());

				if (grupoCia == null) {
					inactivo = true;
					System.out.println("CIA2-> El grupo del usuario: " + usuarioCia.getUsuario() + " y modulo: "
							+ moduloCia.getUrlModulo() + " no fue encontrado.");
					titulo = Recurso.getEtiqueta("tituloVerificarDatos");
					mensaje = Recurso.getEtiqueta("mensajeVerificarDatos");
					FacesContext.getCurrentInstance().getExternalContext().redirect(ACCESO_INACTIVO);

					return nombreUsuario;
				}

				// The application comes from the module's composite id, not from a separate
				// lookup.
				aplicacionCia = moduloCia.getId().getAplicacionCia();

				// Relies on perfilGrupoCia being non-null with an id, as resetController leaves
				// it; the lookup result then replaces the object.
				perfilGrupoCia.getId().setGrupoCia(grupoCia);
				perfilGrupoCia.getId().setAplicacionCia(aplicacionCia);
				perfilGrupoCia = this.perfilGrupoCiaBo.buscar(perfilGrupoCia.getId());
				
				//agrega a sesión el perfil de usuario
				getFacesContext().getExternalContext().getSessionMap().put("perfilUsuario", this.perfilGrupoCia);

				// The profile goes into the session even when null; verificarPaginaSession reads
				// it from there.
				if (perfilGrupoCia != null) {
					// Login counters are updated before the state checks, so an entry is counted
					// even if a check below then rejects it.
					actualizarIngresoUsuario();
					actualizarIngresoPerfilUsuario();
					
					// Stops the JSF lifecycle from rendering, since every branch below ends in a
					// redirect.
					if (!FacesContext.getCurrentInstance().getResponseComplete()) {
						FacesContext.getCurrentInstance().responseComplete();
					}

					// Checks run in a fixed order: profile, group, user, expiry, module,
					// application. The first failure sets the title and message and redirects, and
					// a null state fails the same as the inactive constant.
					if (perfilGrupoCia.getEstado() == null
							|| PerfilGrupoCia.ESTADO_INACTIVO.equals(perfilGrupoCia.getEstado())) {
						inactivo = true;
						titulo = Recurso.getEtiqueta("tituloPerfilGrupoCiaInactivo");
						mensaje = Recurso.getEtiqueta("perfilGrupoCiaInactivo");
						FacesContext.getCurrentInstance().getExternalContext().redirect(ACCESO_INACTIVO);

						return nombreUsuario;
					} else if (grupoCia.getEstado() == null || GrupoCia.ESTADO_INACTIVO.equals(grupoCia.getEstado())) {
						inactivo = true;
						titulo = Recurso.getEtiqueta("tituloGrupoCiaInactivo");
						mensaje = Recurso.getEtiqueta("grupoCiaInactivo");
						FacesContext.getCurrentInstance().getExternalContext().redirect(ACCESO_INACTIVO);

						return nombreUsuario;
					} else if (usuarioCia.getEstado() == null
							|| UsuarioCia.ESTADO_INACTIVO.equals(usuarioCia.getEstado())) {
						inactivo = true;
						titulo = Recurso.getEtiqueta("tituloUsuarioCiaInactivo");
						mensaje = Recurso.getEtiqueta("usuarioCiaInactivo");
						FacesContext.getCurrentInstance().getExternalContext().redirect(ACCESO_INACTIVO);

						return nombreUsuario;
					} else if (usuarioCia.getFechaExpiracion() == null
							|| usuarioCia.getFechaExpiracion().before(new Date(System.currentTimeMillis()))) {
						inactivo = true;
						titulo = Recurso.getEtiqueta("tituloUsuarioCiaInactivo");
						mensaje = Recurso.getEtiqueta("mensajeFechaVigencia");
						FacesContext.getCurrentInstance().getExternalContext().redirect(ACCESO_INACTIVO);

						return nombreUsuario;
					} else if (moduloCia.getEstado() == null || ModuloCia.ESTADO_INACTIVO.equals(moduloCia.getEstado())) {
						inactivo = true;
						titulo = Recurso.getEtiqueta("tituloModuloCiaInactivo");
						mensaje = Recurso.getEtiqueta("moduloCiaInactivo");
						FacesContext.getCurrentInstance().getExternalContext().redirect(ACCESO_INACTIVO);

						return nombreUsuario;
					} else if (aplicacionCia.getEstado() == null
							|| AplicacionCia.ESTADO_INACTIVO.equals(aplicacionCia.getEstado())) {
						inactivo = true;
						titulo = Recurso.getEtiqueta("tituloAplicacionCiaInactiva");
						mensaje = Recurso.getEtiqueta("aplicacionCiaInactiva");
						FacesContext.getCurrentInstance().getExternalContext().redirect(ACCESO_INACTIVO);

						return nombreUsuario;
					}
					
					//si existe pagina destino la redirecciona, si no va a la principal
					FacesContext.getCurrentInstance().getExternalContext()
							.redirect((sessionMap.get("paginaDestino") == null) ? MAIN : sessionMap.get("paginaDestino")
								.toString());
					sessionMap.remove("paginaDestino");

					return nombreUsuario;

				} else {
					// The user and group exist, but no profile links the group to this
					// application.
					System.out.println(
							"CIA2-> El usuario esta logeado y existe en el CIA, pero no tienen ningun perfil asociado.");
					FacesContext.getCurrentInstance().getExternalContext().redirect(ACCESO_DENEGADO);

					return nombreUsuario;
				}

			} else {
				// Uses the user from the "usuario" session attribute instead of repeating the
				// lookups.
				nombreUsuario = (usuarioSession.getCedula() == null ? "" : usuarioSession.getCedula() + " - ");
				nombreUsuario += (usuarioSession.getNombre() == null ? "" : usuarioSession.getNombreCompleto());
				if (inactivo) {
					FacesContext.getCurrentInstance().getExternalContext().redirect(ACCESO_INACTIVO);

					return nombreUsuario;
				}
			}

			if (!inactivo) {
				if (this.perfilGrupoCia != null) {
					// The menu comes from the profile's PerfilCia and replaces the value cleared
					// at the start.
					this.menu = this.perfilGrupoCia.getPerfilCia().getMenu();
				}
				
				validarPagina();
			}      
			return nombreUsuario;
		} catch (Exception e) {
			e.printStackTrace();
			redirigirAccesoDenegado();
		}

		return null;
	}

	
	/**
	 * Sets pagina from the servlet path, e.g. "/main.jsp" gives "main.jsp", which is reserved; any
	 * other page must be in the profile's allowed list.
	 */
	private void validarPagina() {
		try {
			HttpServletRequest request = (HttpServletRequest) getFacesContext().getExternalContext().getRequest();

			this.pagina = request.getServletPath().substring(1);

			if ((!PAGINAS_RESERVADAS_JSP.contains(this.pagina)) && (!verificarPaginaSession())) {
				FacesContext.getCurrentInstance().getExternalContext().redirect(ACCESO_DENEGADO);
			}
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("CIA2-> Error: " + e.getMessage());
			redirigirAccesoDenegado();
		}
	}

	/**
	 * The finally block marks the response complete even when the redirect itself throws, so the
	 * page never renders.
	 */
	private void redirigirAccesoDenegado() {
		FacesContext facesContext = FacesContext.getCurrentInstance();
		try {
			facesContext.getExternalContext().redirect(ACCESO_DENEGADO);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (!facesContext.getResponseComplete()) {
				facesContext.responseComplete();
			}
		}
	}

	/**
	 * Builds the allowed-page list lazily from the session profile and caches it in the session.
	 * An empty cached list is treated as not loaded, so a profile with no pages is queried again
	 * on every call. Without a profile in the session, the list stays empty and every page is
	 * refused.
	 */
	public boolean verificarPaginaSession() {
		FacesContext context = FacesContext.getCurrentInstance();
		Map sessionMap = context.getExternalContext().getSessionMap();
				
		listaPaginasValidas = (List) sessionMap.get("listaPaginasValidas");

		// la lista aun no esta en sesion
		if (listaPaginasValidas == null) {
			listaPaginasValidas = new ArrayList<String>();
		}
				
		if ((listaPaginasValidas == null) || (listaPaginasValidas.isEmpty())) {
			PerfilGrupoCia perfilGrupoSession = (PerfilGrupoCia) sessionMap.get("perfilUsuario");

			if (perfilGrupoSession != null) {
				OpcionPerfilCia opcionPerfilCia;
				opcionPerfilCia = new OpcionPerfilCia(perfilGrupoSession.getCodigoPerfilCia(), perfilGrupoSession.getId().getAplicacionCia());
						
				// Pages are looked up by the profile's code and its application; options with no
				// linked page are skipped.
				List<PaginaOpcionCia> lista = paginaOpcionCiaBo.getPaginasOpcionCia(opcionPerfilCia);

				for (PaginaOpcionCia paginaOpcionCia : lista) {
					if (paginaOpcionCia.getPaginaCia() != null) {
						listaPaginasValidas.add(paginaOpcionCia.getPaginaCia().getNombre());
					}
				}
				
				//agrega a sesión las paginas válidas
				getFacesContext().getExternalContext().getSessionMap().put("listaPaginasValidas", listaPaginasValidas);
			}
		}

		// Matches against the pagina field, so a direct call checks whatever page validarPagina or
		// setPagina last set.
		if (listaPaginasValidas.contains(pagina)) {
			return true;
		} else {
			System.out.println(
					"CIA2-> El usuario no tiene acceso a la pagina: " + pagina + " o la opcion asociada esta inactiva.");
		}

		return false;
	}

	
	/**
	 * Stamps the session user's last-entry time, increments its entry count and saves it. Business
	 * errors are printed and swallowed so login continues; a missing session user is not caught
	 * here and reaches getUsuario's catch.
	 */
	public void actualizarIngresoUsuario() {
		try {
			FacesContext context = FacesContext.getCurrentInstance();
			Map sessionMap = context.getExternalContext().getSessionMap();
			
			UsuarioCia usuarioCia = (UsuarioCia) sessionMap.get(UsuarioCia.KEY_USUARIO_CIA);
			usuarioCia.setFechaUltimoIngreso(new Date(System.currentTimeMillis()));
			usuarioCia.setCantidadIngresos(usuarioCia.getCantidadIngresos() + 1);

			this.usuarioCiaBo.modificar(usuarioCia);
		} catch (BussinessError e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same bookkeeping for the profile, starting the count at 1 when none is stored; it works on
	 * the profile field, so it must run after the lookup in getUsuario.
	 */
	public void actualizarIngresoPerfilUsuario() {
		try {			
			if (perfilGrupoCia.getCantidadIngresos() == null) {
				this.perfilGrupoCia.setCantidadIngresos(1);
			} else {
				this.perfilGrupoCia.setCantidadIngresos(perfilGrupoCia.getCantidadIngresos() + 1);
			}

			this.perfilGrupoCia.setFechaUltimoIngreso(new Date(System.currentTimeMillis()));

			this.perfilGrupoCiaBo.modificar(perfilGrupoCia);
		} catch (BussinessError e) {
			e.printStackTrace();
		}
	}

	/**
	 * Maps the title and message properties to their client ids in form1; any other property
	 * yields null.
	 */
	protected String getPropertyFieldName(String property) {
		if (property.equals("txtTituloCia")) {
			return "form1:txtTituloCia";
		}
		if (property.equals("txtMensajeCia")) {
			return "form1:txtMensajeCia";
		}
		return null;
	}

	public void setListaPaginasValidas(List<String> listaPaginasValidas) {
		this.listaPaginasValidas = listaPaginasValidas;
	}

	public UsuarioCiaBo getUsuarioCiaBo() {
		return usuarioCiaBo;
	}

	public void setUsuarioCiaBo(UsuarioCiaBo usuarioCiaBo) {
		this.usuarioCiaBo = usuarioCiaBo;
	}

	public String getPagina() {
		return pagina;
	}

	public void setPagina(String pagina) {
		this.pagina = pagina;
	}

	public PaginaOpcionCiaBo getPaginaOpcionCiaBo() {
		return paginaOpcionCiaBo;
	}

	public void setPaginaOpcionCiaBo(PaginaOpcionCiaBo paginaOpcionCiaBo) {
		this.paginaOpcionCiaBo = paginaOpcionCiaBo;
	}

	public List<String> getListaPaginasValidas() {
		return listaPaginasValidas;
	}

	public GrupoCiaBo getGrupoCiaBo() {
		return grupoCiaBo;
	}

	public void setGrupoCiaBo(GrupoCiaBo grupoCiaBo) {
		this.grupoCiaBo = grupoCiaBo;
	}

	public PerfilGrupoCia getPerfilGrupoCia() {
		return perfilGrupoCia;
	}

	public void setPerfilGrupoCia(PerfilGrupoCia perfilGrupoCia) {
		this.perfilGrupoCia = perfilGrupoCia;
	}

	public PerfilGrupoCiaBo getPerfilGrupoCiaBo() {
		return perfilGrupoCiaBo;
	}

	public void setPerfilGrupoCiaBo(PerfilGrupoCiaBo perfilGrupoCiaBo) {
		this.perfilGrupoCiaBo = perfilGrupoCiaBo;
	}

	public ModuloCiaBo getModuloCiaBo() {
		return moduloCiaBo;
	}

	public void setModuloCiaBo(ModuloCiaBo moduloCiaBo) {
		this.moduloCiaBo = moduloCiaBo;
	}

	/**
	 * A message left in the session takes precedence over the one set by getUsuario and is
	 * consumed once.
	 */
	public String getMensaje() {
		Map sessionMap = FacesContext.getCurrentInstance().getExternalContext().getSessionMap();

		final String mensaje = (String) sessionMap.get(UsuarioCia.KEY_CIA_INACTIVO_MENSAJE);

		if (mensaje != null) {
			this.mensaje = mensaje;
			sessionMap.remove(UsuarioCia.KEY_CIA_INACTIVO_MENSAJE);
		}

		return this.mensaje;
	}

	public void setMensaje(String mensaje) {
		this.mensaje = mensaje;
	}

	/**
	 * Same consume-once rule as getMensaje, using the title key.
	 */
	public String getTitulo() {
		Map sessionMap = FacesContext.getCurrentInstance().getExternalContext().getSessionMap();

		final String titulo = (String) sessionMap.get(UsuarioCia.KEY_CIA_INACTIVO_TITULO);

		if (titulo != null) {
			this.titulo = titulo;
			sessionMap.remove(UsuarioCia.KEY_CIA_INACTIVO_TITULO);
		}

		return this.titulo;
	}

	public void setTitulo(String titulo) {
		this.titulo = titulo;
	}

	public boolean isInactivo() {
		return inactivo;
	}

	public void setInactivo(boolean inactivo) {
		this.inactivo = inactivo;
	}

}
