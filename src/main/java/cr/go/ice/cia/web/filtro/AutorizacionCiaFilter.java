/*
 * Servlet filter that decides for each request whether to pass it down the chain, redirect the
 * browser to the main page, or forward to the inactive or denied page. It stores the requested
 * page in the session in its .jsp form, loads the authenticated principal's CIA user, then checks
 * the module (found by context path), group, profile, user state, expiry date and application,
 * saving the profile and menu in the session. When there is no user in the session, a request for
 * a non-reserved page has its page and encoded parameters saved so they can be replayed after
 * login. Allowed pages come from the profile's page options. init must run before doFilter,
 * because init fetches the business objects from the Spring web application context.
 */
package cr.go.ice.cia.web.filtro;

import com.vvs.bussiness.BussinessError;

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
import cr.go.ice.cia.dominio.PerfilGrupoCia;
import cr.go.ice.cia.dominio.UsuarioCia;
import cr.go.ice.cia.web.idioma.Recurso;

import java.io.IOException;
import java.io.Serializable;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.context.support.WebApplicationContextUtils;

public class AutorizacionCiaFilter implements Filter, Serializable {

	/**
	 * Session key for a list of allowed page names; verificarPaginaSession reads it before
	 * querying the profile's options.
	 */
	private static final String PAGINAS_VALIDAS = "paginasValidas";
	/**
	 * Session key holding the page that was requested before login; doFilter restores it as the
	 * requested page once a user is loaded.
	 */
	private static final String PAGINA_DESTINO = "paginaDestino";
	/**
	 * Session key holding the saved query string, either empty or starting with "?", for example
	 * "?id=5".
	 */
	private static final String PAGINA_DESTINO_PARAM = "parametrosPaginaDestino";
	/**
	 * Request paths are stored with the .jsp suffix and turned back into .jsf by redirect and
	 * forward, so "/ventas/lista.jsf" is stored as "ventas/lista.jsp".
	 */
	private static final String POSFIJO_FACES = ".jsf";
	private static final String POSFIJO = ".jsp";

	// Cambiar a true para desplegar los mensajes de debug por consola en el
	// server
	private boolean debugConsole = false;

	private static final String MAIN = "main.jsp";
	private static final String ACCESO_INACTIVO = "accesoInactivo.jsp";
	private static final String ACCESO_DENEGADO = "accesoDenegado.jsp";

	/**
	 * Each entry is applied with String.matches, so it must match the whole page string: plain
	 * names only match that exact page, while the ".*x.*" patterns match any path containing x,
	 * such as "javax.faces.resource/a.css".
	 */
	private List<String> PAGINAS_RESERVADAS = Arrays.asList("main.jsp",
			"logon.jsp", "logonError.jsp", "accesoDenegado.jsp",
			"accesoInactivo.jsp", "checkDatosCia.jsp", "jenia4faces",
			"j_security_check", ".*renderkit.*", ".*a4f.*", ".*a4j.*",
			".*primefaces.*", ".*javax.faces.*");

	private FilterConfig filterConfig = null;
	/**
	 * Assigned only in getUser and compared in cargarUsuarioSession to detect a user already
	 * loaded.
	 */
	private UsuarioCia usuarioSession = null;
	private String nombreUsuario;
	/**
	 * Set when the page of a request without a user is saved, and cleared by cargarUsuarioSession
	 * after the next successful lookup.
	 */
	private String paginaDestino;
	private String menu;
	private String mensaje;
	private String titulo;
	private boolean inactivo;
	private PerfilGrupoCiaBo perfilGrupoCiaBo;
	private UsuarioCiaBo usuarioCiaBo;
	private GrupoCiaBo grupoCiaBo;
	private PaginaOpcionCiaBo paginaOpcionCiaBo;
	private ModuloCiaBo moduloCiaBo;

	private WebApplicationContext springContext;

	public void destroy() {
		this.filterConfig = null;
	}

	/**
	 * Needs a root Spring context in the servlet context; the five business objects are looked up
	 * by bean name and cast.
	 */
	public void init(FilterConfig configuration) throws ServletException {
		this.filterConfig = configuration;
		springContext = WebApplicationContextUtils
				.getWebApplicationContext(filterConfig.getServletContext());
		perfilGrupoCiaBo = (PerfilGrupoCiaBo) springContext
				.getBean("perfilGrupoCiaBo");
		usuarioCiaBo = (UsuarioCiaBo) springContext.getBean("usuarioCiaBo");
		grupoCiaBo = (GrupoCiaBo) springContext.getBean("grupoCiaBo");
		paginaOpcionCiaBo = (PaginaOpcionCiaBo) springContext
				.getBean("paginaOpcionCiaBo");
		moduloCiaBo = (ModuloCiaBo) springContext.getBean("moduloCiaBo");

		inactivo = false;
		nombreUsuario = null;
		menu = null;
	}

	/**
	 * Elimina de la sesion todos los atributos del CIA.
	 */
	private void cleanSession(HttpSession session) {
		// Leaves the profile, current page and saved destination keys in place.
		session.removeAttribute(UsuarioCia.KEY_USUARIO_CIA_NAME);
		session.removeAttribute(UsuarioCia.KEY_USUARIO_CIA);
		session.removeAttribute(UsuarioCia.KEY_USUARIO_CIA_MENU);
		session.removeAttribute(PAGINAS_VALIDAS);
		session.removeAttribute(UsuarioCia.KEY_CIA_INACTIVO_TITULO);
		session.removeAttribute(UsuarioCia.KEY_CIA_INACTIVO_MENSAJE);
	}

	/**
	 * Returns the session user's name, or "NoUser" when none is stored, and in that case puts a
	 * placeholder user in the usuarioSession field; it is reached only through printConsole while
	 * debugConsole is true.
	 */
	private String getUser(HttpSession session) {
		String user = "NoUser";
		usuarioSession = (UsuarioCia) session
				.getAttribute(UsuarioCia.KEY_USUARIO_CIA);
		if (usuarioSession != null) {
			user = usuarioSession.getUsuario();
		} else {
			usuarioSession = new UsuarioCia();
			usuarioSession.setUsuario(user);
		}

		return user;
	}

	/**
	 * Returns the profile cached by the three-argument overload during validation, or null if none
	 * was cached.
	 */
	private PerfilGrupoCia getPerfil(HttpSession session) {

		return (PerfilGrupoCia) session.getAttribute(UsuarioCia.KEY_USUARIO_CIA_PERFIL);
	}

	/**
	 * Looks up the profile by group and application key, caches it in the session only when its
	 * state is present and not inactive, and still returns inactive, state-less or null results so
	 * the caller can report why access fails.
	 */
	private PerfilGrupoCia getPerfil(HttpSession session, GrupoCia grupoCia,
			AplicacionCia aplicacionCia) {

		PerfilGrupoCia perfilGrupoCia = new PerfilGrupoCia();
		perfilGrupoCia.getId().setGrupoCia(grupoCia);
		perfilGrupoCia.getId().setAplicacionCia(aplicacionCia);
		perfilGrupoCia = perfilGrupoCiaBo.buscar(perfilGrupoCia.getId());

		if (perfilGrupoCia != null && perfilGrupoCia.getEstado() != null
				&& !perfilGrupoCia.getEstado().equals(
						PerfilGrupoCia.ESTADO_INACTIVO)) {
			session.setAttribute(UsuarioCia.KEY_USUARIO_CIA_PERFIL,
					perfilGrupoCia);
		}

		return perfilGrupoCia;
	}

	/**
	 * The page name doFilter stored at the start of this request, possibly replaced by a saved
	 * destination after login.
	 */
	private String getPaginaRequest(HttpSession session) {

		return (String) session.getAttribute(UsuarioCia.KEY_USUARIO_CIA_PAGINA);
	}

	/**
	 * El usuario se encuentra disponible en CIA?
	 */
	private boolean cargarUsuarioSession(HttpServletRequest request,
			HttpSession session) {

		// Becomes true whenever the container gives a principal, even when no CIA user is found
		// below; only the match with usuarioSession turns it back to false.
		boolean correcto = false;

		printConsole("request.getUserPrincipal() "
				+ request.getUserPrincipal(), session);
		printConsole("session.getAttribute(USUARIO_CIA) "
				+ session.getAttribute(UsuarioCia.KEY_USUARIO_CIA), session);

		// Runs on every request that carries a principal, so the user is read again and the login
		// count updated on each such request.
		if (request.getUserPrincipal() != null) {
			// Aqui entra solo cuando se esta autenticando o Logeando apenas
			// El principal le manda el nombre de Usuario
			correcto = true;
			UsuarioCia usuarioCia = new UsuarioCia();
			String nombreUsuarioSession = request.getUserPrincipal().getName();
			usuarioCia.setUsuario(nombreUsuarioSession);
			// En la bd de CIA
			usuarioCia = usuarioCiaBo.buscar(usuarioCia);
			if (usuarioCia != null) {

				if (usuarioSession != null && usuarioSession.equals(usuarioCia)) {
					correcto = false;
					System.out.println("CIA2-> El usuario "
							+ nombreUsuarioSession + " ya estaba en la sesion.");
				}

				// Builds the display name, for example cedula "1-234" gives "1-234 - " followed by
				// the full name; with both cedula and nombre null the result is "".
				String nombreUsuario = usuarioCia.getCedula() == null ? ""
						: usuarioCia.getCedula() + " - ";
				nombreUsuario += usuarioCia.getNombre() == null ? ""
						: usuarioCia.getNombreCompleto();
				session.setAttribute(UsuarioCia.KEY_USUARIO_CIA_NAME,
						nombreUsuario);
				session.setAttribute(UsuarioCia.KEY_USUARIO_CIA, usuarioCia);

				// Must follow the setAttribute above, because actualizarIngresoUsuario reads the
				// user from the session.
				actualizarIngresoUsuario(session);
				System.out.println("CIA2-> El usuario "
						+ nombreUsuarioSession
						+ " fue logeado correctamente y subido a la sesion, se carga el nombre para despliegue.");
				// Si hay una página destino cargada es porque vino de otra página
				// antes de loguearse
				if (paginaDestino != null) {
					printConsole("paginaDestino: " + paginaDestino + " pagina: "
							+ getPaginaRequest(session), session);
					paginaDestino = null;
				}
			} else {
				System.out.println("CIA2-> El usuario logeado: "
						+ nombreUsuarioSession + " no fue encontrado en el CIA.");
			}
		}
		return correcto;
	}

	
	/**
	 * Valida si tiene acceso y establece el perfilGrupoCia y el menu
	 * en la sesion.
	 */
	private boolean validarUsuarioSession(ServletRequest req,
			ServletResponse res) {

		// Checks run in a fixed order and the first failure records a title and message through
		// marcarInactivo and returns false; only when all pass is true returned.
		HttpServletRequest request = (HttpServletRequest) req;
		HttpSession session = request.getSession(true);
		printConsole("inicia validarUsuarioSession", session);
		// Clears any earlier failure so a fixed problem no longer blocks the user on this
		// validation.
		session.removeAttribute(UsuarioCia.KEY_CIA_INACTIVO_TITULO);
		session.removeAttribute(UsuarioCia.KEY_CIA_INACTIVO_MENSAJE);

		UsuarioCia usuarioSession = (UsuarioCia) session
				.getAttribute(UsuarioCia.KEY_USUARIO_CIA);
		if (usuarioSession == null) {
			return marcarInactivo(session,
					Recurso.getEtiqueta("tituloUsuarioCiaInactivo"),
					Recurso.getEtiqueta("usuarioCiaInactivo"));
		}

		// The module is found by the context path, for example "/ventas".
		ModuloCia moduloCia = moduloCiaBo.buscar(request.getContextPath());

		if (moduloCia == null) {
			System.out.println("CIA2-> El modulo: "
					+ request.getContextPath() + " no fue encontrado.");

			return marcarInactivo(session,
					Recurso.getEtiqueta("tituloModuloCiaInactivo"),
					Recurso.getEtiqueta("moduloCiaInactivo"));
		}

		// The group is found by user name together with the module URL.
		GrupoCia grupoCia = grupoCiaBo.buscar(usuarioSession.getUsuario(), 
				moduloCia.getUrlModulo());

		if (grupoCia == null) {
			System.out.println("CIA2-> El grupo del usuario: "
					+ usuarioSession.getUsuario() + " y modulo: "
					+ moduloCia.getUrlModulo() + " no fue encontrado.");

			return marcarInactivo(session,
					Recurso.getEtiqueta("tituloVerificarDatos"),
					Recurso.getEtiqueta("mensajeVerificarDatos"));
		}

		printConsole("grupoCia: " + grupoCia.getDescripcion(), session);

		AplicacionCia aplicacionCia = 
				moduloCia.getId().getAplicacionCia();
		// This call also caches an active profile in the session for verificarPaginaSession.
		PerfilGrupoCia perfilGrupoCia = getPerfil(session, grupoCia,
				aplicacionCia);
		if (perfilGrupoCia == null) {

			System.out
					.println("CIA2-> El usuario esta logeado y existe en el CIA, pero no tienen ningun perfil asociado. Grupo: "
							+ grupoCia.getId()
							+ "-"
							+ grupoCia.getDescripcion()
							+ " Aplicacion: "
							+ aplicacionCia.getId()
							+ "-"
							+ aplicacionCia.getDescripcion());

			return marcarInactivo(session,
					Recurso.getEtiqueta("tituloPerfilGrupoCiaInactivo"),
					Recurso.getEtiqueta("perfilGrupoCiaInactivo"));
		}
		if (perfilGrupoCia.getEstado() == null
				|| perfilGrupoCia.getEstado().equals(
						PerfilGrupoCia.ESTADO_INACTIVO)) {
			System.out.println("CIA2-> PerfilGrupo: ("
					+ perfilGrupoCia.getId() + ") Estado: "
					+ perfilGrupoCia.getEstado());

			return marcarInactivo(session,
					Recurso.getEtiqueta("tituloPerfilGrupoCiaInactivo"),
					Recurso.getEtiqueta("perfilGrupoCiaInactivo"));
		}

		// The profile login count and the menu are written before the group, user, expiry, module
		// and application checks, so they are updated even when one of those checks fails.
		actualizarIngresoPerfilUsuario(perfilGrupoCia);
		session.setAttribute(UsuarioCia.KEY_USUARIO_CIA_MENU, perfilGrupoCia.getPerfilCia().getMenu());
		// El grupo esta inactivo, lo desvio al enlace de Error de aplicacion
		if (grupoCia.getEstado() == null
				|| grupoCia.getEstado().equals(GrupoCia.ESTADO_INACTIVO)) {
			System.out.println("CIA2-> Grupo: " + grupoCia.getId()
					+ " Estado: " + grupoCia.getEstado());

			return marcarInactivo(session,
					Recurso.getEtiqueta("tituloGrupoCiaInactivo"),
					Recurso.getEtiqueta("grupoCiaInactivo"));
		}

		// El Usuario esta inactivo, lo desvio al enlace de Error de aplicacion
		if (usuarioSession.getEstado() == null
				|| usuarioSession.getEstado().equals(UsuarioCia.ESTADO_INACTIVO)) {
			System.out.println("CIA2-> Usuario: "
					+ usuarioSession.getUsuario() + " Estado: "
					+ usuarioSession.getEstado());

			return marcarInactivo(session,
					Recurso.getEtiqueta("tituloUsuarioCiaInactivo"),
					Recurso.getEtiqueta("usuarioCiaInactivo"));
		}

		// El Rango Fecha no esta vigente lo redirecciono
		if (usuarioSession.getFechaExpiracion() == null
				|| usuarioSession.getFechaExpiracion().before(new Date())) {

			// A null expiration date counts as expired, as does any date before the current time.
			System.out.println("CIA2-> Usuario: "
					+ usuarioSession.getUsuario() + " FechaExpiracion: "
					+ usuarioSession.getFechaExpiracion());

			return marcarInactivo(session,
					Recurso.getEtiqueta("tituloUsuarioCiaInactivo"),
					Recurso.getEtiqueta("mensajeFechaVigencia"));
		}

		if (moduloCia.getEstado() == null
				|| ModuloCia.ESTADO_INACTIVO.equals(moduloCia
						.getEstado())) {

			System.out.println("CIA2-> Modulo: (" + moduloCia.getId()
					+ ") Estado: " + moduloCia.getEstado());

			return marcarInactivo(session,
					Recurso.getEtiqueta("tituloModuloCiaInactivo"),
					Recurso.getEtiqueta("moduloCiaInactivo"));
		}

		if (aplicacionCia.getEstado() == null
				|| AplicacionCia.ESTADO_INACTIVO.equals(aplicacionCia
						.getEstado())) {
			System.out.println("CIA2-> Aplicacion: " + aplicacionCia.getId()
					+ " Estado: " + aplicacionCia.getEstado());

			return marcarInactivo(session,
					Recurso.getEtiqueta("tituloAplicacionCiaInactiva"),
					Recurso.getEtiqueta("aplicacionCiaInactiva"));
		}

		printConsole(
				"Aplicacion: " + aplicacionCia.getId() + " Descripcion: "
						+ aplicacionCia.getDescripcion() + " Estado: "
						+ aplicacionCia.getEstado(), session);
		printConsole(
				"Modulo: (" + moduloCia.getId() + ") Descripcion: "
						+ moduloCia.getNombre() + " Estado: "
						+ moduloCia.getEstado(), session);
		printConsole(
				"Grupo: " + grupoCia.getId() + " Descripcion: "
						+ grupoCia.getDescripcion() + " Estado: "
						+ grupoCia.getEstado(), session);
		printConsole(
				"Perfil: " + perfilGrupoCia.getCodigoPerfilCia()
						+ " Descripcion: "
						+ perfilGrupoCia.getPerfilCia().getDescripcion()
						+ " Estado: " + perfilGrupoCia.getEstado(), session);
		printConsole(
				"Usuario: " + usuarioSession.getUsuario() + " FechaExpiracion: "
						+ usuarioSession.getFechaExpiracion(), session);
		printConsole("finaliza validarUsuarioSession", session);

		return true;
	}

	public void doFilter(ServletRequest req, ServletResponse res,
			FilterChain chain) throws IOException, ServletException {

		try {
			// Obtener paginaRequest y dejarlo en la sesion.
			HttpServletRequest request = (HttpServletRequest) req;
			HttpSession session = request.getSession(true);
			// Drops the leading slash and turns .jsf into .jsp, so "/ventas/lista.jsf" becomes
			// "ventas/lista.jsp"; an empty servlet path makes substring(1) throw, which lands in
			// the catch block.
			String paginaRequest = request.getServletPath() != null ? 
					request.getServletPath().substring(1)
					.replaceAll(POSFIJO_FACES, POSFIJO) : null;
			session.setAttribute(UsuarioCia.KEY_USUARIO_CIA_PAGINA,
					paginaRequest);

			printConsole("doFilter Pagina solicitada " + paginaRequest,
					session);

			// Si esta autenticado cargue al menos una vez el usuario en
			// session.
			if (cargarUsuarioSession(request, session)) {
				// Para validar cada página solicitada
				if (!(validarUsuarioSession(req, res))) {
					// Validation failed, so the stored title and message are shown on the inactive
					// page.
					forward(req, res, ACCESO_INACTIVO);
					return;
				}

				// Cuando el usuario se autentica teniendo una paginaDestino
				// guardada, se envía la pagina destino como solicitada y se
				// remueve.
				String paginaDestino = (String) session
						.getAttribute(PAGINA_DESTINO);
				// The saved destination becomes the requested page, so the page check and
				// parameter replay below use it; removing it makes this happen only once.
				if (paginaDestino != null) {
					printConsole(
							"Existe una paginaDestino cargada : " + paginaDestino,
							session);
					session.setAttribute(UsuarioCia.KEY_USUARIO_CIA_PAGINA,
							paginaDestino);
					session.removeAttribute(PAGINA_DESTINO);
				}

			} else {
				printConsole(
						"this.cargarUsuarioSession(request, session) = false ",
						session);

			}

			// Si es null o una página reservada no valida.
			if (validarPaginasReservadas(getPaginaRequest(session))) {
				// Null or reserved pages pass without user, state or page checks; this test comes
				// after the login handling so the login pages and j_security_check stay reachable.
				printConsole("Ejecutando j_security_check o Pagina reservada: "
						+ getPaginaRequest(session), session);
				chain.doFilter(req, res);
				return;
			}

			UsuarioCia usuarioSession = (UsuarioCia) session
					.getAttribute(UsuarioCia.KEY_USUARIO_CIA);
			// With no user loaded, the page and parameters are saved before sending the browser to
			// the main page.
			if (usuarioSession == null) {
				printConsole(
						"Usuario NO ESTA LOGUEADO guarda la pagina de destino y parametro, redireccionar al main y luego al login para que se autentique",
						session);

				if (getPaginaRequest(session) != null) {
					Map<String, String[]> map = req.getParameterMap();
					// Builds the query string from every value of every parameter, URL-encoded in
					// UTF-8; for a=1 and b with values x and y it gives "?a=1&b=x&b=y", and an
					// empty map gives "".
					StringBuffer parametros = new StringBuffer();
					if (!map.isEmpty()) {
						parametros.append("?");
						for (Map.Entry<String, String[]> entry : map.entrySet()) {
							for (String valor : entry.getValue()) {
								// A length of one means only "?" has been written, so no "&" is
								// needed before the first pair.
								if (parametros.length() != 1) {
									parametros.append("&");
								}
								parametros.append(URLEncoder.encode(entry.getKey(), "UTF-8"));
								parametros.append("=");
								parametros.append(URLEncoder.encode(valor, "UTF-8"));
							}
						}
					}
					
					printConsole("Pagina destino y parametros: "
							+ getPaginaRequest(session) + parametros.toString(),
							session);
					
					paginaDestino = getPaginaRequest(session);
					session.setAttribute(PAGINA_DESTINO,
							getPaginaRequest(session));
					session.setAttribute(PAGINA_DESTINO_PARAM,
							parametros.toString());
				}
				
				// No tiene la sesion del usuario y es obligado loguearse para
				// cargarlo
				redirect(res, MAIN);
				return;
			}

			printConsole("Usuario LOGUEADO se valida la seguridad", session);
			// Valida los parametros de acceso que estan en Inactivo, Usuario,
			// Grupo,
			// PerfilGrupo, Aplicacion.
			if (session.getAttribute(UsuarioCia.KEY_CIA_INACTIVO_TITULO) != null) {
				System.out
						.println("CIA2-> Hay parametros en estado invalidos o inactivos (usuario, modulo, grupo, perfil, aplicacion) ");
				forward(req, res, ACCESO_INACTIVO);
				return;
			}
			// Verifica que la pagina este correcta segun la consulta OpcionesCia
			if (!(verificarPaginaSession(session))) {
				// Pagina No autorizada para el usuario
				forward(req, res, ACCESO_DENEGADO);
				// The page is not among the profile's allowed pages.
				return;
			}

			// Los parametros guardados de la pagina destino se leen y se
			// remueven para que puedan regresar a la URL solicitada
			if (session.getAttribute(PAGINA_DESTINO_PARAM) != null) {
				// The saved query string is removed before forwarding, so the replay happens once;
				// for example "reportes/lista.jsp" plus "?id=5" is forwarded to
				// "reportes/lista.jsf?id=5".
				String parametros = (String) session
						.getAttribute(PAGINA_DESTINO_PARAM);
				session.removeAttribute(PAGINA_DESTINO_PARAM);
				forward(req, res, getPaginaRequest(session) + parametros);
				return;
			}

			chain.doFilter(req, res);
		} catch (Throwable t) {
			// Any error keeps an existing inactive title, or records a generic one with the error
			// message, and then forwards to the denied page.
			t.printStackTrace();
			HttpSession session = ((HttpServletRequest) req).getSession(true);
			if (session.getAttribute(UsuarioCia.KEY_CIA_INACTIVO_TITULO) == null) {
				marcarInactivo(session,
						Recurso.getEtiqueta("tituloErrorAutorizacion"),
						Recurso.getEtiqueta("mensajeErrorAutorizacion")
								+ t.getMessage());
			}
			forward(req, res, ACCESO_DENEGADO);
		}
	}

	/**
	 * Returns true for a null page or for the first pattern that matches, false otherwise.
	 */
	private boolean validarPaginasReservadas(String pagina) {
		boolean reservada = false;
		// null siempre se permite
		if (pagina == null) {
			return true;
		}

		for (String paginaReservada : PAGINAS_RESERVADAS) {
			if (pagina.matches(paginaReservada)) {
				reservada = true;
				break;
			}
		}
		return reservada;
	}

	/*
	 * Actualiza la cantidad de ingresos del Usuario al sistema y la fecha del último
	 * ingreso.
	 */
	private void actualizarIngresoUsuario(HttpSession session) {

		// The session user is updated in place, so the new date and count stay in the session even
		// when modificar throws BussinessError, which is printed and swallowed; other exceptions
		// reach the catch in doFilter.
		try {
			UsuarioCia usuarioCia = (UsuarioCia) session
					.getAttribute(UsuarioCia.KEY_USUARIO_CIA);
			usuarioCia.setFechaUltimoIngreso(new Date());
			usuarioCia.setCantidadIngresos(usuarioCia.getCantidadIngresos() + 1);
			usuarioCiaBo.modificar(usuarioCia);
		} catch (BussinessError e) {
			e.printStackTrace();
		}

	}

	/*
	 * Actualiza la cantidad de ingresos a la aplicacion del Usuario y la fecha
	 * del último ingreso.
	 */
	private void actualizarIngresoPerfilUsuario(
			PerfilGrupoCia perfilGrupoCia) {

		try {
			// A null count is treated as the first login and set to 1.
			if (perfilGrupoCia.getCantidadIngresos() == null) {
				perfilGrupoCia.setCantidadIngresos(1);
			} else {
				perfilGrupoCia.setCantidadIngresos(perfilGrupoCia
						.getCantidadIngresos() + 1);
			}
			perfilGrupoCia.setFechaUltimoIngreso(new Date());

			perfilGrupoCiaBo.modificar(perfilGrupoCia);
		} catch (BussinessError e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reads the profile cached during validation; if none was cached, the dereference below throws
	 * and doFilter's catch forwards to the denied page.
	 */
	private boolean verificarPaginaSession(HttpSession session) {
		printConsole("Inicia verificarPaginaSession", session);

		@SuppressWarnings("unchecked")
		List<String> listaPaginasValidas = (List<String>) session
				.getAttribute(PAGINAS_VALIDAS);
		
		PerfilGrupoCia perfilGrupoCia = getPerfil(session);
		printConsole("Aplicacion: "
				+ perfilGrupoCia.getId().getAplicacionCia().getId() + " Perfil: "
				+ perfilGrupoCia.getCodigoPerfilCia(), session);

		// With no list in the session, the allowed pages are loaded from the options of the
		// profile code and application, skipping options that have no page.
		if (listaPaginasValidas == null || listaPaginasValidas.isEmpty()) {
			printConsole(
					"listaPaginasValidas no encontrada en session o empty",
					session);
			
			listaPaginasValidas = new ArrayList<String>();
			OpcionPerfilCia opcionPerfilCia = new OpcionPerfilCia(
					perfilGrupoCia.getCodigoPerfilCia(),
					perfilGrupoCia.getId().getAplicacionCia());
			
			List<PaginaOpcionCia> lista = paginaOpcionCiaBo
					.getPaginasOpcionCia(opcionPerfilCia);

			for (PaginaOpcionCia paginaOpcionCia : lista) {
				if (paginaOpcionCia.getPaginaCia() != null) {
					listaPaginasValidas.add(paginaOpcionCia.getPaginaCia()
							.getNombre());
				}
			}
		}
		printConsole("listaPaginasValidas.size() "
				+ listaPaginasValidas.size() + " pagina: "
				+ getPaginaRequest(session), session);

		// Exact string comparison against the normalized page name, for example
		// "ventas/lista.jsp".
		if (listaPaginasValidas.contains(getPaginaRequest(session))) {
			return true;
		}
		System.out
				.println("CIA2-> El usuario no tiene acceso a la pagina: "
						+ getPaginaRequest(session)
						+ " o la opcion asociada esta inactiva.");
		printConsole(
				"listaPaginasValidas: " + listaPaginasValidas.toString(),
				session);
		return false;
	}

	/**
	 * Sends a browser redirect after turning .jsp into .jsf, so "main.jsp" becomes "main.jsf".
	 */
	private void redirect(ServletResponse res, String page)
			throws IOException {
		HttpServletResponse response = (HttpServletResponse) res;
		response.sendRedirect(page.replaceAll(POSFIJO, POSFIJO_FACES));
	}

	/**
	 * Forwards inside the server to the same .jsf form of the page, keeping the original request
	 * and its parameters.
	 */
	private void forward(ServletRequest req,
			ServletResponse res, String page) throws ServletException,
			IOException {

		req.getRequestDispatcher(page.replaceAll(POSFIJO, POSFIJO_FACES))
				.forward(req, res);
	}

	/**
	 * Deja en la sesion el titulo y el mensaje de acceso inactivo.
	 */
	private boolean marcarInactivo(HttpSession session, String titulo,
			String mensaje) {
		// Returns false so each failed check can return this call directly.
		session.setAttribute(UsuarioCia.KEY_CIA_INACTIVO_TITULO, titulo);
		session.setAttribute(UsuarioCia.KEY_CIA_INACTIVO_MENSAJE, mensaje);
		printConsole("inactivo TITULO: " + titulo + " MENSAJE " + mensaje,
				session);
		return false;
	}

	
	/**
	 * Es para desplegar en consola en modo debugging
	 */
	private void printConsole(String mensaje, HttpSession session) {

		// getUser is called only here, so its side effect on usuarioSession happens only with
		// debug output enabled.
		if (debugConsole) {
			System.out.println("CIA2_DEBUG " + getUser(session) + "-> "
					+ mensaje);
		}
	}
}
