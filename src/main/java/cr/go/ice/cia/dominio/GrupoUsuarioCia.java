/*
 * Links a group to a user through a GrupoUsuarioCiaId key. Equality, hashing and both text forms
 * delegate to that key, so two links match when their keys match.
 */
package cr.go.ice.cia.dominio;

import com.vvs.auditoria.domain.Auditable;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

public class GrupoUsuarioCia extends Auditable implements Serializable
{
    private static final long serialVersionUID = -478397879425858998L;
    
    private GrupoUsuarioCiaId id;

    public GrupoUsuarioCia()
    {
        this.id = new GrupoUsuarioCiaId();
    }
    
    /**
     * A null key becomes an empty one, so id is non-null.
     */
    public GrupoUsuarioCia(GrupoUsuarioCiaId id)
    {
    	if(id != null){
    		this.id = id;
    	}else{
    		this.id = new GrupoUsuarioCiaId();
    	}
	}

    /**
     * Pairs the given group with a fresh user inside a new key.
     */
    public GrupoUsuarioCia(GrupoCia grupoCia)
    {
        this.id = new GrupoUsuarioCiaId(grupoCia);
    }

    public GrupoUsuarioCia(GrupoCia grupoCia, UsuarioCia usuarioCia)
    {
        this.id = new GrupoUsuarioCiaId(grupoCia, usuarioCia);
    }

    public GrupoUsuarioCiaId getId()
    {
        return id;
    }

    public void setId(GrupoUsuarioCiaId id)
    {
        this.id = id;
    }
    
	@Override
	public boolean equals(Object obj) {
        if (obj instanceof GrupoUsuarioCia)
        {
        	GrupoUsuarioCia instancia = (GrupoUsuarioCia) obj;
            return (new EqualsBuilder()
                    .append(this.id, instancia.getId())
                    .isEquals());
        }
        return false;
	}

	/**
	 * Hashes only the key, matching equals.
	 */
	@Override
	public int hashCode() {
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
