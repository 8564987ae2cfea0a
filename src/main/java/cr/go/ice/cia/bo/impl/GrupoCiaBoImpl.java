package cr.go.ice.cia.bo.impl;

import com.vvs.bussiness.BussinessError;
import com.vvs.bussiness.BussinessObject;

import cr.go.ice.cia.bo.GrupoCiaBo;
import cr.go.ice.cia.dao.GrupoCiaDao;
import cr.go.ice.cia.dominio.GrupoCia;
import cr.go.ice.cia.web.idioma.Recurso;

import java.util.List;

/**
 * Impl BO para Grupos del CIA..
 */
public class GrupoCiaBoImpl extends BussinessObject implements GrupoCiaBo {

    /**
     * Set only through setGrupoCiaDao. Every method dereferences it without a null check.
     */
    private GrupoCiaDao grupoCiaDao;

    public void setGrupoCiaDao(GrupoCiaDao grupoCiaDao) {
        this.grupoCiaDao = grupoCiaDao;
    }

    /**
     * Método: agregar.<br>
     * Comentario: Agrega un GrupoCia a la base de datos.
     *
     * @param grupoCia GrupoCia a agregar.
     */
    public void agregar(GrupoCia grupoCia) {
        // Unlike modificar and eliminar, agregar makes no existence check and raises no business
        // error. A duplicate is left to the DAO.
        grupoCiaDao.agregar(grupoCia);
    }

    /**
     * Método: buscar.<br>
     * Comentario: busca un GrupoCia en la base de datos por su id.
     *
     * @param id Identificador del GrupoCia.
     * @return GrupoCia encontrado.
     */
    public GrupoCia buscar(Long id) {
        return grupoCiaDao.buscar(id);
    }
    
    public GrupoCia buscar(String usuario, String modulo) {
    	// Both strings are passed unchanged. A null or unmatched pair gives whatever the DAO
    	// returns.
    	return grupoCiaDao.buscar(usuario, modulo);
    }

    /**
     * Método: eliminar.<br>
     * Comentario: Elimina un GrupoCia de la base de datos.
     *
     * @param grupoCia GrupoCia a elimiar.
     * @throws BussinessError
     */
    public void eliminar(GrupoCia grupoCia) throws BussinessError {
        // Only a group the DAO finds is deleted. A missing one raises grupoCia.noExiste under the
        // eliminar key.
        if (grupoCiaDao.existe(grupoCia)) {
            grupoCiaDao.eliminar(grupoCia);
        } else {
        	addError("grupoCiaBo.eliminar", Recurso.getEtiqueta("grupoCia.noExiste"));
            throwBussinessError();
        }
    }

    /**
     * Método: existe.<br>
     * Comentario: Identifica si existe un GrupoCia en la base de datos.
     *
     * @param grupoCia GrupoCia a verificar.
     * @return Boolean indicando si el GrupoCia existe en la base de datos o no.
     */
    public boolean existe(GrupoCia grupoCia) {
        return grupoCiaDao.existe(grupoCia);
    }

    /**
     * Método: getGruposCia.<br>
     * Comentario: Devuelve todos los GruposCia de la base de datos.
     *
     * @return Hibernate List<GrupoCia> con los GrupoCia.
     */
    public List<GrupoCia> getGruposCia() {
        return grupoCiaDao.getGruposCia();
    }

    /**
     * Método: modificar.<br>
     * Comentario: Modifica un GrupoCia en la base de datos.
     *
     * @param grupoCia GrupoCia a modificar.
     * @throws BussinessError
     */
    public void modificar(GrupoCia grupoCia) throws BussinessError {
        // Only an existing group is updated. Otherwise the noExiste label is raised under the
        // modificar key.
        if (grupoCiaDao.existe(grupoCia)) {
            grupoCiaDao.modificar(grupoCia);
        } else {
        	addError("grupoCiaBo.modificar", Recurso.getEtiqueta("grupoCia.noExiste"));
            throwBussinessError();
        }
    }

    /**
     * Método: getGruposCia.<br>
     * Comentario: Devuelve todos los GrupoCia de la base de datos que
     * cumplan con la condicion dada por el parametro filtro.
     *
     * @param filtro GrupoCia a ser utilizado como filtro.
     * @return Hibernate List<GrupoCia> con los GrupoCia que cumplen
     * 			las condiciones del filtro.
     */
    public List<GrupoCia> getGruposCia(GrupoCia filtro) {
        return grupoCiaDao.getGruposCia(filtro);
    }
}
