package cr.go.ice.cia.bo;

import com.vvs.bussiness.BussinessError;

import cr.go.ice.cia.dominio.GrupoCia;
import cr.go.ice.cia.dominio.GrupoUsuarioCia;
import cr.go.ice.cia.dominio.GrupoUsuarioCiaId;
import cr.go.ice.cia.dominio.PerfilGrupoCia;
import cr.go.ice.cia.dominio.UsuarioCia;

import java.util.List;

/**
 * Interfaz Business Object para Grupos de Usuarios del CIA..
 */
public interface GrupoUsuarioCiaBo {

    /**
     * Método: agregar.<br>
     * Comentario: Agrega un GrupoUsuarioCia a la base de datos.
     *
     * @param grupoUsuarioCia GrupoUsuarioCia a agregar.
     * @throws BussinessError
     */
    void agregar(GrupoUsuarioCia grupoUsuarioCia) throws BussinessError;

    /**
     * Método: modificar.<br>
     * Comentario: Modifica un GrupoUsuarioCia en la base de datos.
     *
     * @param grupoUsuarioCia GrupoUsuarioCia a modificar.
     * @throws BussinessError
     */
    void modificar(GrupoUsuarioCia grupoUsuarioCia) throws BussinessError;

    /**
     * Método: eliminar.<br>
     * Comentario: Elimina un GrupoUsuarioCia de la base de datos.
     *
     * @param grupoUsuarioCia GrupoUsuarioCia a elimiar.
     * @throws BussinessError
     */
    void eliminar(GrupoUsuarioCia grupoUsuarioCia) throws BussinessError;

    /**
     * Método: buscar.<br>
     * Comentario: busca un GrupoUsuarioCia en la base de datos por su id.
     *
     * @param id Identificador del GrupoUsuarioCia.
     * @return GrupoUsuarioCia encontrado.
     */
    GrupoUsuarioCia buscar(GrupoUsuarioCiaId id);

    /**
     * Método: existe.<br>
     * Comentario: Identifica si existe un GrupoUsuarioCia en la base de datos.
     *
     * @param grupoUsuarioCia GrupoUsuarioCia a verificar.
     * @return Boolean indicando si el GrupoUsuarioCia existe en la base de datos o no.
     */
    boolean existe(GrupoUsuarioCia grupoUsuarioCia);

    /**
     * Método: getGrupoUsuariosCia.<br>
     * Comentario: Devuelve todos los GruposUsuariosCia de la base de datos.
     *
     * @return Hibernate List<GrupoUsuarioCia> con los GrupoUsuarioCia.
     */
    List<GrupoUsuarioCia> getGrupoUsuariosCia();

    /**
     * Método: getGrupoUsuariosCia.<br>
     * Comentario: Devuelve todos los GrupoUsuarioCia de la base de datos que
     * cumplan con la condicion dada por el parametro filtro.
     *
     * @param filtro GrupoUsuarioCia a ser utilizado como filtro.
     * @return Hibernate List<GrupoUsuarioCia> con los GrupoUsuarioCia que cumplen
     * 			las condiciones del filtro.
     */
    List<GrupoUsuarioCia> getGrupoUsuariosCia(GrupoUsuarioCia filtro);

    /**
     * Método: getPorUsuarioCia.<br>
     * Comentario: Devuelve todos los GrupoUsuarioCia de un usuario.
     *
     * @param usuarioCia usuario al cual pertenecen los grupos.
     * @return Hibernate List<GrupoUsuarioCia> con los GrupoUsuarioCia del usuario.
     */
    public List<GrupoUsuarioCia> getPorUsuarioCia(UsuarioCia usuarioCia);

    /**
     * Método: getPorGrupoCia.<br>
     * Comentario: Devuelve todos los GrupoUsuarioCia de un grupo.
     *
     * @param grupoCia grupo al cual pertenece la lista de usuarios.
     * @return Hibernate List<GrupoUsuarioCia> con los GrupoUsuarioCia del grupo.
     */
    public List<GrupoUsuarioCia> getPorGrupoCia(GrupoCia grupoCia);

    /**
  	 * Método: verificarPerfilesUsuarioCia.<br>
  	 * Comentario: Devuelve la lista de perfiles con que cuenta un usuario de CIA.
  	 *
  	 * @return List con lo objetos correspondientes..
  	 */
  	List<PerfilGrupoCia> verificarPerfilesUsuarioCia(GrupoUsuarioCia grupoUsuarioCia);
    
	/**
	 * Método: guardar.<br>
	 * Comentario: Guarda una colección de objetos GrupoUsuarioCia.
	 *
	 * @param listaUsuariosCia lista de objetos GrupoUsuarioCia para guardar.
	 */
	public void guardar(List<GrupoUsuarioCia> listaUsuariosCia);
}
