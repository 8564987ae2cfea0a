package cr.go.ice.cia.dao;

import cr.go.ice.cia.dominio.AplicacionCia;
import cr.go.ice.cia.dominio.PerfilCia;
import cr.go.ice.cia.dominio.PerfilCiaId;

import java.util.List;

/**
 * Data access for PerfilCia, keyed by PerfilCiaId. existe with a PerfilCia checks that profile.
 * existe with an AplicacionCia is true when the application has at least one profile. Which one
 * runs follows the static argument type.
 */
public interface PerfilCiaDao {
	
	/**
	 * Agrega un Perfil
	 * @param perfilCia
	 */
	public void agregar(PerfilCia perfilCia);
	
	/**
	 * Modifica un Perfil
	 * @param perfilCia
	 */
	public void modificar(PerfilCia perfilCia);
	
	/**
	 * Elimina un Perfil
	 * @param perfilCia
	 */
    public void eliminar(PerfilCia perfilCia);

	/**
	 * Busca un Perfil
	 * @param id
	 * @return perfilCia
	 */
    public PerfilCia buscar(PerfilCiaId id);
		
	/**
	 * Verifica si existe un Perfil
	 * @param perfilCia
	 * @return true o false
	 */
	public boolean existe(PerfilCia perfilCia);
	
	/**
	 * Verifica si existe al menos un Perfil de una aplicacionCia
	 * @param aplicacionCia
	 * @return true o false
	 */
	public boolean existe(AplicacionCia aplicacionCia);
	
	/**
	 * Retorna todas las instancias de PerfilCia
	 * @return Lista con todos los PerfilCia
	 */
	public List<PerfilCia> getPerfilesCia();
	
	/**
	 * Retorna todas las instancias de PerfilCia que coincidan con la instancia dada
	 * @param perfilCia
	 * @return Lista con todos los PerfilCia que coincidan con la instancia dada
	 */
	public List<PerfilCia> getPerfilesCia(PerfilCia perfilCia);
}
