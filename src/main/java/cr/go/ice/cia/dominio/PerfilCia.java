package cr.go.ice.cia.dominio;

import com.vvs.auditoria.domain.Auditable;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * The Class PerfilCia.
 */
public class PerfilCia extends Auditable implements Serializable {

    private static final long serialVersionUID = -3632652675285806692L;

    public static final Integer PERFIL_DEFAULT = 0;

    public static final Integer ESTADO_ITEM_DEFAULT = -1;
    public static final Integer PERFIL_ITEM_DEFAULT = -1;

    // Identificador Unico del Perfil
    private PerfilCiaId id;
    // Descripcion del perfil
    private String descripcion;
    // Menu: pagina HTML
    private String menu;
    // Nombre del Perfil
    private String nombre;

    /**
     * The Constructor.
     */
    public PerfilCia() {
        super();

        id = new PerfilCiaId();

        // Only this constructor fills in the default menu; the other constructors leave menu as
        // given or null.
        menu = getMenuDefault();
        descripcion = null;
        nombre = null;
    }

    /**
     * Instantiates a new perfil cia.
     * 
     * @param id
     *            the id
     * @param aplicacionCia
     *            the aplicacion cia
     */
    public PerfilCia(Integer id, AplicacionCia aplicacionCia) {
        super();
        // menu, nombre and descripcion stay null here. PerfilCiaId replaces a null application
        // with a blank one.
        this.id = new PerfilCiaId(id, aplicacionCia);

    }

    /**
     * Instantiates a new perfil cia.
     * 
     * @param id
     *            the id
     * @param aplicacionCia
     *            the aplicacion cia
     * @param menu
     *            the menu
     * @param nombre
     *            the nombre
     * @param descripcion
     *            the descripcion
     */
    public PerfilCia(Integer id, AplicacionCia aplicacionCia, String menu, String nombre, String descripcion) {
        super();
        this.id = new PerfilCiaId();
        this.id.setId(id);
        // aplicacionCia is stored as given, without the null replacement done by the two-argument
        // PerfilCiaId constructor.
        this.id.setAplicacionCia(aplicacionCia);
        this.menu = menu;
        this.nombre = nombre;
        this.descripcion = descripcion;
    }

    /**
     * Gets the menu default.
     * 
     * @return the menu default
     */
    private String getMenuDefault() {
        // Returned as one string whose lines end in carriage returns only. Both links call a
        // script function named logout().
        return "<ul id=\"menu\">" + "<li>Inicio</li>\r" + "        <li>Ayuda\r" + "            <ul>\r"
                + "                <li>Acerca De</li>\r"
                + "            </ul>\r"
                + "        </li>\r"
                + "        <li>Salir\r"
                + "            <ul>\r"
                + "                <li><a href=\"javascript:logout();\">Punto de integraci&oacute;n</a></li>\r"
                + "                <li><a href=\"javascript:logout();\">Cerrar Sesi&oacute;n</a></li>\r"
                + "            </ul>\r" + "        </li>\r" + "</ul>";
    }

    /**
     * Gets the descripcion.
     * 
     * @return the descripcion
     */
    public String getDescripcion() {
        // Returns an uppercase copy and leaves the stored value unchanged. toUpperCase uses the
        // JVM default locale.
        if (this.descripcion != null) {
            return this.descripcion.toUpperCase();
        }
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
    public PerfilCiaId getId() {
        return id;
    }

    /**
     * Sets the id.
     * 
     * @param id
     *            the id
     */
    public void setId(PerfilCiaId id) {
        this.id = id;
    }

    /**
     * Gets the menu.
     * 
     * @return the menu
     */
    public String getMenu() {
        return menu;
    }

    /**
     * Sets the menu.
     * 
     * @param menu
     *            the menu
     */
    public void setMenu(String menu) {
        this.menu = menu;
    }

    /**
     * Gets the nombre.
     * 
     * @return the nombre
     */
    public String getNombre() {
        // Unlike getDescripcion, this overwrites the stored value, so toString and getString show
        // the uppercase name only after this getter has run.
        if (this.nombre != null) {
            this.nombre = this.nombre.toUpperCase();
        }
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

    /*
     * (non-Javadoc)
     * @see java.lang.Object#equals(java.lang.Object)
     */
    public boolean equals(Object obj) {
        if (obj instanceof PerfilCia) {
            PerfilCia instancia = (PerfilCia) obj;

            // Identity is the id alone, and PerfilCiaId matches the application by its id.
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
        // Gives the same text as toString; e.g. "id: 3 - aplicacionCia: 2 ADMIN". id must be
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
