/*
 * Business layer for PaginaOpcionCia over PaginaOpcionCiaDao. eliminar and modificar need an
 * existing record, while agregar needs none and clears the id first; failures add a localized
 * error and raise BussinessError. Lookups forward to the DAO by id, by example, by OpcionPerfilCia
 * or by a usuario string, and guardar saves a list in one call.
 */
package cr.go.ice.cia.bo.impl;

import com.vvs.bussiness.BussinessError;
import com.vvs.bussiness.BussinessObject;

import cr.go.ice.cia.bo.PaginaOpcionCiaBo;
import cr.go.ice.cia.dao.PaginaOpcionCiaDao;
import cr.go.ice.cia.dominio.OpcionPerfilCia;
import cr.go.ice.cia.dominio.PaginaOpcionCia;

import java.util.List;

public class PaginaOpcionCiaBoImpl extends BussinessObject implements PaginaOpcionCiaBo{

	/**
	 * Injected through setPaginaOpcionCiaDao; it must be set before any other method runs.
	 */
	private PaginaOpcionCiaDao paginaOpcionCiaDao;

	public void setPaginaOpcionCiaDao(PaginaOpcionCiaDao paginaOpcionCiaDao) {
		this.paginaOpcionCiaDao = paginaOpcionCiaDao;
	}

	@Override
	public PaginaOpcionCia buscar(Long id) {
		return paginaOpcionCiaDao.buscar(id);
	}

	@Override
	public void eliminar(PaginaOpcionCia paginaOpcionCia) throws BussinessError {
		if (paginaOpcionCiaDao.existe(paginaOpcionCia)){
			paginaOpcionCiaDao.eliminar(paginaOpcionCia);
		}else{
			addError("paginaOpcionCiaBo.eliminar", cr.go.ice.cia.web.idioma.Recurso.getEtiqueta("paginaOpcionCia.noExiste"));
			throwBussinessError();
		}
		
	}

	@Override
	public boolean existe(PaginaOpcionCia paginaOpcionCia) {
		return paginaOpcionCiaDao.existe(paginaOpcionCia);
	}

	@Override
	public List<PaginaOpcionCia> getPaginasOpcionCia() {
		return paginaOpcionCiaDao.getPaginasOpcionCia();
	}

	@Override
	public List<PaginaOpcionCia> getPaginasOpcionCia(PaginaOpcionCia paginaOpcionCia) {
		return paginaOpcionCiaDao.getPaginasOpcionCia(paginaOpcionCia);
	}

	@Override
	public List<PaginaOpcionCia> getPaginasOpcionCia(OpcionPerfilCia opcionPerfilCia){
		return paginaOpcionCiaDao.getPaginasOpcionCia(opcionPerfilCia);
	}

	@Override
	public List<PaginaOpcionCia> getPaginasOpcionCia(String usuario){
		return paginaOpcionCiaDao.getPaginasOpcionCia(usuario);
	}

	@Override
	public void modificar(PaginaOpcionCia paginaOpcionCia) throws BussinessError {
		if (paginaOpcionCiaDao.existe(paginaOpcionCia)){
			paginaOpcionCiaDao.modificar(paginaOpcionCia);
		}else{
			addError("paginaOpcionCiaBo.modificar", cr.go.ice.cia.web.idioma.Recurso.getEtiqueta("paginaOpcionCia.noExiste"));
			throwBussinessError();
		}
	}
	



	@Override
	public void agregar(PaginaOpcionCia paginaOpcionCia) throws BussinessError {
		// Clearing the id makes both the existence check and the insert ignore any id the caller
		// supplied. The caller's object still has the null id after return, even when the
		// duplicate error is raised.
		paginaOpcionCia.setId(null);/*Quitamos el Id*/
		if (!paginaOpcionCiaDao.existe(paginaOpcionCia)){
			paginaOpcionCiaDao.agregar(paginaOpcionCia);
		}else{
			addError("paginaOpcionCiaBo.agregar", cr.go.ice.cia.web.idioma.Recurso.getEtiqueta("paginaOpcionCia.existe"));
			throwBussinessError();
		}
	}

	@Override
	public void guardar(List<PaginaOpcionCia> list) {
		// Unlike agregar, the bulk save neither clears ids nor checks existence.
		paginaOpcionCiaDao.guardar(list);
	}
	
}
