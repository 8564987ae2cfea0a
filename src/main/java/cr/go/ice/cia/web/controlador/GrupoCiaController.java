/*
 * Backs a JSF screen that searches, lists, adds, modifies and deletes groups, and for one chosen
 * group edits its profile, user and application links. The field grupoCia is both the search
 * filter and the record being edited, and agregando tells add mode from edit mode. Choosing a row
 * with cargarObjeto loads the group's three link lists. The popup methods hand objects to other
 * controllers through EL bindings and append the results to those lists in memory. The guardar
 * methods then persist a whole list, while the row delete methods persist each removal at once.
 */
package cr.go.ice.cia.web.controlador;

import com.vvs.bussiness.BussinessError;
import com.vvs.jsf.AbstractFacesController;

import cr.go.ice.cia.bo.GrupoAplicacionCiaBo;
import cr.go.ice.cia.bo.GrupoCiaBo;
import cr.go.ice.cia.bo.GrupoUsuarioCiaBo;
import cr.go.ice.cia.bo.PerfilGrupoCiaBo;
import cr.go.ice.cia.dominio.AplicacionCia;
import cr.go.ice.cia.dominio.GrupoAplicacionCia;
import cr.go.ice.cia.dominio.GrupoCia;
import cr.go.ice.cia.dominio.GrupoUsuarioCia;
import cr.go.ice.cia.dominio.PerfilCia;
import cr.go.ice.cia.dominio.PerfilGrupoCia;
import cr.go.ice.cia.dominio.UsuarioCia;
import cr.go.ice.cia.web.idioma.Recurso;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.faces.component.html.HtmlDataTable;
import javax.faces.context.FacesContext;
import javax.faces.model.SelectItem;

import org.springframework.dao.DataAccessException;

public class GrupoCiaController extends AbstractFacesController {

	/**
	 * TRUE while the form is in add mode, set back by reiniciarFiltro; FALSE after cargarObjeto
	 * loads an existing group for editing.
	 */
	private Boolean agregando;
	
	/**
	 * Holds the search criteria and the add or edit form at the same time, so resetting the filter
	 * also clears the record being edited.
	 */
	private GrupoCia grupoCia;
	private List<GrupoCia> gruposCia;
	/**
	 * Bound to the view's group table; getRowData on it returns the row whose action was clicked.
	 */
	private HtmlDataTable gruposCiaDataTable;
	
	private List<PerfilGrupoCia> perfilGrupoCiaList;
	private HtmlDataTable perfilGrupoCiaDataTable;
	
	private List<GrupoUsuarioCia> usuarioGrupoCiaList;
	private HtmlDataTable usuarioGrupoCiaDataTable;
	
	private List<GrupoAplicacionCia> aplicacionGrupoCiaList;
	private HtmlDataTable aplicacionGrupoCiaDataTable;
	
	/**
	 * The business objects are injected through setters after construction; the constructor's
	 * reset does not call them.
	 */
	private GrupoCiaBo grupoCiaBo;
	private PerfilGrupoCiaBo perfilGrupoCiaBo;
	private GrupoUsuarioCiaBo usuarioGrupoCiaBo;
	private GrupoAplicacionCiaBo aplicacionGrupoCiaBo;
		
	public GrupoCiaController(){
		resetController();
	}
	
	@Override
	protected void resetController() {
		// Clearing the filter first means a reset always leaves the screen in add mode with an
		// empty group before the lists are emptied.
		reiniciarFiltro();
		reiniciarDatos();
	}
	
	private void reiniciarFiltro() {
		agregando = Boolean.TRUE;
		grupoCia = new GrupoCia();
	}

	/**
	 * Only the group list and the profile list are recreated here; the user and application lists
	 * are replaced in cargarList.
	 */
	private void reiniciarDatos() {
		gruposCia = new ArrayList();
		gruposCiaDataTable = new HtmlDataTable();
		
		perfilGrupoCiaList = new ArrayList();
		perfilGrupoCiaDataTable = new HtmlDataTable();
	}

	public void init(FacesContext context){ 
	    // The full reset and reload run only when the request carries an init parameter, so
	    // postbacks without it keep the current state.
	    Object init = context.getExternalContext().getRequestParameterMap().get("init");
	    if(init != null){
	    	resetController();
	    	buscarTodos();
	    }
	}
	
	public void buscarTodos(){
		gruposCia = grupoCiaBo.getGruposCia();
		// An empty result adds the noData error; the list is still assigned, so the table renders
		// empty.
		if(gruposCia.isEmpty()){
			addError(null,Recurso.getEtiqueta("noData"));
		}
	}

	
	public String agregarNuevo() {
		reiniciarFiltro();
		return "success";
	}
	
	public String regresar() {
		resetController();
		buscarTodos();
		return "success";
	}
	
	public String cargarObjetoPopUp() {
		// Copies the clicked row into grupoCia and returns the outcome that closes the popup
		// frame, which lets another screen read the chosen group.
		grupoCia = (GrupoCia)gruposCiaDataTable.getRowData();
		return "jeniaClosePopupFrameWithAction";
	}

	public String cargarObjeto() {
		grupoCia = (GrupoCia)gruposCiaDataTable.getRowData();
		// Switches to edit mode before the link lists are loaded for this group.
		agregando = Boolean.FALSE;
		cargarList();
		return "success";
	}
	
	private void cargarList() {
		// New table components drop any row index or state left over from a previously loaded
		// group.
		perfilGrupoCiaDataTable = new HtmlDataTable();
		usuarioGrupoCiaDataTable = new HtmlDataTable();
		aplicacionGrupoCiaDataTable = new HtmlDataTable();
		
		// Each query uses a link object built around the current group as its filter, so all three
		// lists belong only to grupoCia.
		PerfilGrupoCia filtroPerfilGrupoCia = new PerfilGrupoCia(grupoCia);
		perfilGrupoCiaList = perfilGrupoCiaBo.getPerfilGruposCia(filtroPerfilGrupoCia);
		
		
		GrupoUsuarioCia filtroUsuarioGrupoCia = new  GrupoUsuarioCia(grupoCia);
		usuarioGrupoCiaList = usuarioGrupoCiaBo.getGrupoUsuariosCia(filtroUsuarioGrupoCia);
		
		GrupoAplicacionCia filtroAplicacionGrupoCia = new  GrupoAplicacionCia(grupoCia);
		aplicacionGrupoCiaList = aplicacionGrupoCiaBo.getGrupoUsuariosCia(filtroAplicacionGrupoCia);
	}
	
    
    /* PERFIL GRUPO CIA */
    
    public String abrirPopUpPerfilCia(){
    	// Puts an empty profile into the profile controller through an EL value binding, so the
    	// popup opens with no previous selection.
    	getFacesContext().getApplication().createValueBinding("#{perfilCiaController.perfilCia}").setValue(getFacesContext(), new PerfilCia());
    	return "success";
	}
    
    public String cerrarPopUpPerfilCia(){
		
    	// Reads back whatever profile the popup left in the other controller; it must be called
    	// after abrirPopUpPerfilCia and the popup's selection.
    	PerfilCia perfilCia = (PerfilCia)getFacesContext().getApplication().createValueBinding("#{perfilCiaController.perfilCia}").getValue(getFacesContext());
		PerfilGrupoCia perfilGrupoCia = new PerfilGrupoCia(grupoCia, perfilCia);
		
		// Duplicate detection relies on List.contains, so it depends on how PerfilGrupoCia defines
		// equality.
		if(!perfilGrupoCiaList.contains(perfilGrupoCia)){
			
			// This local list holds conflicts reported by the business object, not the screen's
			// list; every conflict becomes one error naming application, profile and group, and
			// the new link is not added.
			List<PerfilGrupoCia> perfilGrupoCiaList = perfilGrupoCiaBo.verificarPerfilesUsuarioCia(perfilGrupoCia);
			
			if(!perfilGrupoCiaList.isEmpty()){
				for(PerfilGrupoCia object:perfilGrupoCiaList){
					addError(null,Recurso.getEtiqueta("perfilGrupoCia.verificarPerfilesUsuarioCia") 
							+ Recurso.getEtiqueta("aplicacionCia.id") + ": " + object.getId().getAplicacionCia().getId() + " - " + object.getId().getAplicacionCia().getNombre() + " "
							+ Recurso.getEtiqueta("perfilCia.id") + ": " + object.getPerfilCia().getId().getId() + " - " + object.getPerfilCia().getNombre() + " "
							+ Recurso.getEtiqueta("grupoCia.id") + ": " + object.getId().getGrupoCia().getId() + " - " + object.getId().getGrupoCia().getDescripcion());
				}
				return "success";
			}
			else{
				// Only the in-memory list grows here; nothing is saved until
				// guardarPerfilGrupoCiaList runs.
				this.perfilGrupoCiaList.add(perfilGrupoCia);
			}
		}
		else{
			addWarning(getPropertyFieldName("perfilGrupoCia.perfilGrupoCiaList"), Recurso.getEtiqueta("perfilGrupoCia.containsPerfilCia"));
		}
		return "success";
	}
    
    
    /* USUARIO GRUPO CIA */
    
    public String abrirPopUpUsuarioCia(){
    	getFacesContext().getApplication().createValueBinding("#{usuarioCiaController.usuarioCia}").setValue(getFacesContext(), new UsuarioCia());
    	return "success";
	}   
    
    public String cerrarPopUpUsuarioCia(){
		
    	// Same exchange as the profile popup, but through the user controller's usuarioCia
    	// property.
    	UsuarioCia usuarioCia = (UsuarioCia)getFacesContext().getApplication().createValueBinding("#{usuarioCiaController.usuarioCia}").getValue(getFacesContext());
		GrupoUsuarioCia usuarioGrupoCia = new GrupoUsuarioCia(grupoCia, usuarioCia);
	
		
		if(!usuarioGrupoCiaList.contains(usuarioGrupoCia)){
			
			// The check for a user returns profile links, and each one found blocks the add with
			// an error line built from its application, profile and group.
			List<PerfilGrupoCia> perfilGrupoCiaList = usuarioGrupoCiaBo.verificarPerfilesUsuarioCia(usuarioGrupoCia);
			
			if(!perfilGrupoCiaList.isEmpty()){
				for(PerfilGrupoCia perfilGrupoCia:perfilGrupoCiaList){
					addError(null,Recurso.getEtiqueta("usuarioGrupoCia.verificarPerfilesUsuarioCia") 
							+ Recurso.getEtiqueta("aplicacionCia.id") + ": " + perfilGrupoCia.getId().getAplicacionCia().getId() + " - " + perfilGrupoCia.getId().getAplicacionCia().getNombre() + " "
							+ Recurso.getEtiqueta("perfilCia.id") + ": " + perfilGrupoCia.getPerfilCia().getId().getId() + " - " + perfilGrupoCia.getPerfilCia().getNombre() + " "
							+ Recurso.getEtiqueta("grupoCia.id") + ": " + perfilGrupoCia.getId().getGrupoCia().getId() + " - " + perfilGrupoCia.getId().getGrupoCia().getDescripcion());
				}
				return "success";
			}
			else{
				this.usuarioGrupoCiaList.add(usuarioGrupoCia);
			}
		}
		else{
			addWarning(getPropertyFieldName("usuarioGrupoCia.usuarioGrupoCiaList"), Recurso.getEtiqueta("usuarioGrupoCia.containsUsuarioCia"));
		}
		return "success";
	}    
    
     /* APLICACION GRUPO CIA */
    
    public String abrirPopUpAplicacionCia(){
    	getFacesContext().getApplication().createValueBinding("#{aplicacionCiaController.aplicacionCia}").setValue(getFacesContext(), new AplicacionCia());
    	return "success";
	} 
    
    public String cerrarPopUpAplicacionCia(){
		
    	// Applications are only checked for duplicates; no conflict check runs before the append.
    	AplicacionCia aplicacionCia = (AplicacionCia)getFacesContext().getApplication().createValueBinding("#{aplicacionCiaController.aplicacionCia}").getValue(getFacesContext());
		GrupoAplicacionCia aplicacionGrupoCia = new GrupoAplicacionCia(grupoCia, aplicacionCia);
		
		if(!aplicacionGrupoCiaList.contains(aplicacionGrupoCia)){
			this.aplicacionGrupoCiaList.add(aplicacionGrupoCia);
		}
		else{
			addWarning(getPropertyFieldName("aplicacionGrupoCia.aplicacionGrupoCiaList"), Recurso.getEtiqueta("aplicacionGrupoCia.containsAplicacionCia"));
		}
		return "success";
	} 
	
	public String eliminarPerfilGrupoCia() throws BussinessError{
		
		// The row index comes from the table at the time of the click and is used to index the
		// in-memory list, so the table must be bound to this same list.
		int i = perfilGrupoCiaDataTable.getRowIndex();
		try{
			
			// At least one row must remain: with one row a warning is shown; with three rows,
			// removing index 1 deletes that link in the business layer, then from the list,
			// leaving two.
			if(perfilGrupoCiaList.size() > 1){
				PerfilGrupoCia perfilGrupoCia = perfilGrupoCiaList.get(i);
				// The delete is persisted before the list changes, so a failing delete leaves the
				// row visible.
				perfilGrupoCiaBo.eliminar(perfilGrupoCia);
				perfilGrupoCiaList.remove(i);
			}
			else{
				addWarning(getPropertyFieldName("perfilGrupoCia.perfilGrupoCiaList"), Recurso.getEtiqueta("perfilGrupoCia.perfilGrupoCiaListEmpty"));
			}
		}
		catch (BussinessError be) {
			be.printStackTrace();
			// Business errors go to processBussinessError; any other exception becomes a generic
			// error with its message, and the outcome is still success.
			processBussinessError(be);
		}
		catch (Exception ex) {
			ex.printStackTrace();
			addError(null,Recurso.getEtiqueta("error") + ex.getMessage());
		}
		return "success";
	}

	public String eliminarUsuarioGrupoCia() throws BussinessError{
		
		// Same one-row minimum and delete-then-remove order as the profile links, applied to the
		// user links.
		int i = usuarioGrupoCiaDataTable.getRowIndex();
		try{
			
			if(usuarioGrupoCiaList.size() > 1){
				GrupoUsuarioCia usuarioGrupoCia = usuarioGrupoCiaList.get(i);
				usuarioGrupoCiaBo.eliminar(usuarioGrupoCia);
				usuarioGrupoCiaList.remove(i);
			}
			else{
				addWarning(getPropertyFieldName("usuarioGrupoCia.usuarioGrupoCiaList"), Recurso.getEtiqueta("usuarioGrupoCia.usuarioGrupoCiaListEmpty"));
			}
		}
		catch (BussinessError be) {
			be.printStackTrace();
			processBussinessError(be);
		}
		catch (Exception ex) {
			ex.printStackTrace();
			addError(null,Recurso.getEtiqueta("error") + ex.getMessage());
		}
		return "success";
	}
	
	public String eliminarAplicacionGrupoCia() throws BussinessError{
		
		// Same one-row minimum and delete-then-remove order, applied to the application links.
		int i = aplicacionGrupoCiaDataTable.getRowIndex();
		try{
			
			if(aplicacionGrupoCiaList.size() > 1){
				GrupoAplicacionCia aplicacionGrupoCia = aplicacionGrupoCiaList.get(i);
				aplicacionGrupoCiaBo.eliminar(aplicacionGrupoCia);
				aplicacionGrupoCiaList.remove(i);
			}
			else{
				addWarning(getPropertyFieldName("aplicacionGrupoCia.aplicacionGrupoCiaList"), Recurso.getEtiqueta("aplicacionGrupoCia.aplicacionGrupoCiaListEmpty"));
			}
		}
		catch (BussinessError be) {
			be.printStackTrace();
			processBussinessError(be);
		}
		catch (Exception ex) {
			ex.printStackTrace();
			addError(null,Recurso.getEtiqueta("error") + ex.getMessage());
		}
		return "success";
	}

	public String guardarPerfilGrupoCiaList(){
		// The outcome stays error unless the list is non-empty, every row validates and the save
		// completes.
		String correcto = "error";
		if(!perfilGrupoCiaList.isEmpty()){
			// Rows are validated before any saving, so one invalid row keeps the whole list from
			// being saved.
			if(validarPerfilGrupo()){
				try{
					perfilGrupoCiaBo.guardar(perfilGrupoCiaList);
					addInfo(null,Recurso.getEtiqueta("operacionExitosa"));
					correcto = "success";
				}catch(BussinessError be){
					processBussinessError(be);
				}
			}
		}
		else{
			addWarning(getPropertyFieldName("perfilGrupoCia.perfilGrupoCiaList"), Recurso.getEtiqueta("opcionPerfilCia.perfilGrupoCiaListEmpty"));
		}
		return correcto;
	}
	
	public String guardarUsuarioGrupoCiaList(){
		String correcto = "error";
		if(!usuarioGrupoCiaList.isEmpty()){
			// User links are saved without row validation; an empty list only produces a warning.
			usuarioGrupoCiaBo.guardar(usuarioGrupoCiaList);
			addInfo(null,Recurso.getEtiqueta("operacionExitosa"));
			correcto = "success";
		}
		else{
			addWarning(getPropertyFieldName("usuarioGrupoCia.usuarioGrupoCiaList"), Recurso.getEtiqueta("usuarioGrupoCia.usuarioGrupoCiaListEmpty"));
		}
		return correcto;
	}
	
	public String guardarAplicacionGrupoCiaList(){
		String correcto = "error";
		if(!aplicacionGrupoCiaList.isEmpty()){
			// Application links are also saved without row validation, as one list.
			aplicacionGrupoCiaBo.guardar(aplicacionGrupoCiaList);
			addInfo(null,Recurso.getEtiqueta("operacionExitosa"));
			correcto = "success";
		}
		else{
			addWarning(getPropertyFieldName("aplicacionGrupoCia.aplicacionGrupoCiaList"), Recurso.getEtiqueta("AplicacionGrupoCia.AplicacionGrupoCiaListEmpty"));
		}
		return correcto;
	}
	
	private Boolean validarPerfilGrupo(){
		// Every row is checked without stopping early, so each invalid field gets its own message
		// before the method returns false.
		Boolean correcto = Boolean.TRUE;
		try{
			if(!perfilGrupoCiaList.isEmpty()){
				for(int i = 0; i < perfilGrupoCiaList.size(); i++){
					PerfilGrupoCia perfilGrupo = perfilGrupoCiaList.get(i);
												
					// A null estado passes; only the placeholder value ESTADO_ITEM_DEFAULT counts
					// as missing.
					if(perfilGrupo.getEstado() != null){
						if(perfilGrupo.getEstado().equals(PerfilGrupoCia.ESTADO_ITEM_DEFAULT)){
							addError(getPropertyFieldName("perfilGrupoCia.estado",i),Recurso.getEtiqueta("datoRequerido"));
							correcto = Boolean.FALSE;
						}
					}

					if(perfilGrupo.getFechaExpiracion() == null){
						addError(getPropertyFieldName("perfilGrupoCia.fechaExpiracion",i),Recurso.getEtiqueta("datoRequerido"));
						correcto = Boolean.FALSE;
					}
					else{
						// Formatting to day/month/year and parsing back removes the time of day;
						// an expiration at 08:00 today against a current time of 15:00 becomes
						// equal days, so it is not before today and passes.
						SimpleDateFormat formato = new SimpleDateFormat("dd/MM/yyyy");
						java.util.Date hoy = formato.parse(formato.format(new Date()));
						java.util.Date expiracion = formato.parse(formato.format(perfilGrupo.getFechaExpiracion()));
						if(expiracion.before(hoy)){
							addError(getPropertyFieldName("perfilGrupoCia.fechaExpiracion",i), Recurso.getEtiqueta("fechaNoAteriorHoy"));
							correcto = Boolean.FALSE;
						}
					}
				}
			}
		}
		catch(Exception ex){
			// A formatting or parsing exception is printed and the method returns whatever result
			// it had reached.
			ex.printStackTrace();
		}
		return correcto;
	}
	
	private boolean validarFiltro() {
		boolean correcto = false;
		// A filter is usable if the description has non-blank text, or failing that if estado is
		// exactly active or inactive; the placeholder state does not count.
		if(grupoCia.getDescripcion() != null && !grupoCia.getDescripcion().trim().equals("")){
			correcto = true;
		}
		else if(grupoCia.getEstado() != null && (grupoCia.getEstado().equals(GrupoCia.ESTADO_ACTIVO) || grupoCia.getEstado().equals(GrupoCia.ESTADO_INACTIVO))){
			correcto = true;
		}			
		return correcto;
	}
	
	private boolean validarObjetoId() {
		boolean correcto = true;
		
		// A null id fails without a message so buscar can go on to the filter search.
		if(grupoCia.getId() == null){
			correcto = false;
		}
		else if (grupoCia.getId().intValue() <= 0){
			// An id of 0 or less adds an error but still returns false, so buscar goes on to try
			// the filter or the full listing.
			addError(getPropertyFieldName("grupoCia.id"), Recurso.getEtiqueta("datoNoMenorIgualCero"));
			correcto = false;
		}			
		return correcto;
	}

	private boolean validarDatosInsertar(){
		boolean correcto = true;
		
		// Both checks always run, so a blank description and an invalid state both get marked in a
		// single submit.
		if(grupoCia.getDescripcion() == null || grupoCia.getDescripcion().trim().equals("")){
			addError(getPropertyFieldName("grupoCia.descripcion"), Recurso.getEtiqueta("datoRequerido"));
			correcto = false;
		}
		if(grupoCia.getEstado() == null || (!grupoCia.getEstado().equals(GrupoCia.ESTADO_ACTIVO) && !grupoCia.getEstado().equals(GrupoCia.ESTADO_INACTIVO))){
			addError(getPropertyFieldName("grupoCia.estado"), Recurso.getEtiqueta("datoRequerido"));
			correcto = false;
		}

		return correcto;
	}
	
	public String buscar(){
		String respuesta = "error";
		// Clearing the results first means a search by id shows only the group it finds.
		reiniciarDatos();
		
		if(validarObjetoId()){
			// Search order is id first, then description or state filter, then everything.
			GrupoCia grupoCia = grupoCiaBo.buscar(this.grupoCia.getId());
			if(grupoCia != null){
				this.gruposCia.add(grupoCia);
			}
			respuesta = "success";
		}
		else if (validarFiltro()){
			this.gruposCia = grupoCiaBo.getGruposCia(this.grupoCia);
			respuesta = "success";
		}
		else{
			// With no criteria the full list is loaded with a warning; respuesta stays error, so
			// the closing messages below are skipped and buscarTodos reports an empty result
			// itself.
			addWarning(null, Recurso.getEtiqueta("todosLosRegistros"));
			buscarTodos();
		}
		if(respuesta == "success" && gruposCia.isEmpty()){
			addError(null,Recurso.getEtiqueta("noHayRegistros"));
		}
		else if(respuesta == "success"){
			// After a successful search that found rows, the filter is cleared and the form
			// returns to add mode.
			reiniciarFiltro();
			addInfo(null,Recurso.getEtiqueta("operacionExitosa"));
		}
		return respuesta;
	}
	
	public String agregar(){
		String respuesta = "error";
		try{
			if(validarDatosInsertar()){
				// The form object itself is passed to the business object for insertion.
				grupoCiaBo.agregar(grupoCia);
				addInfo(null,Recurso.getEtiqueta("datosAgregados"));
				respuesta = "success";
			}
		} catch(Exception e){
			e.printStackTrace();
			addError(null,Recurso.getEtiqueta("error") + e.getMessage());
		}
		return respuesta;
	}
	 
	public String modificar(){
		String respuesta = "error";
		try{
			// Modifying uses the same validation as inserting, checking description and state.
			if(validarDatosInsertar()){
				
				grupoCiaBo.modificar(grupoCia);
				addInfo(null,Recurso.getEtiqueta("datosModificados"));
				respuesta = "success";
			}
		} catch (BussinessError be) {
			processBussinessError(be);
		}
		catch(Exception e){
			addError(null,Recurso.getEtiqueta("error") + e.getMessage());
		}
		return respuesta;
	}
	
	public String eliminar(){
		String correcto = "error";
		try{
			
			// Deletes the group currently in grupoCia, which is set by cargarObjeto.
			grupoCiaBo.eliminar(grupoCia);
			addInfo(null,Recurso.getEtiqueta("datosEliminados"));
			// After deletion the screen is reset and the full list is reloaded.
			resetController();
			buscarTodos();
			correcto = "success";
		}
		catch (DataAccessException dae) {
			addError(null,Recurso.getEtiqueta("tieneUsuariosPerfilesCiaAsociados"));
		}
		catch (BussinessError be) {
			processBussinessError(be);
		}
		catch(Exception e){
			addError(null,Recurso.getEtiqueta("error") + e.getMessage());
		}
		return correcto;
	}

	
	/**
	 * Each call queries the business object again; the list starts with a placeholder item keyed
	 * by GRUPO_ITEM_DEFAULT, then one item per group labelled description, a dash and id.
	 */
	public List getGrupoCiaItems() {
	    List<SelectItem> items = new ArrayList<SelectItem>();
	    List<GrupoCia> gruposCia = grupoCiaBo.getGruposCia();
		
		items.add(new SelectItem(GrupoCia.GRUPO_ITEM_DEFAULT,Recurso.getEtiqueta("grupoCia.grupoCiaItems")));
	    for(int i = 0; i < gruposCia.size(); i++){
	      GrupoCia grupoCia = gruposCia.get(i);
	      items.add(new SelectItem(grupoCia.getId(),grupoCia.getDescripcion() + " - " + grupoCia.getId()));
	    }
	    return items;
	}

	
	public List getEstadoItems() {
	    List<SelectItem> items = new ArrayList<SelectItem>();
	    // Order is placeholder, then inactive, then active, with labels taken from the constants
	    // on GrupoCia.
	    items.add(new SelectItem(GrupoCia.ESTADO_ITEM_DEFAULT,Recurso.getEtiqueta("grupoCia.estadoItems")));
		items.add(new SelectItem(GrupoCia.ESTADO_INACTIVO,GrupoCia.ESTADO_DESCRIPCION_INACTIVO));
		items.add(new SelectItem(GrupoCia.ESTADO_ACTIVO,GrupoCia.ESTADO_DESCRIPCION_ACTIVO));
	    return items;
	}
	
	/**
	 * Maps a property key to the JSF client id under form1 that messages attach to; error fields
	 * point at inputs, list warnings point at the matching save button, and an unknown key returns
	 * null.
	 */
	protected String getPropertyFieldName(String property) {
		if(property != null){

			if(property.equals("grupoCia.id")){
				return "form1:txtId";
			}
			if(property.equals("grupoCia.descripcion")){
				return "form1:txtDescripcion";
			}
			if(property.equals("grupoCia.estado")){
				return "form1:cmbEstado";
			}
			if(property.equals("perfilGrupoCia.perfilGrupoCiaList")){
				return "form1:btnGuardarPerfilGrupoCiaList";
			}
			if(property.equals("usuarioGrupoCia.usuarioGrupoCiaList")){
				return "form1:btnGuardarUsuarioGrupoCiaList";
			}
			if(property.equals("aplicacionGrupoCia.aplicacionGrupoCiaList")){
				return "form1:btnGuardarAplicacionGrupoCiaList";
			}			
		}
		return null;
	}
	
	/**
	 * Builds the client id of a cell in a given row of the profile table, so index 2 and
	 * perfilGrupoCia.estado give form1:tablePerfilGrupoCia:2:cmbPerfilGrupoCiaEstado; other keys
	 * return null.
	 */
	private String getPropertyFieldName(String property, int i) {
		if(property != null){
			if(property.equals("perfilGrupoCia.estado")){
				return "form1:tablePerfilGrupoCia:" + i + ":cmbPerfilGrupoCiaEstado";
			}
			if(property.equals("perfilGrupoCia.fechaExpiracion")){
				return "form1:tablePerfilGrupoCia:" + i + ":txtPerfilGrupoCiaFechaExpiracion";
			}
		}
		return null;
	}

	public List<PerfilGrupoCia> getPerfilGrupoCiaList() {
		return perfilGrupoCiaList;
	}

	/**
	 * Replacing the list also changes the rows that the delete methods index by table row.
	 */
	public void setPerfilGrupoCiaList(List<PerfilGrupoCia> perfilGrupoCiaList) {
		this.perfilGrupoCiaList = perfilGrupoCiaList;
	}

	public HtmlDataTable getPerfilGrupoCiaDataTable() {
		return perfilGrupoCiaDataTable;
	}

	public void setPerfilGrupoCiaDataTable(HtmlDataTable perfilGrupoCiaDataTable) {
		this.perfilGrupoCiaDataTable = perfilGrupoCiaDataTable;
	}

	public void setPerfilGrupoCiaBo(PerfilGrupoCiaBo perfilGrupoCiaBo) {
		this.perfilGrupoCiaBo = perfilGrupoCiaBo;
	}
	
	public void setAplicacionGrupoCiaBo(GrupoAplicacionCiaBo aplicacionGrupoCiaBo) {
		this.aplicacionGrupoCiaBo = aplicacionGrupoCiaBo;
	}
	
	public void setUsuarioGrupoCiaBo(GrupoUsuarioCiaBo usuarioGrupoCiaBo) {
		this.usuarioGrupoCiaBo = usuarioGrupoCiaBo;
	}


	public HtmlDataTable getAplicacionGrupoCiaDataTable() {
		return aplicacionGrupoCiaDataTable;
	}


	public void setAplicacionGrupoCiaDataTable(
			HtmlDataTable aplicacionGrupoCiaDataTable) {
		this.aplicacionGrupoCiaDataTable = aplicacionGrupoCiaDataTable;
	}


	public List<GrupoAplicacionCia> getAplicacionGrupoCiaList() {
		return aplicacionGrupoCiaList;
	}


	public void setAplicacionGrupoCiaList(List<GrupoAplicacionCia> aplicacionGrupoCiaList) {
		this.aplicacionGrupoCiaList = aplicacionGrupoCiaList;
	}


	public HtmlDataTable getUsuarioGrupoCiaDataTable() {
		return usuarioGrupoCiaDataTable;
	}


	public void setUsuarioGrupoCiaDataTable(
			HtmlDataTable usuarioGrupoCiaDataTable) {
		this.usuarioGrupoCiaDataTable = usuarioGrupoCiaDataTable;
	}


	public List<GrupoUsuarioCia> getUsuarioGrupoCiaList() {
		return usuarioGrupoCiaList;
	}


	public void setUsuarioGrupoCiaList(List<GrupoUsuarioCia> usuarioGrupoCiaList) {
		this.usuarioGrupoCiaList = usuarioGrupoCiaList;
	}


	public Boolean getAgregando() {
		return agregando;
	}


	public void setAgregando(Boolean agregando) {
		this.agregando = agregando;
	}


	public GrupoCia getGrupoCia() {
		return grupoCia;
	}


	/**
	 * Setting this changes both the active filter and the record that agregar, modificar and
	 * eliminar act on.
	 */
	public void setGrupoCia(GrupoCia grupoCia) {
		this.grupoCia = grupoCia;
	}


	public List<GrupoCia> getGruposCia() {
		return gruposCia;
	}


	public void setGruposCia(List<GrupoCia> gruposCia) {
		this.gruposCia = gruposCia;
	}


	public HtmlDataTable getGruposCiaDataTable() {
		return gruposCiaDataTable;
	}


	public void setGruposCiaDataTable(HtmlDataTable gruposCiaDataTable) {
		this.gruposCiaDataTable = gruposCiaDataTable;
	}

	public void setGrupoCiaBo(GrupoCiaBo grupoCiaBo) {
		this.grupoCiaBo = grupoCiaBo;
	}
	
	
	public String getListaDatos() {
		StringBuilder listaJSON = new StringBuilder();   
		listaJSON.append("{id:\"1\",descripcion:\"2007-10-01\",estado:\"test1\"}^")
				 .append("{id:\"2\",descripcion:\"2007-10-02\",estado:\"test2\"}^")
				 .append("{id:\"3\",descripcion:\"2007-09-01\",estado:\"test3\"}^")
				 .append("{id:\"4\",descripcion:\"2007-10-04\",estado:\"test4\"}^")
				 .append("{id:\"5\",descripcion:\"2007-10-05\",estado:\"test5\"}^")
				 .append("{id:\"6\",descripcion:\"2007-09-06\",estado:\"test6\"}^")
				 .append("{id:\"7\",descripcion:\"2007-10-04\",estado:\"test7\"}^")
				 .append("{id:\"8\",descripcion:\"2007-10-03\",estado:\"test8\"}^")
				 .append("{id:\"9\",descripcion:\"2007-09-01\",estado:\"test9\"}");
	    return listaJSON.toString();
	}
	
	public List<GrupoCia> getListaDatosTable() {
		List<GrupoCia> list = new ArrayList<GrupoCia>();
		GrupoCia grupoCia1 = new GrupoCia(1L,"Grupo1",GrupoCia.ESTADO_ACTIVO);
		GrupoCia grupoCia2 = new GrupoCia(2L,"Grupo2",GrupoCia.ESTADO_ACTIVO);
		GrupoCia grupoCia3 = new GrupoCia(3L,"Grupo3",GrupoCia.ESTADO_INACTIVO);
		list.add(grupoCia1);
		list.add(grupoCia2);
		list.add(grupoCia3);
	    return list;
	}
}
