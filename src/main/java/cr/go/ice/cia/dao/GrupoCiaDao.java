package cr.go.ice.cia.dao;

import cr.go.ice.cia.dominio.GrupoCia;

import java.util.List;

/**
 * Data access for GrupoCia. A group can be found by its Long id, or by usuario together with
 * modulo. Both buscar overloads return a single GrupoCia. getGruposCia with an argument uses it as
 * a filter.
 */
public interface GrupoCiaDao {
	
	/**
	 * Agrega un grupo de usuarios para la cia
	 * @param grupoCia
	 */
	public void agregar(GrupoCia grupoCia);
	
	/**
	 * Modifica un grupo 
	 * @param grupoCia
	 */
	public void modificar(GrupoCia grupoCia);
	
	/**
	 * Elimina un grupo 
	 * @param grupoCia
	 */
    public void eliminar(GrupoCia grupoCia);

	/**
	 * Busca un grupo 
	 * @param id
	 * @return grupoCia
	 */
    public GrupoCia buscar(Long id);
    
    /**
	 * Busca un grupo por usuario y modulo
	 * @param usuario
	 * @param modulo
	 * @return grupoCia
	 */
    public GrupoCia buscar(String usuario, String modulo);
		
	/**
	 * Verifica si existe un grupo
	 * @param grupoCia
	 * @return true o false
	 */
	public boolean existe(GrupoCia grupoCia);
	
	/**
	 * Retorna todas las instancias de grupos de usuarios de la CIA
	 * @return Lista con todos los grupos de usuarios CIA
	 */
	public List<GrupoCia> getGruposCia();
	
	/**
	 * Retorna todas las instancias de grupos de usuarios de la CIA que coincidan con la instancia dada
	 * @param grupoCia valores del grupo de usuarios para el filtro
	 * @return Lista con todos los grupos que coincidan con los valores
	 */
	public List<GrupoCia> getGruposCia(GrupoCia grupoCia);
}
