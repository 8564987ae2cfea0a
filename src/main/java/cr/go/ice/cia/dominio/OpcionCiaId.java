package cr.go.ice.cia.dominio;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * The Class OpcionCiaId.
 */
public class OpcionCiaId implements Serializable {

	private static final long serialVersionUID = -8446485677154024424L;

	/** The id. */
	private Integer id;

	/** The aplicacion cia. */
	private AplicacionCia aplicacionCia;

	/**
	 * Instantiates a new opcion cia id.
	 */
	public OpcionCiaId() {
		super();
		// Keep aplicacionCia non-null, because toString reads aplicacionCia.getId() without a
		// check.
		this.aplicacionCia = new AplicacionCia();
	}

	/**
	 * Instantiates a new opcion cia id.
	 *
	 * @param id the id
	 * @param aplicacionCia the aplicacion cia
	 */
	public OpcionCiaId(Integer id, AplicacionCia aplicacionCia) {
		super();
		this.id = id;
		// A null application is replaced with a blank one for the same reason.
		if (aplicacionCia != null) {
			this.aplicacionCia = aplicacionCia;
		} else {
			this.aplicacionCia = new AplicacionCia();
		}
	}

	/**
	 * Gets the id.
	 *
	 * @return the id
	 */
	public Integer getId() {
		return id;
	}

	/**
	 * Sets the id.
	 *
	 * @param id the id
	 */
	public void setId(Integer id) {
		this.id = id;
	}

	/**
	 * Gets the aplicacion cia.
	 *
	 * @return the aplicacion cia
	 */
	public AplicacionCia getAplicacionCia() {
		return aplicacionCia;
	}

	/**
	 * Sets the aplicacion cia.
	 *
	 * @param aplicacionCia the aplicacion cia
	 */
	public void setAplicacionCia(AplicacionCia aplicacionCia) {
		this.aplicacionCia = aplicacionCia;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	public boolean equals(Object obj) {
		if (obj instanceof OpcionCiaId) {
			OpcionCiaId instancia = (OpcionCiaId) obj;

			// Both parts must match; the application side relies on AplicacionCia's own equals and
			// hashCode.
			return new EqualsBuilder().append(id, instancia.getId()).append(aplicacionCia, instancia.getAplicacionCia())
					.isEquals();

		}
		return false;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#hashCode()
	 */
	public int hashCode() {
		return new HashCodeBuilder().append(id).append(aplicacionCia).toHashCode();
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		// With no option id, only the application is printed, e.g. "aplicacionCia: 2".
		if (id == null) {
			return new StringBuilder().append("aplicacionCia: ").append(aplicacionCia.getId()).toString();
		}
		return new StringBuilder().append("id: ").append(this.id).append(" - ").append("aplicacionCia: ")
				.append(aplicacionCia.getId()).toString();
	}

}
