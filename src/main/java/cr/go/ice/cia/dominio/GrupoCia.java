/*
 * Holds a group record of id, description and state, with state codes, labels and default item
 * values as constants. Identity is the Long id alone: equals and hashCode read nothing else, so
 * equal instances may differ in description or state. The text forms join the id and the
 * description.
 */
package cr.go.ice.cia.dominio;

import com.vvs.auditoria.domain.Auditable;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

public class GrupoCia extends Auditable  implements Serializable
{ 

    private static final long serialVersionUID = -4579605820251414589L;
    
	public static final Integer ESTADO_ACTIVO = 1;
	
	public static final Integer ESTADO_INACTIVO = 0;
	
	public static final String ESTADO_DESCRIPCION_ACTIVO = "ACTIVO";
	
	public static final String ESTADO_DESCRIPCION_INACTIVO = "INACTIVO";	
	
	/**
	 * new Long creates a separate boxed object, so compare against this value with equals rather
	 * than ==.
	 */
	public static final Long GRUPO_ITEM_DEFAULT = new Long(-1);
	
	public static final Integer ESTADO_ITEM_DEFAULT =  -1;
	
	private Long id;
    
    private String descripcion;
    
    private Integer estado;
    
    /**
     * All fields start null, so two fresh groups are equal because both ids are null.
     */
    public GrupoCia()
    {
    	this.id = null;
        this.descripcion = null;
        this.estado = null;
    }
    
    public GrupoCia(Long id, String descripcion, Integer estado) 
    {
		this.id = id;
		this.descripcion = descripcion;
		this.estado = estado;
	}

    public Long getId() 
    {
        return id;
    }

    public void setId(Long id) 
    {
        this.id = id;
    }    
    
    public String getDescripcion() 
    {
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
        	if (estado.equals(GrupoCia.ESTADO_ACTIVO)) 
        	{
        		estadoDescripcion = GrupoCia.ESTADO_DESCRIPCION_ACTIVO;
        	}
        	else if (estado.equals(GrupoCia.ESTADO_INACTIVO)) 
        	{
        		estadoDescripcion = GrupoCia.ESTADO_DESCRIPCION_INACTIVO;
        	}
        }
        return estadoDescripcion;
    }

    
	/**
	 * Compares ids with equals, with two null ids counting as equal; an argument of any other type
	 * gives false.
	 */
	@Override
	public boolean equals(Object obj)
	{
        if (obj instanceof GrupoCia)
        {
            GrupoCia instancia = (GrupoCia) obj;
            return (new EqualsBuilder()
                    .append(this.id, instancia.getId())
                    .isEquals()); 
        }
        return false;
	}

	@Override
	public int hashCode() 
	{
		return new HashCodeBuilder().append(this.id).toHashCode();
	}

	/**
	 * Calls toString on id, so id must be set. With id 4 and description "Ventas" the result is "4
	 * Ventas"; without a description it is just "4".
	 */
	public String getString()
	{
		if (this.descripcion == null)
		{
			return this.id.toString();
		}
		else
		{
			return (this.id.toString() + " " + this.descripcion);
		}
	}

	/**
	 * Gives the same text as getString.
	 */
	public String toString()
	{
		if (this.descripcion == null)
		{
			return this.id.toString();
		}
		else
		{
			return (this.id.toString() + " " + this.descripcion);
		}
	}

}
