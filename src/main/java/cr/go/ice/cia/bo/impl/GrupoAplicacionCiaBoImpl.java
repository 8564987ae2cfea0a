package cr.go.ice.cia.bo.impl;

import com.vvs.bussiness.BussinessError;
import com.vvs.bussiness.BussinessObject;

import cr.go.ice.cia.bo.GrupoAplicacionCiaBo;
import cr.go.ice.cia.dao.GrupoAplicacionCiaDao;
import cr.go.ice.cia.dominio.AplicacionCia;
import cr.go.ice.cia.dominio.GrupoAplicacionCia;
import cr.go.ice.cia.dominio.GrupoAplicacionCiaId;
import cr.go.ice.cia.dominio.GrupoCia;
import cr.go.ice.cia.web.idioma.Recurso;

import java.util.List;

/**
 * Impl BO para Grupos Aplicaciones del CIA..
 */
public class GrupoAplicacionCiaBoImpl extends BussinessObject implements GrupoAplicacionCiaBo {

    /**
     * Set only through setGrupoAplicacionCiaDao. Every method dereferences it without a null
     * check.
     */
    private GrupoAplicacionCiaDao grupoAplicacionCiaDao;

    public void setGrupoAplicacionCiaDao(GrupoAplicacionCiaDao grupoAplicacionCiaDao) {
        this.grupoAplicacionCiaDao = grupoAplicacionCiaDao;
    }

    /**
     * Método: agregar.<br>
     * Comentario: Agrega un GrupoAplicacionCia a la base de datos.
     *
     * @param grupoAplicacionCia GrupoAplicacionCia a agregar.
     * @throws BussinessError
     */
    public void agregar(GrupoAplicacionCia grupoAplicacionCia) throws BussinessError {
        // A record the DAO already reports as existing is refused. It never reaches
        // grupoAplicacionCiaDao.agregar.
        if (!grupoAplicacionCiaDao.existe(grupoAplicacionCia)) {
            grupoAplicacionCiaDao.agregar(grupoAplicacionCia);
        } else {
        	// The operation key and the existe label are added before throwBussinessError so the
        	// raised error carries them.
        	addError("grupoAplicacionCiaBo.agregar", Recurso.getEtiqueta("grupoAplicacionCia.existe"));
            throwBussinessError();
        }
    }

    /**
     * Método: buscar.<br>
     * Comentario: busca un GrupoAplicacionCia en la base de datos por su id.
     *
     * @param id Identificador del GrupoAplicacionCia.
     * @return GrupoAplicacionCia encontrado.
     */
    public GrupoAplicacionCia buscar(GrupoAplicacionCiaId id) {
        return grupoAplicacionCiaDao.buscar(id);
    }

    /**
     * Método: eliminar.<br>
     * Comentario: Elimina un GrupoAplicacionCia de la base de datos.
     *
     * @param grupoAplicacionCia GrupoAplicacionCia a elimiar.
     * @throws BussinessError
     */
    public void eliminar(GrupoAplicacionCia grupoAplicacionCia) throws BussinessError {
        // Only a record the DAO finds is deleted. A missing one is reported with
        // grupoAplicacionCia.noExiste.
        if (grupoAplicacionCiaDao.existe(grupoAplicacionCia)) {
            grupoAplicacionCiaDao.eliminar(grupoAplicacionCia);
        } else {
        	addError("grupoAplicacionCiaBo.eliminar", Recurso.getEtiqueta("grupoAplicacionCia.noExiste"));
            throwBussinessError();
        }
    }

    /**
     * Método: modificar.<br>
     * Comentario: Modifica un GrupoAplicacionCia en la base de datos.
     *
     * @param grupoAplicacionCia GrupoAplicacionCia a modificar.
     * @throws BussinessError
     */
    public void modificar(GrupoAplicacionCia grupoAplicacionCia) throws BussinessError {
        // Same rule as eliminar. Only an existing record is updated, and a missing one raises the
        // noExiste error under the modificar key.
        if (grupoAplicacionCiaDao.existe(grupoAplicacionCia)) {
            grupoAplicacionCiaDao.modificar(grupoAplicacionCia);
        } else {
        	addError("grupoAplicacionCiaBo.modificar", Recurso.getEtiqueta("grupoAplicacionCia.noExiste"));
            throwBussinessError();
        }
    }

    /**
     * Método: existe.<br>
     * Comentario: Identifica si existe un GrupoAplicacionCia en la base de datos.
     *
     * @param grupoAplicacionCia GrupoAplicacionCia a verificar.
     * @return Boolean indicando si el GrupoAplicacionCia existe en la base de datos o no.
     */
    public boolean existe(GrupoAplicacionCia grupoAplicacionCia) {
        return grupoAplicacionCiaDao.existe(grupoAplicacionCia);
    }

    /**
     * Método: getGrupoUsuariosCia.<br>
     * Comentario: Devuelve todos los GrupoAplicacionesCia de la base de datos.
     *
     * @return Hibernate List<GrupoAplicacionCia> con los GrupoAplicacionCia.
     */
    public List<GrupoAplicacionCia> getGrupoUsuariosCia() {
        // Returns GrupoAplicacionCia records. The method name is kept as it stands to match the
        // interface.
        return grupoAplicacionCiaDao.getGrupoUsuariosCia();
    }

    /**
     * Método: getGrupoUsuariosCia.<br>
     * Comentario: Devuelve todos los GrupoAplicacionCia de la base de datos que
     * cumplan con la condicion dada por el parametro filtro.
     *
     * @param filtro GrupoAplicacionCia a ser utilizado como filtro.
     * @return Hibernate List<GrupoAplicacionCia> con los GrupoAplicacionCia que cumplen
     * 			las condiciones del filtro.
     */
    public List<GrupoAplicacionCia> getGrupoUsuariosCia(GrupoAplicacionCia filtro) {
        // The filter is passed unchanged. What an empty or null filter matches is up to the DAO.
        return grupoAplicacionCiaDao.getGrupoUsuariosCia(filtro);
    }

    /**
     * Método: getPorGrupoCia.<br>
     * Comentario: Devuelve todos los GrupoAplicacionCia de un Grupo.
     *
     * @param grupoCia GrupoCia al cual pertenecen las aplicaciones.
     * @return Hibernate List<GrupoAplicacionCia> con los GrupoAplicacionCia del grupo.
     */
    public List<GrupoAplicacionCia> getPorGrupoCia(GrupoCia grupoCia) {
        // No existence check is made on grupoCia here. The result is whatever the DAO returns for
        // it.
        return grupoAplicacionCiaDao.getPorGrupoCia(grupoCia);
    }

    /**
     * Método: getPorAplicacionCia.<br>
     * Comentario: Devuelve todos los GrupoAplicacionCia de una aplicacion.
     *
     * @param aplicacionCia AplicacionCia a la cual pertenecen los grupos.
     * @return Hibernate List<GrupoAplicacionCia> con los GrupoAplicacionCia de la aplicacion.
     */
    public List<GrupoAplicacionCia> getPorAplicacionCia(AplicacionCia aplicacionCia) {
        // No existence check is made on aplicacionCia here, the same as getPorGrupoCia.
        return grupoAplicacionCiaDao.getPorAplicacionCia(aplicacionCia);
    }

    /**
     * Método: guardar.<br>
     * Comentario: Guarda una colección de objetos GrupoAplicacionCia.
     *
     * @param listaAplicaciones lista de objetos GrupoAplicacionCia para guardar.
     */
    public void guardar(List<GrupoAplicacionCia> listaAplicaciones) {
        // The whole list is saved in one DAO call. There is no per-element existence check and no
        // BussinessError, unlike agregar and modificar.
        grupoAplicacionCiaDao.guardar(listaAplicaciones);
    }
}
