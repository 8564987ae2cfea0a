package cr.go.ice.cia.dominio;

import com.vvs.auditoria.domain.Auditable;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * The Class OpcionCia.
 */
public class OpcionCia extends Auditable implements Serializable {

    /**
     * Keep this fixed, or instances serialized earlier will no longer deserialize.
     */
    private static final long serialVersionUID = -1114507326959666373L;

    /** Constantes del estado */
    public static final Integer ESTADO_ACTIVO = 1;
    public static final Integer ESTADO_INACTIVO = 0;

    /** Constantes de la descripcion del estado */
    public static final String ESTADO_DESCRIPCION_ACTIVO = "ACTIVO";
    public static final String ESTADO_DESCRIPCION_INACTIVO = "INACTIVO";

    /**
     * -1 matches neither estado value, so getEstadoDescripcion shows it as "N/A".
     */
    public static final Integer ESTADO_ITEM_DEFAULT = -1;
    public static final Integer OPCION_ITEM_DEFAULT = -1;
    public static final Integer OPCION_DEFAULT = 0;

    /** The id. */
    private OpcionCiaId id;

    private String descripcion;

    /** The estado. */
    private Integer estado;

    /** The nombre. */
    private String nombre;

    /** Codigo de la opcion padre */
    private Integer idPadre;

    /**
     * The Constructor.
     */
    public OpcionCia() {
        super();

        // The empty OpcionCiaId brings its own blank AplicacionCia, so id and
        // id.getAplicacionCia() are both non-null from the start.
        id = new OpcionCiaId();
        estado = null;
        nombre = null;
        descripcion = null;
        idPadre = null;
    }

    /**
     * The Constructor.
     * 
     * @param id
     * @param estado
     * @param nombre
     * @param descripcion
     * @param idPadre
     */
    public OpcionCia(OpcionCiaId id, Integer estado, String nombre, String descripcion, Integer idPadre) {
        super();
        this.id = id;
        this.estado = estado;
        this.nombre = nombre;
        this.descripcion = descripcion;
        this.idPadre = idPadre;
    }

    /**
     * Instantiates a new opcion cia.
     * 
     * @param id
     *            the id
     * @param aplicacionCia
     *            the aplicacion cia
     */
    public OpcionCia(Integer id, AplicacionCia aplicacionCia) {
        // estado, nombre, descripcion and idPadre are left null here.
        super();
        this.id = new OpcionCiaId(id, aplicacionCia);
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
     * Gets the estado.
     * 
     * @return the estado
     */
    public Integer getEstado() {
        return estado;
    }

    /**
     * Gets the estado descripcion.
     * 
     * @return the estado descripcion
     */
    public String getEstadoDescripcion() {
        // A null estado, or any value other than 1 or 0, yields "N/A"; e.g. estado 2 gives "N/A".
        // Values are compared with equals, not by reference.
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
    public OpcionCiaId getId() {
        return id;
    }

    /**
     * Sets the id.
     * 
     * @param id
     *            the id
     */
    public void setId(OpcionCiaId id) {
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
     * Gets the id padre.
     * 
     * @return the id padre
     */
    public Integer getIdPadre() {
        return idPadre;
    }

    /**
     * Sets the id padre.
     * 
     * @param idPadre
     *            the id padre
     */
    public void setIdPadre(Integer idPadre) {
        this.idPadre = idPadre;
    }

    /*
     * (non-Javadoc)
     * @see java.lang.Object#equals(java.lang.Object)
     */
    public boolean equals(Object obj) {
        // Identity rests on id alone; nombre, estado and idPadre are ignored. A null argument
        // fails instanceof and returns false.
        if (obj instanceof OpcionCia) {
            OpcionCia instancia = (OpcionCia) obj;

            return new EqualsBuilder().append(id, instancia.getId()).isEquals();

        }
        return false;
    }

    /*
     * (non-Javadoc)
     * @see java.lang.Object#hashCode()
     */
    public int hashCode() {
        // Hashes the same single field that equals compares, which keeps the two consistent.
        return new HashCodeBuilder().append(id).toHashCode();
    }

    /**
     * Gets the string.
     * 
     * @return the string
     */
    public String getString() {
        // Gives the same text as toString; e.g. id 5 in application 2 named "Menu" gives "id: 5 -
        // aplicacionCia: 2 Menu". id must be non-null.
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
