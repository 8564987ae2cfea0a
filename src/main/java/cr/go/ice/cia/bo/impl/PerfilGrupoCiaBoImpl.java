package cr.go.ice.cia.bo.impl;

import com.vvs.bussiness.BussinessError;
import com.vvs.bussiness.BussinessObject;

import cr.go.ice.cia.bo.PerfilGrupoCiaBo;
import cr.go.ice.cia.dao.PerfilGrupoCiaDao;
import cr.go.ice.cia.dominio.PerfilGrupoCia;
import cr.go.ice.cia.dominio.PerfilGrupoCiaId;
import cr.go.ice.cia.web.idioma.Recurso;

import java.util.List;

/**
 * Business rules for PerfilGrupoCia. Each write asks the DAO first and, on failure, records a
 * message from Recurso and raises a BussinessError instead of writing.
 */
public class PerfilGrupoCiaBoImpl extends BussinessObject implements PerfilGrupoCiaBo {

	/**
	 * Set through setPerfilGrupoCiaDao. Every method dereferences it, so it must be set before any
	 * call.
	 */
	private PerfilGrupoCiaDao perfilGrupoCiaDao;

	/**
	 * @param perfilGrupoCiaDao the PerfilGrupoCiaDao to set
	 */
	public void setPerfilGrupoCiaDao(PerfilGrupoCiaDao perfilGrupoCiaDao) {
		this.perfilGrupoCiaDao = perfilGrupoCiaDao;
	}

	/**
	 * Agrega un perfilGrupoCia
	 * @param perfilGrupoCia
	 * @throws BussinessError 
	 */
    public void agregar(PerfilGrupoCia perfilGrupoCia) throws BussinessError {
		// Only a record for which existe is false is inserted. A duplicate records the
		// "perfilGrupoCia.existe" message, and nothing is written.
		if (!perfilGrupoCiaDao.existe(perfilGrupoCia)){
	        perfilGrupoCiaDao.agregar(perfilGrupoCia);
		}else{
			addError("perfilGrupoCiaBo.agregar", Recurso.getEtiqueta("perfilGrupoCia.existe"));
			throwBussinessError();
		}				
	}
	
	/**
	 * Busca un perfilGrupoCia
	 * @param id
	 * @return perfilGrupoCia
	 */
    public PerfilGrupoCia buscar(PerfilGrupoCiaId id) {
		return perfilGrupoCiaDao.buscar(id);
	}	

    /**
     * Elimina un perfilGrupoCia
     * @param perfilGrupoCia
     * @throws BussinessError 
     */
    public void eliminar(PerfilGrupoCia perfilGrupoCia) throws BussinessError {
		// The record must exist. Otherwise the "perfilGrupoCia.noExiste" message is recorded and
		// nothing is deleted.
		if (perfilGrupoCiaDao.existe(perfilGrupoCia)){
			perfilGrupoCiaDao.eliminar(perfilGrupoCia);
		}else{
			addError("perfilGrupoCiaBo.eliminar", Recurso.getEtiqueta("perfilGrupoCia.noExiste"));
			throwBussinessError();			
		}						
	}
    
    /**
     * Modifica un perfilGrupoCia
     * @param perfilGrupoCia
     * @throws BussinessError 
     */
    public void modificar(PerfilGrupoCia perfilGrupoCia) throws BussinessError {
		// Same rule as eliminar: a missing record gets the "perfilGrupoCia.noExiste" message and
		// is not updated.
		if (perfilGrupoCiaDao.existe(perfilGrupoCia)){
			perfilGrupoCiaDao.modificar(perfilGrupoCia);
		}else{
			addError("perfilGrupoCiaBo.modificar", Recurso.getEtiqueta("perfilGrupoCia.noExiste"));
			throwBussinessError();			
		}						
	}

	/**
	 * Verifica si existe una perfilGrupoCia
	 * @param perfilGrupoCia
	 * @return true o false
	 */
	public boolean existe(PerfilGrupoCia perfilGrupoCia) {
		return perfilGrupoCiaDao.existe(perfilGrupoCia);
	}

	/**
	 * Retorna todas las instancias de perfilGrupoCia
	 * @return Lista con todos los perfilGrupoCia
	 */
	public List<PerfilGrupoCia> getPerfilGruposCia() {
		return perfilGrupoCiaDao.getPerfilGruposCia();
	}
	
	/**
	 * Retorna todas las instancias de perfilGrupoCia que coincidan con la instancia dada
	 * @param perfilGrupoCia
	 * @return Lista con todos los perfilGrupoCia qie coincidan con la instancia dada
	 */
	public List<PerfilGrupoCia> getPerfilGruposCia(PerfilGrupoCia perfilGrupoCia) {
		return perfilGrupoCiaDao.getPerfilGruposCia(perfilGrupoCia);
	}
	
	/**
	 * Guarda una lista de perfil grupo compañia. 
	 * @param lista
	 * @throws BussinessError 
	 */
	public void guardar(List <PerfilGrupoCia> lista) throws BussinessError {
		// Stays true only if no item has conflicts. One conflict anywhere blocks saving the whole
		// list.
		boolean correcto = true;
		List <PerfilGrupoCia> perfilGruposList;
		// Every item is checked even after a conflict is found, so all conflicts are reported
		// together. A null list fails here. An empty list skips the loop and is passed to guardar
		// as is.
		for(PerfilGrupoCia perfilGrupoCia:lista){
			perfilGruposList = verificarPerfilesUsuarioCia(perfilGrupoCia);
			if (!perfilGruposList.isEmpty()){
				correcto = false;
				for (PerfilGrupoCia object : perfilGruposList) {
					// One message per conflicting row, all under the same key. Each returned row
					// must have its aplicacionCia, perfilCia and grupoCia set, since their ids and
					// names are read for the text.
					addError("perfilGrupoCiaBo.guardarPerfilGruposCia", Recurso.getEtiqueta("perfilGrupoCia.verificarPerfilesUsuarioCia")+Recurso.getEtiqueta("aplicacionCia.id") + ": "
							+ object.getId().getAplicacionCia().getId() + " - "
							+ object.getId().getAplicacionCia().getNombre() + " "
							+ Recurso.getEtiqueta("perfilCia.id") + ": "
							+ object.getPerfilCia().getId().getId() + " - "
							+ object.getPerfilCia().getNombre() + " "
							+ Recurso.getEtiqueta("grupoCia.id") + ": "
							+ object.getId().getGrupoCia().getId() + " - "
							+ object.getId().getGrupoCia().getDescripcion());
				}
			} 
		}
		// For example, three items where the second returns two conflicting rows give two messages
		// and no save.
		if (correcto) {
			perfilGrupoCiaDao.guardar(lista);
		} else {
			throwBussinessError();
		}
	}
	
	/**
	 * Retorna los perfilGrupoCia obtenidos al verificar los perfiles de usuario del perfilGrupoCia dado
	 * @param perfilGrupoCia
	 * @return List <PerfilGrupoCia>
	 */
	public List <PerfilGrupoCia> verificarPerfilesUsuarioCia (PerfilGrupoCia perfilGrupoCia){
		return perfilGrupoCiaDao.verificarPerfilesUsuarioCia(perfilGrupoCia);
	}
}
