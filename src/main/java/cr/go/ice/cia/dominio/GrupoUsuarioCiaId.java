/*
 * Composite key pairing a group with a user. Equality and hashing call equals and hashCode on both
 * parts. For the group part this compares only the group's id.
 */
package cr.go.ice.cia.dominio;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

public class GrupoUsuarioCiaId implements Serializable
{
    private static final long serialVersionUID = -7770827088639679457L;

    private UsuarioCia usuarioCia;

    private GrupoCia grupoCia;

    /**
     * Both parts start as fresh objects.
     */
    public GrupoUsuarioCiaId()
    {
    	this.usuarioCia = new UsuarioCia();
        this.grupoCia = new GrupoCia();
    }

    /**
     * Null arguments are swapped for fresh empty objects, so neither part is null afterwards.
     */
    public GrupoUsuarioCiaId(final GrupoCia grupoCia,
    		final UsuarioCia usuarioCia)
    {
    	if(usuarioCia != null){
    		this.usuarioCia = usuarioCia;
    	}else{
    		this.usuarioCia = new UsuarioCia();
    	}

    	if(grupoCia != null){
    		this.grupoCia = grupoCia;
    	}else{
    		this.grupoCia = new GrupoCia();
    	}
    }

    /**
     * Keeps the group as passed, even null, and adds a fresh user.
     */
    public GrupoUsuarioCiaId(final GrupoCia grupoCia)
    {
    	this.usuarioCia = new UsuarioCia();
        this.grupoCia = grupoCia;
    }

    public UsuarioCia getUsuarioCia()
    {
        return usuarioCia;
    }

    public void setUsuarioCia(final UsuarioCia usuarioCia)
    {
        this.usuarioCia = usuarioCia;
    }

    public GrupoCia getGrupoCia()
    {
        return grupoCia;
    }

    public void setGrupoCia(final GrupoCia grupoCia)
    {
        this.grupoCia = grupoCia;
    }


	@Override
	public boolean equals(Object obj)
	{
		if (obj instanceof GrupoUsuarioCiaId)
		{
			GrupoUsuarioCiaId i = (GrupoUsuarioCiaId) obj;
			return (new EqualsBuilder()
                  .append(this.grupoCia, i.getGrupoCia())
                  .append(this.usuarioCia, i.getUsuarioCia())
                  .isEquals());
		}
        return false;
	}

	/**
	 * Appends the user before the group, while equals checks the group first. Both methods cover
	 * the same two parts, so equal keys still hash alike.
	 */
	@Override
	public int hashCode()
	{
		return new HashCodeBuilder()
				.append(this.usuarioCia)
				.append(this.grupoCia)
				.toHashCode();
	}

	/**
	 * Reads the group's id plus the user's id and getUsuario value, so both parts must be
	 * non-null.
	 */
	public String toString()
	{
		return ("grupoCia: " + this.getGrupoCia().getId() + " - " +
				"usuarioCia: " + this.usuarioCia.getId() + " - " +
				this.usuarioCia.getUsuario()
		);
	}

}
