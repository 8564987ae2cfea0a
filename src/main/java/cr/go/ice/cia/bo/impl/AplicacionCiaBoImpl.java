package cr.go.ice.cia.bo.impl;

import com.vvs.bussiness.BussinessError;
import com.vvs.bussiness.BussinessObject;

import cr.go.ice.cia.bo.AplicacionCiaBo;
import cr.go.ice.cia.dao.AplicacionCiaDao;
import cr.go.ice.cia.dominio.AplicacionCia;
import cr.go.ice.cia.web.idioma.Recurso;

import java.util.List;

/**
 * Impl BO para Aplicaciones del CIA..
 */
public class AplicacionCiaBoImpl extends BussinessObject implements AplicacionCiaBo {
    
    /**
     * Set only through setAplicacionCiaDao. Every method below dereferences it without a null
     * check, so the DAO must be wired before any call.
     */
    private AplicacionCiaDao aplicacionCiaDao;

    public void setAplicacionCiaDao(AplicacionCiaDao aplicacionCiaDao) {
        this.aplicacionCiaDao = aplicacionCiaDao;
    }

    /**
     * Método: agregar.<br>
     * Comentario: Agrega un AplicacionCia a la base de datos.
     *
     * @param aplicacionCia AplicacionCia a agregar.
     * @throws BussinessError
     */
    public void agregar(AplicacionCia aplicacionCia) throws BussinessError {        
        // Existence is decided entirely by the DAO. A record it reports as present is refused
        // here, so agregar never reaches aplicacionCiaDao.agregar for it.
        if (!aplicacionCiaDao.existe(aplicacionCia)) {
            aplicacionCiaDao.agregar(aplicacionCia);
        } else {
        	// The key names the operation and the label gives the reason. Both are added before
        	// throwBussinessError so the raised error carries them.
        	addError("aplicacionCiaBo.agregar", Recurso.getEtiqueta("aplicacionCia.existe"));
            throwBussinessError();
        }
    }

    /**
     * Método: buscar.<br>
     * Comentario: busca un AplicacionCia en la base de datos por su id.
     *
     * @param id Identificador del AplicacionCia.
     * @return AplicacionCia encontrado.
     */
    public AplicacionCia buscar(Integer id) {
        return aplicacionCiaDao.buscar(id);
    }

    /**
     * Método: eliminar.<br>
     * Comentario: Elimina un AplicacionCia de la base de datos.
     *
     * @param aplicacionCia AplicacionCia a elimiar.
     * @throws BussinessError
     */
    public void eliminar(AplicacionCia aplicacionCia) throws BussinessError {
        // Mirror of the agregar rule. A record the DAO does not find is refused with
        // aplicacionCia.noExiste instead of being deleted.
        if (aplicacionCiaDao.existe(aplicacionCia)) {
            aplicacionCiaDao.eliminar(aplicacionCia);
        } else {
        	addError("aplicacionCiaBo.eliminar", Recurso.getEtiqueta("aplicacionCia.noExiste"));
            throwBussinessError();
        }
    }

    /**
     * Método: existe.<br>
     * Comentario: Identifica si existe un AplicacionCia en la base de datos.
     *
     * @param aplicacionCia AplicacionCia a verificar.
     * @return Boolean indicando si el AplicacionCia existe en la base de datos o no.
     */
    public boolean existe(AplicacionCia aplicacionCia) {
        return aplicacionCiaDao.existe(aplicacionCia);
    }

    /**
     * Método: getAplicacionesCia.<br>
     * Comentario: Devuelve todos los AplicacionCias de la base de datos.
     *
     * @return Hibernate List<AplicacionCia> con los AplicacionCia.
     */
    public List<AplicacionCia> getAplicacionesCia() {
        return aplicacionCiaDao.getAplicacionesCia();
    }

    /**
     * Método: modificar.<br>
     * Comentario: Modifica un AplicacionCia en la base de datos.
     *
     * @param aplicacionCia AplicacionCia a modificar.
     * @throws BussinessError
     */
    public void modificar(AplicacionCia aplicacionCia) throws BussinessError {
        // Only a record the DAO reports as existing is updated. Otherwise the same noExiste label
        // is used under the modificar key.
        if (aplicacionCiaDao.existe(aplicacionCia)) {
            aplicacionCiaDao.modificar(aplicacionCia);
        } else {
        	addError("aplicacionCiaBo.modificar", Recurso.getEtiqueta("aplicacionCia.noExiste"));
            throwBussinessError();
        }
    }

    /**
     * Método: getAplicacionesCia.<br>
     * Comentario: Devuelve todos los AplicacionCia de la base de datos que
     * cumplan con la condicion dada por el parametro filtro.
     *
     * @param filtro AplicacionCia a ser utilizado como filtro.
     * @return Hibernate List<AplicacionCia> con los AplicacionCia que cumplen
     * 			las condiciones del filtro.
     */
    public List<AplicacionCia> getAplicacionesCia(AplicacionCia filtro) {
        return aplicacionCiaDao.getAplicacionesCia(filtro);
    }

    /**
     * @see cr.go.ice.cia.bo.AplicacionCiaBo#getNextId()
     */
    public Integer getNextId() {
        // The value is computed entirely by the DAO. Nothing here reserves it before agregar
        // stores a record with it.
        return this.aplicacionCiaDao.getNextId();
    }
}
