package cr.go.ice.cia.dao;

import cr.go.ice.cia.dominio.PaginaCia;

import java.util.List;

/**
 * Data access for PaginaCia, keyed by Long. getPaginaCia has four forms: all pages, by example, by
 * nombre with application id, and by application id alone. A bare null passed to a one-argument
 * form needs a cast to pick the overload.
 */
public interface PaginaCiaDao {
	
	/**
	 * Agrega una pagina
	 * @param paginaCia
	 */
	public void agregar(PaginaCia paginaCia);
	
	/**
	 * Modifica una pagina
	 * @param paginaCia
	 */
	public void modificar(PaginaCia paginaCia);
	
	/**
	 * Elimina una pagina
	 * @param paginaCia
	 */
    public void eliminar(PaginaCia paginaCia);

	/**
	 * Busca una pagina
	 * @param id
	 * @return paginaCia
	 */
    public PaginaCia buscar(Long id);
		
	/**
	 * Verifica si existe una pagina
	 * @param paginaCia
	 * @return true o false
	 */
	public boolean existe(PaginaCia paginaCia);
	
	/**
	 * Retorna todas las instancias de PaginaCia
	 * @return Lista con todos los PaginaCia
	 */
	public List<PaginaCia> getPaginaCia();
	
	/**
	 * Retorna todas las instancias de PaginaCia que coincidan con la instancia dada
	 * @param paginaCia
	 * @return Lista con todos los PaginaCia qie coincidan con la instancia dada
	 */
	public List<PaginaCia> getPaginaCia(PaginaCia paginaCia);
	
	/**
	 * Retorna  las instancias de PaginaCia que coincidan con los parámetros dados
	 * @param nombre
	 * @param idAplicacion
	 * @return Lista con todos los PaginaCia qie coincidan con los parámetros dados
	 */
	public List<PaginaCia> getPaginaCia(String nombre, Integer idAplicacion);
	
	/**
	 * Retorna  las instancias de PaginaCia que coincidan con la aplicacion
	 * @param idAplicacion
	 * @return Lista con todos los PaginaCia qie coincidan con la aplicacion dada
	 */
	public List<PaginaCia> getPaginaCia(Integer idAplicacion);
}
