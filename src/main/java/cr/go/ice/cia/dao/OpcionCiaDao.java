package cr.go.ice.cia.dao;

import cr.go.ice.cia.dominio.OpcionCia;
import cr.go.ice.cia.dominio.OpcionCiaId;

import java.util.List;

/**
 * Data access for OpcionCia, keyed by OpcionCiaId. getOpcionsCia with an argument filters by the
 * given instance. Without one it returns every option.
 */
public interface OpcionCiaDao {
	
	/**
	 * Agrega una Opcion
	 * @param opcionCia
	 */
	public void agregar(OpcionCia opcionCia);
	
	/**
	 * Modifica una Opcion
	 * @param opcionCia
	 */
	public void modificar(OpcionCia opcionCia);
	
	/**
	 * Elimina una Opcion
	 * @param opcionCia
	 */
    public void eliminar(OpcionCia opcionCia);

	/**
	 * Busca una Opcion
	 * @param id
	 * @return opcionCia
	 */
    public OpcionCia buscar(OpcionCiaId id);
		
	/**
	 * Verifica si existe una Opcion
	 * @param opcionCia
	 * @return true o false
	 */
	public boolean existe(OpcionCia opcionCia);
	
	/**
	 * Retorna todas las instancias de OpcionCia
	 * @return Lista con todos los OpcionCia
	 */
	public List<OpcionCia> getOpcionsCia();
	
	/**
	 * Retorna todas las instancias de OpcionCia que coincidan con la instancia dada
	 * @param opcionCia
	 * @return Lista con todos los OpcionCia qie coincidan con la instancia dada
	 */
	public List<OpcionCia> getOpcionsCia(OpcionCia opcionCia);
}
