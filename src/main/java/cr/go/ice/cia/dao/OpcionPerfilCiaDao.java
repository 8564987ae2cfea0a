package cr.go.ice.cia.dao;

import com.vvs.bussiness.BussinessError;

import cr.go.ice.cia.dominio.OpcionPerfilCia;

import java.util.List;

/**
 * Data access for OpcionPerfilCia, keyed by Long. Unlike the other DAOs here, agregar, modificar
 * and eliminar declare BussinessError, so callers must handle it. The bulk
 * guardarOpcionesPerfilCia declares none.
 */
public interface OpcionPerfilCiaDao {
	
	/**
	 * Agrega una opcion de un perfil
	 * @param opcionPerfilCia
	 * @throws BussinessError 
	 */
	public void agregar(OpcionPerfilCia opcionPerfilCia) throws BussinessError;
	
	/**
	 * Modifica una opcion de un perfil
	 * @param opcionPerfilCia
	 * @throws BussinessError 
	 */
	public void modificar(OpcionPerfilCia opcionPerfilCia) throws BussinessError;
	
	/**
	 * Elimina una opcion de un perfil
	 * @param opcionPerfilCia
	 * @throws BussinessError 
	 */
    public void eliminar(OpcionPerfilCia opcionPerfilCia) throws BussinessError;

	/**
	 * Busca una opcion de un perfil
	 * @param id
	 * @return opcionPerfilCia
	 */
    public OpcionPerfilCia buscar(Long id);
		
	/**
	 * Verifica si existe una opcion de un perfil
	 * @param opcionPerfilCia
	 * @return true o false
	 */
	public boolean existe(OpcionPerfilCia opcionPerfilCia);
	
	/**
	 * Retorna todas las instancias de opcion perfil CIA
	 * @return Lista con todas las opcion perfil CIA
	 */
	public List<OpcionPerfilCia> getOpcionesPerfilCia();
	
	/**
	 * Retorna todas las instancias de opciones perfiles de la CIA que coincidan con la instancia dada
	 * @param opcionPerfilCia valores de la opcion de perfil para el filtro
	 * @return Lista con todas las opciones que coincidan con los valores
	 */
	public List<OpcionPerfilCia> getOpcionesPerfilCia(OpcionPerfilCia opcionPerfilCia);

	/**
	 * Guarda la lista de opciones perfiles
	 * @param lista
	 */
	
	public void guardarOpcionesPerfilCia(List<OpcionPerfilCia> lista);

}
