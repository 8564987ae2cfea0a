package cr.go.ice.cia.bo;

import com.vvs.bussiness.BussinessError;

import cr.go.ice.cia.dominio.AplicacionCia;
import cr.go.ice.cia.dominio.PerfilCia;
import cr.go.ice.cia.dominio.PerfilCiaId;

import java.util.List;

/**
 * Business object for PerfilCia, keyed by the composite PerfilCiaId. existe has two meanings. With
 * a PerfilCia it checks that one profile. With an AplicacionCia it checks whether any profile
 * exists for that application. existe(null) does not compile because both overloads accept the
 * literal, so the argument type must be explicit.
 */
public interface PerfilCiaBo {

    /**
     * Método: agregar.<br>
     * Comentario: Agrega un PerfilCia a la base de datos.
     *
     * @param perfilCia PerfilCia a agregar.
     * @throws BussinessError
     */
    void agregar(PerfilCia perfilCia) throws BussinessError;

    /**
     * Método: modificar.<br>
     * Comentario: Modifica un PerfilCia en la base de datos.
     *
     * @param perfilCia PerfilCia a modificar.
     * @throws BussinessError
     */
    void modificar(PerfilCia perfilCia) throws BussinessError;

    /**
     * Método: eliminar.<br>
     * Comentario: Elimina un PerfilCia de la base de datos.
     *
     * @param perfilCia PerfilCia a elimiar.
     * @throws BussinessError
     */
    void eliminar(PerfilCia perfilCia) throws BussinessError;

    /**
     * Método: buscar.<br>
     * Comentario: busca un PerfilCia en la base de datos por su id.
     *
     * @param id Identificador del PerfilCia.
     * @return PerfilCia encontrado.
     */
    PerfilCia buscar(PerfilCiaId id);

    /**
     * Método: existe.<br>
     * Comentario: Identifica si existe un PerfilCia en la base de datos.
     *
     * @param perfilCia PerfilCia a verificar.
     * @return Boolean indicando si el PerfilCia existe en la base de datos o no.
     */
    boolean existe(PerfilCia perfilCia);

    /**
     * Método: existe.<br>
     * Comentario: Identifica si existe un PerfilCia de la aplicación en la base de datos.
     *
     * @param aplicacionCia Aplicación a verificar.
     * @return Boolean indicando si el PerfilCia existe en la base de datos o no.
     */
    boolean existe(AplicacionCia aplicacionCia);

    /**
     * Método: getPerfilesCia.<br>
     * Comentario: Devuelve todos los PerfilesCia de la base de datos.
     *
     * @return Hibernate List<PerfilCia> con los PerfilCia.
     */
    List<PerfilCia> getPerfilesCia();

    /**
     * Método: getPerfilesCia.<br>
     * Comentario: Devuelve todos los PerfilCia de la base de datos que
     * cumplan con la condicion dada por el parametro filtro.
     *
     * @param filtro PerfilCia a ser utilizado como filtro.
     * @return Hibernate List<PerfilCia> con los PerfilCia que cumplen
     * 			las condiciones del filtro.
     */
    List<PerfilCia> getPerfilesCia(PerfilCia filtro);
}
