package cr.go.ice.cia.dao;

import cr.go.ice.cia.dominio.OpcionPerfilCia;
import cr.go.ice.cia.dominio.PaginaOpcionCia;

import java.util.List;

/**
 * Data access for PaginaOpcionCia, keyed by Long. getPaginasOpcionCia with no argument returns
 * every page. The one-argument forms take a PaginaOpcionCia as filter, a String usuario, or an
 * OpcionPerfilCia for the pages of one profile option. A null argument must be cast to choose
 * among those three. guardar saves a list.
 */
public interface PaginaOpcionCiaDao {
		
	/**
	 * Agrega una pagina de una opcion de un perfil
	 * @param paginaOpcionCia
	 */
	public void agregar(PaginaOpcionCia paginaOpcionCia);
	
	/**
	 * Modifica  pagina de una opcion de un perfil
	 * @param paginaOpcionCia
	 */
	public void modificar(PaginaOpcionCia paginaOpcionCia);
	
	/**
	 * Elimina  pagina de una opcion de un perfil
	 * @param paginaOpcionCia
	 */
    public void eliminar(PaginaOpcionCia paginaOpcionCia);

	/**
	 * Busca  pagina de una opcion de un perfil
	 * @param id
	 * @return paginaOpcionCia
	 */
    public PaginaOpcionCia buscar(Long id);
		
	/**
	 * Verifica si existe  pagina de una opcion de un perfil
	 * @param paginaOpcionCia
	 * @return true o false
	 */
	public boolean existe(PaginaOpcionCia paginaOpcionCia);
	
	/**
	 * Retorna todas las instancias de  pagina de una opcion de un perfil
	 * @return Lista con todas las  pagina de una opcion de un perfil CIA
	 */
	public List<PaginaOpcionCia> getPaginasOpcionCia();
	
	/**
	 * Retorna todas las instancias de paginas de las opciones CIA que coincidan con la instancia dada
	 * @param paginaOpcionCia valores del grupo de páginas para el filtro
	 * @return Lista con todos los grupos que coincidan con los valores
	 */
	public List<PaginaOpcionCia> getPaginasOpcionCia(PaginaOpcionCia paginaOpcionCia);
	
	/**
	 * Retorna una lista de PaginaOpcionCia por usuario
	 * @param usuario
	 * @return paginaOpcionCiaList
	 */
	public List<PaginaOpcionCia> getPaginasOpcionCia(String usuario);
	
	/**
	 * Retorna una lista de PaginaOpcionCia por OpcionPerfil
	 * @param opcionPerfilCia
	 * @return paginaOpcionCiaList
	 */
	public List<PaginaOpcionCia> getPaginasOpcionCia(OpcionPerfilCia opcionPerfilCia);
	
	/**
	 * Guarda una lista de paginas de opciones
	 * @param lista
	 */
	public void guardar(List<PaginaOpcionCia> lista);

}
