package cr.go.ice.cia.bo;

import com.vvs.bussiness.BussinessError;

import cr.go.ice.cia.dominio.UsuarioCia;

import java.util.List;

/**
 * Business object for UsuarioCia. Unlike the other Bo interfaces, buscar takes a whole UsuarioCia
 * rather than an id type, so the key fields must be set on the object passed in. buscarPorNombre
 * looks users up by a name String. The filter listing takes a full UsuarioCia as its example.
 */
public interface UsuarioCiaBo {

    /**
     * Método: agregar.<br>
     * Comentario: Agrega un UsuarioCia a la base de datos.
     *
     * @param usuarioCia UsuarioCia a agregar.
     * @throws BussinessError
     */
    void agregar(UsuarioCia usuarioCia) throws BussinessError;

    /**
     * Método: modificar.<br>
     * Comentario: Modifica un UsuarioCia en la base de datos.
     *
     * @param usuarioCia UsuarioCia a modificar.
     * @throws BussinessError
     */
    void modificar(UsuarioCia usuarioCia) throws BussinessError;

    /**
     * Método: eliminar.<br>
     * Comentario: Elimina un UsuarioCia de la base de datos.
     *
     * @param usuarioCia UsuarioCia a elimiar.
     * @throws BussinessError
     */
    void eliminar(UsuarioCia usuarioCia) throws BussinessError;

    /**
     * Método: buscar.<br>
     * Comentario: busca un UsuarioCia en la base de datos.
     *
     * @param usuarioCia UsuarioCia a buscar.
     * @return UsuarioCia encontrado.
     */
    UsuarioCia buscar(UsuarioCia usuarioCia);

    /**
     * Método: existe.<br>
     * Comentario: Identifica si existe un UsuarioCia en la base de datos.
     *
     * @param usuarioCia UsuarioCia a verificar.
     * @return Boolean indicando si el UsuarioCia existe en la base de datos o no.
     */
    boolean existe(UsuarioCia usuarioCia);

    /**
     * Método: getUsuariosCia.<br>
     * Comentario: Devuelve todos los UsuariosCia de la base de datos.
     *
     * @return Hibernate List<UsuarioCia> con los UsuarioCia.
     */
    List<UsuarioCia> getUsuariosCia();

    /**
     * Método: getUsuariosCia.<br>
     * Comentario: Devuelve todos los UsuarioCia de la base de datos que
     * cumplan con la condicion dada por el parametro filtro.
     *
     * @param filtro UsuarioCia a ser utilizado como filtro.
     * @return Hibernate List<UsuarioCia> con los UsuarioCia que cumplen
     * 			las condiciones del filtro.
     */
    List<UsuarioCia> getUsuariosCia(UsuarioCia filtro);

    /**
     * Método: buscarPorNombre.<br>
     * Comentario: Devuelve todos los UsuarioCia que coincidan con el criterio de búsqueda.
     *
     * @param nombre nombre a buscar.
     * @return Hibernate List<UsuarioCia> con los UsuarioCia que cumplen
     * 			las condiciones del filtro.
     */
    List<UsuarioCia> buscarPorNombre(String nombre);
}
