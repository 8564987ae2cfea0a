/*
 * Composite key pairing a group with an application. Its equals and hashCode call those of
 * GrupoCia and AplicacionCia, which read only their ids, so in effect the key compares group id
 * and application id.
 */
package cr.go.ice.cia.dominio;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

public class GrupoAplicacionCiaId implements Serializable
{
    private static final long serialVersionUID = 5256832875057239629L;
    
    private AplicacionCia aplicacionCia;
    
    private GrupoCia grupoCia;

    /**
     * Both parts start as fresh objects with null ids.
     */
    public GrupoAplicacionCiaId()
    {
        this.aplicacionCia = new AplicacionCia();
        this.grupoCia = new GrupoCia();
    }

    /**
     * Null arguments are replaced by fresh empty objects, so both parts are non-null afterwards.
     */
    public GrupoAplicacionCiaId(final GrupoCia grupoCia, 
    		final AplicacionCia aplicacionCia)
    {
    	if(aplicacionCia != null){
    		this.aplicacionCia = aplicacionCia;
    	}else{ 
    		this.aplicacionCia = new AplicacionCia();
    	}
    	
    	if(grupoCia != null){
    		this.grupoCia = grupoCia;
    	}else{ 
    		this.grupoCia = new GrupoCia();
    	}
    }

    /**
     * Stores the group as given, even null, and pairs it with a fresh application.
     */
    public GrupoAplicacionCiaId(GrupoCia grupoCia) 
    {
        this.grupoCia = grupoCia;
        this.aplicacionCia = new AplicacionCia();
    }

    public AplicacionCia getAplicacionCia() 
    {
        return aplicacionCia;
    }

    public void setAplicacionCia(final AplicacionCia aplicacionCia) 
    {
        this.aplicacionCia = aplicacionCia;
    }

    public GrupoCia getGrupoCia() 
    {
        return grupoCia;
    }

    public void setGrupoCia(final GrupoCia grupoCia) 
    {
        this.grupoCia = grupoCia;
    }
    
    
	/**
	 * EqualsBuilder calls equals on each part, so a key with group 3 and application 7 equals any
	 * other key with those ids. Null parts on both sides count as equal.
	 */
	@Override
	public boolean equals(Object obj)
	{
		if (obj instanceof GrupoAplicacionCiaId)
		{
			GrupoAplicacionCiaId i = (GrupoAplicacionCiaId) obj;
			return (new EqualsBuilder()
                  .append(this.grupoCia, i.getGrupoCia())
                  .append(this.aplicacionCia, i.getAplicacionCia())
                  .isEquals());
		}
        return false;
	}

	@Override
	public int hashCode()
	{
		return new HashCodeBuilder()
				.append(this.aplicacionCia)
				.append(this.grupoCia)
				.toHashCode();
	}

	/**
	 * Reads the group's id directly, so grupoCia must be non-null. With ids 3 and 7 it gives
	 * "grupoCia: 3 - aplicacionCia: 7".
	 */
	public String toString()
	{
		return ("grupoCia: " + this.getGrupoCia().getId() + " - " + 
				"aplicacionCia: " + this.aplicacionCia.getId()
		);
	}

    
}
