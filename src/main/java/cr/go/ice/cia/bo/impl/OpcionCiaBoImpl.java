/*
 * Business layer for OpcionCia over OpcionCiaDao. agregar refuses an option the DAO reports as
 * existing, while eliminar and modificar refuse one it reports as missing; each refusal adds an
 * error with a localized message and raises BussinessError. Lookups and list queries pass straight
 * through to the DAO.
 */
package cr.go.ice.cia.bo.impl;

import com.vvs.bussiness.BussinessError;
import com.vvs.bussiness.BussinessObject;

import cr.go.ice.cia.bo.OpcionCiaBo;
import cr.go.ice.cia.dao.OpcionCiaDao;
import cr.go.ice.cia.dominio.OpcionCia;
import cr.go.ice.cia.dominio.OpcionCiaId;

import java.util.List;

public class OpcionCiaBoImpl extends BussinessObject implements OpcionCiaBo {
	
	/**
	 * Injected through setOpcionCiaDao; every method dereferences it, so it must be set first.
	 */
	private OpcionCiaDao opcionCiaDao;
	
	public void setOpcionCiaDao(OpcionCiaDao opcionCiaDao) {
		this.opcionCiaDao = opcionCiaDao;
	}
	
	@Override
	public void agregar(OpcionCia opcionCia) throws BussinessError {
		if (!opcionCiaDao.existe(opcionCia)){
			opcionCiaDao.agregar(opcionCia);
		}else{
			addError("OpcionCiaBo.agregar", cr.go.ice.cia.web.idioma.Recurso.getEtiqueta("opcionCia.existe"));
			throwBussinessError();
		}

	}

	@Override
	public OpcionCia buscar(OpcionCiaId id) {
		return opcionCiaDao.buscar(id);
	}

	@Override
	public void eliminar(OpcionCia opcionCia) throws BussinessError {
		// The record must exist before deletion; modificar applies the same rule.
		if (opcionCiaDao.existe(opcionCia)){
			opcionCiaDao.eliminar(opcionCia);
		}else{
			addError("OpcionCiaBo.eliminar", cr.go.ice.cia.web.idioma.Recurso.getEtiqueta("OpcionCia.noExiste"));
			throwBussinessError();
		}
	}

	@Override
	public boolean existe(OpcionCia opcionCia) {
		return opcionCiaDao.existe(opcionCia);
	}

	@Override
	public List<OpcionCia> getOpcionsCia() {
		return opcionCiaDao.getOpcionsCia();
	}

	@Override
	public List<OpcionCia> getOpcionsCia(OpcionCia opcionCia) {
		return opcionCiaDao.getOpcionsCia(opcionCia);
	}

	@Override
	public void modificar(OpcionCia opcionCia) throws BussinessError {
		if (opcionCiaDao.existe(opcionCia)){
			opcionCiaDao.modificar(opcionCia);
		}else{
			addError("OpcionCiaBo.modificar", cr.go.ice.cia.web.idioma.Recurso.getEtiqueta("OpcionCia.noExiste"));
			throwBussinessError();
		}
	}

}
