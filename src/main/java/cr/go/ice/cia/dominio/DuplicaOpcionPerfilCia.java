/*
 * Extends the option-profile record with a seleccionado flag and adds that flag to the parent's
 * equality and hashing rules.
 */
package cr.go.ice.cia.dominio;

import java.io.Serializable;

public class DuplicaOpcionPerfilCia extends OpcionPerfilCia implements Serializable{
	private static final long serialVersionUID = -1170347088080903188L;
	
	private Boolean seleccionado;
	
	/**
	 * Starts the flag at FALSE, whereas the other constructors leave it null.
	 */
	public DuplicaOpcionPerfilCia(){
		
		this.seleccionado = Boolean.FALSE;
	}
	
	public DuplicaOpcionPerfilCia(Integer id, AplicacionCia aplicacionCia){
		super(id, aplicacionCia);
	}
	
	
	public Boolean getSeleccionado() {
		return seleccionado;
	}

	public void setSeleccionado(Boolean seleccionado) {
		this.seleccionado = seleccionado;
	}

	/**
	 * Fills id, profile and option through the inherited setters rather than through a parent
	 * constructor.
	 */
	public DuplicaOpcionPerfilCia(PerfilCia perfilCia, OpcionCia opcionCia, Long id){
		this.setId(id);
		this.setPerfilCia(perfilCia);
		this.setOpcionCia(opcionCia);
	}
	
	

	/**
	 * Computes 31 * super.hashCode() plus the flag's hash, adding 0 when the flag is null.
	 */
	@Override
	public int hashCode() {
		final int PRIME = 31;
		int result = super.hashCode();
		result = PRIME * result
				+ ((seleccionado == null) ? 0 : seleccionado.hashCode());
		return result;
	}

	/**
	 * Requires the parent's equals to pass, the exact same class and equal flags; two null flags
	 * count as equal.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (!super.equals(obj))
			return false;
		if (getClass() != obj.getClass())
			return false;
		final DuplicaOpcionPerfilCia other = (DuplicaOpcionPerfilCia) obj;
		if (seleccionado == null) {
			if (other.seleccionado != null)
				return false;
		} else if (!seleccionado.equals(other.seleccionado))
			return false;
		return true;
	}
	
	
	
}
