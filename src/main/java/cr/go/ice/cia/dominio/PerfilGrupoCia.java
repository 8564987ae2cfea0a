/*
 * Models the link between a group and one profile of an application, keyed by a PerfilGrupoCiaId
 * made of the group and the application. The first two constructors fill that key and default the
 * access data: an entry count of zero, a last-entry date of now and an expiry one day ahead. The
 * group-only constructor leaves those null. codigoPerfilCia mirrors the numeric id inside
 * perfilCia: it is read lazily from there and written back into it. Equality, hash and text all
 * come from the id alone, so two instances with the same group and application match even with
 * different profiles, states or dates.
 */
package cr.go.ice.cia.dominio;

import com.vvs.auditoria.domain.Auditable;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

public class PerfilGrupoCia extends Auditable implements Serializable {

	private static final long serialVersionUID = -9151408902489056276L;

	public static final Integer ESTADO_ACTIVO = 1;
	public static final Integer ESTADO_INACTIVO = 0;

	public static final String ESTADO_DESCRIPCION_ACTIVO = "ACTIVO";
	public static final String ESTADO_DESCRIPCION_INACTIVO = "INACTIVO";

	/**
	 * Neither of the two states, so getEstadoDescripcion turns it into "N/A".
	 */
	public static final Integer ESTADO_ITEM_DEFAULT = -1;

	private PerfilGrupoCiaId id;

	private PerfilCia perfilCia;

	private Integer estado;
	private Integer cantidadIngresos;
	private Date fechaExpiracion;
	private Date fechaUltimoIngreso;

	/**
	 * Cached profile code: filled from perfilCia on the first read and pushed into perfilCia on
	 * each write.
	 */
	private Integer codigoPerfilCia;
	
	public PerfilGrupoCia() {
		this.id = new PerfilGrupoCiaId();
		this.perfilCia = new PerfilCia();
		this.fechaUltimoIngreso = new Date();
		this.cantidadIngresos = 0;
		Calendar cal = Calendar.getInstance();
		// Calendar.add rolls over month and year ends, so a call on the last day of a year gives
		// an expiry on the first day of the next; estado is left null.
		cal.add(Calendar.DAY_OF_YEAR, 1);
		this.fechaExpiracion = cal.getTime();
	}

	public PerfilGrupoCia(GrupoCia grupoCia, PerfilCia perfilCia) {
		super();
		this.perfilCia = perfilCia;
		// The key's application is taken from the profile's own id, so perfilCia and its id must
		// be non-null here.
		this.id = new PerfilGrupoCiaId(grupoCia, this.perfilCia.getId().getAplicacionCia());
		this.fechaUltimoIngreso = new Date();
		this.cantidadIngresos = 0;
		Calendar cal = Calendar.getInstance();
		cal.add(Calendar.DAY_OF_YEAR, 1);
		this.fechaExpiracion = cal.getTime();
	}

	public PerfilGrupoCia(PerfilGrupoCiaId id, PerfilCia perfilCia, Integer estado,
			Date fechaExpiracion, Date fechaUltimoIngreso,
			Integer cantidadIngresos) {
		super();
		this.id = id;
		this.perfilCia = perfilCia;
		this.estado = estado;
		this.fechaExpiracion = fechaExpiracion;
		this.fechaUltimoIngreso = fechaUltimoIngreso;
		this.cantidadIngresos = cantidadIngresos;
	}

	public PerfilGrupoCia(GrupoCia grupoCia) {
		super();
		this.perfilCia = new PerfilCia();
		// Only the group is known: the key gets a fresh AplicacionCia, and the dates, count and
		// estado stay null.
		this.id = new PerfilGrupoCiaId(grupoCia);
	}	
	
	public Integer getCantidadIngresos() {
		return cantidadIngresos;
	}

	public void setCantidadIngresos(Integer cantidadIngresos) {
		this.cantidadIngresos = cantidadIngresos;
	}

	public Integer getEstado() {
		return estado;
	}

	public void setEstado(Integer estado) {
		this.estado = estado;
	}

	/**
	 * Maps 1 to ACTIVO and 0 to INACTIVO; null or any other code, such as -1, gives "N/A".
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

	public Date getFechaExpiracion() {
		return fechaExpiracion;
	}

	public void setFechaExpiracion(Date fechaExpiracion) {
		this.fechaExpiracion = fechaExpiracion;
	}

	public Date getFechaUltimoIngreso() {
		return fechaUltimoIngreso;
	}

	public void setFechaUltimoIngreso(Date fechaUltimoIngreso) {
		this.fechaUltimoIngreso = fechaUltimoIngreso;
	}

	public PerfilGrupoCiaId getId() {
		return id;
	}

	public void setId(PerfilGrupoCiaId id) {
		this.id = id;
	}	

	public PerfilCia getPerfilCia() {
		return perfilCia;
	}

	public void setPerfilCia(PerfilCia perfilCia) {
		this.perfilCia = perfilCia;
	}

	public Integer getCodigoPerfilCia() {
		// Once cached, the value is not refreshed, so a later change to perfilCia's id is not seen
		// here until setCodigoPerfilCia replaces it.
		if (this.codigoPerfilCia == null && this.perfilCia != null && this.perfilCia.getId() != null && this.perfilCia.getId().getId() != null) {
			this.codigoPerfilCia = this.perfilCia.getId().getId();
		}
		return codigoPerfilCia;
	}

	public void setCodigoPerfilCia(Integer codigoPerfilCia) {
		this.codigoPerfilCia = codigoPerfilCia;
		// Either updates the existing profile key in place and aligns its application id with this
		// key's, or builds a new profile from the code and this key's application; both paths read
		// getId().getAplicacionCia(), so the id and its application must be set first.
		if (this.perfilCia != null && this.perfilCia.getId() != null) {
			this.perfilCia.getId().setId(this.codigoPerfilCia);
			this.perfilCia.getId().getAplicacionCia().setId(this.getId().getAplicacionCia().getId());
		} else {
			this.perfilCia = new PerfilCia(this.codigoPerfilCia, this.getId().getAplicacionCia());
		}
	}

	@Override
	public boolean equals(Object obj) {
		if (obj instanceof PerfilGrupoCia) {
			PerfilGrupoCia instancia = (PerfilGrupoCia) obj;
			// EqualsBuilder treats two null ids as equal, and instanceof lets subclass instances
			// compare equal too.
			return new EqualsBuilder().append(this.id, instancia.getId()).isEquals();
		}
		return false;
	}

	@Override
	public int hashCode() {
		// HashCodeBuilder starts at 17 and multiplies by 37, so a null id hashes to 629.
		return new HashCodeBuilder().append(this.id).toHashCode();
	}

	public String getString() {
		// Both text forms delegate to the id, whose toString needs its application and group to be
		// non-null.
		return this.id.toString();
	}

	@Override
	public String toString() {
		return this.id.toString();
	}

}
