package cr.go.ice.cia.dominio;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * The Class PerfilCiaId.
 */
public class PerfilCiaId implements Serializable {

    private static final long serialVersionUID = 3723809962889819008L;

    /** The id. */
    private Integer id;

    /** The aplicacion cia. */
    private AplicacionCia aplicacionCia;

    /**
     * The Constructor.
     */
    public PerfilCiaId() {
        super();

        // aplicacionCia must stay non-null, because equals, hashCode and toString call
        // aplicacionCia.getId() without a check.
        aplicacionCia = new AplicacionCia();
    }

    /**
     * Instantiates a new perfil cia id.
     * 
     * @param id
     *            the id
     * @param aplicacionCia
     *            the aplicacion cia
     */
    public PerfilCiaId(Integer id, AplicacionCia aplicacionCia) {
        super();
        this.id = id;
        // A null application becomes a blank one for the same reason.
        if (aplicacionCia != null) {
            this.aplicacionCia = aplicacionCia;
        } else {
            this.aplicacionCia = new AplicacionCia();
        }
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
     * @param aplicacionCia
     *            the aplicacion cia
     */
    public void setAplicacionCia(AplicacionCia aplicacionCia) {
        this.aplicacionCia = aplicacionCia;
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
     * @param id
     *            the id
     */
    public void setId(Integer id) {
        this.id = id;
    }

    /*
     * (non-Javadoc)
     * @see java.lang.Object#equals(java.lang.Object)
     */
    public boolean equals(Object obj) {
        if (obj instanceof PerfilCiaId) {
            PerfilCiaId instancia = (PerfilCiaId) obj;

            // The application is matched by its id, not by AplicacionCia.equals, so two distinct
            // application objects with the same id compare equal.
            return new EqualsBuilder().append(id, instancia.getId())
                    .append(aplicacionCia.getId(), instancia.getAplicacionCia().getId()).isEquals();

        }
        return false;
    }

    /*
     * (non-Javadoc)
     * @see java.lang.Object#hashCode()
     */
    public int hashCode() {
        // Uses the same two values as equals, which keeps hashCode consistent with it.
        return new HashCodeBuilder().append(id).append(aplicacionCia.getId()).toHashCode();
    }

    /*
     * (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    public String toString() {
        // With no profile id, only the application is printed, e.g. "aplicacionCia: 2".
        if (id == null) {
            return new StringBuilder().append("aplicacionCia: ").append(aplicacionCia.getId()).toString();
        }

        return new StringBuilder().append("id: ").append(this.id).append(" - ").append("aplicacionCia: ")
                .append(aplicacionCia.getId()).toString();
    }
}
