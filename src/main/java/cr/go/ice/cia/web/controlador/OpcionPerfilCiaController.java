/*
 * JSF backing controller for maintaining the links between profiles and options (OpcionPerfilCia
 * records). It holds one record that the form edits, plus a result list shown through an
 * HtmlDataTable. Searches, inserts, updates and deletes are delegated to the injected
 * OpcionPerfilCiaBo, and the injected PerfilCiaBo and OpcionCiaBo supply the combo-box items. It
 * exchanges data with the bean named opcionCiaController through EL expressions, so
 * abrirPopUpOpcionCia is meant to run before cerrarPopUpOpcionCia. The agregando flag records
 * whether the held record is a new one (true) or a row loaded for editing (false).
 */
package cr.go.ice.cia.web.controlador;

import com.vvs.bussiness.BussinessError;
import com.vvs.jsf.AbstractFacesController;

import cr.go.ice.cia.bo.OpcionCiaBo;
import cr.go.ice.cia.bo.OpcionPerfilCiaBo;
import cr.go.ice.cia.bo.PerfilCiaBo;
import cr.go.ice.cia.dominio.AplicacionCia;
import cr.go.ice.cia.dominio.OpcionCia;
import cr.go.ice.cia.dominio.OpcionPerfilCia;
import cr.go.ice.cia.dominio.PerfilCia;
import cr.go.ice.cia.web.idioma.Recurso;

import java.util.ArrayList;
import java.util.List;

import javax.faces.component.html.HtmlDataTable;
import javax.faces.context.FacesContext;
import javax.faces.model.SelectItem;

public class OpcionPerfilCiaController extends AbstractFacesController {

	/* Variables. */
	private Boolean agregando;
	/**
	 * The record currently being filtered, added or edited. The validation and pop-up methods
	 * dereference getPerfilCia().getId().getAplicacionCia() without null checks, so that chain
	 * must be populated before they run.
	 */
	private OpcionPerfilCia opcionPerfilCia;
	private List<OpcionPerfilCia> opcionesPerfilCia;

	/* componentes */
	private HtmlDataTable opcionesPerfilCiaDataTable;
	
	/* Logica de negocio. */
	private OpcionPerfilCiaBo opcionPerfilCiaBo;
	private OpcionCiaBo opcionCiaBo;
	/**
	 * Used only by getPerfilCiaItems; like the other business objects, it must be injected through
	 * its setter before the page asks for items.
	 */
	private PerfilCiaBo perfilCiaBo;
	
	/**
	 * Resetting here means the list, data table and record are never null when the page first
	 * binds to them.
	 */
	public OpcionPerfilCiaController() {
		super();
		this.resetController();
	}

	/**
	 * Clears both the criteria/record and the results. The constructor, init, regresar and
	 * eliminar all call it.
	 */
	protected void resetController() {
		this.reiniciarFiltro();
		this.reiniciarDatos();
	}

	/**
	 * Sets the adding mode and replaces the record with a fresh one, so the form goes back to
	 * empty input.
	 */
	private void reiniciarFiltro() {
		this.agregando = true;
		this.opcionPerfilCia = new OpcionPerfilCia();
	}

	/**
	 * Also replaces the table component, which drops any row position it held.
	 */
	private void reiniciarDatos() {
		this.opcionesPerfilCia = new ArrayList<OpcionPerfilCia>();
		this.opcionesPerfilCiaDataTable = new HtmlDataTable();
	}

	/**
	 * Resets only when the request carries an "init" parameter, whatever its value. Other requests
	 * keep the state this controller already holds.
	 */
	public void init(FacesContext context) {
		Object init = context.getExternalContext().getRequestParameterMap().get("init");
		if(init != null) {
			this.resetController();
		}
	}

	/**
	 * Loads every record without criteria. The isEmpty check assumes the business object returns a
	 * list and not null.
	 */
	public void buscarTodos() {
		this.opcionesPerfilCia = opcionPerfilCiaBo.getOpcionesPerfilCia();
		if(this.opcionesPerfilCia.isEmpty()) {
			this.addError(null, Recurso.getEtiqueta("noData"));
		}
	}

	public String agregarNuevo() {
		this.reiniciarFiltro();
		return "success";
	}

	/**
	 * getRowData returns the row of the table whose action fired. That object becomes the edited
	 * record, and the mode switches to editing.
	 */
	public String cargarObjeto() {
		this.opcionPerfilCia = (OpcionPerfilCia)this.opcionesPerfilCiaDataTable.getRowData();
		this.agregando = false;
		return "success";
	}

	public String regresar() {
		this.resetController();
		this.buscarTodos();
		return "success";
	}

	/**
	 * Returns true as soon as any one criterion is set: an id above zero, or an application,
	 * profile or option that differs from its ITEM_DEFAULT placeholder. For example, with a null
	 * id and a chosen application, the second branch already returns true.
	 */
	private boolean validarFiltro() {
		boolean correcto = false;
		if(this.opcionPerfilCia.getId() != null && this.opcionPerfilCia.getId().intValue()>0) {
			correcto = true;
		} else if(this.opcionPerfilCia.getPerfilCia().getId().getAplicacionCia().getId() != null && !this.opcionPerfilCia.getPerfilCia().getId().getAplicacionCia().getId().equals(AplicacionCia.APLICACION_ITEM_DEFAULT)) {
			correcto = true;
		} else if(this.opcionPerfilCia.getPerfilCia().getId().getId() != null && !this.opcionPerfilCia.getPerfilCia().getId().getId().equals(PerfilCia.PERFIL_ITEM_DEFAULT)) {
			correcto = true;
		} else if(this.opcionPerfilCia.getCodigoOpcionCia() != null && !this.opcionPerfilCia.getCodigoOpcionCia().equals(OpcionCia.OPCION_ITEM_DEFAULT)) {
			correcto = true;
		} 
		return correcto;
	}
	
	/**
	 * Checks profile, application and option one after another without stopping early, so the user
	 * sees every failing field at once. Each value must be non-null, must differ from its
	 * ITEM_DEFAULT placeholder, and must be greater than its matching *_DEFAULT value. A profile
	 * id equal to PERFIL_DEFAULT therefore gets the datoNoMenorIgualCero error.
	 */
	private boolean validarDatosInsertar() {
		boolean correcto = true; 
		if(this.opcionPerfilCia.getPerfilCia().getId().getId() != null && !this.opcionPerfilCia.getPerfilCia().getId().getId().equals(PerfilCia.PERFIL_ITEM_DEFAULT)) {
			if(this.opcionPerfilCia.getPerfilCia().getId().getId().intValue() <= PerfilCia.PERFIL_DEFAULT.intValue()) {
				this.addError(this.getPropertyFieldName("opcionPerfilCia.perfilCia"), Recurso.getEtiqueta("datoNoMenorIgualCero"));
				correcto = false; 
			}
		} else {
			this.addError(this.getPropertyFieldName("opcionPerfilCia.perfilCia"), Recurso.getEtiqueta("datoRequerido"));
			correcto = false;
		}
		
		if(this.opcionPerfilCia.getPerfilCia().getId().getAplicacionCia().getId() != null && !this.opcionPerfilCia.getPerfilCia().getId().getAplicacionCia().getId().equals(AplicacionCia.APLICACION_ITEM_DEFAULT)) {
			if(this.opcionPerfilCia.getPerfilCia().getId().getAplicacionCia().getId().intValue() <= AplicacionCia.APLICACION_DEFAULT.intValue()) {
				this.addError(this.getPropertyFieldName("opcionPerfilCia.aplicacionCia"), Recurso.getEtiqueta("datoNoMenorIgualCero"));
				correcto = false; 
			}
		} else {
			this.addError(this.getPropertyFieldName("opcionPerfilCia.aplicacionCia"), Recurso.getEtiqueta("datoRequerido"));
			correcto = false;
		}

		if(this.opcionPerfilCia.getCodigoOpcionCia() != null && !this.opcionPerfilCia.getCodigoOpcionCia().equals(OpcionCia.OPCION_ITEM_DEFAULT)) {
			if(this.opcionPerfilCia.getCodigoOpcionCia().intValue() <= OpcionCia.OPCION_DEFAULT.intValue()) {
				this.addError(this.getPropertyFieldName("opcionPerfilCia.opcionCia"), Recurso.getEtiqueta("datoNoMenorIgualCero"));
				correcto = false; 
			}
		} else {
			this.addError(this.getPropertyFieldName("opcionPerfilCia.opcionCia"), Recurso.getEtiqueta("datoRequerido"));
			correcto = false;
		}
		
		// This cross-check runs only after the three fields pass. It uses equals to require that
		// the chosen OpcionCia belongs to the same application as the profile, and it relies on
		// getOpcionCia() having been set, for example by cerrarPopUpOpcionCia.
		if(correcto && !this.opcionPerfilCia.getOpcionCia().getId().getAplicacionCia().equals(this.opcionPerfilCia.getPerfilCia().getId().getAplicacionCia())) {
			this.addError(this.getPropertyFieldName("opcionPerfilCia.opcionCia"), Recurso.getEtiqueta("opcionPerfilCia.perteneceOtraAplicacion"));
			correcto = false;
		}
		return correcto;
	}

	/**
	 * Clears the previous results first. With criteria, it queries using the held record as the
	 * filter and returns "success". Without criteria, it warns and loads everything, but the
	 * answer stays "error", so the message block below is skipped.
	 */
	public String buscar() {
		String respuesta = "error";
		
		this.reiniciarDatos();
		if(this.validarFiltro()) {
			// buscar con filtro.
			this.opcionesPerfilCia = this.opcionPerfilCiaBo.getOpcionesPerfilCia(this.opcionPerfilCia);
			respuesta = "success";
		} else {
			this.addWarning(null, Recurso.getEtiqueta("todosLosRegistros"));
			this.buscarTodos();
		}

		// After a filtered search that finds rows, reiniciarFiltro empties the criteria and sets
		// agregando back to true.
		if(respuesta == "success" && this.opcionesPerfilCia.isEmpty()) {
			this.addError(null, Recurso.getEtiqueta("noHayRegistros"));	
		} else if(respuesta == "success") {
			this.addInfo(null, Recurso.getEtiqueta("operacionExitosa"));
			this.reiniciarFiltro();
		}
		return respuesta;
	}

	/**
	 * Returns "success" only when validation passes and the insert does not throw. BussinessError
	 * is handed to the base class, and any other exception has its message appended to the "error"
	 * label.
	 */
	public String agregar() {
		String respuesta = "error";
		try {
			if(this.validarDatosInsertar()) {
				this.opcionPerfilCiaBo.agregar(this.opcionPerfilCia);
				this.addInfo(null, Recurso.getEtiqueta("datosAgregados"));
				respuesta = "success";
			}
		} catch (BussinessError be) {
			this.processBussinessError(be);
		} catch (Exception e) {
			e.printStackTrace();
			this.addError(null, Recurso.getEtiqueta("error")+e.getMessage());
		}
		return respuesta;
	}

	/**
	 * Same flow as agregar but calls modificar, and no stack trace is printed for unexpected
	 * exceptions.
	 */
	public String modificar() {
		String respuesta = "error";
		try {
			if(this.validarDatosInsertar()) {
				this.opcionPerfilCiaBo.modificar(this.opcionPerfilCia);
				this.addInfo(null, Recurso.getEtiqueta("datosModificados"));
				respuesta = "success";
			}
		} catch (BussinessError be) {
			this.processBussinessError(be);
		} catch (Exception e) {
			this.addError(null, Recurso.getEtiqueta("error")+e.getMessage());
		}
		return respuesta;
	}

	/**
	 * Deletes the held record without running validation, then resets and reloads the full list.
	 * If that reload finds nothing, a noData error is added but the method still returns
	 * "success".
	 */
	public String eliminar() {
		String correcto = "error";
		try {
			this.opcionPerfilCiaBo.eliminar(this.opcionPerfilCia);
			this.addInfo(null, Recurso.getEtiqueta("datosEliminados"));
			this.resetController();
			this.buscarTodos();
			correcto = "success";
		} catch (BussinessError be) {
			this.processBussinessError(be);
		} catch(Exception e) {
			this.addError(null, Recurso.getEtiqueta("error")+e.getMessage());
		}
		return correcto;
	}
	
	/** Muestra el pop-up de las Opciones. */
	public String abrirPopUpOpcionCia() {
		/* Le paso al controlador del pop-up, una nueva OpcionCia, que va a devolver el mismo datos cargados. */
		this.getFacesContext().getApplication().getExpressionFactory().createValueExpression(
				this.getFacesContext().getELContext(), "#{opcionCiaController.opcionCia}", OpcionCia.class)
				.setValue(this.getFacesContext().getELContext(), new OpcionCia());
		
		// Only when the profile's application id is greater than APLICACION_DEFAULT does it pass a
		// clone of that application to the pop-up, lock its application selector and ask it to
		// refresh. Otherwise the pop-up keeps whatever application state it already had.
		if(this.opcionPerfilCia.getPerfilCia().getId().getAplicacionCia().getId() != null && this.opcionPerfilCia.getPerfilCia().getId().getAplicacionCia().getId().intValue() > AplicacionCia.APLICACION_DEFAULT.intValue()) {
			this.getFacesContext().getApplication().createValueBinding("#{opcionCiaController.aplicacionCia}").setValue(this.getFacesContext(), this.opcionPerfilCia.getPerfilCia().getId().getAplicacionCia().clone());
			this.getFacesContext().getApplication().createValueBinding("#{opcionCiaController.disabledAplicacionCia}").setValue(this.getFacesContext(), true);
			
			this.getFacesContext().getApplication().createValueBinding("#{opcionCiaController.refrescarDatos}").setValue(this.getFacesContext(), true);
		}
		
		return "success";
	}

	/**
	 * Resets and unlocks the pop-up's application selector, then copies back the OpcionCia the
	 * pop-up holds. That object must be non-null with its id set.
	 */
	public String cerrarPopUpOpcionCia() {
		this.getFacesContext().getApplication().createValueBinding("#{opcionCiaController.aplicacionCia}").setValue(this.getFacesContext(), new AplicacionCia());
		this.getFacesContext().getApplication().createValueBinding("#{opcionCiaController.disabledAplicacionCia}").setValue(this.getFacesContext(), false);

		OpcionCia opcionCia = (OpcionCia)(this.getFacesContext().getApplication().createValueBinding("#{opcionCiaController.opcionCia}").getValue(this.getFacesContext()));
		// Setting codigoOpcionCia from the option's own id makes validarDatosInsertar see a real
		// selection instead of the placeholder.
		this.opcionPerfilCia.setCodigoOpcionCia(opcionCia.getId().getId());
		this.opcionPerfilCia.setOpcionCia(opcionCia);
		
		System.out.println("opcionPerfilCia.perfilCia.id.id "+this.opcionPerfilCia.getPerfilCia().getId().getId());
		return "success";
	}

	/* Getters. */
	public Boolean getAgregando() {
		return this.agregando;
	}
	
	public OpcionPerfilCia getOpcionPerfilCia() {
		return this.opcionPerfilCia;
	}
	
	public List<OpcionPerfilCia> getOpcionesPerfilCia() {
		return this.opcionesPerfilCia;
	}
	
	public HtmlDataTable getOpcionesPerfilCiaDataTable() {
		return this.opcionesPerfilCiaDataTable;
	}

	/* Setters. */
	public void setAgregando(Boolean agregando) {
		this.agregando = agregando;
	}
	
	public void setOpcionPerfilCia(OpcionPerfilCia opcionPerfilCia) {
		this.opcionPerfilCia = opcionPerfilCia;
	}
	
	public void setOpcionesPerfilCia(List<OpcionPerfilCia> opcionesPerfilCia) {
		this.opcionesPerfilCia = opcionesPerfilCia;
	}
	
	public void setOpcionesPerfilCiaDataTable(HtmlDataTable opcionesPerfilCiaDataTable) {
		this.opcionesPerfilCiaDataTable = opcionesPerfilCiaDataTable;
	}

	/* Logica de negocio. */
	public void setOpcionPerfilCiaBo(OpcionPerfilCiaBo opcionPerfilCiaBo) {
		this.opcionPerfilCiaBo = opcionPerfilCiaBo;
	}
	
	
	public void setOpcionCiaBo(OpcionCiaBo opcionCiaBo) {
		this.opcionCiaBo = opcionCiaBo;
	}

	public void setPerfilCiaBo(PerfilCiaBo perfilCiaBo) {
		this.perfilCiaBo = perfilCiaBo;
	}
	
	/**
	 * The first item always carries PERFIL_ITEM_DEFAULT, which is what the validators treat as
	 * "nothing chosen". Profiles are fetched only once a non-placeholder application is set,
	 * filtered by that application and labelled "name - id".
	 */
	public List getPerfilCiaItems() {
		List<SelectItem> items = new ArrayList<SelectItem>();
		items.add(new SelectItem(PerfilCia.PERFIL_ITEM_DEFAULT, Recurso.getEtiqueta("perfilCia.perfilCiaItems")));

		if(this.opcionPerfilCia != null && this.opcionPerfilCia.getPerfilCia() != null && this.opcionPerfilCia.getPerfilCia().getId() != null && this.opcionPerfilCia.getPerfilCia().getId().getAplicacionCia() != null && this.opcionPerfilCia.getPerfilCia().getId().getAplicacionCia().getId() != null && !this.opcionPerfilCia.getPerfilCia().getId().getAplicacionCia().getId().equals(AplicacionCia.APLICACION_ITEM_DEFAULT)) {
			PerfilCia filtro = new PerfilCia();
			filtro.getId().setAplicacionCia(this.opcionPerfilCia.getPerfilCia().getId().getAplicacionCia());
			try {
				List<PerfilCia> perfilesCia = this.perfilCiaBo.getPerfilesCia(filtro);
				for(PerfilCia perfilCia : perfilesCia) {
					items.add(new SelectItem(perfilCia.getId().getId(), perfilCia.getNombre()+" - "+perfilCia.getId().getId()));
				}
				return items;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return items;
	}
	
	/**
	 * Works like getPerfilCiaItems, but filters by the application of the held OpcionCia rather
	 * than the profile's. It has no try block, so a failing lookup propagates to the caller.
	 */
	public List getOpcionCiaItems() {
		List<SelectItem> items = new ArrayList<SelectItem>();
		items.add(new SelectItem(OpcionCia.OPCION_ITEM_DEFAULT, Recurso.getEtiqueta("opcionCia.opcionCiaItems")));

		if(this.opcionPerfilCia != null && this.opcionPerfilCia.getOpcionCia() != null && this.opcionPerfilCia.getOpcionCia().getId() != null && this.opcionPerfilCia.getOpcionCia().getId().getAplicacionCia() != null && this.opcionPerfilCia.getOpcionCia().getId().getAplicacionCia().getId() != null && !this.opcionPerfilCia.getOpcionCia().getId().getAplicacionCia().getId().equals(AplicacionCia.APLICACION_ITEM_DEFAULT)) {
			OpcionCia filtro = new OpcionCia();
			filtro.getId().setAplicacionCia(this.opcionPerfilCia.getOpcionCia().getId().getAplicacionCia());
			List<OpcionCia> list = this.opcionCiaBo.getOpcionsCia(filtro);
			OpcionCia opcionCia;
			for (int i=0;i<list.size();i++) {
				opcionCia = list.get(i);
				items.add(new SelectItem(opcionCia.getId().getId(), opcionCia.getNombre()+" - "+opcionCia.getId().getId()));
			}
			return items;
		}
		return items;
	}

	/** Relaciona el nombre del componente en el JSP, con el nombre del atributo del objeto.
	 * @param property
	 * @return id del componente, o null si no se conoce la propiedad
	 */
	protected String getPropertyFieldName(String property){
		// Maps a property key to the client id of a component in form1, so that addError messages
		// attach to the right combo box. A null or unrecognised key returns null.
		if(property != null) {
			if( property.equals("opcionPerfilCia.id") ) {
				return "form1:cmbOpcionPerfilCia";
			} else if( property.equals("opcionPerfilCia.aplicacionCia") ) {
				return "form1:cmbAplicacionCia";
			} else if( property.equals("opcionPerfilCia.perfilCia") ) {
				return "form1:cmbPerfilCia";
			} else if( property.equals("opcionPerfilCia.opcionCia") ) {
				return "form1:cmbOpcionCia";
			} 
		}
		return null;
	}

}
