/*
 * Lets a user copy the options of one profile onto another profile of the same application. The
 * page binds a source profile (perfilCia) and a target profile (duplicaPerfilCia).
 * getPerfilCiaItems lists the profiles of the source's application and copies that application
 * onto the target, and obtieneOpciones needs it there. When the target selection changes,
 * obtieneOpciones loads the options of both profiles and builds one row per source option, pointed
 * at the target. It pre-selects a row when the target already has that option, and duplicar hands
 * the rows to the business object.
 */
package cr.go.ice.cia.web.controlador;

import com.vvs.jsf.AbstractFacesController;

import cr.go.ice.cia.bo.OpcionPerfilCiaBo;
import cr.go.ice.cia.bo.PerfilCiaBo;
import cr.go.ice.cia.dominio.AplicacionCia;
import cr.go.ice.cia.dominio.DuplicaOpcionPerfilCia;
import cr.go.ice.cia.dominio.OpcionPerfilCia;
import cr.go.ice.cia.dominio.PerfilCia;
import cr.go.ice.cia.web.idioma.Recurso;

import java.util.ArrayList;
import java.util.List;

import javax.faces.component.html.HtmlDataTable;
import javax.faces.context.FacesContext;
import javax.faces.event.ValueChangeEvent;
import javax.faces.model.SelectItem;

/**
 * Esta clase es un controller que maneja las operaciones
 * para obtener los datos de la duplicación de perfiles
 *
 */
public class DuplicaPerfilCiaController extends AbstractFacesController {

	/**
	 * Target profile: its application is set by getPerfilCiaItems and its id by the value change
	 * event in obtieneOpciones.
	 */
	private PerfilCia duplicaPerfilCia;

	/**
	 * Rows offered for duplication, rebuilt on every target change; this is the list duplicar
	 * sends to the business object.
	 */
	private List<DuplicaOpcionPerfilCia> opcionesPerfilCiaDuplicado;

	private HtmlDataTable duplicaOpcionesPerfilesCiaDataTable;
	
	/**
	 * Source profile: its application filters both select lists, and its options are the ones
	 * copied.
	 */
	private PerfilCia perfilCia;

	private List<OpcionPerfilCia> opcionesPerfilCia;

	private HtmlDataTable opcionesPerfilesCiaDataTable;
	
	// objetos de negocio
	private PerfilCiaBo perfilCiaBo;

	private OpcionPerfilCiaBo opcionPerfilCiaBo;

	/**
	 * Constructor por defecto, reinicia el estado del controller
	 */
	public DuplicaPerfilCiaController() {
		resetController();
	}

	/**
	 * Used by the constructor and by init to drop both profile selections and every loaded row.
	 */
	protected void resetController() {
		reiniciarFiltro();
		reiniciarDatos();
	}

	private void reiniciarFiltro() {

		duplicaPerfilCia = new PerfilCia();
		perfilCia = new PerfilCia();
	}

	/**
	 * Assigns new lists and new data tables instead of clearing the old ones, so no row state from
	 * an earlier listing carries over.
	 */
	private void reiniciarDatos() {

		opcionesPerfilCia = new ArrayList<OpcionPerfilCia>();
		this.opcionesPerfilesCiaDataTable = new HtmlDataTable();
		
		opcionesPerfilCiaDuplicado = new ArrayList<DuplicaOpcionPerfilCia>();
		this.duplicaOpcionesPerfilesCiaDataTable = new HtmlDataTable();
	}

	public void init(FacesContext context) {
		Object init = context.getExternalContext().getRequestParameterMap()
				.get("init");
		// Only the presence of the parameter matters; its value is never read.
		if (init != null) {
			resetController();
		}
	}

	public List getPerfilCiaItems() {
		List<SelectItem> items = new ArrayList<SelectItem>();
		items.add(new SelectItem(PerfilCia.PERFIL_ITEM_DEFAULT, Recurso
				.getEtiqueta("perfilCia.perfilCiaItems")));
		// Without a real application on the source (a missing id, or APLICACION_ITEM_DEFAULT),
		// only the default item is returned.
		if (this.perfilCia != null
				&& this.perfilCia.getId() != null
				&& this.perfilCia.getId().getAplicacionCia() != null
				&& this.perfilCia.getId().getAplicacionCia().getId() != null
				&& !this.perfilCia.getId().getAplicacionCia().getId().equals(
						AplicacionCia.APLICACION_ITEM_DEFAULT)) {
			PerfilCia filtro = new PerfilCia();
			filtro.getId().setAplicacionCia(
					this.perfilCia.getId().getAplicacionCia());
			// Side effect of building the list: the target inherits the source's application.
			// obtieneOpciones does nothing until this has happened.
			duplicaPerfilCia.getId().setAplicacionCia(
					this.perfilCia.getId().getAplicacionCia());
			try {
				List<PerfilCia> perfilesCia = perfilCiaBo.getPerfilesCia(filtro);

				for (PerfilCia perfilCia : perfilesCia) {
					// The item value is the profile id, and the label is "name - id".
					items.add(new SelectItem(perfilCia.getId().getId(),
							perfilCia.getNombre() + " - " + perfilCia.getId().getId()));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return items;
	}

	public List getDuplicaPerfilCiaItems() {
		List<SelectItem> items = new ArrayList<SelectItem>();
		items.add(new SelectItem(PerfilCia.PERFIL_ITEM_DEFAULT, Recurso
				.getEtiqueta("perfilCia.perfilCiaItems")));
		if (this.perfilCia != null
				&& this.perfilCia.getId() != null
				&& this.perfilCia.getId().getAplicacionCia() != null
				&& this.perfilCia.getId().getAplicacionCia().getId() != null
				&& !this.perfilCia.getId().getAplicacionCia().getId().equals(
						AplicacionCia.APLICACION_ITEM_DEFAULT)) {
			PerfilCia filtro = new PerfilCia();
			filtro.getId().setAplicacionCia(
					this.perfilCia.getId().getAplicacionCia());
			try {
				List<PerfilCia> perfilesCia = perfilCiaBo.getPerfilesCia(filtro);

				for (PerfilCia perfilCia : perfilesCia) {
					// Leaves out the source profile, judged by PerfilCia.equals, so a profile is
					// not offered as its own target.
					if (!perfilCia.equals(this.perfilCia)) {
						items.add(new SelectItem(perfilCia.getId().getId(),
								perfilCia.getNombre() + " - " + perfilCia.getId().getId()));
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return items;
	}

	public String obtieneOpciones(ValueChangeEvent e) {
		// Starts from empty lists, so rows built for a previous target never survive a new
		// selection.
		reiniciarDatos();
		String correcto = "success";
		try {
			if (duplicaPerfilCia.getId() != null
					&& duplicaPerfilCia.getId().getAplicacionCia() != null
					&& duplicaPerfilCia.getId().getAplicacionCia().getId() != null
					&& !duplicaPerfilCia.getId().getAplicacionCia().getId()
							.equals(AplicacionCia.APLICACION_ITEM_DEFAULT) && 
					perfilCia.getId() != null
					&& perfilCia.getId().getAplicacionCia() != null
					&& perfilCia.getId().getAplicacionCia().getId() != null
					&& !perfilCia.getId().getAplicacionCia().getId()
							.equals(AplicacionCia.APLICACION_ITEM_DEFAULT)) {
				
				// Value change events fire before the model update, so the new target id is copied
				// from the event onto the bean here.
				duplicaPerfilCia.getId().setId((Integer)e.getNewValue());
				
				// Both selections must be real profiles rather than PERFIL_ITEM_DEFAULT; otherwise
				// the row list is left empty.
				if (!perfilCia.getId().getId().equals(
						PerfilCia.PERFIL_ITEM_DEFAULT)
						&& !duplicaPerfilCia.getId().getId().equals(PerfilCia.PERFIL_ITEM_DEFAULT)) {
					// construye el OpcionPerfilCia del filtro
					OpcionPerfilCia opcionPerfilCia = new OpcionPerfilCia();
					// Asigna el perfilCia seleccionado
					opcionPerfilCia.setPerfilCia(perfilCia);
					// Llama al BO para obtener las opciones
					opcionesPerfilCia = opcionPerfilCiaBo
							.getOpcionesPerfilCia(opcionPerfilCia);
					
					// Construye el OpcionPerfilCia
					opcionPerfilCia = new OpcionPerfilCia();
					// Asigna el perfilCia destino de la duplicación
					opcionPerfilCia.setPerfilCia(duplicaPerfilCia);
					// Llama al BO para obtener las opciones
					List<OpcionPerfilCia> duplicados = opcionPerfilCiaBo
							.getOpcionesPerfilCia(opcionPerfilCia);

					for (OpcionPerfilCia opcionPerfilCiaInicio: opcionesPerfilCia) {

						// Re-points the loaded source option's profile id at the target id. The
						// row built next therefore names the target while keeping the source's
						// option and id.
						opcionPerfilCiaInicio.getPerfilCia().getId().setId((Integer)e.getNewValue());
						
						DuplicaOpcionPerfilCia duplicado = new DuplicaOpcionPerfilCia(opcionPerfilCiaInicio.getPerfilCia(), opcionPerfilCiaInicio.getOpcionCia(), opcionPerfilCiaInicio.getId());
						// Pre-checks rows whose option the target already holds. For example, if
						// the target has option 7, the row for source option 7 starts selected.
						if (verificaDuplicado(duplicado, duplicados)){
							duplicado.setSeleccionado(Boolean.TRUE);
						}
						opcionesPerfilCiaDuplicado.add(duplicado);
					}
					// The lists are new: skip the model update, so the checkboxes posted for the
					// previous target's rows are not written into these rows.
					getFacesContext().renderResponse();
				}
				else {
					opcionesPerfilCiaDuplicado.clear();
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			// On any failure the partly built lists are discarded, an error message is added, and
			// the outcome is "error".
			reiniciarDatos();
			addError(null, Recurso.getEtiqueta("error") + ex.getMessage());
			correcto = "error";
		}
		return correcto;
	}

	private Boolean verificaDuplicado(DuplicaOpcionPerfilCia duplicado, List<OpcionPerfilCia> duplicados) {
		Boolean encontrado = Boolean.FALSE;
		for (OpcionPerfilCia opcionPerfilCia: duplicados) {
			// Compares the inner id of each option's id, and returns at the first match. A null
			// anywhere along either path counts as no match for that element.
			if (opcionPerfilCia.getOpcionCia() != null
					&& opcionPerfilCia.getOpcionCia().getId() != null
					&& opcionPerfilCia.getOpcionCia().getId().getId() != null
					&& duplicado.getOpcionCia() != null
					&& duplicado.getOpcionCia().getId() != null
					&& duplicado.getOpcionCia().getId().getId() != null
					&& duplicado.getOpcionCia().getId().getId().equals(opcionPerfilCia.getOpcionCia().getId().getId())) {
				
				encontrado = Boolean.TRUE;
				break;
			}
		}
		return encontrado;
	}

	protected String getPropertyFieldName(String property) {
		if (property != null) {
			// Only this property is mapped to a form field; any other property, or null, gets
			// null.
			if (property.equals("perfilCia.id")) {
				return "form1:txtId";
			}
		}
		return null;
	}

	public String duplicar() {
		String correcto = "error";
		// With no rows loaded, the outcome is "error" and no message is added.
		if(!opcionesPerfilCiaDuplicado.isEmpty()){
			// The business object's boolean result decides between the success message and the
			// errorDuplicar message.
			if(opcionPerfilCiaBo.duplicaOpcionesPerfil(opcionesPerfilCiaDuplicado)){
				this.addInfo(null, Recurso.getEtiqueta("operacionExitosa"));
				correcto = "success";
			}
			else{
				this.addError(null, Recurso.getEtiqueta("errorDuplicar"));
			}
		}
		return correcto;
	}

	public PerfilCia getDuplicaPerfilCia() {
		return duplicaPerfilCia;
	}

	public void setDuplicaPerfilCia(PerfilCia duplicaPerfilCia) {
		this.duplicaPerfilCia = duplicaPerfilCia;
	}

	public List<OpcionPerfilCia> getOpcionesPerfilCia() {
		return opcionesPerfilCia;
	}

	public void setOpcionesPerfilCia(List<OpcionPerfilCia> opcionesPerfilCia) {
		this.opcionesPerfilCia = opcionesPerfilCia;
	}

	public List<DuplicaOpcionPerfilCia> getOpcionesPerfilCiaDuplicado() {
		return opcionesPerfilCiaDuplicado;
	}

	public void setOpcionesPerfilCiaDuplicado(
			List<DuplicaOpcionPerfilCia> opcionesPerfilCiaDuplicado) {
		this.opcionesPerfilCiaDuplicado = opcionesPerfilCiaDuplicado;
	}

	public PerfilCia getPerfilCia() {
		return perfilCia;
	}

	public void setPerfilCia(PerfilCia perfilCia) {
		this.perfilCia = perfilCia;
	}

	public HtmlDataTable getDuplicaOpcionesPerfilesCiaDataTable() {
		return duplicaOpcionesPerfilesCiaDataTable;
	}

	public void setDuplicaOpcionesPerfilesCiaDataTable(
			HtmlDataTable duplicaOpcionesPerfilesCiaDataTable) {
		this.duplicaOpcionesPerfilesCiaDataTable = duplicaOpcionesPerfilesCiaDataTable;
	}

	public HtmlDataTable getOpcionesPerfilesCiaDataTable() {
		return opcionesPerfilesCiaDataTable;
	}

	public void setOpcionesPerfilesCiaDataTable(
			HtmlDataTable opcionesPerfilesCiaDataTable) {
		this.opcionesPerfilesCiaDataTable = opcionesPerfilesCiaDataTable;
	}

	public void setPerfilCiaBo(PerfilCiaBo perfilCiaBo) {
		this.perfilCiaBo = perfilCiaBo;
	}

	public void setOpcionPerfilCiaBo(OpcionPerfilCiaBo opcionPerfilCiaBo) {
		this.opcionPerfilCiaBo = opcionPerfilCiaBo;
	}

}
