/*
 * Business layer over GrupoUsuarioCiaDao for GrupoUsuarioCia records. agregar, eliminar and
 * modificar first ask the DAO's existe. Each either forwards the call or adds an error with a
 * localized message and raises BussinessError. Lookups, list queries, the bulk guardar and
 * verificarPerfilesUsuarioCia forward straight to the DAO. The DAO is injected through the setter
 * and must be set before any other method runs, since every method calls it.
 */
package cr.go.ice.cia.bo.impl;

import com.vvs.bussiness.BussinessError;
import com.vvs.bussiness.BussinessObject;

import cr.go.ice.cia.bo.GrupoUsuarioCiaBo;
import cr.go.ice.cia.dao.GrupoUsuarioCiaDao;
import cr.go.ice.cia.dominio.GrupoCia;
import cr.go.ice.cia.dominio.GrupoUsuarioCia;
import cr.go.ice.cia.dominio.GrupoUsuarioCiaId;
import cr.go.ice.cia.dominio.PerfilGrupoCia;
import cr.go.ice.cia.dominio.UsuarioCia;

import java.util.List;

public class GrupoUsuarioCiaBoImpl extends BussinessObject implements GrupoUsuarioCiaBo {
	
	/**
	 * Sole collaborator; it stays null until setGrupoUsuarioCiaDao is called.
	 */
	private GrupoUsuarioCiaDao grupoUsuarioCiaDao;

	public void setGrupoUsuarioCiaDao(GrupoUsuarioCiaDao grupoUsuarioCiaDao) {
		this.grupoUsuarioCiaDao = grupoUsuarioCiaDao;
	}

	@Override
	public void agregar(GrupoUsuarioCia grupoUsuarioCia) throws BussinessError {
		// Adds only when the DAO reports no matching record. A duplicate never reaches the DAO; it
		// raises the grupoUsuarioCia.existe message under the grupoUsuarioCiaBo.agregar key
		// instead.
		if (!grupoUsuarioCiaDao.existe(grupoUsuarioCia)){
			grupoUsuarioCiaDao.agregar(grupoUsuarioCia);
		}else{
			addError("grupoUsuarioCiaBo.agregar", cr.go.ice.cia.web.idioma.Recurso.getEtiqueta("grupoUsuarioCia.existe"));
			throwBussinessError();
		}

	}

	@Override
	public GrupoUsuarioCia buscar(GrupoUsuarioCiaId id) {
		return grupoUsuarioCiaDao.buscar(id);
	}

	@Override
	public void eliminar(GrupoUsuarioCia grupoUsuarioCia) throws BussinessError {
		// eliminar and modificar invert the check: the record must already exist, otherwise the
		// grupoUsuarioCia.noExiste message is raised.
		if (grupoUsuarioCiaDao.existe(grupoUsuarioCia)){
			grupoUsuarioCiaDao.eliminar(grupoUsuarioCia);
		}else{
			addError("grupoUsuarioCiaBo.eliminar", cr.go.ice.cia.web.idioma.Recurso.getEtiqueta("grupoUsuarioCia.noExiste"));
			throwBussinessError();
		}
	}

	@Override
	public void modificar(GrupoUsuarioCia grupoUsuarioCia) throws BussinessError {
		if (grupoUsuarioCiaDao.existe(grupoUsuarioCia)){
			grupoUsuarioCiaDao.modificar(grupoUsuarioCia);
		}else{
			addError("grupoUsuarioCiaBo.modificar", cr.go.ice.cia.web.idioma.Recurso.getEtiqueta("grupoUsuarioCia.noExiste"));
			throwBussinessError();
		}
	}

	@Override
	public boolean existe(GrupoUsuarioCia grupoUsuarioCia) {
		return grupoUsuarioCiaDao.existe(grupoUsuarioCia);
	}


	@Override
	public List<GrupoUsuarioCia> getGrupoUsuariosCia() {
		return grupoUsuarioCiaDao.getGrupoUsuariosCia();
	}

	@Override
	public List<GrupoUsuarioCia> getGrupoUsuariosCia(GrupoUsuarioCia grupoUsuarioCia) {
		return grupoUsuarioCiaDao.getGrupoUsuariosCia(grupoUsuarioCia);
	}

	@Override
	public List<GrupoUsuarioCia> getPorGrupoCia(GrupoCia grupo) {
		return grupoUsuarioCiaDao.getPorGrupoCia(grupo);
	}

	@Override
	public List<GrupoUsuarioCia> getPorUsuarioCia(UsuarioCia usuario) {
		return grupoUsuarioCiaDao.getPorUsuarioCia(usuario);
	}

	@Override
	public void guardar(List<GrupoUsuarioCia> list) {
		// The bulk save skips the per-item existe check that agregar uses, so every element goes
		// to the DAO as given.
		grupoUsuarioCiaDao.guardar(list);			
	}

	@Override
	public List<PerfilGrupoCia> verificarPerfilesUsuarioCia(GrupoUsuarioCia usuarioGrupoCia) {						
		return grupoUsuarioCiaDao.verificarPerfilesUsuarioCia(usuarioGrupoCia);
	}

}
