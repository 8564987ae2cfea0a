/*
 * Business layer for ModuloCia over ModuloCiaDao. The single-item agregar, eliminar and modificar
 * are guarded by the DAO's existe and raise BussinessError with a localized message on failure.
 * Every other method forwards to the DAO, including lookup by url and listing by owning
 * AplicacionCia.
 */
package cr.go.ice.cia.bo.impl;

import com.vvs.bussiness.BussinessError;
import com.vvs.bussiness.BussinessObject;

import cr.go.ice.cia.bo.ModuloCiaBo;
import cr.go.ice.cia.dao.ModuloCiaDao;
import cr.go.ice.cia.dominio.AplicacionCia;
import cr.go.ice.cia.dominio.ModuloCia;
import cr.go.ice.cia.dominio.ModuloCiaId;

import java.util.List;

public class ModuloCiaBoImpl extends BussinessObject implements ModuloCiaBo {
	
	private ModuloCiaDao moduloCiaDao;

	public void setModuloCiaDao(ModuloCiaDao moduloCiaDao) {
		this.moduloCiaDao = moduloCiaDao;
	}

	@Override
	public void agregar(ModuloCia moduloCia) throws BussinessError {
		if (!moduloCiaDao.existe(moduloCia)){
			moduloCiaDao.agregar(moduloCia);
		}else{
			addError("moduloCiaBo.agregar", cr.go.ice.cia.web.idioma.Recurso.getEtiqueta("moduloCia.existe"));
			throwBussinessError();
		}

	}

	/**
	 * The list overload adds with no existence check and declares no BussinessError, unlike the
	 * single-item agregar above.
	 */
	@Override
	public void agregar(List<ModuloCia> modulosCia) {
		moduloCiaDao.agregar(modulosCia);
	}

	@Override
	public ModuloCia buscar(ModuloCiaId id) {
		return moduloCiaDao.buscar(id);
	}

	@Override
	public void eliminar(ModuloCia moduloCia) throws BussinessError {
		// eliminar and modificar require an existing record; otherwise the moduloCia.noExiste
		// message is raised under the method's own key.
		if (moduloCiaDao.existe(moduloCia)){
			moduloCiaDao.eliminar(moduloCia);
		}else{
			addError("moduloCiaBo.eliminar", cr.go.ice.cia.web.idioma.Recurso.getEtiqueta("moduloCia.noExiste"));
			throwBussinessError();
		}

	}

	@Override
	public boolean existe(ModuloCia moduloCia) {
		return moduloCiaDao.existe(moduloCia);
	}

	@Override
	public List<ModuloCia> getModulosCia() {
		return moduloCiaDao.getModulosCia();
	}

	@Override
	public List<ModuloCia> getPorAplicacionCia(AplicacionCia aplicacionCia) {
		return moduloCiaDao.getPorAplicacionCia(aplicacionCia);
	}

	@Override
	public void modificar(ModuloCia moduloCia) throws BussinessError {
		if (moduloCiaDao.existe(moduloCia)){
			moduloCiaDao.modificar(moduloCia);
		}else{
			addError("moduloCiaBo.modificar", cr.go.ice.cia.web.idioma.Recurso.getEtiqueta("moduloCia.noExiste"));
			throwBussinessError();
		}
	}

	@Override
	public ModuloCia buscar(String url) {
		return moduloCiaDao.buscar(url);
	}

	@Override
	public List<ModuloCia> getModulosCia(ModuloCia moduloCia) {
		return moduloCiaDao.getModulosCia(moduloCia);
	}

}
