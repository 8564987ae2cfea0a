package cr.go.ice.cia.dao;

import cr.go.ice.cia.dominio.PerfilGrupoCia;
import cr.go.ice.cia.dominio.PerfilGrupoCiaId;

import java.util.List;

/**
 * Data access for PerfilGrupoCia, keyed by PerfilGrupoCiaId. PerfilGrupoCiaBoImpl.guardar reports
 * each row from verificarPerfilesUsuarioCia as a conflict, and an empty list lets the item pass.
 * guardar here is only reached after every item in the list passed that check.
 */
public interface PerfilGrupoCiaDao {
	
	/**
	 * Agrega un perfil grupo cia
	 * @param perfilGrupoCia
	 */
	public void agregar(PerfilGrupoCia perfilGrupoCia);
	
	/**
	 * Modifica un perfil grupo cia
	 * @param perfilGrupoCia
	 */
	public void modificar(PerfilGrupoCia perfilGrupoCia);
	
	/**
	 * Elimina un perfil grupo cia
	 * @param perfilGrupoCia
	 */
    public void eliminar(PerfilGrupoCia perfilGrupoCia);

	/**
	 * Busca un perfil grupo cia
	 * @param id
	 * @return perfilGrupoCia
	 */
    public PerfilGrupoCia buscar(PerfilGrupoCiaId id);
		
	/**
	 * Verifica si existe un perfil grupo cia
	 * @param perfilGrupoCia
	 * @return true o false
	 */
	public boolean existe(PerfilGrupoCia perfilGrupoCia);
	
	/**
	 * Retorna todas las instancias perfil grupo cia
	 * @return Lista con todos los perfiles grupo cia
	 */
	public List<PerfilGrupoCia> getPerfilGruposCia();
	
	/**
	 * Retorna todas las instancias de PerfilGrupoCia que coincidan con la instancia dada
	 * @param perfilGrupoCia
	 * @return Lista con todos los PerfilGrupoCia que coincidan con la instancia dada
	 */
	public List<PerfilGrupoCia> getPerfilGruposCia(PerfilGrupoCia perfilGrupoCia);
	
	/**
	 * Guarda perfiles relacionados con grupos de usuarios
	 * @param lista
	 */
	public void guardar(List <PerfilGrupoCia> lista);

	/**
	 * Retorna los perfilGrupoCia obtenidos al verificar los perfiles de usuario del perfilGrupoCia dado
	 * @param perfilGrupoCia
	 * @return List<PerfilGrupoCia>
	 */
	public List <PerfilGrupoCia> verificarPerfilesUsuarioCia (PerfilGrupoCia perfilGrupoCia);
}
