package cr.go.ice.cia.bo;

import com.vvs.bussiness.BussinessError;

import cr.go.ice.cia.dominio.OpcionPerfilCia;
import cr.go.ice.cia.dominio.PaginaOpcionCia;

import java.util.List;

/**
 * Business object for PaginaOpcionCia, keyed by a Long id. getPaginasOpcionCia is overloaded four
 * ways: no argument, a PaginaOpcionCia filter, a usuario String and an OpcionPerfilCia. A bare null
 * argument does not compile because three overloads accept it, so callers must cast to pick one.
 * guardar saves a list and declares no BussinessError.
 */
public interface PaginaOpcionCiaBo {

    /**
     * Método: agregar.<br>
     * Comentario: Agrega un PaginaOpcionCia a la base de datos.
     *
     * @param paginaOpcionCia PaginaOpcionCia a agregar.
     * @throws BussinessError
     */
    void agregar(PaginaOpcionCia paginaOpcionCia) throws BussinessError;

    /**
     * Método: modificar.<br>
     * Comentario: Modifica un PaginaOpcionCia en la base de datos.
     *
     * @param paginaOpcionCia PaginaOpcionCia a modificar.
     * @throws BussinessError
     */
    void modificar(PaginaOpcionCia paginaOpcionCia) throws BussinessError;

    /**
     * Método: eliminar.<br>
     * Comentario: Elimina un PaginaOpcionCia de la base de datos.
     *
     * @param paginaOpcionCia PaginaOpcionCia a elimiar.
     * @throws BussinessError
     */
    void eliminar(PaginaOpcionCia paginaOpcionCia) throws BussinessError;

    /**
     * Método: buscar.<br>
     * Comentario: busca un PaginaOpcionCia en la base de datos por su id.
     *
     * @param id Identificador del PaginaOpcionCia.
     * @return PaginaOpcionCia encontrado.
     */
    PaginaOpcionCia buscar(Long id);

    /**
     * Método: existe.<br>
     * Comentario: Identifica si existe un PaginaOpcionCia en la base de datos.
     *
     * @param paginaOpcionCia PaginaOpcionCia a verificar.
     * @return Boolean indicando si el PaginaOpcionCia existe en la base de datos o no.
     */
    boolean existe(PaginaOpcionCia paginaOpcionCia);

    /**
     * Método: getPaginasOpcionCia.<br>
     * Comentario: Devuelve todos los PaginasOpcionCia de la base de datos.
     *
     * @return Hibernate List<PaginaOpcionCia> con los PaginaOpcionCia.
     */
    List<PaginaOpcionCia> getPaginasOpcionCia();

    /**
     * Método: getPaginasOpcionCia.<br>
     * Comentario: Devuelve todos los PaginaOpcionCia de la base de datos que
     * cumplan con la condicion dada por el parametro filtro.
     *
     * @param filtro PaginaOpcionCia a ser utilizado como filtro.
     * @return Hibernate List<PaginaOpcionCia> con los PaginaOpcionCia que cumplen
     * 			las condiciones del filtro.
     */
    List<PaginaOpcionCia> getPaginasOpcionCia(PaginaOpcionCia filtro);

    /**
     * Método: getPaginasOpcionCia.<br>
     * Comentario: Devuelve todos los PaginaOpcionCia de un usuario.
     *
     * @param usuario Nombre del usuario al cual pertenecen las paginas.
     * @return Hibernate List<PaginaOpcionCia> con los PaginaOpcionCia del usuario.
     */
    public List<PaginaOpcionCia> getPaginasOpcionCia(String usuario);

    /**
     * Método: getPaginasOpcionCia.<br>
     * Comentario: Devuelve las paginas asociadas a una opcion de perfil.
     *
     * @param opcionPerfilCia opcion de perfil a la cual pertenecen las paginas.
     * @return Hibernate List<PaginaOpcionCia> con los PaginaOpcionCia de la opcion de perfil.
     */
    public List<PaginaOpcionCia> getPaginasOpcionCia(OpcionPerfilCia opcionPerfilCia);

    /**
	 * Método: guardar.<br>
	 * Comentario: Guarda una colección de objetos PaginaOpcionCia.
	 *
	 * @param listaPaginas lista de objetos PaginaOpcionCia para guardar.
	 */
	public void guardar(List<PaginaOpcionCia> listaPaginas);
}
