/*
 * Backs a JSF page for maintaining page records: the paginaCia object serves both as the edit form
 * and as the search filter, and paginasCia holds the results shown through the bound data table.
 * Searches, inserts, updates and deletes go to PaginaCiaBo. Row actions copy the selected row back
 * into the form. A request carrying "init" clears all state and reloads the full list. The module
 * dropdown is built from the application chosen in the form, using AplicacionCiaBo and
 * ModuloCiaBo. Validation messages are tied to form components through getPropertyFieldName.
 */
package cr.go.ice.cia.web.controlador;

import com.vvs.bussiness.BussinessError;
import com.vvs.jsf.AbstractFacesController;

import cr.go.ice.cia.bo.AplicacionCiaBo;
import cr.go.ice.cia.bo.ModuloCiaBo;
import cr.go.ice.cia.bo.PaginaCiaBo;
import cr.go.ice.cia.dominio.AplicacionCia;
import cr.go.ice.cia.dominio.ModuloCia;
import cr.go.ice.cia.dominio.PaginaCia;
import cr.go.ice.cia.web.idioma.Recurso;

import java.util.ArrayList;
import java.util.List;

import javax.faces.component.html.HtmlDataTable;
import javax.faces.context.FacesContext;
import javax.faces.model.SelectItem;

import org.springframework.dao.DataAccessException;

public class PaginaCiaController extends AbstractFacesController {
	
	/**
	 * Set to true by reiniciarFiltro for a new record and to false once cargarObjeto loads a table
	 * row for editing.
	 */
	private Boolean agregando;

	private PaginaCia paginaCia;

	private List<PaginaCia> paginasCia;

	/**
	 * Bound to the view's table, so getRowData returns the row whose action fired; reiniciarDatos
	 * replaces it with a fresh table.
	 */
	private HtmlDataTable paginasCiaDataTable;

	private String criterioBusqueda; 

	/**
	 * Profile code used only by cargarPopUp; when it is null, no list is loaded.
	 */
	private Integer codigoPerfilCia;

	private PaginaCiaBo paginaCiaBo;
	private ModuloCiaBo moduloCiaBo;
	private AplicacionCiaBo aplicacionCiaBo;
	
	/**
	 * When true, init forces the form's application to aplicacionCia; resetController sets it back
	 * to false.
	 */
	private Boolean disabledAplicacionCia;
	private AplicacionCia aplicacionCia;

	/**
	 * Resets in the constructor so the flags, form and list are set before the first init; the
	 * business objects arrive later through setters and are not touched here.
	 */
	public PaginaCiaController() {
		resetController();
	}
	
	@Override
	public void init(FacesContext context) 
	{
		// Only the presence of the parameter matters, not its value.
		Object init = context.getExternalContext().getRequestParameterMap().get("init");

		if(init!=null) {

			resetController();
			buscarTodos();

		}

		// Runs whether or not init was present, so a locked application replaces whatever
		// application the form posted.
		if(disabledAplicacionCia)
		{
			this.paginaCia.getId().setAplicacionCia(this.aplicacionCia);
		}
	}

	@Override
	protected void resetController() {
		this.disabledAplicacionCia=false;
		reiniciarFiltro();
		reiniciarDatos();
	}

	private void reiniciarFiltro() {
		this.agregando = true;

		this.paginaCia = new PaginaCia();
		
		this.criterioBusqueda=null;
		this.codigoPerfilCia=null;
	}

	private void reiniciarDatos() {
		this.paginasCia = new ArrayList<PaginaCia>();
		paginasCiaDataTable = new HtmlDataTable();
	}

	/**
	 * An empty result still replaces the list; it only adds a noData message.
	 */
	public void buscarTodos() {
		this.paginasCia = paginaCiaBo.getPaginaCia();
		if(this.paginasCia.isEmpty())
			addError(null, Recurso.getEtiqueta("noData"));
	}

	public String agregarNuevo() {
		reiniciarFiltro();

		return "success";
	}
	
	public String cargarObjeto() {

		// Loads the clicked row for editing; clearing agregando tells the view it is an update,
		// not an insert.
		this.paginaCia = (PaginaCia) paginasCiaDataTable.getRowData();
		this.agregando = false;

		return "success";
	}

	public String cargarObjetoPopUp() {

		// Loads the row and returns the outcome that closes the popup frame; agregando is left
		// unchanged.
		this.paginaCia = (PaginaCia) paginasCiaDataTable.getRowData();

		return "jeniaClosePopupFrameWithAction";
	}

	public String regresar() {
		resetController();
		buscarTodos();

		return "success";
	}

	/**
	 * True when at least one filter field is usable: a module id other than the placeholder, an
	 * application id other than the placeholder, or a non-blank name or description. For example,
	 * a name of "  " with placeholder combos gives false.
	 */
	private boolean validarFiltro() {
		boolean correcto = false;
		
		if (paginaCia.getModuloCia() != null && paginaCia.getModuloCia().getId() != null && paginaCia.getModuloCia().getId().getId() != null
				&& !paginaCia.getModuloCia().getId().getId().equals(ModuloCia.MODULO_ITEM_DEFAULT)) {
			correcto = true;

		} else if(paginaCia.getId() != null && paginaCia.getId().getAplicacionCia() != null && paginaCia.getId().getAplicacionCia().getId() != null
				&& !paginaCia.getId().getAplicacionCia().getId().equals(AplicacionCia.APLICACION_ITEM_DEFAULT)){
			correcto = true;
		}
		else if((paginaCia.getNombre()!=null && !paginaCia.getNombre().trim().equals(""))){
			correcto=true;
		}
		else if((paginaCia.getDescripcion()!=null && !paginaCia.getDescripcion().trim().equals(""))){
			correcto=true;
		}
		return correcto;
	}

	/**
	 * Checks all four fields without stopping at the first failure, so each missing field gets its
	 * own message on its component. The module code must be at least 1 and the application id must
	 * exceed APLICACION_DEFAULT.
	 */
	private boolean validarDatosInsertar() {
		boolean correcto = true;

		if(paginaCia.getModuloCia() == null || paginaCia.getCodigoModuloCia() < 1 ) {
			addError(getPropertyFieldName("paginaCia.moduloCia"), Recurso.getEtiqueta("datoRequerido"));
			correcto = false;
		}
		
		if(paginaCia.getId() == null || paginaCia.getId().getAplicacionCia() == null || paginaCia.getId().getAplicacionCia().getId()<= AplicacionCia.APLICACION_DEFAULT) {
			addError(getPropertyFieldName("paginaCia.aplicacionCia"), Recurso.getEtiqueta("datoRequerido"));
			correcto = false;
		}				
		
		if(this.paginaCia.getNombre()== null || this.paginaCia.getNombre().trim().equals("")) {
			addError(getPropertyFieldName("paginaCia.nombre"), Recurso.getEtiqueta("datoRequerido"));
			correcto = false;
		}
		
		if(this.paginaCia.getDescripcion()== null || this.paginaCia.getDescripcion().trim().equals("")) {
			addError(getPropertyFieldName("paginaCia.descripcion"), Recurso.getEtiqueta("datoRequerido"));
			correcto = false;
		}

		return correcto;
	}

	/**
	 * With no usable filter it warns, loads everything and still returns "error". A filtered
	 * search that finds rows reports success and clears the filter.
	 */
	public String buscar() {
		String respuesta = "error";
		reiniciarDatos();

		if(validarFiltro()) {
			paginasCia = paginaCiaBo.getPaginaCia(paginaCia);
			respuesta = "success";
		}
		else{
			addWarning(null, Recurso.getEtiqueta("todosLosRegistros"));
			buscarTodos();
		}

		// The no-rows message applies only to a filtered search; the fallback path relies on the
		// noData message from buscarTodos.
		if (respuesta == "success" && paginasCia.isEmpty()) {
			addError(null, Recurso.getEtiqueta("noHayRegistros"));
		} else if(respuesta == "success"){
			addInfo(null, Recurso.getEtiqueta("operacionExitosa"));
			reiniciarFiltro();

		}
		return respuesta;
	}

	/**
	 * Uses the whole form as the filter; any exception becomes a page message and the "error"
	 * outcome instead of propagating.
	 */
	public String buscarPopUp() {
		try {
			paginasCia = paginaCiaBo.getPaginaCia(this.paginaCia);

			return "success";
		}
		catch(Exception e) {
			e.printStackTrace();
			addError(null, Recurso.getEtiqueta("error") + e.getMessage());
			return "error";
		}
	}
	
	/**
	 * Unlike buscarApliacion, the criterion stays in the form's name after the search. An empty
	 * string is not null, so it still searches.
	 */
	public String buscarNombre() {
		try {
			if(criterioBusqueda!=null){
				paginaCia.setNombre(criterioBusqueda);
				if (buscarPopUp().equals("error")) {
					return "error";
				}
				addInfo(null, Recurso.getEtiqueta("operacionExitosa"));
				return "success";
			}
			else{
				addError(null,Recurso.getEtiqueta("noHayRegistros"));
				return "error";
			}
		}
		catch(Exception e) {
			e.printStackTrace();
			return "error";
		}
	}
	
	/**
	 * Searches by application name by putting a temporary application, named after the criterion,
	 * into the form's key for the length of one popup search.
	 */
	public String buscarApliacion() {
		try {
			if(criterioBusqueda!=null){
				AplicacionCia aplicacionCia= new AplicacionCia();
				aplicacionCia.setNombre(criterioBusqueda);
				// The form's application (or the popup's lock) is kept by its id and given back
				// after the search, so the name does not stay as a filter of later searches.
				AplicacionCia formulario = paginaCia.getId().getAplicacionCia();
				aplicacionCia.setId(formulario.getId());
				paginaCia.getId().setAplicacionCia(aplicacionCia);
				String respuesta = buscarPopUp();
				paginaCia.getId().setAplicacionCia(formulario);
				if (respuesta.equals("error")) {
					return "error";
				}
				addInfo(null, Recurso.getEtiqueta("operacionExitosa"));
				return "success";
			}
			else{
				addError(null,Recurso.getEtiqueta("noHayRegistros"));
				return "error";
			}
		}
		catch(Exception e) {
			e.printStackTrace();
			return "error";
		}
	}
	/**
	 * Returns "success" even when no profile code is set; only the message differs.
	 */
	public String cargarPopUp() {
		if (codigoPerfilCia != null) {
			paginasCia = paginaCiaBo.getPaginaCia(codigoPerfilCia);
			addInfo(null, Recurso.getEtiqueta("operacionExitosa"));
		}
		else
			addError(null, Recurso.getEtiqueta("noHayRegistros"));
		return "success";
	}

	/**
	 * The form is not reset after a successful insert, so its values stay on screen. Business
	 * errors go to processBussinessError; any other exception is shown with its message.
	 */
	public String agregar() {
		String respuesta = "error";

		try {
			if(validarDatosInsertar()){
				paginaCiaBo.agregar(paginaCia);
				addInfo(null, Recurso.getEtiqueta("datosAgregados"));
				respuesta = "success";
			}
		}
		catch (BussinessError be){
			processBussinessError(be);
		}	
		catch(Exception e) {
			e.printStackTrace();
			addError(null, Recurso.getEtiqueta("error")+e.getMessage());
		}

		return respuesta;
	}

	/**
	 * Uses the same checks as insertion before updating.
	 */
	public String modificar() {
		String respuesta = "error";

		try {
			if(validarDatosInsertar()){
				paginaCiaBo.modificar(paginaCia);
				addInfo(null, Recurso.getEtiqueta("datosModificados"));
				respuesta = "success";
			}
		}
		catch (BussinessError be){			
			processBussinessError(be);
		}
		catch(Exception e) {
			addError(null, Recurso.getEtiqueta("error")+e.getMessage());
		}

		return respuesta;
	}

	/**
	 * No validation is done before deleting. On success, state is reset and the full list is
	 * reloaded. A DataAccessException is reported as the record still having associated records.
	 */
	public String eliminar() {
		String correcto = "error";
		try {
			paginaCiaBo.eliminar(paginaCia);
			addInfo(null, Recurso.getEtiqueta("datosEliminados"));

			resetController();
			buscarTodos();
			correcto = "success";
		}
		catch(DataAccessException dae){
			
			addError(null, Recurso.getEtiqueta("tienePaginasOpcionAsociados"));
		}
		catch (BussinessError be) 
		{	
			
			processBussinessError(be);			
		}catch(Exception e) {
			
			addError(null, Recurso.getEtiqueta("error")+e.getMessage());
		}
		return correcto;
	}

	/**
	 * Maps a property path to its component id inside form1. Unknown or null paths give null, the
	 * same id passed elsewhere for form-wide messages.
	 */
	@Override
	protected String getPropertyFieldName(String property)
	{
		if(property!=null)
		{
			if (property.equals("paginaCia.aplicacionCia"))
			{
				return "form1:cmbAplicacionCia";
			}
			if (property.equals("paginaCia.moduloCia"))
			{
				return "form1:cmbModuloCia";
			}
			if (property.equals("paginaCia.descripcion"))
			{
				return "form1:txtDescripcion";
			}
			if (property.equals("paginaCia.nombre"))
			{
				return "form1:txtNombre";
			}
			if (property.equals("criterioBusqueda"))
			{
				return "form1:txtBuscar";
			}
		}
		return null;
	}

	
	// GETTERS Y SETTERS
	public Boolean getAgregando() {
		return agregando;
	}

	public void setAgregando(Boolean agregando) {
		this.agregando = agregando;
	}

	public PaginaCia getPaginaCia() {
		return paginaCia;
	}

	public void setPaginaCia(PaginaCia paginaCia) {
		this.paginaCia = paginaCia;
	}

	public PaginaCiaBo getPaginaCiaBo() {
		return paginaCiaBo;
	}

	public void setPaginaCiaBo(PaginaCiaBo paginaCiaBo) {
		this.paginaCiaBo = paginaCiaBo;
	}

	public List<PaginaCia> getPaginasCia() {
		return paginasCia;
	}

	public void setPaginasCia(List<PaginaCia> paginasCia) {
		this.paginasCia = paginasCia;
	}

	public HtmlDataTable getPaginasCiaDataTable() {
		return paginasCiaDataTable;
	}

	public void setPaginasCiaDataTable(HtmlDataTable paginasCiaDataTable) {
		this.paginasCiaDataTable = paginasCiaDataTable;
	}

	public String getCriterioBusqueda() {
		return criterioBusqueda;
	}

	public void setCriterioBusqueda(String criterioBusqueda) {
		this.criterioBusqueda = criterioBusqueda;
	}

	public Integer getCodigoPerfilCia() {
		return codigoPerfilCia;
	}

	public void setCodigoPerfilCia(Integer codigoPerfilCia) {
		this.codigoPerfilCia = codigoPerfilCia;
	}
	
	public void setModuloCiaBo(ModuloCiaBo moduloCiaBo) {
		this.moduloCiaBo = moduloCiaBo;
	}
	public void setAplicacionCiaBo(AplicacionCiaBo aplicacionCiaBo) {
		this.aplicacionCiaBo = aplicacionCiaBo;
	}

	public Boolean getDisabledAplicacionCia() {
		return disabledAplicacionCia;
	}

	public void setDisabledAplicacionCia(Boolean disabledAplicacionCia) {
		this.disabledAplicacionCia = disabledAplicacionCia;
	}

	public AplicacionCia getAplicacionCia() {
		return aplicacionCia;
	}

	public void setAplicacionCia(AplicacionCia aplicacionCia) {
		this.aplicacionCia = aplicacionCia;
	}

	
	/**
	 * The first item carries MODULO_ITEM_DEFAULT, which validarFiltro treats as no module filter.
	 * Modules are listed only once a real application is chosen. Labels read "name - id"; for
	 * example, a module named Ventas with id 3 shows as "Ventas - 3".
	 */
	public List getModuloCiaItems() {
				
		List<SelectItem> items = new ArrayList<SelectItem>();
		items.add(new SelectItem(ModuloCia.MODULO_ITEM_DEFAULT, Recurso
				.getEtiqueta("moduloCia.moduloCiaItems")));

		if(paginaCia != null && paginaCia.getId() != null && paginaCia.getId().getAplicacionCia() != null && paginaCia.getId().getAplicacionCia().getId() != null && !paginaCia.getId().getAplicacionCia().getId().equals(AplicacionCia.APLICACION_ITEM_DEFAULT))
		{
			// Fetches the application by its id again; a null result leaves only the placeholder
			// item.
			AplicacionCia filtro=this.aplicacionCiaBo.buscar(paginaCia.getId().getAplicacionCia().getId());
			
			if(filtro!=null ){
				List<ModuloCia> list = moduloCiaBo.getPorAplicacionCia(filtro);
				for (int i = 0; i < list.size(); i++) {
					ModuloCia moduloCia = list.get(i);
					items.add(new SelectItem(moduloCia.getId().getId(), moduloCia.getNombre()+" - "+moduloCia.getId().getId()));
				}			
			}
		}
		return items;
	}
	


}
