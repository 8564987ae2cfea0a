package cr.go.ice.cia.dominio;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * The Class PaginaCiaId.
 */
public class PaginaCiaId implements Serializable {

    private static final long serialVersionUID = 5426129102206037429L;

    /** The id. */
    private Long id;

    /** The aplicacion cia. */
    private AplicacionCia aplicacionCia;

    /**
     * The Constructor.
     */
    public PaginaCiaId() {
        super();
        // The no-arg constructor always has an application, which toString reads without a check.
        this.aplicacionCia = new AplicacionCia();
    }

    /**
     * The Constructor.
     * 
     * @param id
     * @param aplicacionCia
     */
    public PaginaCiaId(Long id, AplicacionCia aplicacionCia) {
        super();
        this.id = id;
        // The application is stored as given, and toString needs it non-null.
        this.aplicacionCia = aplicacionCia;
    }

    /**
     * @return the aplicacionCia
     */
    public AplicacionCia getAplicacionCia() {
        return aplicacionCia;
    }

    /**
     * @param aplicacionCia
     *            the aplicacionCia to set
     */
    public void setAplicacionCia(AplicacionCia aplicacionCia) {
        this.aplicacionCia = aplicacionCia;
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
     * @param id
     *            the id
     */
    public void setId(Long id) {
        this.id = id;
    }

    /*
     * (non-Javadoc)
     * @see java.lang.Object#hashCode()
     */
    public int hashCode() {
        // The application comes first in both hashCode and equals, so keep the two methods in
        // step. EqualsBuilder treats two null fields as equal.
        return new HashCodeBuilder().append(aplicacionCia).append(id).toHashCode();
    }

    /*
     * (non-Javadoc)
     * @see java.lang.Object#equals(java.lang.Object)
     */
    public boolean equals(Object obj) {
        if (obj instanceof PaginaCiaId) {
            PaginaCiaId instancia = (PaginaCiaId) obj;

            return new EqualsBuilder().append(aplicacionCia, instancia.getAplicacionCia()).append(id, instancia.getId())
                    .isEquals();

        }
        return false;
    }

    /*
     * (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    public String toString() {
        // With no page id, only the application is printed.
        if (id == null) {
            return new StringBuilder().append("aplicacionCia: ").append(aplicacionCia.getId()).toString();
        }

        return new StringBuilder().append("id: ").append(this.id).append(" - ").append("aplicacionCia: ")
                .append(aplicacionCia.getId()).toString();
    }
}
