package cr.go.ice.cia.dominio;

import com.vvs.auditoria.domain.Auditable;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Links a profile to an option. codigoOpcionCia mirrors opcionCia.getId().getId(), and its getter
 * and setter keep the two in step.
 */
public class OpcionPerfilCia extends Auditable implements Serializable {

	private static final long serialVersionUID = 4044950439015410159L;

	/** The id. */
	private Long id;

	/** The opcion cia. */
	private OpcionCia opcionCia;

	/** The perfil cia. */
	private PerfilCia perfilCia;

	/** Atributo de llave foranea a OpcionCia */
	private Integer codigoOpcionCia;

	/**
	 * Instantiates a new opcion perfil cia.
	 */
	public OpcionPerfilCia() {
		super();
		this.opcionCia = new OpcionCia();
		this.perfilCia = new PerfilCia();
	}

	/**
	 * Instantiates a new opcion perfil cia.
	 *
	 * @param codigoPerfilCia the codigo perfil cia
	 * @param aplicacionCia the aplicacion cia
	 */
	public OpcionPerfilCia(Integer codigoPerfilCia, AplicacionCia aplicacionCia) {
		super();
		// opcionCia is a blank placeholder here, and codigoOpcionCia stays null until it is set or
		// derived.
		this.perfilCia = new PerfilCia(codigoPerfilCia, aplicacionCia);
		this.opcionCia = new OpcionCia();
	}

	/**
	 * Instantiates a new opcion perfil cia.
	 *
	 * @param perfilCia the perfil cia
	 * @param opcionCia the opcion cia
	 */
	public OpcionPerfilCia(PerfilCia perfilCia, OpcionCia opcionCia) {
		super();
		this.id = null;
		this.perfilCia = perfilCia;
		this.opcionCia = opcionCia;
		// opcionCia and its id must be non-null here.
		this.codigoOpcionCia = opcionCia.getId().getId();
	}

	/**
	 * Gets the id.
	 *
	 * @return the id
	 */
	public Long getId() {
		return id;
	}

	/**
	 * Sets the id.
	 *
	 * @param id the id
	 */
	public void setId(Long id) {
		this.id = id;
	}

	/**
	 * Gets the opcion cia.
	 *
	 * @return the opcion cia
	 */
	public OpcionCia getOpcionCia() {
		return opcionCia;
	}

	/**
	 * Sets the opcion cia.
	 *
	 * @param opcionCia the opcion cia
	 */
	public void setOpcionCia(OpcionCia opcionCia) {
		this.opcionCia = opcionCia;
	}

	/**
	 * Gets the perfil cia.
	 *
	 * @return the perfil cia
	 */
	public PerfilCia getPerfilCia() {
		return perfilCia;
	}

	/**
	 * Sets the perfil cia.
	 *
	 * @param perfilCia the perfil cia
	 */
	public void setPerfilCia(PerfilCia perfilCia) {
		this.perfilCia = perfilCia;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#hashCode()
	 */
	public int hashCode() {
		HashCodeBuilder hcb = new HashCodeBuilder();
		// Hashes what equals compares when an id is missing, so a saved link and its unsaved twin agree.
		hcb.append(this.perfilCia).append(this.opcionCia);
		return hcb.toHashCode();
	}

	/**
	 * Gets the codigo opcion cia.
	 *
	 * @return the codigo opcion cia
	 */
	public Integer getCodigoOpcionCia() {
		// Derived from opcionCia on the first read and then cached, so later changes to
		// opcionCia's id do not update it.
		if (codigoOpcionCia == null) {
			if (this.opcionCia != null && this.opcionCia.getId() != null && this.opcionCia.getId().getId() != null) {
				codigoOpcionCia = this.opcionCia.getId().getId();
			}
		}
		return codigoOpcionCia;
	}

	/**
	 * Sets the codigo opcion cia.
	 *
	 * @param codigoOpcionCia the codigo opcion cia
	 */
	public void setCodigoOpcionCia(Integer codigoOpcionCia) {
		this.codigoOpcionCia = codigoOpcionCia;
		// perfilCia and its id must be non-null on both branches. The option is pointed at the
		// profile's AplicacionCia instance, so both share one object.
		if (this.opcionCia != null && this.opcionCia.getId() != null && this.opcionCia.getId().getId() != null) {
			this.opcionCia.getId().setId(this.codigoOpcionCia);
			this.opcionCia.getId().setAplicacionCia(this.perfilCia.getId().getAplicacionCia());
		} else {
			this.opcionCia = new OpcionCia(this.codigoOpcionCia, this.perfilCia.getId().getAplicacionCia());
		}
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	public boolean equals(Object obj) {
		if (obj instanceof OpcionPerfilCia) {
			OpcionPerfilCia instancia = (OpcionPerfilCia) obj;

			// Cuando exista id
			if (this.id != null && instancia.getId() != null) {
				return new EqualsBuilder().append(this.id, instancia.getId()).isEquals();
			} else { // Cuando no se ha generado el id
				return new EqualsBuilder().append(this.perfilCia, instancia.getPerfilCia())
						.append(this.opcionCia, instancia.getOpcionCia()).isEquals();
			}

		}
		return false;
	}

	/**
	 * Gets the string.
	 *
	 * @return the string
	 */
	public String getString() {
		return new StringBuilder().append("perfilCia: ").append(this.perfilCia.getId()).append(" - ")
				.append("opcionCia: ").append(this.opcionCia.getId()).toString();
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		// Tolerates a null perfilCia. It reads the field directly, so it prints null until
		// codigoOpcionCia has been set or derived.
		return new StringBuilder().append("perfilCia: ")
				.append(this.perfilCia == null ? null : this.perfilCia.getId()).append(" - ")
				.append("opcionCia: ").append(this.codigoOpcionCia).toString();
	}

}
