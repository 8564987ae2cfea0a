package cr.go.ice.cia.bo.impl;

import com.vvs.bussiness.BussinessError;
import com.vvs.bussiness.BussinessObject;

import cr.go.ice.cia.bo.UsuarioCiaBo;
import cr.go.ice.cia.dao.UsuarioCiaDao;
import cr.go.ice.cia.dominio.UsuarioCia;
import cr.go.ice.cia.web.idioma.Recurso;

import java.util.List;

/**
 * Business rules for UsuarioCia. Failures record a message from Recurso and raise a BussinessError
 * instead of writing.
 */
public class UsuarioCiaBoImpl extends BussinessObject implements UsuarioCiaBo {

	private UsuarioCiaDao usuarioCiaDao;

	/**
	 * @param usuarioCiaDao the UsuarioCiaDao to set
	 */
	public void setUsuarioCiaDao(UsuarioCiaDao usuarioCiaDao) {
		this.usuarioCiaDao = usuarioCiaDao;
	}

	/**
	 * Agrega un usuario CIA
	 * @param usuarioCia
	 * @throws BussinessError
	 */
    public void agregar(UsuarioCia usuarioCia) throws BussinessError {
    	// Any id the caller set is discarded, and the caller's object is changed in place. Both
    	// existe and agregar see a null id.
    	usuarioCia.setId(null);
		if (!usuarioCiaDao.existe(usuarioCia)){
	        usuarioCiaDao.agregar(usuarioCia);
		}else{
			addError("usuarioCiaBo.agregar", Recurso.getEtiqueta("usuarioCia.existe"));
			throwBussinessError();
		}			
	}
	
	/**
	 * Busca un usuarioCia
	 * @param usuarioCia
	 * @return usuarioCia
	 */
    public UsuarioCia buscar(UsuarioCia usuarioCia) {
		// Lookup takes the whole entity rather than an id. The match is done by the DAO.
		return usuarioCiaDao.buscar(usuarioCia);
	}	

    /**
     * Elimina un usuarioCia
     * @param usuarioCia
     * @throws BussinessError 
     */
    public void eliminar(UsuarioCia usuarioCia) throws BussinessError {
		if (usuarioCiaDao.existe(usuarioCia)){
			usuarioCiaDao.eliminar(usuarioCia);
		}else{
			addError("usuarioCiaBo.eliminar", Recurso.getEtiqueta("usuarioCia.noExiste"));
			throwBussinessError();			
		}						
	}
    
    /**
     * Modifica un usuario CIA
     * @param usuarioCia
     * @throws BussinessError 
     */
    public void modificar(UsuarioCia usuarioCia) throws BussinessError {
		// Checks run in this order: the record must exist, then existeCedula and existeUsuario
		// must both be false. Only the first failing check records a message, each under its own
		// key.
		if (usuarioCiaDao.existe(usuarioCia)){
			if(!usuarioCiaDao.existeCedula(usuarioCia)){
				if(!usuarioCiaDao.existeUsuario(usuarioCia)){
					usuarioCiaDao.modificar(usuarioCia);
				} else {
					addError("usuarioCiaBo.modificarUsuario", Recurso.getEtiqueta("usuarioCia.modificarUsuario"));
					throwBussinessError();	
				}
			} else {
				addError("usuarioCiaBo.modificarCedula", Recurso.getEtiqueta("usuarioCia.modificarCedula"));
				throwBussinessError();	
			}
		}else{
			addError("usuarioCiaBo.modificar", Recurso.getEtiqueta("usuarioCia.noExiste"));
			throwBussinessError();			
		}						
	}

	/**
	 * Verifica si existe una usuarioCia
	 * @param usuarioCia
	 * @return true o false
	 */
	public boolean existe(UsuarioCia usuarioCia) {
		return usuarioCiaDao.existe(usuarioCia);
	}

	/**
	 * Retorna todas las instancias de usuarioCia
	 * @return Lista con todos los usuariosCia
	 */
	public List<UsuarioCia> getUsuariosCia() {
		return usuarioCiaDao.getUsuariosCia();
	}
	
	/**
	 * Retorna todas las instancias de usuarioCia que coincidan con la instancia dada
	 * @param usuarioCia
	 * @return Lista con todos los usuariosCia gual a la instancia dada
	 */
	public List<UsuarioCia> getUsuariosCia(UsuarioCia usuarioCia) {
		return usuarioCiaDao.getUsuariosCia(usuarioCia);
	}
	
	/**
	 * Busca un usuario por nombre
	 * @param nombre
	 * @return lista de usuarios que coincidan con el nombre
	 */
	public List<UsuarioCia> buscarPorNombre(String nombre){
		return usuarioCiaDao.buscarPorNombre(nombre);
	}
}
