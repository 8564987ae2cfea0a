package cr.go.ice.cia.dominio;

import com.vvs.auditoria.domain.Auditable;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Links a page to an option; estado marks whether the page is the option's main page.
 */
public class PaginaOpcionCia extends Auditable implements Serializable {

    private static final long serialVersionUID = 8663999689744318065L;

    /** Constantes del estado */
    public static final Integer ESTADO_ACTIVO = 1;
    /**
     * getEstadoDescripcion shows 1 as "Pagina Principal" and 0 as "Secundaria".
     */
    public static final Integer ESTADO_INACTIVO = 0;

    /** Constantes de la descripcion del estado */
    public static final String ESTADO_DESCRIPCION_ACTIVO = "Pagina Principal";
    public static final String ESTADO_DESCRIPCION_INACTIVO = "Secundaria";

    /**
     * -1 matches neither value, so it shows as "N/A".
     */
    public static final Integer ESTADO_ITEM_DEFAULT = -1;

    /** The id. */
    private Long id;

    /** The opcion cia. */
    private OpcionCia opcionCia;

    /** The pagina cia. */
    private PaginaCia paginaCia;

    /** The estado. */
    private Integer estado;

    /**
     * Mirrors paginaCia.getId().getId(). The getter reads it lazily from the page and the setter
     * pushes it back into the page.
     */
    private Long codigoPaginaCia;

    /**
     * The Constructor.
     */
    public PaginaOpcionCia() {
        super();
        this.opcionCia = new OpcionCia();
        this.paginaCia = new PaginaCia();

        this.id = null;
        this.estado = null;
    }

    /**
     * The Constructor.
     * 
     * @param id
     * @param paginaCia
     * @param opcionCia
     * @param estado
     */
    public PaginaOpcionCia(Long id, PaginaCia paginaCia, OpcionCia opcionCia, Integer estado) {
        super();
        // codigoPaginaCia stays null here, and getCodigoPaginaCia fills it from paginaCia on the
        // first read.
        this.id = id;
        this.paginaCia = paginaCia;
        this.opcionCia = opcionCia;
        this.estado = estado;
    }

    /**
     * Instancia pagina opcion
     * 
     * @param opcionCia
     * @param paginaCia
     */
    public PaginaOpcionCia(OpcionCia opcionCia, PaginaCia paginaCia) {
        super();
        this.id = null;
        this.opcionCia = opcionCia;
        this.paginaCia = paginaCia;
        // A new link starts out as a secondary page.
        this.estado = ESTADO_INACTIVO;

        // paginaCia and its id must be non-null here.
        this.codigoPaginaCia = paginaCia.getId().getId();
    }

    /**
     * Gets the estado.
     * 
     * @return the estado
     */
    public Integer getEstado() {
        return estado;
    }

    /**
     * Sets the estado.
     * 
     * @param estado
     *            the estado
     */
    public void setEstado(Integer estado) {
        this.estado = estado;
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
     * @param opcionCia
     *            the opcion cia
     */
    public void setOpcionCia(OpcionCia opcionCia) {
        this.opcionCia = opcionCia;
    }

    /**
     * Gets the pagina cia.
     * 
     * @return the pagina cia
     */
    public PaginaCia getPaginaCia() {
        return paginaCia;
    }

    /**
     * Sets the pagina cia.
     * 
     * @param paginaCia
     *            the pagina cia
     */
    public void setPaginaCia(PaginaCia paginaCia) {
        this.paginaCia = paginaCia;
    }

    /**
     * Gets the codigo pagina cia.
     * 
     * @return the codigo pagina cia
     */
    public Long getCodigoPaginaCia() {
        // paginaCia and its id must be non-null. The page id is cached on the first non-null read,
        // so later changes to paginaCia are not reflected.
        if (this.codigoPaginaCia == null && this.paginaCia.getId().getId() != null) {
            this.codigoPaginaCia = this.paginaCia.getId().getId();
        }

        return codigoPaginaCia;
    }

    /**
     * Sets the codigo pagina cia.
     * 
     * @param codigoPaginaCia
     *            the new codigo pagina cia
     */
    public void setCodigoPaginaCia(Long codigoPaginaCia) {
        this.codigoPaginaCia = codigoPaginaCia;
        // opcionCia, its id and its application must be non-null on both branches.
        if (this.paginaCia != null && this.paginaCia.getId() != null) {
            this.paginaCia.getId().setId(this.codigoPaginaCia);
            // Copies the application id into the page's existing AplicacionCia object instead of
            // replacing it, so every holder of that object sees the new id.
            this.paginaCia.getId().getAplicacionCia().setId(this.opcionCia.getId().getAplicacionCia().getId());
        } else {
            this.paginaCia = new PaginaCia(this.codigoPaginaCia, this.opcionCia.getId().getAplicacionCia());
        }
    }

    /**
     * Gets the estado descripcion.
     * 
     * @return the estado descripcion
     */
    public String getEstadoDescripcion() {
        // A null estado or any other value gives "N/A"; e.g. estado 1 gives "Pagina Principal".
        String estadoDescripcion = "N/A";

        if (estado != null) {
            if (estado.equals(ESTADO_ACTIVO)) {
                estadoDescripcion = ESTADO_DESCRIPCION_ACTIVO;
            } else if (estado.equals(ESTADO_INACTIVO)) {
                estadoDescripcion = ESTADO_DESCRIPCION_INACTIVO;
            }
        }
        return estadoDescripcion;
    }

    /*
     * (non-Javadoc)
     * @see java.lang.Object#equals(java.lang.Object)
     */
    public boolean equals(Object obj) {
        if (obj instanceof PaginaOpcionCia) {
            PaginaOpcionCia instancia = (PaginaOpcionCia) obj;

            // Identity is the id alone. EqualsBuilder treats two null ids as equal, so unsaved
            // links all compare equal to each other.
            return new EqualsBuilder().append(id, instancia.getId()).isEquals();

        }
        return false;
    }

    /*
     * (non-Javadoc)
     * @see java.lang.Object#hashCode()
     */
    public int hashCode() {
        return new HashCodeBuilder().append(id).toHashCode();
    }

    /**
     * Gets the string.
     * 
     * @return the string
     */
    public String getString() {
        return new StringBuilder().append("opcionCia: ").append(this.opcionCia.getId()).append(" - ")
                .append("paginaCia: ").append(this.paginaCia.getId()).toString();
    }

    /*
     * (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    public String toString() {
        return new StringBuilder().append("opcionCia: ").append(this.opcionCia.getId()).append(" - ")
                .append("paginaCia: ").append(this.paginaCia.getId()).toString();
    }

}
