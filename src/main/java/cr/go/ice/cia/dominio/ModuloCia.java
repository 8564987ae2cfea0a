/*
 * Holds a module record within an application: a ModuloCiaId key plus name, URL, description,
 * state, publication date and version, with state codes and labels as constants. Equality and
 * hashing use only the key, which combines the application and the module number, so two records
 * match when both ids match. The text forms join the key's text and the name. Unlike
 * AplicacionCia, the description getter returns an upper-cased copy and leaves the stored text
 * unchanged.
 */
package cr.go.ice.cia.dominio;

import com.vvs.auditoria.domain.Auditable;

import java.io.Serializable;
import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

public class ModuloCia extends Auditable implements Serializable
{

    private static final long serialVersionUID = 5887396495298641106L;
    
	public static final Integer ESTADO_ACTIVO = 1;
	
	public static final Integer ESTADO_INACTIVO = 0;
	
	public static final String ESTADO_DESCRIPCION_ACTIVO = "ACTIVO";
	
	public static final String ESTADO_DESCRIPCION_INACTIVO = "INACTIVO";
	
	public static final Integer ESTADO_ITEM_DEFAULT =  -1;

	public static final Integer MODULO_ITEM_DEFAULT =  -1;	
    
	private ModuloCiaId id;
    
    private String nombre;
    
    private String urlModulo;
    
    private String descripcion;
    
    private Integer estado;
    
    private Date fechaPublicacion;
    
    private Double version;
    
    /**
     * Starts with an empty key and the current moment as the publication date; the other fields
     * are null.
     */
    public ModuloCia()
    {
        this.id = new ModuloCiaId();
        this.nombre = null;
        this.urlModulo = null;
        this.descripcion = null;
        this.estado = null;
        this.fechaPublicacion = new Date();
        this.version = null;
    }
    
    /**
     * A null key is replaced with an empty one, and all other values are stored as given.
     */
    public ModuloCia(ModuloCiaId id, String nombre, String urlModulo, String descripcion,
					Integer estado, Date fechaPublicacion, Double version) 
    {    	    	
        if(id != null)
        {
        	this.id = id;
        }
        else
        {
        	this.id = new ModuloCiaId();
        }       
        this.nombre = nombre;
        this.urlModulo = urlModulo;
        this.descripcion = descripcion;
        this.estado = estado;
        this.fechaPublicacion = fechaPublicacion;
        this.version = version;                
	}

    /**
     * Sets only the key, from the module number and the application. Name, date and the rest stay
     * null, unlike the no-argument constructor, which fills the date.
     */
    public ModuloCia(Integer codigoModuloCia, AplicacionCia aplicacionCia) 
    {
        this.id = new ModuloCiaId();
        this.id.setId(codigoModuloCia);
        this.id.setAplicacionCia(aplicacionCia);
	}
           
    /**
     * The key holds the application with a null module number, and the remaining fields stay null.
     */
    public ModuloCia(AplicacionCia aplicacionCia) 
    {
        this.id = new ModuloCiaId(aplicacionCia);
	}
    
    public ModuloCiaId getId() 
    {
        return id;
    }

    public void setId(ModuloCiaId id)
    {
        this.id = id;
    }    
    
    public String getNombre() 
    {
        return nombre;
    }

    public void setNombre(String nombre) 
    {
        this.nombre = nombre;
    }
        
    public String getUrlModulo() 
    {
        return urlModulo;
    }

    public void setUrlModulo(String urlModulo) 
    {
        this.urlModulo = urlModulo;
    }
    
    /**
     * Returns an upper-cased copy on each call; the field keeps its original case.
     */
    public String getDescripcion() 
    {
        if (descripcion != null)
        {
        	return descripcion.toUpperCase();
        }
        return descripcion;
    }

    public void setDescripcion(String descripcion)
    {
        this.descripcion = descripcion;
    }
        
    public Integer getEstado() 
    {
        return estado;
    }

    public void setEstado(Integer estado) 
    {
        this.estado = estado;
    }   
    

    /**
     * 1 gives "ACTIVO" and 0 gives "INACTIVO"; null or any other code gives "N/A".
     */
    public String getEstadoDescripcion() 
    {
        String estadoDescripcion = "N/A";
        if (estado != null) 
        {
        	if (estado.equals(ModuloCia.ESTADO_ACTIVO)) 
        	{
        		estadoDescripcion = ModuloCia.ESTADO_DESCRIPCION_ACTIVO;
        	}
        	else if (estado.equals(ModuloCia.ESTADO_INACTIVO)) 
        	{
        		estadoDescripcion = ModuloCia.ESTADO_DESCRIPCION_INACTIVO;
        	}
        }
        return estadoDescripcion;
    }    
    
    
    public Date getFechaPublicacion() 
    {
        return fechaPublicacion;
    }

    public void setFechaPublicacion(Date fechaPublicacion)
    {
        this.fechaPublicacion = fechaPublicacion;
    }    
    
    
    public Double getVersion() 
    {
        return version;
    }

    public void setVersion(Double version)
    {
        this.version = version;
    }       

    /**
     * Two modules are equal when their keys are equal, that is, when application ids and module
     * numbers match. An argument of another type gives false.
     */
    @Override
	public boolean equals(Object obj)
	{
        if (obj instanceof ModuloCia)
        {
        	ModuloCia modulo = (ModuloCia) obj;
            EqualsBuilder eb = new EqualsBuilder();            
            eb.append(this.id, modulo.getId());            
            return eb.isEquals(); 
        }
        return false;
	}
	
    @Override
    public int hashCode()
    {
        HashCodeBuilder hcb = new HashCodeBuilder();
        hcb.append(this.id);
        return hcb.toHashCode();
    }



	/**
	 * Needs a non-null key. With module 3 in application 7 and the name "Ventas", this gives "id:
	 * 3 - aplicacionCia: 7 Ventas".
	 */
	public String getString()
	{
		if (this.nombre == null)
		{
			return this.id.toString();
		}
		else
		{
			return (this.id.toString() + " " + this.nombre);
		}
	}
    
    
	/**
	 * Gives the same text as getString.
	 */
	public String toString()
	{
		if (this.nombre == null)
		{
			return this.id.toString();
		}
		else
		{
			return (this.id.toString() + " " + this.nombre);
		}
	}
    
}
