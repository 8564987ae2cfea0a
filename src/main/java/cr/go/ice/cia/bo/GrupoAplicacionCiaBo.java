package cr.go.ice.cia.bo;

import com.vvs.bussiness.BussinessError;

import cr.go.ice.cia.dominio.AplicacionCia;
import cr.go.ice.cia.dominio.GrupoAplicacionCia;
import cr.go.ice.cia.dominio.GrupoAplicacionCiaId;
import cr.go.ice.cia.dominio.GrupoCia;

import java.util.List;

/**
 * Interfaz Business Object para Grupos Aplicaciones del CIA..
 */
public interface GrupoAplicacionCiaBo {

    /**
     * Método: agregar.<br>
     * Comentario: Agrega un GrupoAplicacionCia a la base de datos.
     *
     * @param grupoAplicacionCia GrupoAplicacionCia a agregar.
     * @throws BussinessError
     */
    void agregar(GrupoAplicacionCia grupoAplicacionCia) throws BussinessError;

    /**
     * Método: modificar.<br>
     * Comentario: Modifica un GrupoAplicacionCia en la base de datos.
     *
     * @param grupoAplicacionCia GrupoAplicacionCia a modificar.
     * @throws BussinessError
     */
    void modificar(GrupoAplicacionCia grupoAplicacionCia) throws BussinessError;

    /**
     * Método: eliminar.<br>
     * Comentario: Elimina un GrupoAplicacionCia de la base de datos.
     *
     * @param grupoAplicacionCia GrupoAplicacionCia a elimiar.
     * @throws BussinessError
     */
    void eliminar(GrupoAplicacionCia grupoAplicacionCia) throws BussinessError;

    /**
     * Método: buscar.<br>
     * Comentario: busca un GrupoAplicacionCia en la base de datos por su id.
     *
     * @param id Identificador del GrupoAplicacionCia.
     * @return GrupoAplicacionCia encontrado.
     */
    GrupoAplicacionCia buscar(GrupoAplicacionCiaId id);

    /**
     * Método: existe.<br>
     * Comentario: Identifica si existe un GrupoAplicacionCia en la base de datos.
     *
     * @param grupoAplicacionCia GrupoAplicacionCia a verificar.
     * @return Boolean indicando si el GrupoAplicacionCia existe en la base de datos o no.
     */
    boolean existe(GrupoAplicacionCia grupoAplicacionCia);

    /**
     * Método: getGrupoUsuariosCia.<br>
     * Comentario: Devuelve todos los GrupoAplicacionesCia de la base de datos.
     *
     * @return Hibernate List<GrupoAplicacionCia> con los GrupoAplicacionCia.
     */
    List<GrupoAplicacionCia> getGrupoUsuariosCia();

    /**
     * Método: getGrupoUsuariosCia.<br>
     * Comentario: Devuelve todos los GrupoAplicacionCia de la base de datos que
     * cumplan con la condicion dada por el parametro filtro.
     *
     * @param filtro GrupoAplicacionCia a ser utilizado como filtro.
     * @return Hibernate List<GrupoAplicacionCia> con los GrupoAplicacionCia que cumplen
     * 			las condiciones del filtro.
     */
    List<GrupoAplicacionCia> getGrupoUsuariosCia(GrupoAplicacionCia filtro);

    /**
     * Método: getPorGrupoCia.<br>
     * Comentario: Devuelve todos los GrupoAplicacionCia de un Grupo.
     *
     * @param grupoCia GrupoCia al cual pertenecen las aplicaciones.
     * @return Hibernate List<GrupoAplicacionCia> con los GrupoAplicacionCia del grupo.
     */
    public List<GrupoAplicacionCia> getPorGrupoCia(GrupoCia grupoCia);

    /**
     * Método: getPorAplicacionCia.<br>
     * Comentario: Devuelve todos los GrupoAplicacionCia de una aplicacion.
     *
     * @param aplicacionCia AplicacionCia a la cual pertenecen los grupos.
     * @return Hibernate List<GrupoAplicacionCia> con los GrupoAplicacionCia de la aplicacion.
     */
    public List<GrupoAplicacionCia> getPorAplicacionCia(AplicacionCia aplicacionCia);

    /**
	 * Método: guardar.<br>
	 * Comentario: Guarda una colección de objetos GrupoAplicacionCia.
	 *
	 * @param listaAplicaciones lista de objetos GrupoAplicacionCia para guardar.
	 */
	public void guardar(List<GrupoAplicacionCia> listaAplicaciones);
}
