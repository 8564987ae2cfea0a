package cr.go.ice.cia.bo;

import com.vvs.bussiness.BussinessError;

import cr.go.ice.cia.dominio.PaginaCia;

import java.util.List;

/**
 * Business object for PaginaCia, keyed by a Long id. getPaginaCia has four overloads: everything,
 * a PaginaCia filter, an Integer application id, and a nombre String plus application id. The call
 * getPaginaCia(null) does not compile. The null literal fits both the PaginaCia and the Integer
 * overload and neither is more specific, so callers must cast.
 */
public interface PaginaCiaBo {

    /**
     * Método: agregar.<br>
     * Comentario: Agrega un PaginaCia a la base de datos.
     *
     * @param paginaCia PaginaCia a agregar.
     * @throws BussinessError
     */
    void agregar(PaginaCia paginaCia) throws BussinessError;

    /**
     * Método: modificar.<br>
     * Comentario: Modifica un PaginaCia en la base de datos.
     *
     * @param paginaCia PaginaCia a modificar.
     * @throws BussinessError
     */
    void modificar(PaginaCia paginaCia) throws BussinessError;

    /**
     * Método: eliminar.<br>
     * Comentario: Elimina un PaginaCia de la base de datos.
     *
     * @param paginaCia PaginaCia a elimiar.
     * @throws BussinessError
     */
    void eliminar(PaginaCia paginaCia) throws BussinessError;

    /**
     * Método: buscar.<br>
     * Comentario: busca un PaginaCia en la base de datos por su id.
     *
     * @param id Identificador del PaginaCia.
     * @return PaginaCia encontrado.
     */
    PaginaCia buscar(Long id);

    /**
     * Método: existe.<br>
     * Comentario: Identifica si existe un PaginaCia en la base de datos.
     *
     * @param paginaCia PaginaCia a verificar.
     * @return Boolean indicando si el PaginaCia existe en la base de datos o no.
     */
    boolean existe(PaginaCia paginaCia);

    /**
     * Método: getPaginaCia.<br>
     * Comentario: Devuelve todos las Paginas de la base de datos.
     *
     * @return Hibernate List<PaginaCia> con las Paginas.
     */
    List<PaginaCia> getPaginaCia();

    /**
     * Método: getPaginaCia.<br>
     * Comentario: Devuelve todos los Paginas de la base de datos que
     * cumplan con la condicion dada por el parametro filtro.
     *
     * @param filtro PaginaCia a ser utilizado como filtro.
     * @return Hibernate List<PaginaCia> con los Paginas que cumplen
     * 			las condiciones del filtro.
     */
    List<PaginaCia> getPaginaCia(PaginaCia filtro);

    /**
     * Método: getPaginaCia.<br>
     * Comentario: Devuelve todos los Paginas de una aplicacion.
     *
     * @param idAplicativo número del aplicativo al cual pertenecen las Paginas.
     * @return Hibernate List<PaginaCia> con los Paginas de la aplicacion.
     */
    List<PaginaCia> getPaginaCia(Integer idAplicativo);

    /**
     * Método: getPaginaCia.<br>
     * Comentario: Devuelve todos los Paginas de una aplicacion segun los criterios de busqueda
     *
     * @param nombre nombre de las Paginas a buscar.
     * @param idAplicativo número del aplicativo al cual pertenecen las Paginas.
     * @return Hibernate List<PaginaCia> con los Paginas de la aplicacion.
     */
    List<PaginaCia> getPaginaCia(String nombre, Integer idAplicativo);
}
