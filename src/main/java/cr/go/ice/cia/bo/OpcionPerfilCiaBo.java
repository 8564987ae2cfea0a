package cr.go.ice.cia.bo;

import com.vvs.bussiness.BussinessError;

import cr.go.ice.cia.dominio.DuplicaOpcionPerfilCia;
import cr.go.ice.cia.dominio.OpcionPerfilCia;

import java.util.List;

/**
 * Business object for OpcionPerfilCia, keyed by a Long id. guardarOpcionesPerfilCia saves a whole
 * list and declares no BussinessError, unlike agregar and modificar. duplicaOpcionesPerfil reports
 * its outcome through the returned Boolean instead of an exception. It expects only perfiles that
 * have at least one option selected.
 */
public interface OpcionPerfilCiaBo {
	/**
	 * Método: agregar.<br>
	 * Comentario: Agrega un OpcionPerfilCia a la base de datos.
	 *
	 * @param opcionPerfilCia objeto a agregar.
	 * @throws BussinessError
	 */
	void agregar(OpcionPerfilCia opcionPerfilCia) throws BussinessError;

	/**
	 * Método: modificar.<br>
	 * Comentario: Modifica un OpcionPerfilCia en la base de datos.
	 *
	 * @param opcionPerfilCia objeto a modificar.
	 * @throws BussinessError
	 */
	void modificar(OpcionPerfilCia opcionPerfilCia) throws BussinessError;

	/**
	 * Método: eliminar.<br>
	 * Comentario: Elimina un OpcionPerfilCia de la base de datos.
	 *
	 * @param opcionPerfilCia objeto a elimiar.
	 * @throws BussinessError
	 */
	void eliminar(OpcionPerfilCia opcionPerfilCia) throws BussinessError;

	/**
	 * Método: buscar.<br>
	 * Comentario: busca un OpcionPerfilCia en la base de datos por su id.
	 *
	 * @param id.
	 * @return objeto encontrado.
	 */
	OpcionPerfilCia buscar(Long id);

	/**
	 * Método: existe.<br>
	 * Comentario: Identifica si existe un OpcionPerfilCia en la base de datos.
	 *
	 * @param opcionPerfilCia objeto a verificar.
	 * @return Boolean indicando si el objeto existe en la base de datos o no.
	 */
	boolean existe(OpcionPerfilCia opcionPerfilCia);

	/**
	 * Método: getOpcionesPerfilCia.<br>
	 * Comentario: Devuelve todos los objetos de la base de datos.
	 *
	 * @return Hibernate List con los objetos.
	 */
	List<OpcionPerfilCia> getOpcionesPerfilCia();

	/**
	 * Método: getOpcionesPerfilCia.<br>
	 * Comentario: Devuelve todos los objetos de la base de datos que
	 * cumplan con la condicion dada por el parametro filtro.
	 *
	 * @param filtro objeto a ser utilizado como filtro.
	 * @return Hibernate List con los objetos que cumplen
	 * 			las condiciones del filtro.
	 */
	List<OpcionPerfilCia> getOpcionesPerfilCia(OpcionPerfilCia filtro);
	

	/**
	 * Método: guardarOpcionesPerfilCia.<br>
	 * Comentario: Guarda una colección de objetos OpcionPerfilCia.
	 *
	 * @param opcionesPerfilCia lista de objetos OpcionPerfilCia para guardar.
	 */
	public void guardarOpcionesPerfilCia(List<OpcionPerfilCia> opcionesPerfilCia);
	
	/**
	 * Metodo: duplicaOpcionesPerfil
	 * <p> Duplica las opciones CIA seleccionadas.
	 *
	 * @param seleccionados Lista con aquellos perfiles con al menos una opcion CIA seleccionada
	 *
	 * @return el resultado de la operacion
	 */
    public Boolean duplicaOpcionesPerfil(List<DuplicaOpcionPerfilCia> seleccionados);

}
