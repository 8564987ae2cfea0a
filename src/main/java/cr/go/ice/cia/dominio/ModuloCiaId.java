/*
 * Composite key for a module: the owning application plus a module number. Equality and hashing
 * cover both parts, and the application compares only by its id, so the key acts as the pair of
 * application id and module number.
 */
package cr.go.ice.cia.dominio;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

public class ModuloCiaId implements Serializable
{
    private static final long serialVersionUID = -7458976241703320504L;
    
    private AplicacionCia aplicacionCia;
    
    private Integer id;

    /**
     * Uses a fresh application and leaves the module number null.
     */
    public ModuloCiaId()
    {
        this.aplicacionCia = new AplicacionCia();
    }

    /**
     * A null application is replaced with a fresh one, and the number is stored as given.
     */
    public ModuloCiaId(final AplicacionCia aplicacionCia, 
    		final Integer id)
    {
    	if(aplicacionCia != null){
    		this.aplicacionCia = aplicacionCia;
    	}else {
    		this.aplicacionCia = new AplicacionCia();
    	}
    	
    	this.id = id;
    } 
    
    /**
     * Stores the application as given, even null, and leaves the number null.
     */
    public ModuloCiaId(final AplicacionCia aplicacionCia) 
    {
        this.aplicacionCia = aplicacionCia;
    }
    
    public AplicacionCia getAplicacionCia() 
    {
        return aplicacionCia;
    }

    public void setAplicacionCia(AplicacionCia aplicacionCia)
    {
        this.aplicacionCia = aplicacionCia;
    }

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	@Override
	public boolean equals(Object obj)
	{
		if (obj instanceof ModuloCiaId)
		{
			ModuloCiaId instancia = (ModuloCiaId) obj;
            EqualsBuilder eb = new EqualsBuilder();
            eb.append(this.aplicacionCia, instancia.getAplicacionCia());
            eb.append(this.id, instancia.getId());
            return eb.isEquals(); 
		}
        return false;
	}

	@Override
	public int hashCode()
	{
        HashCodeBuilder hcb = new HashCodeBuilder();
        hcb.append(this.aplicacionCia);
        hcb.append(this.id);
        return hcb.toHashCode();
	}

	/**
	 * With no number, the text is only the application part, for example "aplicacionCia: 7". With
	 * number 3 it is "id: 3 - aplicacionCia: 7". The application must be non-null.
	 */
	public String toString()
	{
		if( this.id == null ){
			return ("aplicacionCia: " + this.aplicacionCia.getId());	
		}else{
			return ("id: " + this.id + " - " + 
			"aplicacionCia: " + this.aplicacionCia.getId());
		}
	}

	
}
