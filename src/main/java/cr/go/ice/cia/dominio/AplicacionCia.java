/*
 * Holds one application record: id, name, description, state, publication date and version, with
 * state codes and their labels as constants. Identity rests on id alone: equals and hashCode read
 * only id, so two instances with the same id match and hash alike whatever their other fields
 * hold. Two instances whose ids are both null also match. The name and description getters write
 * the upper-cased text back into the fields, so the first read changes what getString and toString
 * show afterwards.
 */
package cr.go.ice.cia.dominio;

import com.vvs.auditoria.domain.Auditable;

import java.io.Serializable;
import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;


public class AplicacionCia extends Auditable implements Serializable, Cloneable
{

    private static final long serialVersionUID = -5395907154973113113L;
    
    public static final Integer APLICACION_DEFAULT = 0;
    
	public static final Integer ESTADO_ACTIVO = 1;
	
	public static final Integer ESTADO_INACTIVO = 0;
	
	public static final String ESTADO_DESCRIPCION_ACTIVO = "ACTIVO";
	
	public static final String ESTADO_DESCRIPCION_INACTIVO = "INACTIVO";
	
	public static final Integer APLICACION_ITEM_DEFAULT =  -1;	
	
	public static final Integer ESTADO_ITEM_DEFAULT =  -1;	
    
	private Integer id;
    
    private String descripcion;
    
    private String nombre;
    
    private Integer estado;
    
    private Date fechaPublicacion;
    
    private Double version;
    
    /**
     * Only the date is filled, with the moment of construction; every other field starts null.
     */
    public AplicacionCia()
    {
    	this.id = null;
        this.nombre = null;
        this.descripcion = null;
        this.estado = null;
        this.version = null;
        this.fechaPublicacion = new Date();
    }
    
    
    /**
     * Stores each argument as given, including a null date.
     */
    public AplicacionCia(Integer id, String nombre, String descripcion,
			Integer estado, Date fechaPublicacion, Double version) 
    {
		this.id = id;
		this.nombre = nombre;
		this.descripcion = descripcion;
		this.estado = estado;
		this.fechaPublicacion = fechaPublicacion;
		this.version = version;
	}

    /**
     * Writes the upper-cased name back into the field, so the change outlasts the call; a null
     * name stays null.
     */
    public String getNombre()
    {
        if (nombre != null)
        {
            nombre = nombre.toUpperCase(); 
        }
        return nombre;
    }

    public void setNombre(String nombre) 
    {
        this.nombre = nombre;
    }    
    
    /**
     * Like getNombre, this replaces the stored description with its upper-case form on each read.
     */
    public String getDescripcion() 
    {
        if (descripcion != null)
        {
            descripcion = descripcion.toUpperCase(); 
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
     * Maps the state code to its label: 1 gives "ACTIVO" and 0 gives "INACTIVO". Null or any other
     * code, such as 2, gives "N/A". Integer.equals compares values, not references.
     */
    public String getEstadoDescripcion() 
    {
        String estadoDescripcion = "N/A";
        if (estado != null) 
        {
        	if (estado.equals(AplicacionCia.ESTADO_ACTIVO)) 
        	{
        		estadoDescripcion = AplicacionCia.ESTADO_DESCRIPCION_ACTIVO;
        	}
        	else if (estado.equals(AplicacionCia.ESTADO_INACTIVO)) 
        	{
        		estadoDescripcion = AplicacionCia.ESTADO_DESCRIPCION_INACTIVO;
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
    public Integer getId() 
    {
        return id;
    }

    public void setId(Integer id)
    {
        this.id = id;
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
	 * EqualsBuilder compares id with equals and treats two null ids as equal; a null argument or
	 * one of another type gives false.
	 */
	@Override
	public boolean equals(Object obj)
	{
        if (obj instanceof AplicacionCia)
        {
        	AplicacionCia instancia = (AplicacionCia) obj;
            return (new EqualsBuilder()
                    .append(this.id, instancia.getId())
                    .isEquals()); 
        }
        return false;
	}
	
	/**
	 * Copies through super.clone. If that throws CloneNotSupportedException, the stack trace is
	 * printed and null is returned, so callers get either a copy or null.
	 */
	public AplicacionCia clone()
	{
		AplicacionCia aplicacionCia = null;
		try
		{		
			aplicacionCia = (AplicacionCia) super.clone();
		}
		catch (CloneNotSupportedException ce)
		{
			ce.printStackTrace();
		}
		
		return aplicacionCia;
	}


	/**
	 * Hashes id only, matching equals, so an instance keeps its hash bucket when its other fields
	 * change.
	 */
	@Override
	public int hashCode() 
	{
		return new HashCodeBuilder().append(this.id).toHashCode();
	}

	/**
	 * With id 5 and nombre "abc" this gives "5 abc", or "5 ABC" once getNombre has run; a null id
	 * gives "null".
	 */
	public String getString()
	{
		if (this.nombre == null)
		{
			return String.valueOf(this.id);
		}
		else
		{
			return (this.id + " " + this.nombre);
		}
	}

	/**
	 * Gives the same text as getString.
	 */
	public String toString()
	{
		if (this.nombre == null)
		{
			return String.valueOf(this.id);
		}
		else
		{
			return (this.id + " " + this.nombre);
		}
	}    
}
