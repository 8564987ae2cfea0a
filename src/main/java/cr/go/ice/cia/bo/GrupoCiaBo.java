package cr.go.ice.cia.bo;

import com.vvs.bussiness.BussinessError;

import cr.go.ice.cia.dominio.GrupoCia;

import java.util.List;

/**
 * Business object for GrupoCia, keyed by a Long id. In GrupoCiaBoImpl, modificar and eliminar
 * refuse a group the DAO does not find. agregar writes without any existence check, and its
 * implementation declares no BussinessError.
 */
public interface GrupoCiaBo {

    /**
     * Método: agregar.<br>
     * Comentario: Agrega un GrupoCia a la base de datos.
     *
     * @param grupoCia GrupoCia a agregar.
     * @throws BussinessError
     */
    void agregar(GrupoCia grupoCia) throws BussinessError;

    /**
     * Método: modificar.<br>
     * Comentario: Modifica un GrupoCia en la base de datos.
     *
     * @param grupoCia GrupoCia a modificar.
     * @throws BussinessError
     */
    void modificar(GrupoCia grupoCia) throws BussinessError;

    /**
     * Método: eliminar.<br>
     * Comentario: Elimina un GrupoCia de la base de datos.
     *
     * @param grupoCia GrupoCia a elimiar.
     * @throws BussinessError
     */
    void eliminar(GrupoCia grupoCia) throws BussinessError;

    /**
     * Método: buscar.<br>
     * Comentario: busca un GrupoCia en la base de datos por su id.
     *
     * @param id Identificador del GrupoCia.
     * @return GrupoCia encontrado.
     */
    GrupoCia buscar(Long id);
    
    /**
     * Finds the GrupoCia for a user within a module. The implementation passes both strings
     * unchanged to the DAO, so null and no-match results come from the DAO.
     */
    public GrupoCia buscar(String usuario, String modulo);

    /**
     * Método: existe.<br>
     * Comentario: Identifica si existe un GrupoCia en la base de datos.
     *
     * @param grupoCia GrupoCia a verificar.
     * @return Boolean indicando si el GrupoCia existe en la base de datos o no.
     */
    boolean existe(GrupoCia grupoCia);

    /**
     * Método: getGruposCia.<br>
     * Comentario: Devuelve todos los GruposCia de la base de datos.
     *
     * @return Hibernate List<GrupoCia> con los GrupoCia.
     */
    List<GrupoCia> getGruposCia();

    /**
     * Método: getGruposCia.<br>
     * Comentario: Devuelve todos los GrupoCia de la base de datos que
     * cumplan con la condicion dada por el parametro filtro.
     *
     * @param filtro GrupoCia a ser utilizado como filtro.
     * @return Hibernate List<GrupoCia> con los GrupoCia que cumplen
     * 			las condiciones del filtro.
     */
    List<GrupoCia> getGruposCia(GrupoCia filtro);

}
