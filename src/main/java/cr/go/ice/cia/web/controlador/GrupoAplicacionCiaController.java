package cr.go.ice.cia.web.controlador;

import com.vvs.bussiness.BussinessError;
import com.vvs.jsf.AbstractFacesController;

import cr.go.ice.cia.bo.AplicacionCiaBo;
import cr.go.ice.cia.bo.GrupoAplicacionCiaBo;
import cr.go.ice.cia.bo.GrupoCiaBo;
import cr.go.ice.cia.dominio.AplicacionCia;
import cr.go.ice.cia.dominio.GrupoAplicacionCia;
import cr.go.ice.cia.dominio.GrupoCia;
import cr.go.ice.cia.web.idioma.Recurso;

import java.util.ArrayList;
import java.util.List;

import javax.faces.component.html.HtmlDataTable;
import javax.faces.context.FacesContext;

/**
 * Esta clase es un controller que maneja las acciones para los
 * grupos aplicacionCia: agregar, buscar, modificar, eliminar y regresar.
 */
public class GrupoAplicacionCiaController extends AbstractFacesController {

	/**
	 * TRUE while adding a new record. cargarObjeto sets it to FALSE to edit a loaded row, and
	 * reiniciarFiltro sets it back to TRUE.
	 */
	private Boolean agregando;

	private GrupoAplicacionCia grupoAplicacionCia;
	
	private List<GrupoAplicacionCia> gruposAplicacionCia;

	private HtmlDataTable gruposAplicacionCiaDataTable;

	// objetos de negocio
	private GrupoAplicacionCiaBo grupoAplicacionCiaBo;

	private GrupoCiaBo grupoCiaBo;

	private AplicacionCiaBo aplicacionCiaBo;

	/**
	 * Contructor de la clase.
	 */
	public GrupoAplicacionCiaController() {
		// Sets every field, so the bean has no null filter or list before the first request.
		this.resetController();
	}

	protected void resetController() {
		this.reiniciarFiltro();
		this.reiniciarDatos();
	}

	private void reiniciarFiltro() {
		this.agregando = Boolean.TRUE;
		this.grupoAplicacionCia = new GrupoAplicacionCia();
	}

	private void reiniciarDatos() {
		this.gruposAplicacionCia = new ArrayList<GrupoAplicacionCia>();
		this.gruposAplicacionCiaDataTable = new HtmlDataTable();
	}

	/**
	 * Si viene el parametro "init", reinicia el bean y carga todos los
	 * grupoAplicacionesCia registrados.
	 * 
	 * @param context
	 *            Contexto de la aplicacion
	 */
	public void init(FacesContext context) {
		Object init = context.getExternalContext().getRequestParameterMap().get(
				"init");
		// Only the presence of "init" matters. The controller is reset and then all records are
		// reloaded.
		if (init != null) {
			resetController();
			this.buscarTodos();
		}
	}

	/**
	 * Carga todos los grupoAplicacionesCia registrados.
	 */
	public void buscarTodos() {
		// Loads everything without a filter. An empty result adds the "noData" error.
		this.gruposAplicacionCia = grupoAplicacionCiaBo.getGrupoUsuariosCia();
		if (this.gruposAplicacionCia.isEmpty()) {
			this.addError(null, Recurso
					.getEtiqueta("noData"));
		}
	}

	/**
	 * Reinicia el filtro del bean para poder agregar un nuevo
	 * grupoAplicacionCia.
	 * 
	 * @return una cadena con el resultado de la operacion
	 */
	public String agregarNuevo() {
		this.reiniciarFiltro();
		return "success";
	}

	/**
	 * Carga un grupoAplicacionCia seleccionado para poder ser modificado.
	 * 
	 * @return una cadena con el resultado de la operacion
	 */
	public String cargarObjeto() {
		// getRowData returns the row the table is positioned on during the action. This must
		// therefore run from a row-level action of gruposAplicacionCiaDataTable.
		this.grupoAplicacionCia = (GrupoAplicacionCia) this.gruposAplicacionCiaDataTable
				.getRowData();
		this.agregando = Boolean.FALSE;
		return "success";
	}

	/**
	 * Reinicia los datos contenidos en el bean.
	 * 
	 * @return "success"
	 */
	public String regresar() {
		this.resetController();
		this.buscarTodos();
		return "success";
	}

	/**
	 * Valida que haya algun dato en el bean GrupoAplicacionCia Para mandar hacer
	 * la busqueda.
	 * 
	 * @return retorna true si hay almenos un dato en el bean
	 * 		 false si el bean esta vacio
	 */
	private boolean validarFiltro() {
		boolean correcto = false;
		if (this.grupoAplicacionCia.getId() != null) {
			if (this.grupoAplicacionCia.getId().getGrupoCia().getId() != null) {
				correcto = true;
			}
			if (this.grupoAplicacionCia.getId().getAplicacionCia().getId() != null) {
				correcto = true;
			}
		}
		return correcto;
	}

	/**
	 * Valida que haya todos los datos requeridos en el bean GrupoAplicacionCia para
	 * mandar hacer la inserción o modificación.
	 * 
	 * @return Boolean indicando si se valido el bean de forma correcta
	 */
	private boolean validarDatosInsertar() {
		boolean correcto = true;

		if (grupoAplicacionCia.getId().getGrupoCia().getId() == null) {
			this.addError(getPropertyFieldName("grupoAplicacionCia.grupoCia"),
					Recurso.getEtiqueta("datoRequerido"));
			correcto = false;
		} else if (grupoAplicacionCia.getId().getGrupoCia().getId() <= 0L) {
			this.addError(getPropertyFieldName("grupoAplicacionCia.grupoCia"),
					Recurso.getEtiqueta("datoNoMenorIgualCero"));
			correcto = false;
		}

		if (grupoAplicacionCia.getId().getAplicacionCia().getId() == null) {
			this
					.addError(getPropertyFieldName("grupoAplicacionCia.aplicacionCia"),
							Recurso.getEtiqueta("datoRequerido"));
			correcto = false;
		} else if (grupoAplicacionCia.getId().getAplicacionCia().getId() <= 0) {
			this.addError(getPropertyFieldName("grupoAplicacionCia.aplicacionCia"),
					Recurso.getEtiqueta("datoNoMenorIgualCero"));
			correcto = false;
		}						
		return correcto;
	}

	/**
	 * Busca los grupoAplicacionesCia que coinciden con el filtro.
	 * 
	 * @return una cadena con el resultado de la operacion
	 */
	public String buscar() {
		String respuesta = "error";
		reiniciarDatos();
		if (this.validarFiltro()) {
			this.gruposAplicacionCia = grupoAplicacionCiaBo
					.getGrupoUsuariosCia(grupoAplicacionCia);
			respuesta = "success";
		} else {
			// Without a usable filter, all records are shown, but the result stays "error".
			// Neither the success message nor the empty-result message below is added; buscarTodos
			// adds its own "noData" if nothing comes back.
			this.addWarning(null, Recurso.getEtiqueta("todosLosRegistros"));
			this.buscarTodos();
		}
		if (respuesta == "success" && this.gruposAplicacionCia.isEmpty()) {
			this.addError(null, Recurso.getEtiqueta("noHayRegistros"));
		} else if (respuesta == "success"){
			this.addInfo(null, Recurso.getEtiqueta("operacionExitosa"));
			// The filter is reset only after a non-empty result. With no matches it is kept, so
			// the user can adjust it.
			this.reiniciarFiltro();
		}
		return respuesta;
	}

	/**
	 * Busca los grupoAplicacionesCia correspondientes al GrupoCia.
	 * 
	 * @return una cadena con el resultado de la operacion
	 */
	public String buscarPorGrupo() {
		String respuesta = "error";
		reiniciarDatos();
		// validarFiltro also passes when only the application is set, so the group id is checked too.
		if (this.validarFiltro() && grupoAplicacionCia.getId().getGrupoCia().getId() != null) {
			this.gruposAplicacionCia = grupoAplicacionCiaBo
					.getPorGrupoCia(grupoAplicacionCia.getId().getGrupoCia());
			respuesta = "success";
		} else {
			this.addWarning(null, Recurso.getEtiqueta("todosLosRegistros"));
			this.buscarTodos();
		}
		if (respuesta == "success" && this.gruposAplicacionCia.isEmpty()) {
			this.addError(null, Recurso.getEtiqueta("noHayRegistros"));
		} else if (respuesta == "success"){
			this.addInfo(null, Recurso.getEtiqueta("operacionExitosa"));
			this.reiniciarFiltro();
		}
		return respuesta;
	}

	/**
	 * Busca los grupoAplicacionesCia correspondientes a la AplicacionCia.
	 * 
	 * @return una cadena con el resultado de la operacion
	 */
	public String buscarPorUsuario() {
		String respuesta = "error";
		reiniciarDatos();
		// Likewise the query uses the filter's AplicacionCia, so its id is checked too.
		if (this.validarFiltro() && grupoAplicacionCia.getId().getAplicacionCia().getId() != null) {
			this.gruposAplicacionCia = grupoAplicacionCiaBo
					.getPorAplicacionCia(grupoAplicacionCia.getId().getAplicacionCia());
			respuesta = "success";
		} else {
			this.addWarning(null, Recurso.getEtiqueta("todosLosRegistros"));
			this.buscarTodos();
		}
		if (respuesta == "success" && this.gruposAplicacionCia.isEmpty()) {
			this.addError(null, Recurso.getEtiqueta("noHayRegistros"));
		} else if (respuesta == "success"){
			this.addInfo(null, Recurso.getEtiqueta("operacionExitosa"));
			this.reiniciarFiltro();
		}
		return respuesta;
	}

	/**
	 * Agrega el grupoAplicacionCia proporcionado.
	 * 
	 * @return una cadena con el resultado de la operacion
	 */
	public String agregar() {
		String respuesta = "error";
		try {
			if (this.validarDatosInsertar()) {
				grupoAplicacionCiaBo.agregar(grupoAplicacionCia);
				this.addInfo(null, Recurso
						.getEtiqueta("datosAgregados"));
				respuesta = "success";
			} 
		} catch (BussinessError be) {
			processBussinessError(be);
		} catch (Exception e) {
			e.printStackTrace();
			// The message is the "error" label followed directly by the exception message, with
			// nothing in between.
			this.addError(null, Recurso.getEtiqueta("error") + e.getMessage());
		}
		return respuesta;
	}

	/**
	 * Modifica el grupoAplicacionCia proporcionado.
	 * 
	 * @return una cadena con el resultado de la operacion
	 */
	public String modificar() {
		String respuesta = "error";
		try {
			if (this.validarDatosInsertar()) {
				grupoAplicacionCiaBo.modificar(grupoAplicacionCia);
				this.addInfo(null, Recurso
						.getEtiqueta("datosModificados"));
				respuesta = "success";
			}
		} catch (BussinessError be) {
			processBussinessError(be);
		} catch (Exception e) {
			this.addError(null, Recurso.getEtiqueta("error") + e.getMessage());
		}
		return respuesta;
	}

	/**
	 * Elimina el grupoAplicacionCia proporcionado.
	 * 
	 * @return una cadena con el resultado de la operacion
	 */
	public String eliminar() {
		String correcto = "error";
		// Elimina el registro
		try {
			this.grupoAplicacionCiaBo.eliminar(this.grupoAplicacionCia);
			this.addInfo(null, Recurso
					.getEtiqueta("datosEliminados"));
			// The reset and reload happen only after a successful delete. On failure, the loaded
			// record stays in place.
			this.resetController();
			this.buscarTodos();
			correcto = "success";
		} catch (BussinessError be) {
			processBussinessError(be);
		} catch (Exception e) {
			this.addError(null, Recurso.getEtiqueta("error") + e.getMessage());
		}
		return correcto;
	}

	/**
	 * Regresa el nombre del elemento HTML (id) que contiene el componente
	 * asociado a la propiedad del bean
	 * 
	 * @param property
	 *            Cadena con el nombre del la propiedad anidada que se esta
	 *            validando
	 * 
	 * @return id del componente
	 */
	protected String getPropertyFieldName(String property) {
		if (property != null) {
			if (property.equals("grupoAplicacionCia.grupoCia"))
				return "form1:cmbGrupoCia";
			else if (property.equals("grupoAplicacionCia.aplicacionCia"))
				return "form1:cmbAplicacionCia";
		}
		return null;
	}

	/**
	 * Abre el popup de Grupos.
	 * 
	 * @return una cadena con el resultado de la operacion
	 */
	public String abrirPopUpGrupoCia() {
		// Seeds the popup controller with an empty GrupoCia, so each opening starts blank.
		getFacesContext().getApplication().createValueBinding(
				"#{grupoCiaController.grupoCia}").setValue(getFacesContext(),
				new GrupoCia());
		return "success";
	}

	/**
	 * Cierra el popup de GruposCia.
	 * 
	 * @return una cadena con el resultado de la operacion
	 */
	public String cerrarPopUpGrupoCia() {
		GrupoCia grupoCia = (GrupoCia) getFacesContext()
				.getApplication().createValueBinding(
						"#{grupoCiaController.grupoCia}").getValue(
						getFacesContext());

		// Stores the popup's selected GrupoCia in this filter before the popup bean is replaced.
		// The replacement below doesn't affect the reference already kept here.
		this.grupoAplicacionCia.getId().setGrupoCia(grupoCia);
		getFacesContext().getApplication().createValueBinding(
				"#{grupoCiaController.grupoCia}").setValue(getFacesContext(),
				new GrupoCia());
		return "success";
	}
	/**
	 * Abre el popup de AplicacionesCia.
	 * 
	 * @return una cadena con el resultado de la operacion
	 */
	public String abrirPopUpAplicacionCia() {
		getFacesContext().getApplication().createValueBinding(
				"#{aplicacionCiaController.aplicacionCia}")
				.setValue(
						getFacesContext(),
						new AplicacionCia());
		return "success";
	}

	/**
	 * Cierra el popup de AplicacionesCia.
	 * 
	 * @return una cadena con el resultado de la operacion
	 */
	public String cerrarPopUpAplicacionCia() {
		AplicacionCia aplicacionCia = (AplicacionCia) getFacesContext()
				.getApplication().createValueBinding(
						"#{aplicacionCiaController.aplicacionCia}").getValue(
						getFacesContext());
		// Stores the popup's selected AplicacionCia before the popup bean is replaced, as with the
		// group popup.
		this.grupoAplicacionCia.getId().setAplicacionCia(aplicacionCia);
		getFacesContext().getApplication().createValueBinding(
				"#{aplicacionCiaController.aplicacionCia}")
				.setValue(
						getFacesContext(),
						new AplicacionCia());
		return "success";
	}
	
	/**
	 * @return the gruposAplicacionCia
	 */
	public List<GrupoAplicacionCia> getGruposAplicacionCia() {
		return gruposAplicacionCia;
	}

	/**
	 * @param gruposAplicacionCia
	 *            the gruposAplicacionCia to set
	 */
	public void setGruposAplicacionCia(List<GrupoAplicacionCia> gruposAplicacionCia) {
		this.gruposAplicacionCia = gruposAplicacionCia;
	}

	/**
	 * @return the gruposAplicacionCiaDataTable
	 */
	public HtmlDataTable getGruposAplicacionCiaDataTable() {
		return gruposAplicacionCiaDataTable;
	}

	/**
	 * @param gruposAplicacionCiaDataTable
	 *            the gruposAplicacionCiaDataTable to set
	 */
	public void setGruposAplicacionCiaDataTable(HtmlDataTable gruposAplicacionCiaDataTable) {
		this.gruposAplicacionCiaDataTable = gruposAplicacionCiaDataTable;
	}

	/**
	 * @return the grupoAplicacionCia
	 */
	public GrupoAplicacionCia getGrupoAplicacionCia() {
		return grupoAplicacionCia;
	}

	/**
	 * @param grupoAplicacionCia
	 *            the grupoAplicacionCia to set
	 */
	public void setGrupoAplicacionCia(GrupoAplicacionCia grupoAplicacionCia) {
		this.grupoAplicacionCia = grupoAplicacionCia;
	}

	/**
	 * @param grupoAplicacionCiaBo
	 *            the grupoAplicacionCiaBo to set
	 */
	public void setGrupoAplicacionCiaBo(GrupoAplicacionCiaBo grupoAplicacionCiaBo) {
		this.grupoAplicacionCiaBo = grupoAplicacionCiaBo;
	}

	/**
	 * @return the agregando
	 */
	public Boolean getAgregando() {
		return agregando;
	}

	/**
	 * @param agregando
	 *            the agregando to set
	 */
	public void setAgregando(Boolean agregando) {
		this.agregando = agregando;
	}

	/**
	 * @return the grupoAplicacionCiaBo
	 */
	public GrupoAplicacionCiaBo getGrupoAplicacionCiaBo() {
		return this.grupoAplicacionCiaBo;
	}

	/**
	 * @return the grupoCiaBo
	 */
	public GrupoCiaBo getGrupoCiaBo() {
		return grupoCiaBo;
	}

	/**
	 * @param grupoCiaBo
	 *            the grupoCiaBo to set
	 */
	public void setGrupoCiaBo(GrupoCiaBo grupoCiaBo) {
		this.grupoCiaBo = grupoCiaBo;
	}

	/**
	 * @return the aplicacionCiaBo
	 */
	public AplicacionCiaBo getAplicacionCiaBo() {
		return aplicacionCiaBo;
	}

	/**
	 * @param aplicacionCiaBo
	 *            the aplicacionCiaBo to set
	 */
	public void setAplicacionCiaBo(AplicacionCiaBo aplicacionCiaBo) {
		this.aplicacionCiaBo = aplicacionCiaBo;
	}
	
}
