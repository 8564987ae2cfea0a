package cr.go.ice.cia.bo;

import com.vvs.bussiness.BussinessError;

import cr.go.ice.cia.dominio.AplicacionCia;

import java.util.List;

/**
 * Business object for AplicacionCia. In AplicacionCiaBoImpl, agregar, modificar and eliminar first
 * ask the DAO whether the record exists. When that check fails they raise BussinessError and do
 * not write. buscar, existe, getNextId and both listings pass straight to the DAO with no extra
 * rule. getAplicacionesCia(null) does not compile ambiguity-free only if another overload is
 * added; today it resolves to the filter version.
 */
public interface AplicacionCiaBo {

    /**
     * @return siguiente id disponible
     */
    public Integer getNextId();
    
    /**
     * Método: agregar.<br>
     * Comentario: Agrega un AplicacionCia a la base de datos.
     *
     * @param aplicacionCia AplicacionCia a agregar.
     * @throws BussinessError
     */
    void agregar(AplicacionCia aplicacionCia) throws BussinessError;

    /**
     * Método: modificar.<br>
     * Comentario: Modifica un AplicacionCia en la base de datos.
     *
     * @param aplicacionCia AplicacionCia a modificar.
     * @throws BussinessError
     */
    void modificar(AplicacionCia aplicacionCia) throws BussinessError;

    /**
     * Método: eliminar.<br>
     * Comentario: Elimina un AplicacionCia de la base de datos.
     *
     * @param aplicacionCia AplicacionCia a elimiar.
     * @throws BussinessError
     */
    void eliminar(AplicacionCia aplicacionCia) throws BussinessError;

    /**
     * Método: buscar.<br>
     * Comentario: busca un AplicacionCia en la base de datos por su id.
     *
     * @param id Identificador del AplicacionCia.
     * @return AplicacionCia encontrado.
     */
    AplicacionCia buscar(Integer id);

    /**
     * Método: existe.<br>
     * Comentario: Identifica si existe un AplicacionCia en la base de datos.
     *
     * @param aplicacionCia AplicacionCia a verificar.
     * @return Boolean indicando si el AplicacionCia existe en la base de datos o no.
     */
    boolean existe(AplicacionCia aplicacionCia);

    /**
     * Método: getAplicacionesCia.<br>
     * Comentario: Devuelve todos los AplicacionsCia de la base de datos.
     *
     * @return Hibernate List<AplicacionCia> con los AplicacionCia.
     */
    List<AplicacionCia> getAplicacionesCia();

    /**
     * Método: getAplicacionesCia.<br>
     * Comentario: Devuelve todos los AplicacionCia de la base de datos que
     * cumplan con la condicion dada por el parametro filtro.
     *
     * @param filtro AplicacionCia a ser utilizado como filtro.
     * @return Hibernate List<AplicacionCia> con los AplicacionCia que cumplen
     * 			las condiciones del filtro.
     */
    List<AplicacionCia> getAplicacionesCia(AplicacionCia filtro);
}
