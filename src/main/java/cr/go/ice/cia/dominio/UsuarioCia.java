/*
 * Holds one user account: login name, password, identity number, contact data, entry and expiry
 * dates, an entry counter, an estado flag and an access level, plus fixed key strings and codes.
 * The two description methods turn the Integer codes for estado and nivelAcceso into text and fall
 * back to "N/A". The name getters upper-case the stored value when read, and getNombreCompleto
 * rebuilds the full name from the separate parts on every call. equals and hashCode rest only on
 * the numeric id, while getString and toString join the id and the login name.
 */
package cr.go.ice.cia.dominio;

import com.vvs.auditoria.domain.Auditable;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

public class UsuarioCia extends Auditable implements Serializable {

	private static final long serialVersionUID = -3958103207354307522L;

	public static final String KEY_USUARIO_CIA = "KEY_USUARIO_CIA";
	public static final String KEY_USUARIO_CIA_MENU = "KEY_USUARIO_CIA_MENU";	
	public static final String KEY_USUARIO_CIA_NAME = "KEY_USUARIO_CIA_NAME";
	public static final String KEY_USUARIO_CIA_PERFIL = "KEY_USUARIO_CIA_PERFIL";
	public static final String KEY_USUARIO_CIA_PAGINA= "KEY_USUARIO_CIA_PAGINA";
	
	public static final String KEY_CIA_INACTIVO_TITULO = "KEY_CIA_INACTIVO_TITULO";
	public static final String KEY_CIA_INACTIVO_MENSAJE = "KEY_CIA_INACTIVO_MENSAJE";
	
	public static final String USUARIO_ITEM_DEFAULT = "USUARIO DEFAULT";
	
	/**
	 * -1 is neither ACTIVO nor INACTIVO, so getEstadoDescripcion reports it as "N/A";
	 * NIVEL_ITEM_DEFAULT behaves the same in getNivelAccesoDescripcion.
	 */
	public static final Integer ESTADO_ITEM_DEFAULT = -1;
	public static final Integer ESTADO_ACTIVO = 1;
	public static final Integer ESTADO_INACTIVO = 0;

	public static final String ESTADO_DESCRIPCION_ACTIVO = "ACTIVO";
	public static final String ESTADO_DESCRIPCION_INACTIVO = "INACTIVO";
	
	public static final Integer NIVEL_ITEM_DEFAULT = -1;	
	public static final Integer NIVEL_TOTAL = 1;
	public static final Integer NIVEL_RESTRINGIDO = 0;
	
	public static final String NIVEL_DESCRIPCION_TOTAL = "TOTAL";
	public static final String NIVEL_DESCRIPCION_RESTRINGIDO = "RESTRINGIDO";
	
	private Long id;
	private String usuario;
		
	/**
	 * 1 means ACTIVO and 0 INACTIVO; null is allowed, and the no-argument constructor leaves it
	 * null.
	 */
	private Integer estado;
	private Integer cantidadIngresos;	
	private Long cedula;
	private String email;
	private Date fechaExpiracion;
	private Date fechaIngreso;
	private Date fechaUltimoIngreso;
	
	private String iniciales;
		
	/**
	 * Derived value: getNombreCompleto overwrites it from nombre and the surnames on every read,
	 * so a value passed to setNombreCompleto lasts only until the next read.
	 */
	private String nombreCompleto;
	// ATENCION: para el codigo es indispensable el nombre y apellidos separados
	private String nombre;
	private String apellidoPrimero;
	private String apellidoSegundo;
	
	private String contrasena;
	
	private Long telefono;
		
	/**
	 * 1 means full access (TOTAL) and 0 restricted access; it may be null.
	 */
	private Integer nivelAcceso;
	
	/**
	 * Dates of entry and last entry are now and the count starts at 0. Expiry is the same calendar
	 * day ten years ahead. usuario, contrasena, nombreCompleto and the surnames stay null.
	 */
	public UsuarioCia() {
		this.id = null;	
		this.estado = null;
		this.cedula = null;	
		this.email = null;	
		this.iniciales = null;
		this.nombre = null;	
		this.telefono = null;
		// These are separate Date objects, so mutating the one returned by one getter leaves the
		// other unchanged.
		this.fechaIngreso = new Date();
		this.fechaUltimoIngreso = new Date();
		this.cantidadIngresos = 0;
		this.nivelAcceso = null;
		Calendar cal = Calendar.getInstance();
		cal.add(Calendar.YEAR, 10);
		this.fechaExpiracion = cal.getTime();
	}

	public UsuarioCia(Long id, String usuario, Integer estado,
			Long cedula, String nombre, Long telefono, String email, String iniciales,
			Date fechaIngreso, Date fechaExpiracion, Date fechaUltimoIngreso,
			Integer cantidadIngresos, String contrasena, String nombreCompleto,
			String apellidoPrimero, String apellidoSegundo, Integer nivelAcceso) {
		// Stores every argument exactly as given, with no defaults, so a null date or count stays
		// null, unlike in the no-argument constructor.
		super();
		this.id = id;
		this.usuario = usuario;
		this.estado = estado;
		this.cedula = cedula;
		this.nombre = nombre;
		this.telefono = telefono;
		this.email = email;
		this.iniciales = iniciales;
		this.fechaIngreso = fechaIngreso;
		this.fechaExpiracion = fechaExpiracion;
		this.fechaUltimoIngreso = fechaUltimoIngreso;
		this.cantidadIngresos = cantidadIngresos;
		this.contrasena = contrasena;
		this.nombreCompleto = nombreCompleto;
		this.apellidoPrimero = apellidoPrimero;
		this.apellidoSegundo = apellidoSegundo;
		this.nivelAcceso = nivelAcceso;
	}

	public Integer getEstado() {
		return estado;
	}

	public void setEstado(Integer estado) {
		this.estado = estado;
	}
	
	/**
	 * Compares with equals, not ==, so any Integer holding 1 or 0 matches whatever its instance.
	 */
	public String getEstadoDescripcion() {
		String estadoDescripcion = "N/A";
		if (this.estado != null) {
			if (this.estado.equals(ESTADO_ACTIVO)) {
				estadoDescripcion = ESTADO_DESCRIPCION_ACTIVO;
			} else if (this.estado.equals(ESTADO_INACTIVO)) {
				estadoDescripcion = ESTADO_DESCRIPCION_INACTIVO;
			}
		}
		return estadoDescripcion;
	}

	public Integer getCantidadIngresos() {
		return cantidadIngresos;
	}

	public void setCantidadIngresos(Integer cantidadIngresos) {
		this.cantidadIngresos = cantidadIngresos;
	}

	public Long getCedula() {
		return cedula;
	}

	public void setCedula(Long cedula) {
		this.cedula = cedula;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public Date getFechaExpiracion() {
		return fechaExpiracion;
	}

	public void setFechaExpiracion(Date fechaExpiracion) {
		this.fechaExpiracion = fechaExpiracion;
	}

	public Date getFechaIngreso() {
		return fechaIngreso;
	}

	public void setFechaIngreso(Date fechaIngreso) {
		this.fechaIngreso = fechaIngreso;
	}

	public Date getFechaUltimoIngreso() {
		return fechaUltimoIngreso;
	}

	public void setFechaUltimoIngreso(Date fechaUltimoIngreso) {
		this.fechaUltimoIngreso = fechaUltimoIngreso;
	}

	public String getIniciales() {
		if ( this.iniciales!= null) {
			// Reading upper-cases and stores the value, so calling this getter changes the
			// object's state; String.toUpperCase() follows the default locale.
			this.iniciales = this.iniciales.toUpperCase();
		}
		
		return iniciales;
	}

	public void setIniciales(String iniciales) {
		this.iniciales = iniciales;
	}

	public String getNombreCompleto() {
		if (this.nombre != null) {
			// Reads the raw fields rather than the upper-casing getters, so the case matches what
			// was set unless those getters ran first. Example: nombre "ana", apellidoPrimero
			// "mora" and apellidoSegundo null give "ana mora", and a null nombre gives "" even
			// when surnames are set.
			this.nombreCompleto = new StringBuilder( this.nombre ).append( this.apellidoPrimero != null ? new StringBuilder( " " ).append( this.apellidoPrimero ).toString() : "" )
					.append( this.apellidoSegundo != null ? new StringBuilder( " " ).append( this.apellidoSegundo ).toString() : "" ).toString();
		} else {
			this.nombreCompleto = "";
		}
		 
		return nombreCompleto;
	}

	public void setNombreCompleto(String nombreCompleto) {
		this.nombreCompleto = nombreCompleto;
	}

	public String getNombre() {
		if ( this.nombre!= null) {
			// Same in-place upper-casing as getIniciales; both surname getters below do the same.
			this.nombre = this.nombre.toUpperCase();
		}	
		
		return nombre;
	}

	public void setNombre(String nombre) {
		this.nombre = nombre;
	}

	public String getApellidoPrimero() {
		if ( this.apellidoPrimero!= null) {
			this.apellidoPrimero = this.apellidoPrimero.toUpperCase();
		}
		
		return apellidoPrimero;
	}

	public void setApellidoPrimero(String apellidoPrimero) {
		this.apellidoPrimero = apellidoPrimero;
	}

	public String getApellidoSegundo() {
		if ( this.apellidoSegundo!= null) {
			this.apellidoSegundo = this.apellidoSegundo.toUpperCase();
		}	
		
		return apellidoSegundo;
	}

	public void setApellidoSegundo(String apellidoSegundo) {
		this.apellidoSegundo = apellidoSegundo;
	}

	public String getContrasena() {
		return contrasena;
	}

	public void setContrasena(String contrasena) {
		this.contrasena = contrasena;
	}

	public Long getTelefono() {
		return telefono;
	}

	public void setTelefono(Long telefono) {
		this.telefono = telefono;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getUsuario() {
		return usuario;
	}

	public void setUsuario(String usuario) {
		this.usuario = usuario;
	}

	public Integer getNivelAcceso() {
		return nivelAcceso;
	}

	public void setNivelAcceso(Integer nivelAcceso) {
		this.nivelAcceso = nivelAcceso;
	}

	/**
	 * Maps 1 to TOTAL and 0 to RESTRINGIDO; null or any other code, such as -1, yields "N/A".
	 */
	public String getNivelAccesoDescripcion() {
		String nivelAccesoDescripcion = "N/A";
		if (this.nivelAcceso != null) {
			if (this.nivelAcceso.equals(NIVEL_TOTAL)) {
				nivelAccesoDescripcion = NIVEL_DESCRIPCION_TOTAL;
			} else if (this.nivelAcceso.equals(NIVEL_RESTRINGIDO)) {
				nivelAccesoDescripcion = NIVEL_DESCRIPCION_RESTRINGIDO;
			}
		}
		return nivelAccesoDescripcion;
	}	
	
	@Override
	public boolean equals(Object obj) {
		if (obj instanceof UsuarioCia) {
			UsuarioCia instancia = (UsuarioCia) obj;
			// Only the id counts, so two users with null ids are equal even with different login
			// names, and instanceof lets subclass instances match.
			return new EqualsBuilder().append(this.id, instancia.getId()).isEquals();
		}
		return false;
	}

	@Override
	public int hashCode() {
		// A null id hashes to 629 (17*37), so every user without an id gets the same hash.
		return new HashCodeBuilder().append(this.id).toHashCode();
	}

	public String getString() {
		String codigo = "null";
		String descripcion = "null";

		if (this.id != null) {
			codigo = this.id.toString();
		}

		if (usuario != null) {
			descripcion = this.usuario;
		}

		// Example: id 5 and usuario "admin" give "5 admin", and with both fields null the result
		// is "null null".
		return new StringBuilder(codigo).append(" ").append(descripcion).toString();
	}

	@Override
	public String toString() {
		if (this.usuario == null) {
			// Unlike getString, a missing login name is dropped: id 5 gives "5" and a null id
			// gives "null".
			return String.valueOf(this.id);
		}
		return new StringBuilder(String.valueOf(this.id)).append(" ").append(this.usuario).toString();
	}
}
