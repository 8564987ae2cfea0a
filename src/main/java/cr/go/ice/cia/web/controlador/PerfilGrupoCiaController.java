/*
 * Backs the screen that maintains profile-group assignments. One PerfilGrupoCia object serves as
 * both the search filter and the form record, and the result list is bound to a data table. A
 * request carrying an "init" parameter resets all state and loads every row. buscar filters on any
 * field that holds a real value, while agregar and modificar check every field before handing the
 * record to the business object. Both business objects are injected through their setters and must
 * be set before any search or save.
 */
package cr.go.ice.cia.web.controlador;

import com.vvs.bussiness.BussinessError;
import com.vvs.jsf.AbstractFacesController;

import cr.go.ice.cia.bo.PerfilCiaBo;
import cr.go.ice.cia.bo.PerfilGrupoCiaBo;
import cr.go.ice.cia.dominio.AplicacionCia;
import cr.go.ice.cia.dominio.GrupoCia;
import cr.go.ice.cia.dominio.PerfilCia;
import cr.go.ice.cia.dominio.PerfilGrupoCia;
import cr.go.ice.cia.web.idioma.Recurso;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.faces.component.html.HtmlDataTable;
import javax.faces.context.FacesContext;
import javax.faces.model.SelectItem;

import org.apache.commons.lang.time.DateUtils;

public class PerfilGrupoCiaController extends AbstractFacesController {

	/**
	 * TRUE after a reset or agregarNuevo and FALSE after cargarObjeto, so the page can tell adding
	 * apart from editing.
	 */
	private Boolean agregando;

	/**
	 * Holds the search criteria in buscar and the record in agregar, modificar and eliminar.
	 * reiniciarFiltro replaces it with a new instance and cargarObjeto replaces it with the
	 * clicked row.
	 */
	private PerfilGrupoCia perfilGrupoCia;

	private List<PerfilGrupoCia> perfilGruposCia;

	/**
	 * Bound to the results table, so getRowData in cargarObjeto returns the row whose action was
	 * clicked.
	 */
	private HtmlDataTable perfilGruposCiaDataTable;

	private PerfilGrupoCiaBo perfilGrupoCiaBo;

	private PerfilCiaBo perfilCiaBo;

	public PerfilGrupoCiaController() {
		// Only clears state here, because the business objects are still null until their setters
		// run after construction.
		resetController();
	}

	@Override
	protected void resetController() {
		reiniciarFiltro();
		reiniciarDatos();
	}

	private void reiniciarFiltro() {
		this.agregando = Boolean.TRUE;
		this.perfilGrupoCia = new PerfilGrupoCia();
	}

	private void reiniciarDatos() {
		this.perfilGruposCia = new ArrayList<PerfilGrupoCia>();
		this.perfilGruposCiaDataTable = new HtmlDataTable();
	}

	public void init(FacesContext context) {
		// Only a request carrying the "init" parameter resets and reloads; other requests keep the
		// current record and list.
		Object init = context.getExternalContext().getRequestParameterMap().get("init");
		if (init != null) {
			// re-inicializar el controller
			resetController();
			// buscar todos los perfiles de grupo
			buscarTodos();
		}
	}

	public void buscarTodos() {
		perfilGruposCia = perfilGrupoCiaBo.getPerfilGruposCia();
		// An empty result keeps the empty list and queues the noData error.
		if (perfilGruposCia.isEmpty()) {
			addError(null, Recurso.getEtiqueta("noData"));
		}
	}

	public String agregarNuevo() {
		reiniciarFiltro();
		return "success";
	}

	public String cargarObjeto() {
		this.perfilGrupoCia = (PerfilGrupoCia) this.perfilGruposCiaDataTable
				.getRowData();
		this.agregando = Boolean.FALSE;
		return "success";
	}

	public String regresar() {
		resetController();
		buscarTodos();
		return "success";
	}

	private boolean validarFiltro() {
		boolean correcto = false;
		// Returns true as soon as one field holds a non-placeholder value, checking application,
		// profile, group and then state. For example, with only estado set to ESTADO_ACTIVO, the
		// first three checks fail and the fourth passes. The id and its application and group
		// objects must not be null.
		if (this.perfilGrupoCia.getId().getAplicacionCia().getId() != null
				&& !this.perfilGrupoCia.getId().getAplicacionCia().getId()
						.equals(AplicacionCia.APLICACION_ITEM_DEFAULT)) {
			correcto = true;
		} else if (this.perfilGrupoCia.getCodigoPerfilCia() != null
				&& !this.perfilGrupoCia.getCodigoPerfilCia().equals(
						PerfilCia.PERFIL_ITEM_DEFAULT)) {
			correcto = true;
		} else if (this.perfilGrupoCia.getId().getGrupoCia().getId() != null
				&& !this.perfilGrupoCia.getId().getGrupoCia().getId().equals(
						GrupoCia.GRUPO_ITEM_DEFAULT)) {
			correcto = true;
		} else if (this.perfilGrupoCia.getEstado() != null
				&& (this.perfilGrupoCia.getEstado().equals(
						PerfilGrupoCia.ESTADO_ACTIVO) || this.perfilGrupoCia
						.getEstado().equals(PerfilGrupoCia.ESTADO_INACTIVO))) {
			correcto = true;
		}
		return correcto;
	}

	private boolean validarDatosInsertar() {
		boolean correcto = true;

		// Every check runs without stopping early, so each missing field gets its own message on
		// its own component.
		if (this.perfilGrupoCia.getId().getAplicacionCia().getId() == null
				|| this.perfilGrupoCia.getId().getAplicacionCia().getId()
						.equals(AplicacionCia.APLICACION_ITEM_DEFAULT)) {
			addError(
					getPropertyFieldName("perfilGrupoCia.aplicacionCia"),
					Recurso.getEtiqueta("datoRequerido"));
			correcto = false;
		}
		if (this.perfilGrupoCia.getCodigoPerfilCia() == null
				|| this.perfilGrupoCia.getCodigoPerfilCia().equals(
						PerfilCia.PERFIL_ITEM_DEFAULT)) {
			addError(getPropertyFieldName("perfilGrupoCia.perfilCia"),
					Recurso.getEtiqueta("datoRequerido"));
			correcto = false;
		}
		if (this.perfilGrupoCia.getId().getGrupoCia().getId() == null
				|| this.perfilGrupoCia.getId().getGrupoCia().getId().equals(
						GrupoCia.GRUPO_ITEM_DEFAULT)) {
			addError(getPropertyFieldName("perfilGrupoCia.grupoCia"),
					Recurso.getEtiqueta("datoRequerido"));
			correcto = false;
		}
		if (this.perfilGrupoCia.getEstado() == null
				|| (!this.perfilGrupoCia.getEstado().equals(
						PerfilGrupoCia.ESTADO_ACTIVO) && !this.perfilGrupoCia
						.getEstado().equals(PerfilGrupoCia.ESTADO_INACTIVO))) {
			addError(getPropertyFieldName("perfilGrupoCia.estado"),
					Recurso.getEtiqueta("datoRequerido"));
			correcto = false;
		}
		if (this.perfilGrupoCia.getFechaExpiracion() == null) {
			addError(getPropertyFieldName("perfilGrupoCia.fechaExpiracion"),
					Recurso.getEtiqueta("datoRequerido"));
			correcto = false;
		} else if (perfilGrupoCia.getFechaExpiracion().before(DateUtils.truncate(new Date(), Calendar.DATE))) {
			addError(getPropertyFieldName("perfilGrupoCia.fechaExpiracion"),
					Recurso.getEtiqueta("fechaNoAteriorHoy"));
			correcto = false;
		}
		return correcto;
	}

	public String buscar() {
		String respuesta = "error";
		// Clears the previous results before the new search fills the list.
		reiniciarDatos();
		if (validarFiltro()) {
			perfilGruposCia = perfilGrupoCiaBo
					.getPerfilGruposCia(this.perfilGrupoCia);
			respuesta = "success";
		} else {
			// No se ingreso ningun filtro
			addWarning(null, Recurso.getEtiqueta("todosLosRegistros"));
			buscarTodos();
		}
		// The reference comparison works because respuesta only ever holds the string literals
		// assigned in this method.
		if (respuesta == "success" && perfilGruposCia.isEmpty()) {
			addError(null, Recurso.getEtiqueta("noHayRegistros"));
		} else if (respuesta == "success") {
			addInfo(null, Recurso.getEtiqueta("operacionExitosa"));
			// The criteria are cleared only after a search that found rows; an empty result keeps
			// them so the user can adjust them.
			reiniciarFiltro();
		}
		return respuesta;
	}

	public String agregar() {
		String respuesta = "error";
		try {
			// Nothing is saved unless validation passes; otherwise the outcome is "error" and the
			// field messages are already queued.
			if (validarDatosInsertar()) {
				System.out.println("this.perfilGrupoCiaBo "
						+ this.perfilGrupoCiaBo);
				perfilGrupoCiaBo.agregar(perfilGrupoCia);
				addInfo(null, Recurso.getEtiqueta("datosAgregados"));
				respuesta = "success";
			}
		} catch (BussinessError be) {
			// The base class reports business errors; any other exception adds the generic error
			// label followed by the exception message.
			processBussinessError(be);
		} catch (Exception e) {
			e.printStackTrace();
			addError(null, Recurso.getEtiqueta("error") + e.getMessage());
		}
		return respuesta;
	}

	public String modificar() {
		String respuesta = "error";
		try {
			// Editing uses the same rules as inserting, including the rule that expiry may not be
			// before today.
			if (validarDatosInsertar()) {
				perfilGrupoCiaBo.modificar(perfilGrupoCia);
				addInfo(null, Recurso.getEtiqueta("datosModificados"));
				respuesta = "success";
			}
		} catch (BussinessError be) {
			processBussinessError(be);
		} catch (Exception e) {
			addError(null, Recurso.getEtiqueta("error") + e.getMessage());
		}
		return respuesta;
	}

	public String eliminar() {
		String correcto = "error";
		try {
			// No validation runs before deleting. On success the controller is reset and the full
			// list is reloaded.
			perfilGrupoCiaBo.eliminar(perfilGrupoCia);
			addInfo(null, Recurso.getEtiqueta("datosEliminados"));
			resetController();
			buscarTodos();
			correcto = "success";
		} catch (BussinessError be) {
			processBussinessError(be);
		} catch (Exception e) {
			addError(null, Recurso.getEtiqueta("error") + e.getMessage());
		}
		return correcto;
	}

	public Boolean getAgregando() {
		return agregando;
	}

	public void setAgregando(Boolean agregando) {
		this.agregando = agregando;
	}

	public PerfilGrupoCia getPerfilGrupoCia() {
		return perfilGrupoCia;
	}

	public void setPerfilGrupoCia(PerfilGrupoCia perfilGrupoCia) {
		this.perfilGrupoCia = perfilGrupoCia;
	}

	public List<PerfilGrupoCia> getPerfilGruposCia() {
		return perfilGruposCia;
	}

	public void setPerfilGruposCia(List<PerfilGrupoCia> perfilGruposCia) {
		this.perfilGruposCia = perfilGruposCia;
	}

	public HtmlDataTable getPerfilGruposCiaDataTable() {
		return perfilGruposCiaDataTable;
	}

	public void setPerfilGruposCiaDataTable(
			HtmlDataTable perfilGruposCiaDataTable) {
		this.perfilGruposCiaDataTable = perfilGruposCiaDataTable;
	}

	public void setPerfilGrupoCiaBo(PerfilGrupoCiaBo perfilGrupoCiaBo) {
		this.perfilGrupoCiaBo = perfilGrupoCiaBo;
	}

	public void setPerfilCiaBo(PerfilCiaBo perfilCiaBo) {
		this.perfilCiaBo = perfilCiaBo;
	}

	public String abrirPopUpGrupoCia() {
		// Opens the group popup by writing a new GrupoCia into the grupoCia property of
		// grupoCiaController, so the popup starts empty.
		getFacesContext().getApplication().createValueBinding(
				"#{grupoCiaController.grupoCia}").setValue(
				getFacesContext(), new GrupoCia());
		return "success";
	}

	public String cerrarPopUpGrupoCia() {
		// Reads back the GrupoCia that the popup left in that property and sets it as the group in
		// the current record's id.
		GrupoCia grupoCia = (GrupoCia) getFacesContext().getApplication()
				.createValueBinding("#{grupoCiaController.grupoCia}").getValue(
						getFacesContext());
		perfilGrupoCia.getId().setGrupoCia(grupoCia);
		return "success";
	}

	public List getPerfilCiaItems() {
		List<SelectItem> items = new ArrayList<SelectItem>();
		// The first entry is the placeholder value, which both validators treat as no selection.
		items.add(new SelectItem(PerfilCia.PERFIL_ITEM_DEFAULT, Recurso
				.getEtiqueta("perfilCia.perfilCiaItems")));
		// Profiles are listed only after an application is chosen; until then the list holds only
		// the placeholder.
		if (perfilGrupoCia.getId() != null
				&& perfilGrupoCia.getId().getAplicacionCia() != null
				&& perfilGrupoCia.getId().getAplicacionCia().getId() != null
				&& !perfilGrupoCia.getId().getAplicacionCia().getId().equals(
						AplicacionCia.APLICACION_ITEM_DEFAULT)) {
			PerfilCia filtro = new PerfilCia();
			filtro.getId()
					.setAplicacionCia(perfilGrupoCia.getId().getAplicacionCia());
			try {
				List<PerfilCia> perfilesCia = perfilCiaBo.getPerfilesCia(filtro);
				for (PerfilCia perfilCia : perfilesCia) {
					// Each label reads "name - id" and each value is the profile id, which is
					// compared with getCodigoPerfilCia during validation.
					items.add(new SelectItem(perfilCia.getId().getId(),
							perfilCia.getNombre() + " - "
									+ perfilCia.getId().getId()));
				}
			} catch (Exception e) {
				// If the lookup fails, the error is printed and the list is returned with the
				// entries added so far.
				e.printStackTrace();
			}
		}
		return items;
	}

	public List getEstadoCiaItems() {
		List<SelectItem> items = new ArrayList<SelectItem>();
		// Only the inactive and active entries pass validation; the placeholder entry fails it.
		items.add(new SelectItem(PerfilGrupoCia.ESTADO_ITEM_DEFAULT, Recurso
				.getEtiqueta("perfilGrupoCia.estadoItems")));
		items.add(new SelectItem(PerfilGrupoCia.ESTADO_INACTIVO, PerfilGrupoCia.ESTADO_DESCRIPCION_INACTIVO));
		items.add(new SelectItem(PerfilGrupoCia.ESTADO_ACTIVO, PerfilGrupoCia.ESTADO_DESCRIPCION_ACTIVO));
		return items;
	}

	@Override
	protected String getPropertyFieldName(String property) {
		// Maps property names to component ids in form1 so that error messages attach to the
		// matching field. A null or unknown name yields null.
		if (property != null) {
			if (property.equals("perfilGrupoCia.aplicacionCia"))
				return "form1:cmbAplicacionCia";
			if (property.equals("perfilGrupoCia.perfilCia"))
				return "form1:cmbPerfilCia";
			if (property.equals("perfilGrupoCia.grupoCia"))
				return "form1:cmbGrupoCia";
			if (property.equals("perfilGrupoCia.cantidadIngresos"))
				return "form1:txtCantidadIngresos";
			if (property.equals("perfilGrupoCia.estado"))
				return "form1:cmbEstado";
			if (property.equals("perfilGrupoCia.fechaExpiracion"))
				return "form1:txtFechaExpiracion";
			if (property.equals("perfilGrupoCia.fechaUltimoIngreso"))
				return "form1:txtFechaUltimoIngreso";
		}
		return null;
	}

}
