/*
 * Composite key that pairs an application with a group, which PerfilGrupoCia uses as its identity.
 * The no-argument constructor creates fresh component objects, and the group-only constructor
 * creates a fresh application. The two-argument constructor and the setters store whatever they
 * are given, including null. equals and hashCode both use the two components, so they stay
 * consistent.
 */
package cr.go.ice.cia.dominio;

import java.io.Serializable;

public class PerfilGrupoCiaId implements Serializable {

	private static final long serialVersionUID = 1691626485278304252L;

	private AplicacionCia aplicacionCia;
	private GrupoCia grupoCia;
	
	public PerfilGrupoCiaId() {
		super();
		this.aplicacionCia = new AplicacionCia();
		this.grupoCia = new GrupoCia();
	}
	
	public PerfilGrupoCiaId(GrupoCia grupoCia) {
		super();
		this.aplicacionCia = new AplicacionCia();
		this.grupoCia = grupoCia;
	}
	
	public PerfilGrupoCiaId(GrupoCia grupoCia, AplicacionCia aplicacionCia) {
		super();
		this.grupoCia = grupoCia;
		this.aplicacionCia = aplicacionCia;
	}	
	
	public AplicacionCia getAplicacionCia() {
		return aplicacionCia;
	}
	public void setAplicacionCia(AplicacionCia aplicacionCia) {
		this.aplicacionCia = aplicacionCia;
	}
	public GrupoCia getGrupoCia() {
		return grupoCia;
	}
	public void setGrupoCia(GrupoCia grupoCia) {
		this.grupoCia = grupoCia;
	}
	@Override
	public int hashCode() {
		final int PRIME = 31;
		int result = 1;
		// With component hashes a and g, the result is 31*(31+a)+g, which is 961+31a+g; a null
		// component counts as 0.
		result = PRIME * result + ((this.aplicacionCia == null) ? 0 : this.aplicacionCia.hashCode());
		result = PRIME * result + ((this.grupoCia == null) ? 0 : this.grupoCia.hashCode());
		return result;
	}
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Requires an exact class match, so a subclass instance never equals a plain
		// PerfilGrupoCiaId.
		if (getClass() != obj.getClass())
			return false;
		final PerfilGrupoCiaId other = (PerfilGrupoCiaId) obj;
		if (this.aplicacionCia == null) {
			if (other.aplicacionCia != null)
				return false;
		} else if (!this.aplicacionCia.equals(other.aplicacionCia))
			return false;
		if (this.grupoCia == null) {
			if (other.grupoCia != null)
				return false;
		} else if (!this.grupoCia.equals(other.grupoCia))
			return false;
		return true;
	}
	
	@Override
	public String toString() {
		// Shows only the two components' ids and throws NullPointerException if either component
		// is null.
		return new StringBuilder( "aplicacionCia: " ).append(this.aplicacionCia.getId()).append(" grupoCia: ").append(this.grupoCia.getId()).toString();
	}
}
