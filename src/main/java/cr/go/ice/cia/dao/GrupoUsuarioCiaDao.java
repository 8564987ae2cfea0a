package cr.go.ice.cia.dao;

import cr.go.ice.cia.dominio.GrupoCia;
import cr.go.ice.cia.dominio.GrupoUsuarioCia;
import cr.go.ice.cia.dominio.GrupoUsuarioCiaId;
import cr.go.ice.cia.dominio.PerfilGrupoCia;
import cr.go.ice.cia.dominio.UsuarioCia;

import java.util.List;

/**
 * Data access for GrupoUsuarioCia, keyed by GrupoUsuarioCiaId. getPorUsuarioCia and getPorGrupoCia
 * match on the id of the object given. verificarPerfilesUsuarioCia returns PerfilGrupoCia rows,
 * not GrupoUsuarioCia, like the method of the same name on PerfilGrupoCiaDao.
 * PerfilGrupoCiaBoImpl.guardar treats a non-empty result from that method as conflicts.
 */
public interface GrupoUsuarioCiaDao {
	
	/**
	 * Agrega un grupo de usuarios para la cia
	 * @param grupoUsuarioCia
	 */
	public void agregar(GrupoUsuarioCia grupoUsuarioCia);
	
	/**
	 * Modifica un grupo 
	 * @param grupoUsuarioCia
	 */
	public void modificar(GrupoUsuarioCia grupoUsuarioCia);
	
	/**
	 * Elimina un grupo 
	 * @param grupoUsuarioCia
	 */
    public void eliminar(GrupoUsuarioCia grupoUsuarioCia);

	/**
	 * Busca un grupo que coincida con el id dado
	 * @param id
	 * @return grupoUsuarioCia
	 */
    public GrupoUsuarioCia buscar(GrupoUsuarioCiaId id);
		
	/**
	 * Verifica si existe un grupo
	 * @param grupoUsuarioCia
	 * @return true o false
	 */
	public boolean existe(GrupoUsuarioCia grupoUsuarioCia);
	
	/**
	 * Retorna todas las instancias de grupos de usuarios de la CIA
	 * @return Lista con todos los grupos de usuarios CIA
	 */
	public List<GrupoUsuarioCia> getGrupoUsuariosCia();
	
	/**
	 * Retorna todas las instancias de grupos usuarios de la CIA que coincidan con la instancia dada
	 * @param grupoUsuarioCia valores del grupo de usuarios para el filtro
	 * @return Lista con todos los grupos que coincidan con los valores
	 */
	public List<GrupoUsuarioCia> getGrupoUsuariosCia(GrupoUsuarioCia grupoUsuarioCia);

	/**
	 * Retorna todas las instancias de grupoUsuarioCia que coincidan con la id de UsuarioCia dada
	 * @param usuarioCia
	 * @return Lista con todas las grupoUsuarioCia que coincidan con la id de usuarioCia dada
	 */
	public List<GrupoUsuarioCia> getPorUsuarioCia(UsuarioCia usuarioCia);
	
	/**
	 * Retorna todas las instancias de grupoUsuarioCia que coincidan con la id de grupoCia dada
	 * @param grupoCia
	 * @return Lista con todas las grupoUsuarioCia que coincidan con la id de grupoCia dada
	 */
	public List<GrupoUsuarioCia> getPorGrupoCia(GrupoCia grupoCia);
	
	/**
	 * Guarda una lista de grupo usuario compañia. 
	 * @param lista
	 */
	public void guardar(List <GrupoUsuarioCia> lista);
	
	/**
	 * Retorna los perfilGrupoCia obtenidos al verificar los perfiles de usuario del grupoUsuarioCia dado
	 * @param grupoUsuarioCia
	 * @return List <PerfilGrupoCia>
	 */
	public List <PerfilGrupoCia> verificarPerfilesUsuarioCia (GrupoUsuarioCia grupoUsuarioCia);
}
