package cr.go.ice.cia.dominio;

import com.vvs.auditoria.domain.Auditable;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * The Class PaginaCia.
 */
public class PaginaCia extends Auditable implements Serializable {

    private static final long serialVersionUID = -719608739042806665L;

    /** The id. */
    private PaginaCiaId id;

    /** The modulo cia. */
    private ModuloCia moduloCia;

    /**
     * Mirrors moduloCia's id; setCodigoModuloCia keeps moduloCia in step with it.
     */
    private Integer codigoModuloCia;

    /** The nombre. */
    private String nombre;

    /** The descripcion. */
    private String descripcion;

    /**
     * The Constructor.
     */
    public PaginaCia() {
        super();
        // Both start non-null so that setCodigoModuloCia can update them in place.
        this.id = new PaginaCiaId();
        this.moduloCia = new ModuloCia();
        this.nombre = null;
        this.descripcion = null;
    }

    /**
     * The Constructor.
     * 
     * @param id
     * @param codigoModuloCia
     * @param nombre
     * @param descripcion
     */
    public PaginaCia(PaginaCiaId id, Integer codigoModuloCia, String nombre, String descripcion) {
        super();
        // moduloCia is left null here, and setCodigoModuloCia builds one when it is called.
        this.id = id;
        this.codigoModuloCia = codigoModuloCia;
        this.nombre = nombre;
        this.descripcion = descripcion;
    }

    /**
     * Instancia paginaCia
     */
    public PaginaCia(Long id, AplicacionCia aplicacionCia) {
        super();

        // The page id and the module share the same AplicacionCia instance.
        this.id = new PaginaCiaId(id, aplicacionCia);
        this.moduloCia = new ModuloCia(aplicacionCia);
        this.id.setId(id);
    }

    /**
     * Gets the descripcion.
     * 
     * @return the descripcion
     */
    public String getDescripcion() {
        return descripcion;
    }

    /**
     * Sets the descripcion.
     * 
     * @param descripcion
     *            the descripcion
     */
    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    /**
     * Gets the id.
     * 
     * @return the id
     */
    public PaginaCiaId getId() {
        return id;
    }

    /**
     * Sets the id.
     * 
     * @param id
     *            the id
     */
    public void setId(PaginaCiaId id) {
        this.id = id;
    }

    /**
     * Gets the nombre.
     * 
     * @return the nombre
     */
    public String getNombre() {
        return nombre;
    }

    /**
     * Sets the nombre.
     * 
     * @param nombre
     *            the nombre
     */
    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    /**
     * @return the codigoModuloCia
     */
    public Integer getCodigoModuloCia() {
        return codigoModuloCia;
    }

    /**
     * @param codigoModuloCia
     *            the codigoModuloCia to set
     */
    public void setCodigoModuloCia(Integer codigoModuloCia) {
        // id must be non-null. An existing module id is updated in place and pointed at the page's
        // AplicacionCia. With no module, a new one is built from the code and that application.
        this.codigoModuloCia = codigoModuloCia;
        if (this.moduloCia != null && this.moduloCia.getId() != null) {
            this.moduloCia.getId().setId(this.codigoModuloCia);
            this.moduloCia.getId().setAplicacionCia(this.id.getAplicacionCia());
        } else {
            this.moduloCia = new ModuloCia(this.codigoModuloCia, this.id.getAplicacionCia());
        }
    }

    /**
     * @return the moduloCia
     */
    public ModuloCia getModuloCia() {
        return moduloCia;
    }

    /**
     * @param moduloCia
     *            the moduloCia to set
     */
    public void setModuloCia(ModuloCia moduloCia) {
        this.moduloCia = moduloCia;

    }

    /*
     * (non-Javadoc)
     * @see java.lang.Object#hashCode()
     */
    public int hashCode() {
        // equals and hashCode use only id, so nombre, descripcion and the module do not affect
        // identity.
        return new HashCodeBuilder().append(id).toHashCode();
    }

    /*
     * (non-Javadoc)
     * @see java.lang.Object#equals(java.lang.Object)
     */
    public boolean equals(Object obj) {
        if (obj instanceof PaginaCia) {
            PaginaCia instancia = (PaginaCia) obj;

            return new EqualsBuilder().append(id, instancia.getId()).isEquals();

        }
        return false;
    }

    /**
     * Gets the string.
     * 
     * @return the string
     */
    public String getString() {
        // Gives the same text as toString; e.g. "id: 7 - aplicacionCia: 2 Inicio". id must be
        // non-null.
        if (this.nombre == null) {
            return this.id.toString();
        }
        return this.id.toString() + " " + this.nombre;
    }

    /*
     * (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    public String toString() {
        if (this.nombre == null) {
            return this.id.toString();
        }
        return this.id.toString() + " " + this.nombre;
    }

}
