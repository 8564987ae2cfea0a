/*
 * JSF controller for listing, searching, adding, modifying and deleting AplicacionCia records, and
 * for generating an SQL file for a chosen one. The form-bound aplicacionCia serves as the search
 * filter and as the record being saved, and agregando tells the page whether it is in add or edit
 * mode. Results go into aplicacionesCia, which the bound data table shows, and row actions read
 * the clicked row back from that table. Work is delegated to the injected Bo objects. Validation
 * errors are attached to form component ids through getPropertyFieldName, and actions return
 * "success" or "error" as navigation outcomes.
 */
package cr.go.ice.cia.web.controlador;

import com.vvs.bussiness.BussinessError;
import com.vvs.jsf.AbstractFacesController;

import cr.go.ice.cia.bo.AplicacionCiaBo;
import cr.go.ice.cia.bo.GeneracionArchivoBo;
import cr.go.ice.cia.dominio.AplicacionCia;
import cr.go.ice.cia.web.idioma.Recurso;

import java.util.ArrayList;
import java.util.List;

import javax.faces.component.html.HtmlDataTable;
import javax.faces.context.FacesContext;
import javax.faces.model.SelectItem;

import org.springframework.dao.DataAccessException;

public class AplicacionCiaController extends AbstractFacesController

{
	// ------------------------------------------------------------------------------------------------------
	// Atributos: campos que se usan en el formulario y los objetos necesarios
	// para dar soporte a componentes de la presentacion

	private Boolean agregando;

	/**
	 * Bound to the form inputs, so it holds either the search criteria or the record to add or
	 * modify.
	 */
	private AplicacionCia aplicacionCia;

	private List<AplicacionCia> aplicacionesCia;

	/**
	 * Bound table whose getRowData gives the row whose action was clicked.
	 */
	private HtmlDataTable aplicacionesCiaDataTable;
	// ------------------------------------------------------------------------------------------------------
	// Atributos: instancias de los objetos Bo requeridos por el controlador
	private AplicacionCiaBo aplicacionCiaBo;

	private GeneracionArchivoBo generacionArchivoBo;

	// -----------------------------------------------------------------------------------------------------
	// Metodos de inicializacion

	public AplicacionCiaController()
	{
		// Starts in add mode with an empty form and an empty list.
		resetController();
	}

	protected void resetController()
	{
		reiniciarFiltro();
		reiniciarDatos();
	}

	private void reiniciarFiltro()
	{
		// TRUE marks add mode, and cargarObjeto switches it to FALSE for editing.
		agregando = Boolean.TRUE;
		aplicacionCia = new AplicacionCia();
	}


	private void reiniciarDatos()
	{
		aplicacionesCia = new ArrayList<AplicacionCia>();
		aplicacionesCiaDataTable = new HtmlDataTable();
	}



	// -----------------------------------------------------------------------------------------------------
	// Inicializacion de datos

	@Override
	public void init(FacesContext context)

	{
		// Reloads only when the request carries an "init" parameter, so ordinary postbacks keep
		// the current form and list.
		Object init = context.getExternalContext().getRequestParameterMap()
				.get("init");
		if (init != null)
		{
			resetController();
			buscarTodos();

		}
	}

	//-----------------------------------------------------------------------------------------------------
	// Acciones de la presentacion

	/* Realizar consulta sin filtros */

	public void buscarTodos()
	{
		aplicacionesCia = aplicacionCiaBo.getAplicacionesCia();
		if (aplicacionesCia.isEmpty())
			addError(null, Recurso.getEtiqueta("noData"));
	}


	/* Agregar un nuevo aplicacionCia */

	public String agregarNuevo()
	{
		reiniciarFiltro();
		return "success";
	}

	/* Cargar el objeto de tipo aplicacionCia seleccionado  y pasarlo al modo modificar */

	public String cargarObjeto()
	{
		// During a row action the table is positioned on the clicked row, so this loads that
		// record into the form for editing.
		aplicacionCia = (AplicacionCia) aplicacionesCiaDataTable.getRowData();
		agregando = Boolean.FALSE;

		return "success";
	}

	public String cargarObjetoPopUp()
	{
		aplicacionCia = (AplicacionCia) aplicacionesCiaDataTable.getRowData();

		return "jeniaClosePopupFrameWithAction";
	}


	/* Regresar a la pantalla principal, sin guardar */

	public String regresar()
	{
		resetController();
		buscarTodos();
		return "success";
	}

	/* Validar filtros de consulta */

	private boolean validarFiltro()
	{
		// Accepts the filter when any one of description, a valid state or name is present; the id
		// is checked separately and earlier by buscar.
		boolean correcto = false;

		if (aplicacionCia.getDescripcion() != null
				&& !aplicacionCia.getDescripcion().trim().equals(""))
		{
			correcto = true;
		}
		else if (aplicacionCia.getEstado() != null 
				&& (aplicacionCia.getEstado().equals(AplicacionCia.ESTADO_ACTIVO)
						|| aplicacionCia.getEstado().equals(AplicacionCia.ESTADO_INACTIVO)))
		{
			correcto = true;
		}
		else if (aplicacionCia.getNombre() != null && !aplicacionCia.getNombre().trim().equals(""))
		{
			correcto = true;
		}
		return correcto;
	}

	/* Verifica que el campo de identificador nunca sea menor o igual 0*/

	private boolean validarObjetoId()
	{

		// A null id returns false silently so buscar falls back to the filter. With an id of 0,
		// the error is queued and buscar still goes on to test the filter.
		boolean correcto = true;
		if (aplicacionCia.getId() == null)
		{
			correcto = false;
		}
		else if (aplicacionCia.getId().intValue() <= 0)
		{
			addError(getPropertyFieldName("aplicacionCia.id"), Recurso
					.getEtiqueta("datoNoMenorIgualCero"));
			correcto = false;
		}

		return correcto;
	}

	/* Verifica los datos de tipo requerido */

	private boolean validarDatosInsertar()
	{
		// Every check runs without stopping early, so each missing field gets its own message; an
		// empty nombre plus a null fecha yields two errors.
		boolean correcto = true;

		if (aplicacionCia.getNombre() == null
				|| aplicacionCia.getNombre().trim().equals(""))
		{
			addError(getPropertyFieldName("aplicacionCia.nombre"), Recurso
					.getEtiqueta("datoRequerido"));
			correcto = false;
		}
		if (aplicacionCia.getDescripcion() == null
				|| aplicacionCia.getDescripcion().trim().equals(""))
		{
			addError(getPropertyFieldName("aplicacionCia.descripcion"), Recurso
					.getEtiqueta("datoRequerido"));
			correcto = false;
		}
		if (aplicacionCia.getEstado() == null 
				|| !(aplicacionCia.getEstado().equals(AplicacionCia.ESTADO_ACTIVO) 
						|| aplicacionCia.getEstado().equals(AplicacionCia.ESTADO_INACTIVO)))
		{
			addError(getPropertyFieldName("aplicacionCia.estado"), Recurso
					.getEtiqueta("datoRequerido"));
			correcto = false;
		}
		if (aplicacionCia.getFechaPublicacion() == null)
		{
			addError(getPropertyFieldName("aplicacionCia.fechaPublicacion"), Recurso
					.getEtiqueta("datoRequerido"));
			correcto = false;
		}
		return correcto;
	}


	/* Realizando consulta con filtros ingresados en pantalla */

	public String buscar()
	{
		String respuesta = "error";
		// Clears the previous results so an empty search shows no stale rows.
		reiniciarDatos();
		if (validarObjetoId())
		{
			// The local variable shadows the field; this.aplicacionCia is the form's criteria and
			// the local holds the result.
			AplicacionCia aplicacionCia = aplicacionCiaBo.buscar(this.aplicacionCia.getId());
			if (aplicacionCia != null)
			{
				aplicacionesCia.add(aplicacionCia);
			}
			respuesta = "success";
		}
		else if (validarFiltro())
		{
			aplicacionesCia = aplicacionCiaBo
			.getAplicacionesCia(this.aplicacionCia);
			respuesta = "success";
		}
		else
		{
			// With no criteria it warns and loads all records, but the outcome stays "error".
			addWarning(null, Recurso.getEtiqueta("todosLosRegistros"));
			buscarTodos();
		}
		if (respuesta == "success" && aplicacionesCia.isEmpty())
		{
			addError(null, Recurso.getEtiqueta("noHayRegistros"));
		}
		else if (respuesta == "success")
		{
			// After a successful search with results, the form is cleared and set back to add
			// mode.
			reiniciarFiltro();
			addInfo(null, Recurso.getEtiqueta("operacionExitosa"));
		}
		return respuesta;
	}

	/* Agregar aplicacionCia con los campos introducidos */

	public String agregar()
	{
		String respuesta = "error";
		try
		{
			if (validarDatosInsertar())
			{
				// Business errors go to processBussinessError; any other exception is printed and
				// shown with its message.
				aplicacionCiaBo.agregar(this.aplicacionCia);
				addInfo(null, Recurso.getEtiqueta("datosAgregados"));
				respuesta = "success";
			}
		}
		catch (BussinessError be)
		{
			processBussinessError(be);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			addError(null, Recurso.getEtiqueta("error") + e.getMessage());
		}
		return respuesta;
	}


	/* Modificar el aplicacionCia con los campos introducidos */

	public String modificar()
	{
		String respuesta = "error";
		try
		{
			if (validarDatosInsertar())
			{
				aplicacionCiaBo.modificar(this.aplicacionCia);
				addInfo(null, Recurso.getEtiqueta("datosModificados"));
				respuesta = "success";
			}
		}
		catch (BussinessError be)
		{
			processBussinessError(be);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			addError(null, Recurso.getEtiqueta("error") + e.getMessage());
		}
		return respuesta;
	}


	public String eliminar()
	{
		String correcto = "error";
		try
		{
			// On success the form is reset and the list reloaded so the deleted row disappears.
			aplicacionCiaBo.eliminar(this.getAplicacionCia());
			addInfo(null, Recurso.getEtiqueta("datosEliminados"));
			resetController();
			buscarTodos();
			correcto = "success";
		}
		catch (DataAccessException dae)
		{
			// A data access failure on delete is reported with the message about associated
			// profiles and pages.
			addError(null, Recurso.getEtiqueta("tienePerfilesPaginasAsociados"));
		}
		catch (BussinessError be)
		{
			processBussinessError(be);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			addError(null, Recurso.getEtiqueta("error") + e.getMessage());
		}

		return correcto;
	}

	/**
	 * Generar archivo SQL
	 * @return resultado de la navegacion
	 */
	public String generarArhivoSQL()

	{
		try
		{
			// Uses the clicked table row rather than the form object to choose which application
			// to export.
			AplicacionCia aplicacionCia = (AplicacionCia) aplicacionesCiaDataTable.getRowData();

			if (aplicacionCia == null || aplicacionCia.getId()==null)
			{
				addError(null, Recurso.getEtiqueta("aplicacionCia.sqlError"));
				return "error";
			}

			this.generacionArchivoBo.generarArhivoSQL(aplicacionCia.getId());
			return "success";

		}
		catch (Exception e)
		{
			e.printStackTrace();
			addError(null, Recurso.getEtiqueta("error") + e.getMessage());
		}
		return "error";
	}

	//------------------------------------------------------------------------------------------------------
	// Getters y Setters

	public Boolean getAgregando()
	{
		return agregando;
	}

	public void setAgregando(Boolean agregando)
	{
		this.agregando = agregando;
	}

	public AplicacionCia getAplicacionCia()
	{
		return aplicacionCia;
	}

	public void setAplicacionCia(AplicacionCia aplicacionCia)
	{
		this.aplicacionCia = aplicacionCia;
	}

	public List<AplicacionCia> getAplicacionesCia()
	{
		return aplicacionesCia;
	}

	public void setAplicacionesCia(List<AplicacionCia> aplicacionesCia)
	{
		this.aplicacionesCia = aplicacionesCia;
	}

	public HtmlDataTable getAplicacionesCiaDataTable()
	{
		return aplicacionesCiaDataTable;
	}

	public void setAplicacionesCiaDataTable(
			HtmlDataTable aplicacionesCiaDataTable)
	{
		this.aplicacionesCiaDataTable = aplicacionesCiaDataTable;
	}

	public void setAplicacionCiaBo(AplicacionCiaBo aplicacionCiaBo)
	{
		this.aplicacionCiaBo = aplicacionCiaBo;
	}

	public void setGeneracionArchivoBo(GeneracionArchivoBo generacionArchivoBo) {
		this.generacionArchivoBo = generacionArchivoBo;
	}

	/* Metodo que proporciona el conjunto de items para el combo de AplicacionCia*/


	public List getAplicacionCiaItems()
	{
		List<SelectItem> items = new ArrayList<SelectItem>();
		List<AplicacionCia> aplicacionesCia = this.aplicacionCiaBo.getAplicacionesCia();
		// A default placeholder item comes first, then one item per application labeled "nombre -
		// id", e.g. "Portal - 3" for id 3.
		items.add(new SelectItem(AplicacionCia.APLICACION_ITEM_DEFAULT, Recurso.getEtiqueta("aplicacionCia.aplicacionCiaItems")));
		for (AplicacionCia aplicacionCia : aplicacionesCia)
		{
			items.add(new SelectItem(aplicacionCia.getId(),(aplicacionCia.getNombre() + " - " + aplicacionCia.getId())));
		}
		return items;
	}

	/* Metodo que proporciona el conjunto de items para el combo de Estado*/
	public List getEstadoItems()
	{
		List<SelectItem> items = new ArrayList<SelectItem>();
		// The order is the default placeholder, then inactive, then active.
		items.add(new SelectItem(AplicacionCia.ESTADO_ITEM_DEFAULT, Recurso.getEtiqueta("aplicacionCia.estadoItems")));		
		items.add(new SelectItem(AplicacionCia.ESTADO_INACTIVO,AplicacionCia.ESTADO_DESCRIPCION_INACTIVO));
		items.add(new SelectItem(AplicacionCia.ESTADO_ACTIVO,AplicacionCia.ESTADO_DESCRIPCION_ACTIVO));
		
		return items;
	}

	protected String getPropertyFieldName(String property)
	{
		// Maps a property path to its client id under form1; a null or unknown property gives
		// null, which addError then receives as the component id.
		if (property != null)
		{
			if(property.equals("aplicacionCia.id"))
			{
				return "form1:txtId";
			}
			else if (property.equals("aplicacionCia.descripcion"))
			{
				return "form1:txtDescripcion";
			}
			else if (property.equals("aplicacionCia.estado"))
			{
				return "form1:cmbEstado";
			}
			else if (property.equals("aplicacionCia.fechaPublicacion"))
			{
				return "form1:txtFechaPublicacion";
			}
			else if (property.equals("aplicacionCia.nombre"))
			{
				return "form1:txtNombre";
			}
			else if (property.equals("aplicacionCia.url"))
			{
				return "form1:txtURL";
			}
		}
		return null;
	}

	public String getCodigoSugerido(){
		// The suggested code is the label text followed by the next id from the Bo.
		return Recurso.getEtiqueta("aplicacionCia.codigoSugerido") + aplicacionCiaBo.getNextId();
	}

	
}
