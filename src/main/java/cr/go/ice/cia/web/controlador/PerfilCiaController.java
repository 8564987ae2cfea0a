/*
 * Backs a JSF page for PerfilCia records and the OpcionPerfilCia entries linked to each one.
 * Searches and edits go through perfilCiaBo, and option lists go through opcionPerfilCiaBo. All
 * actions share the same state: the edited perfilCia, the agregando add/edit flag, the two result
 * lists and their bound data tables. A normal flow is buscar or buscarTodos, then cargarObjeto on
 * a row, then editing or deleting. Options are added through an opcionCiaController popup, which
 * is set up by abrirPopUpOpcionCia and read back by cerrarPopUpOpcionCia.
 */
package cr.go.ice.cia.web.controlador;

import com.vvs.bussiness.BussinessError;
import com.vvs.jsf.AbstractFacesController;

import cr.go.ice.cia.bo.OpcionPerfilCiaBo;
import cr.go.ice.cia.bo.PerfilCiaBo;
import cr.go.ice.cia.dominio.AplicacionCia;
import cr.go.ice.cia.dominio.OpcionCia;
import cr.go.ice.cia.dominio.OpcionPerfilCia;
import cr.go.ice.cia.dominio.PerfilCia;
import cr.go.ice.cia.dominio.PerfilCiaId;
import cr.go.ice.cia.web.idioma.Recurso;

import java.util.ArrayList;
import java.util.List;

import javax.faces.component.html.HtmlDataTable;
import javax.faces.context.FacesContext;
import javax.faces.model.SelectItem;

import org.springframework.dao.DataAccessException;

public class PerfilCiaController extends AbstractFacesController {
	
	/**
	 * True while the form is creating a new record; cargarObjeto sets it to false, and
	 * reiniciarFiltro sets it back to true.
	 */
	private Boolean agregando;
	private PerfilCia perfilCia;
	private List<PerfilCia> perfilesCia;
	private HtmlDataTable perfilesCiaDataTable;
	/**
	 * Id of another PerfilCia whose menu duplicarMenu copies into the current record.
	 */
	private Integer codigoMenu;
	
	private List<OpcionPerfilCia> opcionPerfilCiaList;
	private HtmlDataTable opcionPerfilCiaDataTable;
		
	private PerfilCiaBo perfilCiaBo;
	private OpcionPerfilCiaBo opcionPerfilCiaBo;	
	
	public PerfilCiaController() {
		super();
		resetController();
	}
	
	/**
	 * Called from the constructor, init, regresar and eliminar, so each of these clears both the
	 * form and the loaded results.
	 */
	protected void resetController() {
		reiniciarFiltro();
		reiniciarDatos();		
	}
	
	private void reiniciarFiltro() {
		agregando = Boolean.TRUE;

		perfilCia = new PerfilCia();	
	}
	
	private void reiniciarDatos() {		
		perfilesCia = new ArrayList<PerfilCia>();
		opcionPerfilCiaList = new ArrayList<OpcionPerfilCia>();
		
		perfilesCiaDataTable = new HtmlDataTable();
		opcionPerfilCiaDataTable = new HtmlDataTable();
	}
	
	/**
	 * Any value of the "init" request parameter, even an empty one, resets the controller;
	 * requests without it keep the current state.
	 */
	public void init(FacesContext context) {
		Object init = context.getExternalContext().getRequestParameterMap().get("init");
		if (init != null) {
			resetController();
		}
	}
	
	/**
	 * Replaces the list with every record and shows an error message when that list comes back
	 * empty.
	 */
	public void buscarTodos() {
		perfilesCia = perfilCiaBo.getPerfilesCia();		
		if (perfilesCia.isEmpty()) {
			addError(null, Recurso.getEtiqueta("noData"));
		}
	}
	
	public String agregarNuevo() {
		reiniciarFiltro();
		
		return "success";
	}
	
	/**
	 * Takes the row the data table is positioned on during the row action, switches to edit mode
	 * and loads that record's options.
	 */
	public String cargarObjeto() {
		perfilCia = (PerfilCia) perfilesCiaDataTable.getRowData();
		agregando = Boolean.FALSE;
		cargarList();		
		return "success";
	}
	
	private void cargarList() {
		OpcionPerfilCia filtro = new OpcionPerfilCia();
		filtro.setPerfilCia(perfilCia);
		
		// A fresh table drops the row state left over from a previously loaded record.
		opcionPerfilCiaDataTable = new HtmlDataTable();
		opcionPerfilCiaList = opcionPerfilCiaBo.getOpcionesPerfilCia(filtro);
	}

	public String regresar() {
		resetController();
		buscarTodos();
		
		return "success";
	}
	
	/**
	 * Returns true if at least one criterion is set: an application id above APLICACION_DEFAULT, a
	 * non-blank nombre, or a non-blank descripcion. For example, nombre "  " with nothing else
	 * gives false. It assumes perfilCia has an id with a non-null AplicacionCia.
	 */
	private boolean validarFiltro() {
		boolean correcto = false;

		if (perfilCia.getId().getAplicacionCia().getId() != null && 
			perfilCia.getId().getAplicacionCia().getId() > AplicacionCia.APLICACION_DEFAULT) {
			correcto = true;
		} else if (perfilCia.getNombre() != null && !perfilCia.getNombre().trim().equals("")) {
			correcto = true;
		} else if (perfilCia.getDescripcion() != null && !perfilCia.getDescripcion().trim().equals("")) {
			correcto = true;
		} 
		
		return correcto;
	}
	
	/**
	 * Checks all three fields without stopping at the first failure, so every missing field gets
	 * its own message. The application fails when it, or its id, is null, or when its id equals
	 * APLICACION_ITEM_DEFAULT.
	 */
	private boolean validarDatosInsertar() {
		boolean correcto = true;		
		
		if (perfilCia.getId().getAplicacionCia() != null && perfilCia.getId().getAplicacionCia().getId() != null) {
			if (perfilCia.getId().getAplicacionCia().getId().equals(AplicacionCia.APLICACION_ITEM_DEFAULT)) {
				addError(getPropertyFieldName("perfilCia.aplicacionCia"), Recurso.getEtiqueta("datoRequerido"));
				correcto = false;
			}
		} else {
			addError(getPropertyFieldName("perfilCia.aplicacionCia"), Recurso.getEtiqueta("datoRequerido"));
			correcto = false;
		}
		
		if (perfilCia.getNombre() == null || perfilCia.getNombre().trim().equals("")) {
			addError(getPropertyFieldName("perfilCia.nombre"), Recurso.getEtiqueta("datoRequerido"));
			correcto = false;
		}
		
		if (perfilCia.getDescripcion() == null || perfilCia.getDescripcion().trim().equals("")) {
			addError(getPropertyFieldName("perfilCia.descripcion"), Recurso.getEtiqueta("datoRequerido"));
			correcto = false;
		}
			
		return correcto;
	}

	/**
	 * Without a usable filter, this warns and lists every record but still returns "error". With a
	 * filter, it returns "success". In that case an empty result gives an error message, and a
	 * non-empty result clears the form back to add mode and reports success.
	 */
	public String buscar() {
		String respuesta = "error";
		
		reiniciarDatos();
		if (validarFiltro()) {			
			perfilesCia = perfilCiaBo.getPerfilesCia(perfilCia);
			respuesta = "success";
		} else {
			addWarning(null, Recurso.getEtiqueta("todosLosRegistros"));
			buscarTodos();
		}		
		
		if (respuesta == "success" && perfilesCia.isEmpty()) {
			addError(null, Recurso.getEtiqueta("noHayRegistros"));
		} else if (respuesta == "success") {
			reiniciarFiltro();
			addInfo(null, Recurso.getEtiqueta("operacionExitosa"));
		}
		
		return respuesta;
	}
	
	/**
	 * Any exception leaves the outcome as "error" and appends the exception message to the generic
	 * error label.
	 */
	public String agregar() {		
		String respuesta = "error";

		try {
			if (validarDatosInsertar()) {
				perfilCiaBo.agregar(perfilCia);
				addInfo(null, Recurso.getEtiqueta("datosAgregados"));
				respuesta = "success";
			}
		} catch (Exception e) {
			e.printStackTrace();
			addError(null, Recurso.getEtiqueta("error") + e.getMessage());
		}
		
		return respuesta;
	}
		
	/**
	 * BussinessError is caught before Exception so its own processing is used; validation failures
	 * also return "error".
	 */
	public String modificar() {		
		String respuesta = "error";

		try {
			if (validarDatosInsertar()) {
				perfilCiaBo.modificar(perfilCia);
				addInfo(null, Recurso.getEtiqueta("datosModificados"));
				respuesta = "success";
			}
		} catch (BussinessError be) {
			processBussinessError(be);
		} catch (Exception e) {
			addError(null,Recurso.getEtiqueta("error") + e.getMessage());
		}
		
		return respuesta;
	}
	
	/**
	 * A DataAccessException from the delete is reported as the record still having associated menu
	 * options. Only after a successful delete is the controller reset and the full list reloaded.
	 */
	public String eliminar() {
		String correcto = "error";
		try {
			perfilCiaBo.eliminar(perfilCia);
			addInfo(null, Recurso.getEtiqueta("datosEliminados"));
			resetController();
			buscarTodos();
			correcto = "success";
		} catch (DataAccessException dae) {
			addError(null, Recurso.getEtiqueta("tieneOpcionesMenuAsociadas"));			
		} catch  (BussinessError be) {
			processBussinessError(be);
		} catch (Exception e) {
			addError(null,Recurso.getEtiqueta("error") + e.getMessage());
		}
		return correcto;
	}

	/**
	 * Clears opcionCiaController's opcionCia. When the record has an application above
	 * APLICACION_DEFAULT, it passes a clone of that application to the popup and disables the
	 * popup's application selector, so choices stay in this application.
	 */
	public String abrirPopUpOpcionCia() {
		String respuesta = "success";

		getFacesContext().getApplication().createValueBinding("#{opcionCiaController.opcionCia}").setValue(getFacesContext(), new OpcionCia());
		if (perfilCia.getId().getAplicacionCia().getId() != null && 
			perfilCia.getId().getAplicacionCia().getId() > AplicacionCia.APLICACION_DEFAULT) {
			getFacesContext().getApplication().createValueBinding("#{opcionCiaController.aplicacionCia}").setValue(getFacesContext(), perfilCia.getId().getAplicacionCia().clone());
			getFacesContext().getApplication().createValueBinding("#{opcionCiaController.disabledAplicacionCia}").setValue(getFacesContext(), true);
		}
		
		return respuesta;
	}
	
	/**
	 * Re-enables the popup's application selector, then reads the option chosen there. The option
	 * is added only when its AplicacionCia equals the record's and an equal OpcionPerfilCia is not
	 * already listed. The addition lives only in memory until guardarOpcionPerfilCiaList runs.
	 */
	public String cerrarPopUpOpcionCia() {
		
		getFacesContext().getApplication().createValueBinding("#{opcionCiaController.aplicacionCia}").setValue(getFacesContext(), new AplicacionCia());		
		getFacesContext().getApplication().createValueBinding("#{opcionCiaController.disabledAplicacionCia}").setValue(getFacesContext(), false);
		
		OpcionCia opcionCia = (OpcionCia) getFacesContext().getApplication().createValueBinding("#{opcionCiaController.opcionCia}").getValue(getFacesContext());
			
		if (opcionCia.getId().getAplicacionCia().equals(perfilCia.getId().getAplicacionCia()) ) {
			OpcionPerfilCia opcionPerfilCia = new OpcionPerfilCia(perfilCia, opcionCia);
			if (!opcionPerfilCiaList.contains(opcionPerfilCia)) {
				opcionPerfilCiaList.add(opcionPerfilCia);
			} else {
				addWarning(getPropertyFieldName("opcionPerfilCia.opcionPerfilCiaList") , Recurso.getEtiqueta("opcionPerfilCia.containsOpcionCia"));				
			}
		} else {
			addWarning(getPropertyFieldName("opcionPerfilCia.opcionPerfilCiaList") , Recurso.getEtiqueta("opcionPerfilCia.perteneceOtraAplicacion"));
		}
		
		return "success";
	}
	
	/**
	 * Sends the whole in-memory list in one call; an empty list only produces a warning.
	 */
	public String guardarOpcionPerfilCiaList() {
		String correcto = "error";
		if (!opcionPerfilCiaList.isEmpty()) {
			opcionPerfilCiaBo.guardarOpcionesPerfilCia(opcionPerfilCiaList);
			addInfo(null, Recurso.getEtiqueta("operacionExitosa"));
			correcto = "success";
		} else {
			addWarning(getPropertyFieldName("opcionPerfilCia.opcionPerfilCiaList"), Recurso.getEtiqueta("opcionPerfilCia.opcionPerfilCiaListEmpty"));
		}
		return correcto;
	}
	
	/**
	 * Uses the row index of the clicked data-table row. Deletion is refused while one or fewer
	 * entries remain. The entry is deleted through the business object before it leaves the list,
	 * so a failed delete keeps it listed. For example, with three entries and row 1 clicked,
	 * get(1) is deleted and then remove(1) leaves two. The outcome is "success" in every case.
	 */
	public String eliminarOpcionPerfilCia() throws BussinessError {
		OpcionPerfilCia opcionPerfilCia;
		int i = opcionPerfilCiaDataTable.getRowIndex();
		try {
			if (opcionPerfilCiaList.size() > 1) {
				opcionPerfilCia = opcionPerfilCiaList.get(i);
				opcionPerfilCiaBo.eliminar(opcionPerfilCia);
				opcionPerfilCiaList.remove(i);				
			} else {
				addWarning(getPropertyFieldName("opcionPerfilCia.opcionPerfilCiaList"), Recurso.getEtiqueta("opcionPerfilCia.opcionPerfilCiaListEmpty"));									
			}
		} catch (BussinessError be) {
			be.printStackTrace();
			processBussinessError(be);					
		} catch (Exception ex) {
			ex.printStackTrace();
			addError(null, Recurso.getEtiqueta("error") + ex.getMessage());
		}
		
		return "success";
	}

	/**
	 * Selects the clicked row without loading its options or changing agregando.
	 */
	public String cargarObjetoPopUp() {
		perfilCia = (PerfilCia) perfilesCiaDataTable.getRowData();				
		return "jeniaClosePopupFrameWithAction";
	}

	public Boolean getAgregando() {
		return agregando;
	}

	public void setAgregando(Boolean agregando) {
		this.agregando = agregando;
	}

	public PerfilCia getPerfilCia() {
		return perfilCia;
	}

	public void setPerfilCia(PerfilCia perfilCia) {
		this.perfilCia = perfilCia;
	}
	
	public List<PerfilCia> getPerfilesCia() {
		return perfilesCia;
	}

	public void setPerfilesCia(List<PerfilCia> perfilesCia) {
		this.perfilesCia = perfilesCia;
	}

	public HtmlDataTable getPerfilesCiaDataTable() {
		return perfilesCiaDataTable;
	}

	public void setPerfilesCiaDataTable(HtmlDataTable perfilesCiaDataTable) {
		this.perfilesCiaDataTable = perfilesCiaDataTable;
	}

	public void setPerfilCiaBo(PerfilCiaBo perfilCiaBo) {
		this.perfilCiaBo = perfilCiaBo;
	}
	
	public void setOpcionPerfilCiaBo(OpcionPerfilCiaBo opcionPerfilCiaBo) {
		this.opcionPerfilCiaBo = opcionPerfilCiaBo;
	}
	
	public Integer getCodigoMenu() {
		return codigoMenu;
	}

	public void setCodigoMenu(Integer codigoMenu) {
		this.codigoMenu = codigoMenu;
	}
	
	/**
	 * Only adds messages, for a missing record or a blank menu, and returns "success" either way.
	 */
	public String abrirPopUpVistaPreviaMenu() {		
		if (perfilCia != null) {			
			if (perfilCia.getMenu() == null || perfilCia.getMenu().trim().equals("")) {
				addError(null, Recurso.getEtiqueta("perfilCia.menuVacio"));
			}
		} else {
			addError(null, Recurso.getEtiqueta("perfilCia.noExiste"));
		}		
		return "success";
	}
	
	public String cerrarPopUpVistaPreviaMenu() {
		return "success";
	}
	
	/**
	 * Looks up the record with id codigoMenu in the current record's application and copies its
	 * menu text into perfilCia without saving it. A null codigoMenu, or the PERFIL_ITEM_DEFAULT
	 * placeholder, gives an error instead.
	 */
	public String duplicarMenu() {		
		if (codigoMenu != null && !codigoMenu.equals(PerfilCia.PERFIL_ITEM_DEFAULT)) {
			PerfilCia perfilCia = perfilCiaBo.buscar(new PerfilCiaId(codigoMenu, this.perfilCia.getId().getAplicacionCia()));
			this.perfilCia.setMenu(perfilCia.getMenu());
			return "success";
		} else {
			addError(getPropertyFieldName("perfilCia.noPerfilCiaMenu"), Recurso.getEtiqueta("perfilCia.noPerfilCiaMenu"));			
			return "error";
		}		
	}
	
	/**
	 * Queries on every call. It starts with a PERFIL_ITEM_DEFAULT placeholder and labels each
	 * record "nombre - id", for example "Admin - 5". On an exception, the stack trace is printed
	 * and the items built so far are returned.
	 */
	public List getPerfilCiaItems() {
		List<SelectItem> items = new ArrayList<SelectItem>();
		items.add(new SelectItem(PerfilCia.PERFIL_ITEM_DEFAULT, Recurso.getEtiqueta("perfilCia.perfilCiaItems")));		
		try {
			List<PerfilCia> perfilesCia = perfilCiaBo.getPerfilesCia();
			for (int i = 0; i < perfilesCia.size(); i++) {
				PerfilCia perfilCia = perfilesCia.get(i);
				items.add(new SelectItem(perfilCia.getId().getId(), perfilCia.getNombre() + " - " + perfilCia.getId().getId()));				
			}			
			return items;
		} catch (Exception e) {
			e.printStackTrace();
		}		
		return items;
	}
	
	/**
	 * Like getPerfilCiaItems, but limited to the current record's application. Only the
	 * placeholder is returned while no real application is chosen.
	 */
	public List getPerfilCiaMenuItems() {
		List<SelectItem> items = new ArrayList<SelectItem>();
		items.add(new SelectItem(PerfilCia.PERFIL_ITEM_DEFAULT, Recurso.getEtiqueta("perfilCia.perfilCiaItems")));		
		if (this.perfilCia != null && 
			this.perfilCia.getId() != null && 
			this.perfilCia.getId().getAplicacionCia() != null &&
			this.perfilCia.getId().getAplicacionCia().getId() != null &&
			!this.perfilCia.getId().getAplicacionCia().getId().equals(AplicacionCia.APLICACION_ITEM_DEFAULT)) {
			PerfilCia filtro = new PerfilCia();
			filtro.getId().setAplicacionCia(this.perfilCia.getId().getAplicacionCia());
			try {
				List<PerfilCia> perfilesCia = perfilCiaBo.getPerfilesCia(filtro);				
				for (PerfilCia perfilCia : perfilesCia)		
					items.add(new SelectItem(perfilCia.getId().getId(), perfilCia.getNombre() + " - " + perfilCia.getId().getId()));				 		
				return items;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}		
		return items;
	}
	
	
	/**
	 * Maps a property key to a component id in form1. Null or unknown keys give null, the same
	 * value the actions pass for messages not tied to a field.
	 */
	protected String getPropertyFieldName(String property) {
		
		if (property != null) {
			if (property.equals("perfilCia.id"))
				return "form1:txtId";
			else if (property.equals("perfilCia.aplicacionCia"))
				return "form1:cmbAplicacionCia";
			else if (property.equals("perfilCia.menu"))
				return "form1:txtMenu";
			else if (property.equals("perfilCia.nombre"))
				return "form1:txtNombre";
			else if (property.equals("perfilCia.descripcion"))
				return "form1:txtDescripcion";
			else if (property.equals("perfilCia.noPerfilCiaMenu"))
				return "form1:cmbPerfilCiaMenu";
			else if (property.equals("opcionPerfilCia.opcionPerfilCiaList"))
				return "form1:btnGuardarOpcionPerfilCiaList";
		}
		
		return null;
	}

	public HtmlDataTable getOpcionPerfilCiaDataTable() {
		return opcionPerfilCiaDataTable;
	}

	public void setOpcionPerfilCiaDataTable(HtmlDataTable opcionPerfilCiaDataTable) {
		this.opcionPerfilCiaDataTable = opcionPerfilCiaDataTable;
	}

	public List<OpcionPerfilCia> getOpcionPerfilCiaList() {
		return opcionPerfilCiaList;
	}

	public void setOpcionPerfilCiaList(List<OpcionPerfilCia> opcionPerfilCiaList) {
		this.opcionPerfilCiaList = opcionPerfilCiaList;
	}	
}
