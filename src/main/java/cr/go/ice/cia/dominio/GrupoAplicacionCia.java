/*
 * Links a group to an application through a GrupoAplicacionCiaId key. Equality, hashing and text
 * all come from that key, so two links match when their group ids and application ids match.
 */
package cr.go.ice.cia.dominio;

import com.vvs.auditoria.domain.Auditable;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

public class GrupoAplicacionCia extends Auditable implements Serializable
{ 

    private static final long serialVersionUID = -4316434891585643437L;
    
    private GrupoAplicacionCiaId id;    
    
    public GrupoAplicacionCia()
    {
        this.id = new GrupoAplicacionCiaId();
    }
    
    /**
     * A null key is replaced with an empty one, so id is non-null after this constructor.
     */
    public GrupoAplicacionCia(final GrupoAplicacionCiaId id) 
    {
    	if(id != null){
    		this.id = id;
    	}else{
    		this.id = new GrupoAplicacionCiaId();
    	}
	}

    /**
     * Builds a key from the given group and a fresh application with no id.
     */
    public GrupoAplicacionCia(GrupoCia grupoCia) 
    {
        this.id = new GrupoAplicacionCiaId(grupoCia);
    }

    public GrupoAplicacionCia(GrupoCia grupoCia, AplicacionCia aplicacionCia) 
    {
        this.id = new GrupoAplicacionCiaId(grupoCia, aplicacionCia);
    }

    public GrupoAplicacionCiaId getId() 
    {
        return id;
    }

    public void setId(GrupoAplicacionCiaId id)
    {
        this.id = id;
    }
    
	@Override
	public boolean equals(Object obj)
	{
        if (obj instanceof GrupoAplicacionCia)
        {
        	GrupoAplicacionCia instancia = (GrupoAplicacionCia) obj;
            return (new EqualsBuilder()
                    .append(this.id, instancia.getId())
                    .isEquals()); 
        }
        return false;
	}

	/**
	 * Hashes only the key, consistent with equals.
	 */
	@Override
	public int hashCode() 
	{
		return new HashCodeBuilder().append(this.id).toHashCode();
	}

	/**
	 * Delegates to the key's toString, so id must be set.
	 */
	public String getString()
	{
		return this.id.toString();
	}

	public String toString()
	{
		return this.id.toString();
	}
}
