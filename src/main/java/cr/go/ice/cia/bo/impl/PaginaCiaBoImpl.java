/*
 * Business layer for PaginaCia over PaginaCiaDao. agregar accepts only a page the DAO does not
 * already report, and eliminar and modificar accept only one it does; each failure adds a
 * localized error and raises BussinessError. The getPaginaCia overloads forward to the DAO with no
 * filter, an example object, a name with an application id, or an application id alone.
 */
package cr.go.ice.cia.bo.impl;

import com.vvs.bussiness.BussinessError;
import com.vvs.bussiness.BussinessObject;

import cr.go.ice.cia.bo.PaginaCiaBo;
import cr.go.ice.cia.dao.PaginaCiaDao;
import cr.go.ice.cia.dominio.PaginaCia;

import java.util.List;

public class PaginaCiaBoImpl extends BussinessObject implements PaginaCiaBo{

	/**
	 * Set through setPaginaCiaDao before use; every method calls it.
	 */
	private PaginaCiaDao paginaCiaDao;

	public void setPaginaCiaDao(PaginaCiaDao paginaCiaDao) {
		this.paginaCiaDao = paginaCiaDao;
	}
	
	@Override
	public void agregar(PaginaCia paginaCia) throws BussinessError {
		if(!paginaCiaDao.existe(paginaCia)){
			paginaCiaDao.agregar(paginaCia);
		}else{
			addError("paginaCiaBo.agregar", cr.go.ice.cia.web.idioma.Recurso.getEtiqueta("paginaCia.existe"));
			throwBussinessError();
		}

	}

	@Override
	public PaginaCia buscar(Long id) {
		return paginaCiaDao.buscar(id);
	}

	@Override
	public void eliminar(PaginaCia paginaCia) throws BussinessError {
		// Deletion, like modificar, requires that the page already exist; otherwise
		// paginaCia.noExiste is raised.
		if (paginaCiaDao.existe(paginaCia)){
			paginaCiaDao.eliminar(paginaCia);
		}else{
			addError("paginaCiaBo.eliminar", cr.go.ice.cia.web.idioma.Recurso.getEtiqueta("paginaCia.noExiste"));
			throwBussinessError();
		}
		
	}

	@Override
	public boolean existe(PaginaCia paginaCia) {
		return paginaCiaDao.existe(paginaCia);
	}

	@Override
	public List<PaginaCia> getPaginaCia() {
		return paginaCiaDao.getPaginaCia();
	}

	@Override
	public List<PaginaCia> getPaginaCia(PaginaCia paginaCia) {
		return paginaCiaDao.getPaginaCia(paginaCia);
	}
	
	@Override
	public List<PaginaCia> getPaginaCia(String nombre,Integer idAplicacion){
		return paginaCiaDao.getPaginaCia(nombre,idAplicacion);
	}
	
	@Override
	public List<PaginaCia> getPaginaCia(Integer idAplicacion){
		return paginaCiaDao.getPaginaCia(idAplicacion);
	}

	@Override
	public void modificar(PaginaCia paginaCia) throws BussinessError {
		if (paginaCiaDao.existe(paginaCia)){
			paginaCiaDao.modificar(paginaCia);
		}else{
			addError("paginaCiaBo.modificar", cr.go.ice.cia.web.idioma.Recurso.getEtiqueta("paginaCia.noExiste"));
			throwBussinessError();
		}
		
	}

}
