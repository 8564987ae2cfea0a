package cr.go.ice.cia.bo;

import com.vvs.bussiness.BussinessError;

import cr.go.ice.cia.dominio.PerfilGrupoCia;
import cr.go.ice.cia.dominio.PerfilGrupoCiaId;

import java.util.List;

/**
 * Business object for PerfilGrupoCia, keyed by PerfilGrupoCiaId. Its guardar for a list declares
 * BussinessError, unlike guardar in GrupoAplicacionCiaBo and GrupoUsuarioCiaBo.
 * verificarPerfilesUsuarioCia here takes a PerfilGrupoCia. The method of the same name in
 * GrupoUsuarioCiaBo takes a GrupoUsuarioCia instead. Both return List<PerfilGrupoCia>, so they are
 * not interchangeable at the call site.
 */
public interface PerfilGrupoCiaBo {

    /**
     * Método: agregar.<br>
     * Comentario: Agrega un PerfilGrupoCia a la base de datos.
     *
     * @param perfilGrupoCia PerfilGrupoCia a agregar.
     * @throws BussinessError
     */
    void agregar(PerfilGrupoCia perfilGrupoCia) throws BussinessError;

    /**
     * Método: modificar.<br>
     * Comentario: Modifica un PerfilGrupoCia en la base de datos.
     *
     * @param perfilGrupoCia PerfilGrupoCia a modificar.
     * @throws BussinessError
     */
    void modificar(PerfilGrupoCia perfilGrupoCia) throws BussinessError;

    /**
     * Método: eliminar.<br>
     * Comentario: Elimina un PerfilGrupoCia de la base de datos.
     *
     * @param perfilGrupoCia PerfilGrupoCia a elimiar.
     * @throws BussinessError
     */
    void eliminar(PerfilGrupoCia perfilGrupoCia) throws BussinessError;

    /**
     * Método: buscar.<br>
     * Comentario: busca un PerfilGrupoCia en la base de datos por su id.
     *
     * @param id Identificador del PerfilGrupoCia.
     * @return PerfilGrupoCia encontrado.
     */
    PerfilGrupoCia buscar(PerfilGrupoCiaId id);

    /**
     * Método: existe.<br>
     * Comentario: Identifica si existe un PerfilGrupoCia en la base de datos.
     *
     * @param perfilGrupoCia PerfilGrupoCia a verificar.
     * @return Boolean indicando si el PerfilGrupoCia existe en la base de datos o no.
     */
    boolean existe(PerfilGrupoCia perfilGrupoCia);

    /**
     * Método: getPerfilGruposCia.<br>
     * Comentario: Devuelve todos los PerfilesGrupoCia de la base de datos.
     *
     * @return Hibernate List<PerfilGrupoCia> con los PerfilGrupoCia.
     */
    List<PerfilGrupoCia> getPerfilGruposCia();

    /**
     * Método: getPerfilGruposCia.<br>
     * Comentario: Devuelve todos los PerfilGrupoCia de la base de datos que
     * cumplan con la condicion dada por el parametro filtro.
     *
     * @param filtro PerfilGrupoCia a ser utilizado como filtro.
     * @return Hibernate List<PerfilGrupoCia> con los PerfilGrupoCia que cumplen
     * 			las condiciones del filtro.
     */
    List<PerfilGrupoCia> getPerfilGruposCia(PerfilGrupoCia filtro);

    /**
     * guarda una lista de perfiles a dar acceso a un grupo a una opcion
     * @param perfiles
     * @throws BussinessError 
     */
    void guardar(List<PerfilGrupoCia> perfiles) throws BussinessError;

    /**
  	 * Método: verificarPerfilesUsuarioCia.<br>
  	 * Comentario: Devuelve la lista de perfiles con que cuenta un usuario de CIA.
  	 *
  	 * @return List con lo objetos correspondientes..
  	 */
  	List<PerfilGrupoCia> verificarPerfilesUsuarioCia(PerfilGrupoCia perfilGrupo);
}
