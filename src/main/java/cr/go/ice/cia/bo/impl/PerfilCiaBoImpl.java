/*
 * Business layer for PerfilCia over PerfilCiaDao. eliminar and modificar proceed only when the
 * DAO's existe reports the profile; otherwise they add the perfilCia.noExiste message and raise
 * BussinessError. agregar and all queries forward straight to the DAO.
 */
package cr.go.ice.cia.bo.impl;

import com.vvs.bussiness.BussinessError;
import com.vvs.bussiness.BussinessObject;

import cr.go.ice.cia.bo.PerfilCiaBo;
import cr.go.ice.cia.dao.PerfilCiaDao;
import cr.go.ice.cia.dominio.AplicacionCia;
import cr.go.ice.cia.dominio.PerfilCia;
import cr.go.ice.cia.dominio.PerfilCiaId;

import java.util.List;

public class PerfilCiaBoImpl extends BussinessObject implements PerfilCiaBo {
	
	private PerfilCiaDao perfilCiaDao;

	public void setPerfilCiaDao(PerfilCiaDao perfilCiaDao) {
		this.perfilCiaDao = perfilCiaDao;
	}
	
	/**
	 * No existe check runs before the insert and no BussinessError is declared, so the profile
	 * goes to the DAO as given.
	 */
	@Override
	public void agregar(PerfilCia perfilCia) {
		perfilCiaDao.agregar(perfilCia);
	}

	@Override
	public PerfilCia buscar(PerfilCiaId id) {
		return perfilCiaDao.buscar(id);
	}

	@Override
	public void eliminar(PerfilCia perfilCia) throws BussinessError {
		if (perfilCiaDao.existe(perfilCia)){
			perfilCiaDao.eliminar(perfilCia);
		}else{
			addError("perfilCiaBo.eliminar", cr.go.ice.cia.web.idioma.Recurso.getEtiqueta("perfilCia.noExiste"));
			throwBussinessError();
		}
	}

	@Override
	public void modificar(PerfilCia perfilCia) throws BussinessError {
		if (perfilCiaDao.existe(perfilCia)){
			perfilCiaDao.modificar(perfilCia);
		}else{
			addError("perfilCiaBo.modificar", cr.go.ice.cia.web.idioma.Recurso.getEtiqueta("perfilCia.noExiste"));
			throwBussinessError();
		}
	}

	@Override
	public boolean existe(PerfilCia perfilCia) {
		return perfilCiaDao.existe(perfilCia);
	}
	
	/**
	 * This overload checks by AplicacionCia instead of by profile, forwarding to the DAO's
	 * matching existe.
	 */
	@Override
	public boolean existe(AplicacionCia aplicacionCia) {
		return perfilCiaDao.existe(aplicacionCia);
	}

	@Override
	public List<PerfilCia> getPerfilesCia() {
		return perfilCiaDao.getPerfilesCia();
	}

	@Override
	public List<PerfilCia> getPerfilesCia(PerfilCia perfilCia) {
		return perfilCiaDao.getPerfilesCia(perfilCia);
	}

}
