package cr.go.ice.cia.bo;

import com.vvs.bussiness.BussinessError;

import cr.go.ice.cia.dominio.OpcionCia;
import cr.go.ice.cia.dominio.OpcionCiaId;

import java.util.List;

/**
 * Business object for OpcionCia, keyed by the composite OpcionCiaId. The write operations declare
 * BussinessError. The shown Bo implementations raise that error when the existence check before
 * the write fails. Lookups and listings declare nothing. The listing methods are spelled
 * getOpcionsCia, and implementors must keep that exact name.
 */
public interface OpcionCiaBo {

    /**
     * Método: agregar.<br>
     * Comentario: Agrega un OpcionCia a la base de datos.
     *
     * @param opcionCia OpcionCia a agregar.
     * @throws BussinessError
     */
    void agregar(OpcionCia opcionCia) throws BussinessError;

    /**
     * Método: modificar.<br>
     * Comentario: Modifica un OpcionCia en la base de datos.
     *
     * @param opcionCia OpcionCia a modificar.
     * @throws BussinessError
     */
    void modificar(OpcionCia opcionCia) throws BussinessError;

    /**
     * Método: eliminar.<br>
     * Comentario: Elimina un OpcionCia de la base de datos.
     *
     * @param opcionCia OpcionCia a elimiar.
     * @throws BussinessError
     */
    void eliminar(OpcionCia opcionCia) throws BussinessError;

    /**
     * Método: buscar.<br>
     * Comentario: busca un OpcionCia en la base de datos por su id.
     *
     * @param id Identificador del OpcionCia.
     * @return OpcionCia encontrado.
     */
    OpcionCia buscar(OpcionCiaId id);

    /**
     * Método: existe.<br>
     * Comentario: Identifica si existe un OpcionCia en la base de datos.
     *
     * @param opcionCia OpcionCia a verificar.
     * @return Boolean indicando si el OpcionCia existe en la base de datos o no.
     */
    boolean existe(OpcionCia opcionCia);

    /**
     * Método: getOpcionsCia.<br>
     * Comentario: Devuelve todos los OpcionesCia de la base de datos.
     *
     * @return Hibernate List<OpcionCia> con los OpcionCia.
     */
    List<OpcionCia> getOpcionsCia();

    /**
     * Método: getOpcionsCia.<br>
     * Comentario: Devuelve todos los OpcionCia de la base de datos que
     * cumplan con la condicion dada por el parametro filtro.
     *
     * @param filtro OpcionCia a ser utilizado como filtro.
     * @return Hibernate List<OpcionCia> con los OpcionCia que cumplen
     * 			las condiciones del filtro.
     */
    List<OpcionCia> getOpcionsCia(OpcionCia filtro);
}
