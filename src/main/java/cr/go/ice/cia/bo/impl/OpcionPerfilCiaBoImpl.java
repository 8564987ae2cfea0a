/*
 * Business layer for OpcionPerfilCia over OpcionPerfilCiaDao, with existe-guarded agregar and
 * eliminar and two methods that carry their own logic. modificar runs two existence checks, first
 * with the id cleared and then with it restored, before it updates. duplicaOpcionesPerfil turns
 * the selected DuplicaOpcionPerfilCia entries into new objects and saves them in one bulk call.
 */
package cr.go.ice.cia.bo.impl;

import com.vvs.bussiness.BussinessError;
import com.vvs.bussiness.BussinessObject;

import cr.go.ice.cia.bo.OpcionPerfilCiaBo;
import cr.go.ice.cia.dao.OpcionPerfilCiaDao;
import cr.go.ice.cia.dominio.DuplicaOpcionPerfilCia;
import cr.go.ice.cia.dominio.OpcionPerfilCia;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class OpcionPerfilCiaBoImpl extends BussinessObject implements OpcionPerfilCiaBo {
	
	private OpcionPerfilCiaDao opcionPerfilCiaDao;

	public void setOpcionPerfilCiaDao(OpcionPerfilCiaDao opcionPerfilCiaDao) {
		this.opcionPerfilCiaDao = opcionPerfilCiaDao;
	}

	@Override
	public void agregar(OpcionPerfilCia opcionPerfilCia) throws BussinessError {
		if (!opcionPerfilCiaDao.existe(opcionPerfilCia)){
			opcionPerfilCiaDao.agregar(opcionPerfilCia);
		}else{
			addError("opcionPerfilCiaBo.agregar", cr.go.ice.cia.web.idioma.Recurso.getEtiqueta("opcionPerfilCia.existe"));
			throwBussinessError();
		}

	}

	@Override
	public void eliminar(OpcionPerfilCia opcionPerfilCia) throws BussinessError {
		if (opcionPerfilCiaDao.existe(opcionPerfilCia)){
			opcionPerfilCiaDao.eliminar(opcionPerfilCia);
		}else{
			addError("opcionPerfilCiaBo.eliminar", cr.go.ice.cia.web.idioma.Recurso.getEtiqueta("opcionPerfilCia.noExiste"));
			throwBussinessError();
		}

	}

	@Override
	public boolean existe(OpcionPerfilCia opcionPerfilCia) {
		return opcionPerfilCiaDao.existe(opcionPerfilCia);
	}

	@Override
	public List<OpcionPerfilCia> getOpcionesPerfilCia() {
		return opcionPerfilCiaDao.getOpcionesPerfilCia();
	}

	@Override
	public List<OpcionPerfilCia> getOpcionesPerfilCia(OpcionPerfilCia opcionPerfilCia) {
		return opcionPerfilCiaDao.getOpcionesPerfilCia(opcionPerfilCia);
	}

	@Override
	public void modificar(OpcionPerfilCia opcionPerfilCia) throws BussinessError {
		// Keeps the id so it can be put back on the caller's object in both branches.
		Long id = opcionPerfilCia.getId();
		opcionPerfilCia.setId(null);//Eliminar Id
		// A match found with the id cleared counts as a duplicate of the new values and is
		// rejected with opcionPerfilCia.existe. Only when none is found does the second check,
		// with the id, require that the record itself exists. Example: id 7 is cleared, existe
		// returns false, id 7 is restored, existe returns true, so the update goes through.
		if (!opcionPerfilCiaDao.existe(opcionPerfilCia)) {//Verificamos que no exista
			opcionPerfilCia.setId(id);//Ponemos el id para modificar
			if (opcionPerfilCiaDao.existe(opcionPerfilCia)){//Veriicamos que entiene un id valido
				opcionPerfilCiaDao.modificar(opcionPerfilCia);
			} else {
				addError("opcionPerfilCiaBo.modificar", cr.go.ice.cia.web.idioma.Recurso.getEtiqueta("opcionPerfilCia.noExiste"));
				throwBussinessError();
			}
		} else {
			opcionPerfilCia.setId(id);
			addError("opcionPerfilCiaBo.modificar", cr.go.ice.cia.web.idioma.Recurso.getEtiqueta("opcionPerfilCia.existe"));
			throwBussinessError();
		}
		
	}

	@Override
	public OpcionPerfilCia buscar(Long id) {
		return opcionPerfilCiaDao.buscar(id);
	}

	@Override
	public void guardarOpcionesPerfilCia(List<OpcionPerfilCia> listOpcionPerfilCia) {
		opcionPerfilCiaDao.guardarOpcionesPerfilCia(listOpcionPerfilCia);
	}

	@Override
	public Boolean duplicaOpcionesPerfil(List<DuplicaOpcionPerfilCia> opcionesPerfilCiaDuplicado) {
		// Returns true only when at least one entry is selected and the save completes. An empty
		// or all-unselected list returns false without any DAO call.
		Boolean correcto = Boolean.FALSE;
		List<OpcionPerfilCia> list = new ArrayList<OpcionPerfilCia>();
		OpcionPerfilCia opcion = null;
		try {
			for (Iterator<DuplicaOpcionPerfilCia> iterator = opcionesPerfilCiaDuplicado.iterator(); iterator.hasNext();) {
				DuplicaOpcionPerfilCia duplicado = iterator.next();
				// A null seleccionado counts as not selected, and only TRUE copies the entry's
				// perfil and opcion. Example: flags TRUE, null, FALSE give a list of one.
				if (duplicado.getSeleccionado() != null && duplicado.getSeleccionado()) { 
					opcion = new OpcionPerfilCia(duplicado.getPerfilCia(), duplicado.getOpcionCia());
					list.add(opcion);
				}
			}
			if (!list.isEmpty()) {
				this.guardarOpcionesPerfilCia(list);
				correcto = true;
			}
			return correcto;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return correcto;
	}

}
