package cr.go.ice.cia.bo;

import com.vvs.bussiness.BussinessError;

import cr.go.ice.cia.dominio.AplicacionCia;
import cr.go.ice.cia.dominio.ModuloCia;
import cr.go.ice.cia.dominio.ModuloCiaId;

import java.util.List;

/**
 * Business object for ModuloCia, keyed by the composite ModuloCiaId. Modules can also be found by
 * a String alone or listed per AplicacionCia. The list overload of agregar declares no
 * BussinessError, unlike agregar for a single ModuloCia. A caller that needs the per-record error
 * must add modules one at a time.
 */
public interface ModuloCiaBo {


    /**
     * Método: agregar.<br>
     * Comentario: Agrega un ModuloCia a la base de datos.
     *
     * @param moduloCia ModuloCia a agregar.
     * @throws BussinessError
     */
    void agregar(ModuloCia moduloCia) throws BussinessError;

    /*
     * Método: agregar.<br>
     * Comentario: Agrega una lista de objetos ModuloCia a la base de datos.
     *
     */
    public void agregar(List<ModuloCia> modulos);

    /**
     * Método: modificar.<br>
     * Comentario: Modifica un ModuloCia en la base de datos.
     *
     * @param moduloCia ModuloCia a modificar.
     * @throws BussinessError
     */
    void modificar(ModuloCia moduloCia) throws BussinessError;

    /**
     * Método: eliminar.<br>
     * Comentario: Elimina un ModuloCia de la base de datos.
     *
     * @param moduloCia ModuloCia a elimiar.
     * @throws BussinessError
     */
    void eliminar(ModuloCia moduloCia) throws BussinessError;

    /**
     * Método: buscar.<br>
     * Comentario: busca un ModuloCia en la base de datos por su id.
     *
     * @param id Identificador del ModuloCia.
     * @return ModuloCia encontrado.
     */
    ModuloCia buscar(ModuloCiaId id);
    
    /**
     * Finds a ModuloCia from its String module value only, without building the full ModuloCiaId
     * key. Calling buscar(null) does not compile because the literal matches both overloads.
     */
    ModuloCia buscar(String modulo);

    /**
     * Método: existe.<br>
     * Comentario: Identifica si existe un ModuloCia en la base de datos.
     *
     * @param moduloCia ModuloCia a verificar.
     * @return Boolean indicando si el ModuloCia existe en la base de datos o no.
     */
    boolean existe(ModuloCia moduloCia);

    /**
     * Método: getModulosCia.<br>
     * Comentario: Devuelve todos los ModulosCia de la base de datos.
     *
     * @return Hibernate List<ModuloCia> con los ModuloCia.
     */
    List<ModuloCia> getModulosCia();

    /**
     * Método: getModulosCia.<br>
     * Comentario: Devuelve todos los ModuloCia de la base de datos que
     * cumplan con la condicion dada por el parametro filtro.
     *
     * @param filtro ModuloCia a ser utilizado como filtro.
     * @return Hibernate List<ModuloCia> con los ModuloCia que cumplen
     * 			las condiciones del filtro.
     */
    List<ModuloCia> getModulosCia(ModuloCia filtro);

    /**
     * Método: getPorAplicacionCia.<br>
     * Comentario: Devuelve todos los ModuloCia de una aplicacion.
     *
     * @param aplicacionCia AplicacionCia a la cual pertenecen los modulos.
     * @return Hibernate List<ModuloCia> con los ModuloCia de la aplicacion.
     */
    public List<ModuloCia> getPorAplicacionCia(AplicacionCia aplicacionCia);
}
