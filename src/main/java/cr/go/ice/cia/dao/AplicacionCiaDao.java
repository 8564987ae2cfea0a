package cr.go.ice.cia.dao;

import cr.go.ice.cia.dominio.AplicacionCia;

import java.util.List;

/**
 * Data access for AplicacionCia, looked up by an Integer id. agregar returns nothing, so it gives
 * no id back. getNextId is the separate call that returns the next id.
 */
public interface AplicacionCiaDao {
	
	/**
	 * Agrega una aplicacion
	 * @param aplicacionCia
	 */
	public void agregar(AplicacionCia aplicacionCia);
	
	/**
	 * Modifica una aplicacion
	 * @param aplicacionCia
	 */
	public void modificar(AplicacionCia aplicacionCia);
	
	/**
	 * Elimina una aplicacion
	 * @param aplicacionCia
	 */
    public void eliminar(AplicacionCia aplicacionCia);

	/**
	 * Busca una aplicacion
	 * @param id
	 * @return aplicacion
	 */
    public AplicacionCia buscar(Integer id);
		
	/**
	 * Verifica si existe una aplicacion
	 * @param aplicacionCia
	 * @return true o false
	 */
	public boolean existe(AplicacionCia aplicacionCia);
	
	/**
	 * Retorna todas las instancias de AplicacionCia
	 * @return Lista con todas las AplicacionCia
	 */
	public List<AplicacionCia> getAplicacionesCia();
	
	/**
	 * Retorna todas las instancias de AplicacionCia que coincidan con la instancia dada
	 * @param aplicacionCia
	 * @return Lista con todas las AplicacionesCia qie coincidan con la instancia dada
	 */
	public List<AplicacionCia> getAplicacionesCia(AplicacionCia aplicacionCia);

	/**
	 * Obtiene siguiente id de aplicacionCia
	 * @return Integer
	 */
	public Integer getNextId();
	
}
