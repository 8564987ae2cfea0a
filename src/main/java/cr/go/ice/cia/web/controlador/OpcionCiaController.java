/*
 * A JSF controller for managing OpcionCia records, with one object, opcionCia, serving as both the
 * search filter and the record being added, edited or deleted. Search results are kept in
 * opcionCias and shown in opcionCiasDataTable. Choosing a row with cargarObjeto loads that
 * option's pages into paginaCiaList, along with principalIndex, the page to be saved as active.
 * Pages are picked in a popup, and values pass to and from paginaCiaController through value
 * bindings. paginaCiaList and paginaCiaDataTable are only created by cargarList, so the page-list
 * actions rely on cargarObjeto having run first.
 */
package cr.go.ice.cia.web.controlador;

import com.vvs.bussiness.BussinessError;
import com.vvs.jsf.AbstractFacesController;

import cr.go.ice.cia.bo.OpcionCiaBo;
import cr.go.ice.cia.bo.PaginaOpcionCiaBo;
import cr.go.ice.cia.dominio.AplicacionCia;
import cr.go.ice.cia.dominio.OpcionCia;
import cr.go.ice.cia.dominio.PaginaCia;
import cr.go.ice.cia.dominio.PaginaOpcionCia;
import cr.go.ice.cia.web.idioma.Recurso;

import java.util.ArrayList;
import java.util.List;

import javax.faces.component.html.HtmlDataTable;
import javax.faces.context.FacesContext;
import javax.faces.model.SelectItem;

import org.springframework.dao.DataAccessException;

public class OpcionCiaController extends AbstractFacesController 
{
	
	/**
	 * Form mode flag: reiniciarFiltro sets it to true (adding) and cargarObjeto sets it to false
	 * (editing the selected row).
	 */
	private Boolean 					agregando;
	private OpcionCia 					opcionCia;
	private List<OpcionCia>				opcionCias;
	private HtmlDataTable				opcionCiasDataTable;
	private List<PaginaCia>				paginaCiaList;
	private HtmlDataTable 				paginaCiaDataTable;
	/**
	 * Position in paginaCiaList of the page that guardarPaginaOpcionCiaList marks as
	 * ESTADO_ACTIVO; it must stay inside the list's bounds.
	 */
	private int							principalIndex;

	/**
	 * Both business objects are supplied only through their setters; nothing here creates them.
	 */
	private OpcionCiaBo					opcionCiaBo;
	private PaginaOpcionCiaBo			paginaOpcionCiaBo;

	//Request Parameters from Popup
	private Boolean						disabledAplicacionCia;
	/**
	 * When true, the next init clears the result list once and turns the flag off again.
	 */
	private Boolean							refrescarDatos;
	/**
	 * Copied into opcionCia's id by init whenever disabledAplicacionCia is true.
	 */
	private AplicacionCia				aplicacionCia;
	
	public OpcionCiaController() 
	{
		resetController();
	}
	
	
	/**
	 * Resets the popup flags, the filter and the results, but leaves the page list and
	 * principalIndex untouched.
	 */
	protected void resetController() {
		disabledAplicacionCia = false;
		refrescarDatos = false;
		reiniciarFiltro();
		reiniciarDatos();
	}
	
	private void reiniciarFiltro() {
		agregando = true;
		opcionCia = new OpcionCia();
	}

	private void reiniciarDatos() {
		opcionCias= new ArrayList<OpcionCia>();
		opcionCiasDataTable = new HtmlDataTable();
	}

	/**
	 * Only the presence of an "init" request parameter matters, not its value. A reset here also
	 * clears disabledAplicacionCia, so aplicacionCia is not applied on that same call.
	 */
	public void init(FacesContext context) {
		// PARAMETERS 
		Object init = context.getExternalContext().getRequestParameterMap().get("init");
		if (init != null) {
			resetController();
			buscarTodos();
		}
		
		if(disabledAplicacionCia)
			opcionCia.getId().setAplicacionCia(aplicacionCia); 
		if(refrescarDatos)
		{
			reiniciarDatos();
			refrescarDatos = false;
		}
	} 	
	
	public void buscarTodos(){
		
		opcionCias = opcionCiaBo.getOpcionsCia();
		// An empty result still leaves opcionCias as the returned list; the message only informs
		// the user.
		if(opcionCias.isEmpty()) this.addError(null, Recurso.getEtiqueta("noData"));
		
	}
	
	public String agregarNuevo(){
		reiniciarFiltro();
		return "success";
	}
	
	public String cargarObjeto(){
		// getRowData returns the row the table is positioned on, which is the row whose action was
		// fired.
		opcionCia = (OpcionCia) opcionCiasDataTable.getRowData();
		agregando = false;	
		cargarList();
		return "success";
	}
	
	public String cargarObjetoPopUp()
	{
		opcionCia = (OpcionCia) opcionCiasDataTable.getRowData();
		// Unlike the other actions, this returns a distinct outcome, so the navigation rules can
		// close the popup instead of staying on the page.
		return "jeniaClosePopupFrameWithAction";
	}

	/**
	 * Rebuilds the page list in the order the stored links come back. If several links are active,
	 * the last one wins; if none is, principal stays 0. Example: links [inactive, active,
	 * inactive] give three pages and principalIndex 1.
	 */
	private void cargarList() {
		paginaCiaDataTable = new HtmlDataTable();
		paginaCiaList = new ArrayList<PaginaCia>();
		principalIndex = 0;
		
		PaginaOpcionCia paginaOpcionCia = new PaginaOpcionCia();
		paginaOpcionCia.setOpcionCia(opcionCia);
		List<PaginaOpcionCia> list = paginaOpcionCiaBo.getPaginasOpcionCia(paginaOpcionCia);
		for (int i=0 ; i<list.size() ; i++)
		{
			PaginaOpcionCia obj = list.get(i);
			if (obj.getEstado().equals(PaginaOpcionCia.ESTADO_ACTIVO))
			{
				principalIndex = i;
			} 
			paginaCiaList.add(obj.getPaginaCia());
		}
	}
	
	public String regresar(){
		resetController();
		buscarTodos();
		return "success";
	}
	
	/**
	 * Gives the popup a fresh PaginaCia. When the option already has an application above
	 * APLICACION_DEFAULT, the popup receives a clone of it and the selector is disabled, so pages
	 * are searched within that application.
	 */
	public String abrirPopUpPaginaCia()
	{
		String respuesta = "success";		
		this.getFacesContext().getApplication().createValueBinding("#{paginaCiaController.paginaCia}").setValue(this.getFacesContext(), new PaginaCia());	
		if (opcionCia.getId().getAplicacionCia().getId()!=null && opcionCia.getId().getAplicacionCia().getId()>AplicacionCia.APLICACION_DEFAULT)
		{
			this.getFacesContext().getApplication().createValueBinding("#{paginaCiaController.aplicacionCia}").setValue(this.getFacesContext(), opcionCia.getId().getAplicacionCia().clone());
			this.getFacesContext().getApplication().createValueBinding("#{paginaCiaController.disabledAplicacionCia}").setValue(this.getFacesContext(), true);
		}
		return respuesta;
	}
	
	/**
	 * Clears the popup's application and flag before reading the page it chose. A page is added
	 * only if it is not already in the list (by equals) and belongs to the same application as the
	 * option; otherwise a warning is raised and the list is unchanged.
	 */
	public String cerrarPopUpPaginaCia()
	{   
		this.getFacesContext().getApplication().createValueBinding("#{paginaCiaController.aplicacionCia}").setValue(this.getFacesContext(), new AplicacionCia());	
		this.getFacesContext().getApplication().createValueBinding("#{paginaCiaController.disabledAplicacionCia}").setValue(this.getFacesContext(), false);		
		PaginaCia paginaCia = (PaginaCia) this.getFacesContext().getApplication().createValueBinding("#{paginaCiaController.paginaCia}").getValue(this.getFacesContext());
		if (!paginaCiaList.contains(paginaCia)) {
			if(paginaCia.getId().getAplicacionCia().equals(opcionCia.getId().getAplicacionCia())){
				paginaCiaList.add(paginaCia);			
			}else{
				this.addWarning(getPropertyFieldName("paginaOpcionCia.paginaOpcionCiaList"), Recurso.getEtiqueta("paginaOpcionCia.perteneceOtraAplicacion"));
			}
		} else {
			this.addWarning(getPropertyFieldName("paginaOpcionCia.paginaOpcionCiaList"), Recurso.getEtiqueta("paginaOpcionCia.containsPaginaCia"));							
		}
		
		return "success";
	}
	
	/**
	 * Builds one link per page in list order and marks the one at principalIndex as active before
	 * saving the whole list. Example: three pages with principalIndex 2 make the third link
	 * active. An empty list only warns and returns "error".
	 */
	public String guardarPaginaOpcionCiaList()
	{
		String correcto = "error"; 
		if(!paginaCiaList.isEmpty()){
			int i;
			List<PaginaOpcionCia> list = new ArrayList<PaginaOpcionCia>();
			for (i=0;i<paginaCiaList.size();i++)
			{
				PaginaCia paginaCia  = paginaCiaList.get(i); 
				PaginaOpcionCia paginaOpcionCia = new PaginaOpcionCia(opcionCia, paginaCia);
				list.add(paginaOpcionCia);				
			}
			list.get(principalIndex).setEstado(PaginaOpcionCia.ESTADO_ACTIVO);
			paginaOpcionCiaBo.guardar(list);
			this.addInfo(null, Recurso.getEtiqueta("operacionExitosa"));
			correcto = "success";
			return correcto; 
			
		} else {
			this.addWarning(getPropertyFieldName("paginaOpcionCia.paginaOpcionCiaList"), Recurso.getEtiqueta("paginaOpcionCia.paginaOpcionCiaListEmpty"));
		}
		return correcto;
	}
	
	/**
	 * Removes the row the table is positioned on, but refuses to remove the last page, so this
	 * method never empties the list.
	 */
	public String eliminarPaginaOpcionCia()
	{
		int i = paginaCiaDataTable.getRowIndex();
		if (paginaCiaList.size()>1)
		{
			paginaCiaList.remove(i);
			// A row removed above the principal one moves principalIndex up with its page, and
			// principalIndex stays inside the shrunk list, e.g. size 3 with principal 2, after
			// removing row 2 size is 2 and principal becomes 1.
			if (i<principalIndex) {
				principalIndex--;
			}
			// When the principal row itself is removed from the middle, the index stays put and
			// now points at the next page; for example, size 3 with principal 1, removing row 1
			// leaves principal 1 on the page formerly at row 2.
			if (paginaCiaList.size()<=principalIndex) {
				principalIndex = paginaCiaList.size()-1;
			}
		}
		else
		{
			this.addWarning(getPropertyFieldName("paginaOpcionCia.paginaOpcionCiaList"), Recurso.getEtiqueta("paginaOpcionCia.paginaOpcionCiaListEmpty"));
		}
		
		return "success";
	}
	
	/**
	 * The table's current row becomes the principal page; nothing is saved until
	 * guardarPaginaOpcionCiaList runs.
	 */
	public String setPaginaCiaPrincipal()
	{
		principalIndex = paginaCiaDataTable.getRowIndex(); 
		return "success";
	}
	
	/**
	 * Accepts the filter as soon as any one field holds a usable value, checked in this order: id
	 * above 0, an application above APLICACION_DEFAULT, non-blank description, a state equal to
	 * one of the two state constants, non-blank name.
	 */
	private boolean validarFiltro(){
		boolean correcto = false;
		if(opcionCia.getId().getId() != null && opcionCia.getId().getId() > 0){
			correcto = true;
		}else if(opcionCia.getId().getAplicacionCia().getId() != null && opcionCia.getId().getAplicacionCia().getId() > AplicacionCia.APLICACION_DEFAULT){
			correcto = true;				
		}else if(opcionCia.getDescripcion() != null && !opcionCia.getDescripcion().trim().equals("")){
			correcto = true;				
		}else if(opcionCia.getEstado() != null && (opcionCia.getEstado().equals(OpcionCia.ESTADO_ACTIVO) || opcionCia.getEstado().equals(OpcionCia.ESTADO_INACTIVO))){
			correcto = true;				
		}else if(opcionCia.getNombre() != null && !opcionCia.getNombre().trim().equals("")){
			correcto = true;				
		}
		return correcto;
	}

	/**
	 * Checks every field without stopping early, so each missing field gets its own error next to
	 * its input. The application is compared with APLICACION_ITEM_DEFAULT, not the
	 * APLICACION_DEFAULT used by the filter. Both agregar and modificar use it.
	 */
	private boolean validarDatosInsertar(){
		boolean correcto = true;

		if(opcionCia.getId().getAplicacionCia().getId() == null || opcionCia.getId().getAplicacionCia().getId().equals(AplicacionCia.APLICACION_ITEM_DEFAULT)){
			this.addError(getPropertyFieldName("opcionCia.aplicacionCia"), Recurso.getEtiqueta("datoRequerido"));
			correcto = false;
		}
		if(opcionCia.getDescripcion() == null || opcionCia.getDescripcion().trim().equals("")){
			this.addError(getPropertyFieldName("opcionCia.descripcion"), Recurso.getEtiqueta("datoRequerido"));
			correcto = false;
		}
		if(opcionCia.getEstado() == null || (!opcionCia.getEstado().equals(OpcionCia.ESTADO_ACTIVO) && !opcionCia.getEstado().equals(OpcionCia.ESTADO_INACTIVO))){
			this.addError(getPropertyFieldName("opcionCia.estado"), Recurso.getEtiqueta("datoRequerido"));
			correcto = false;
		}
		if(opcionCia.getNombre() == null || opcionCia.getNombre().trim().equals("")){
			this.addError(getPropertyFieldName("opcionCia.nombre"), Recurso.getEtiqueta("datoRequerido"));
			correcto = false;
		}

		return correcto;
	}

	
	/**
	 * An unusable filter falls back to loading every record but still returns "error", and the
	 * result messages below are skipped in that case.
	 */
	public String buscar(){
		String	respuesta = "error";
		
		reiniciarDatos();
		
		if(validarFiltro()){
			opcionCias = opcionCiaBo.getOpcionsCia(opcionCia);
			respuesta = "success";
		}else{
			this.addWarning(null, Recurso.getEtiqueta("todosLosRegistros"));			
			buscarTodos();
		}

		if(respuesta == "success" && opcionCias.isEmpty()){ 
			this.addError(null, Recurso.getEtiqueta("noHayRegistros"));
		}else if(respuesta == "success"){
			this.addInfo(null, Recurso.getEtiqueta("operacionExitosa"));
			// After a search that finds records, the filter is cleared so the form is empty again
			// while the results stay listed.
			reiniciarFiltro();
		}
		
		return respuesta;
	}
	
	/**
	 * On validation failure or any exception, "error" is returned and opcionCia keeps the entered
	 * values for correction.
	 */
	public String agregar(){
		String respuesta = "error";		
				
		try {
			
			if(validarDatosInsertar()){
				opcionCiaBo.agregar(opcionCia);
				this.addInfo(null, Recurso.getEtiqueta("datosAgregados"));
				respuesta = "success";
			}
			
		} catch (BussinessError be) {
			// BussinessError is handled before the generic catch, so business messages are not
			// reported as unexpected errors.
			processBussinessError(be);
		} catch (Exception e) {
			e.printStackTrace();
			this.addError(null, Recurso.getEtiqueta("error") + e.getMessage());
		}
		
		return respuesta;
	}

	public String modificar(){
		String respuesta = "error";		
				
		try {
			
			if(validarDatosInsertar()){
				opcionCiaBo.modificar(opcionCia);
				this.addInfo(null, Recurso.getEtiqueta("datosModificados"));
				respuesta = "success";
			}
			
		} catch (BussinessError be) {
			processBussinessError(be);
		} catch (Exception e) {
			// Unlike agregar, this branch does not print the stack trace; only the message reaches
			// the user.
			this.addError(null, Recurso.getEtiqueta("error") + e.getMessage());
		}
		
		return respuesta;
	}

	public String eliminar(){
		String correcto = "error";
		
		try
		{
			opcionCiaBo.eliminar(opcionCia);
			this.addInfo(null, Recurso.getEtiqueta("datosEliminados"));
			// After a successful delete, the form and filter are cleared and the full list is
			// reloaded.
			resetController();
			buscarTodos();
			correcto = "success";
		}catch(DataAccessException dae){
			this.addError(null, Recurso.getEtiqueta("tienePaginasOpcionAsociados"));
		} catch (BussinessError be) {
			processBussinessError(be);
		} catch (Exception e) {
			this.addError(null, Recurso.getEtiqueta("error") + e.getMessage());
		}
		
		return correcto;
	}
	

	
	/********** Getters and Setters **********/
	

	public Boolean getAgregando() {
		return agregando;
	}

	public void setAgregando(Boolean agregando) {
		this.agregando = agregando;
	}

	public OpcionCia getOpcionCia() {
		return opcionCia;
	}

	public void setOpcionCia(OpcionCia opcionCia) {
		this.opcionCia = opcionCia;
	}

	public List<OpcionCia> getOpcionCias() {
		return opcionCias;
	}

	public void setOpcionCias(List<OpcionCia> opcionCias) {
		this.opcionCias = opcionCias;
	}

	public HtmlDataTable getOpcionCiasDataTable() {
		return opcionCiasDataTable;
	}

	public void setOpcionCiasDataTable(HtmlDataTable opcionCiasDataTable) {
		this.opcionCiasDataTable = opcionCiasDataTable;
	}

	public void setOpcionCiaBo(OpcionCiaBo opcionCiaBo) {
		this.opcionCiaBo = opcionCiaBo;
	}


	public HtmlDataTable getPaginaCiaDataTable() {
		return paginaCiaDataTable;
	}

	public void setPaginaCiaDataTable(HtmlDataTable paginaCiaDataTable) {
		this.paginaCiaDataTable = paginaCiaDataTable;
	}

	public List<PaginaCia> getPaginaCiaList() {
		return paginaCiaList;
	}

	public void setPaginaCiaList(List<PaginaCia> paginaCiaList) {
		this.paginaCiaList = paginaCiaList;
	}


	public void setPaginaOpcionCiaBo(PaginaOpcionCiaBo paginaOpcionCiaBo) {
		this.paginaOpcionCiaBo = paginaOpcionCiaBo;
	}


	public int getPrincipalIndex() {
		return principalIndex;
	}


	public void setPrincipalIndex(int principalIndex) {
		this.principalIndex = principalIndex;
	}

	public AplicacionCia getAplicacionCia() {
		return aplicacionCia;
	}

	public void setAplicacionCia(AplicacionCia aplicacionCia) {
		this.aplicacionCia = aplicacionCia;
	}


	public Boolean getDisabledAplicacionCia() {
		return disabledAplicacionCia;
	}


	public void setDisabledAplicacionCia(Boolean disabledAplicacionCia) {
		this.disabledAplicacionCia = disabledAplicacionCia;
	}


	public Boolean getRefrescarDatos() {
		return refrescarDatos;
	}


	public void setRefrescarDatos(Boolean refrescarDatos) {
		this.refrescarDatos = refrescarDatos;
	}

	
	
	/**
	 * The default item comes first so that the combo starts on a placeholder that
	 * validarDatosInsertar rejects, since it is neither active nor inactive.
	 */
	public List getEstadoItems(){
		List<SelectItem> items = new ArrayList<SelectItem>();		
		items.add(new SelectItem(OpcionCia.ESTADO_ITEM_DEFAULT, Recurso.getEtiqueta("opcionCia.estadoItems")));
		items.add(new SelectItem(OpcionCia.ESTADO_INACTIVO, OpcionCia.ESTADO_DESCRIPCION_INACTIVO));
		items.add(new SelectItem(OpcionCia.ESTADO_ACTIVO, OpcionCia.ESTADO_DESCRIPCION_ACTIVO));
		
		return items;
	}
	
	/**
	 * Maps property keys to client ids inside form1 for message placement; any other key, or null,
	 * maps to null. Page-list warnings are attached to the save button.
	 */
	@Override
	protected String getPropertyFieldName(String property) {
		if (property != null) {
			if (property.equals("opcionCia.id")) {
				return "form1:txtId";
			} else if (property.equals("opcionCia.aplicacionCia")) {
				return "form1:cmbAplicacionCia";
			} else if (property.equals("opcionCia.descripcion")) {
				return "form1:txtDescripcion";
			} else if (property.equals("opcionCia.estado")) {
				return "form1:cmbEstado";
			} else if (property.equals("opcionCia.nombre")) {
				return "form1:txtNombre";
			} else if (property.equals("paginaOpcionCia.paginaOpcionCiaList")) {
				return "form1:btnGuardarPaginaOpcionCiaList";
			}
		}
		
		return null;
	}
	
}
