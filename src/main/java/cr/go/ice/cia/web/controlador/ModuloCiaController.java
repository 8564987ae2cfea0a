/*
 * Backs a JSF page for modules that belong to an application: searching, adding, editing and
 * deleting them. `moduloCia` is both the search filter and the record being saved, and its
 * composite `id` holds the application and the module number. `buscar` tries an exact key lookup
 * first, then a filter search, then a full listing. Results go into `modulosCia`, which the view
 * shows through the bound data table. The view also gets its application and state drop-downs from
 * `getAplicacionCiaItems` and `getEstadoCiaItems`. Actions return "success" or "error" as
 * navigation outcomes.
 */
package cr.go.ice.cia.web.controlador;

import com.vvs.bussiness.BussinessError;
import com.vvs.jsf.AbstractFacesController;

import cr.go.ice.cia.bo.AplicacionCiaBo;
import cr.go.ice.cia.bo.ModuloCiaBo;
import cr.go.ice.cia.dominio.AplicacionCia;
import cr.go.ice.cia.dominio.ModuloCia;
import cr.go.ice.cia.web.idioma.Recurso;

import java.util.ArrayList;
import java.util.List;

import javax.faces.component.html.HtmlDataTable;
import javax.faces.context.FacesContext;
import javax.faces.model.SelectItem;

import org.springframework.dao.DataAccessException;

public class ModuloCiaController extends AbstractFacesController{

    /**
     * Bound to the form; its `id` holds both the application and the module number.
     */
    private ModuloCia moduloCia;
    
    private HtmlDataTable modulosCiaDataTable;
    
    /**
     * Stored as a `Boolean` but exposed through `boolean` accessors, so it is unboxed on read and
     * boxed on write.
     */
    private Boolean agregando;

    private List<ModuloCia> modulosCia;
    
    private ModuloCiaBo moduloCiaBo;
    
    private AplicacionCiaBo aplicacionCiaBo;
    
    public ModuloCiaController() {
      super();
      resetController();
    }
    
    
    /**
     * Only a request that carries an "init" parameter resets and loads all modules; other requests
     * keep the earlier state.
     */
    public void init(FacesContext context) {
      Object init = context.getExternalContext().getRequestParameterMap().get("init");
      if(init != null) {
        resetController();
        buscarTodos();
      }
    }
    
    public void buscarTodos() {
      modulosCia = moduloCiaBo.getModulosCia();
      if(modulosCia.isEmpty()) {
        addError(null, Recurso.getEtiqueta("noData"));
      }
    }
    
    /**
     * Search order: a valid module number fetches one record, else a filled filter searches by
     * criteria, else everything is listed with a warning. For example, number 7 calls `buscar`; if
     * nothing is found the list stays empty and "noHayRegistros" is shown.
     */
    public String buscar() {
      String respuesta = "error";
      reiniciarDatos();
      if(validarObjetoId()) {
        // This local variable shadows the field, so the field is read through `this` and is not
        // overwritten by the lookup result.
        ModuloCia moduloCia = moduloCiaBo.buscar(this.moduloCia.getId());
        if(moduloCia != null) {
          modulosCia.add(moduloCia);
        }
        respuesta = "success";
      } 
      else if(validarFiltro()){
        modulosCia = moduloCiaBo.getModulosCia(this.moduloCia);
        respuesta = "success";
      }
      else {
        addWarning(null, Recurso.getEtiqueta("todosLosRegistros"));        
        buscarTodos();
      }
      
      // On success the filter is reset before the info message is added; an empty result keeps the
      // filter for correction.
      if((respuesta == "success") &&
          modulosCia.isEmpty()) 
      {
         addError(null, Recurso.getEtiqueta("noHayRegistros"));
      }
      else {
         if(respuesta == "success") {
           reiniciarFiltro();
           addInfo(null, Recurso.getEtiqueta("operacionExitosa"));
         }
      }
      return respuesta;
    }
    
    /**
     * Passes on the first usable criterion: an application id above `APLICACION_DEFAULT`, a
     * non-blank name, or a non-blank description. A name of only spaces trims to "" and does not
     * count.
     */
    private boolean validarFiltro() {
      boolean correcto = false;
      if((moduloCia.getId().getAplicacionCia() != null) && (moduloCia.getId().getAplicacionCia().getId() != null) && (moduloCia.getId().getAplicacionCia().getId() > AplicacionCia.APLICACION_DEFAULT)) {
        correcto = true;
      }
      else if((moduloCia.getNombre() != null) && (!moduloCia.getNombre().trim().equals(""))) {
        correcto = true;
      }
      else if((moduloCia.getDescripcion() != null) && (!moduloCia.getDescripcion().trim().equals(""))) {
        correcto = true;
      }
      return correcto;
    }
    
    /**
     * A null number returns false silently so `buscar` moves on to the filter. A number of zero or
     * less adds an error on the id field, yet `buscar` still tries the filter. For example, id 0
     * with name "abc" searches by name and also shows the error.
     */
    private boolean validarObjetoId() {
        boolean correcto = true;
        if(moduloCia.getId().getId() == null) {
            correcto = false;
        }
        else {
            if(moduloCia.getId().getId().intValue() <= 0) {
                addError(getPropertyFieldName("moduloCia.id.id"), 
                                 Recurso.getEtiqueta("datoNoMenorIgualCero"));
                correcto = false;
            }
        }
        return correcto;
    }
    
    public String irAgregar() {
      moduloCia = new ModuloCia();
      agregando = true;
      return "success";
    }
    
    /**
     * Loads the clicked row into the form and switches to edit mode.
     */
    public String cargarObjeto() {
       moduloCia = (ModuloCia) modulosCiaDataTable.getRowData();
       agregando = false;
       return "success";
    }
    
    /**
     * Field errors from `validarDatos` leave the result as "error"; exceptions are reported as
     * messages rather than rethrown.
     */
    public String agregar() {
       String correcto = "error";
      try {
        if(validarDatos()) {
          moduloCiaBo.agregar(moduloCia);
          addInfo(null, Recurso.getEtiqueta("datosAgregados"));
          correcto = "success";
        }
      }
       catch(BussinessError e) {
         processBussinessError(e);
       }     
       catch (Exception e) {
         e.printStackTrace();
         addError(null, Recurso.getEtiqueta("error") + e.getMessage());
       }
    return correcto;
    }
    
    /**
     * Same checks and error handling as `agregar`, but it calls the BO's update.
     */
    public String modificar() {
      String correcto = "error";
      try {
        if(validarDatos()){
          moduloCiaBo.modificar(moduloCia);
          addInfo(null, Recurso.getEtiqueta("datosModificados"));
          correcto = "success";
        }
      } 
      catch(BussinessError e) {
          processBussinessError(e);
      }
      catch (Exception e) {
        e.printStackTrace();
        addError(null, Recurso.getEtiqueta("error") + e.getMessage());
      }
      return  correcto;
    }
    
    /**
     * A Spring `DataAccessException` during delete is reported as "tienePaginasAsociados". Its
     * catch must come before `Exception`, since a broader catch first would make it unreachable.
     * After a successful delete the controller resets and reloads the list.
     */
    public String eliminar() {
      String correcto = "error";
      try {
        moduloCiaBo.eliminar(moduloCia);
        addInfo(null, Recurso.getEtiqueta("datosEliminados"));
        resetController();
        buscarTodos();
        correcto = "success";
      } 
      catch(DataAccessException dae) {
        dae.printStackTrace();      
        addError(null, Recurso.getEtiqueta("tienePaginasAsociados"));
      }
      catch(BussinessError e) {
          processBussinessError(e);
      }
      catch (Exception e) {
        e.printStackTrace();
        addError(null, Recurso.getEtiqueta("error") + e.getMessage());
      }
      return  correcto;
    }
    
    public String regresar() {
      resetController();
      buscarTodos();
      return "success";
    }
    
    /**
     * Unlike `reiniciarDatos`, this does not touch `modulosCia`, so after the constructor the list
     * is null until `buscarTodos` or `reiniciarDatos` runs.
     */
    protected void resetController() {
        moduloCia = new ModuloCia();
        modulosCiaDataTable = new HtmlDataTable();
        agregando = true;
    }
    
    private void reiniciarFiltro() {
       agregando = Boolean.TRUE;
       moduloCia = new ModuloCia();
    }
    
    private void reiniciarDatos() {
       modulosCia = new ArrayList<ModuloCia>();
       modulosCiaDataTable = new HtmlDataTable();
    }
    
    /**
     * Every required field is checked and each failure gets its own message, so the user sees all
     * problems at once. An application equal to `APLICACION_ITEM_DEFAULT` counts as missing,
     * because that value is the placeholder first item of `getAplicacionCiaItems`.
     */
    private boolean validarDatos() {
      boolean correcto = true;
      if((moduloCia.getId().getAplicacionCia() != null) && (moduloCia.getId().getAplicacionCia().getId() != null)) {
        if(moduloCia.getId().getAplicacionCia().getId().equals(AplicacionCia.APLICACION_ITEM_DEFAULT)) {
          addError(getPropertyFieldName("moduloCia.aplicacion"),
            Recurso.getEtiqueta("datoRequerido"));
          correcto = false;
        }
      }
      else {
        addError(getPropertyFieldName("moduloCia.aplicacion"),
          Recurso.getEtiqueta("datoRequerido"));
        correcto = false;
      }
      
      if((moduloCia.getUrlModulo() == null) || (moduloCia.getUrlModulo().trim().equals(""))) {
        addError(getPropertyFieldName("moduloCia.urlModulo"),
          Recurso.getEtiqueta("datoRequerido"));
        correcto = false;
      }
      if((moduloCia.getNombre() == null) || (moduloCia.getNombre().trim().equals(""))) {
        addError(getPropertyFieldName("moduloCia.nombre"),
          Recurso.getEtiqueta("datoRequerido"));
        correcto = false;
      }
      if((moduloCia.getDescripcion() == null) || (moduloCia.getDescripcion().trim().equals(""))) {
        addError(getPropertyFieldName("moduloCia.descripcion"),
          Recurso.getEtiqueta("datoRequerido"));
        correcto = false;
      }
      if(moduloCia.getVersion() == null) {
        addError(getPropertyFieldName("moduloCia.version"),
          Recurso.getEtiqueta("datoRequerido"));
        correcto = false;
      }
      if(moduloCia.getFechaPublicacion() == null) {
        addError(getPropertyFieldName("moduloCia.fechaPublicacion"),
          Recurso.getEtiqueta("datoRequerido"));
        correcto = false;
      }
      // A null state or one equal to `ModuloCia.ESTADO_ITEM_DEFAULT` is treated as not chosen.
      if((moduloCia.getEstado() == null) || (moduloCia.getEstado().equals(ModuloCia.ESTADO_ITEM_DEFAULT))) {
        addError(getPropertyFieldName("moduloCia.estado"),
          Recurso.getEtiqueta("datoRequerido"));
        correcto = false;
      }
      return correcto;
    }
    
    /**
     * Calls `equals` on `property`, so it must not be null. An unknown key returns null.
     */
    protected String getPropertyFieldName(String property) {
        if (property.equals("moduloCia.descripcion")) {
            return "form1:txtDescripcion";
        }
        else if (property.equals("moduloCia.version")) {
            return "form1:txtVersion";
        }
        else if (property.equals("moduloCia.nombre")) {
            return "form1:txtNombre";
        }
        else if(property.equals("moduloCia.urlModulo")) {
            return "form1:txtUrlModulo";
        }
        else if (property.equals("moduloCia.aplicacion")) {
            return "form1:txtAplicacion";
        }
        else if (property.equals("moduloCia.estado")) {
            return "form1:txtEstado";
        }
        else if (property.equals("moduloCia.fechaPublicacion")) {
            return "form1:txtFechaPublicacion";
        }
        else if(property.equals("moduloCia.id.id")) {
            return "form1:txtId";
        }
        return null;
    }
    
    /**
     * Queries the BO on every call. It returns a placeholder first, then one item per application
     * labelled "name - id"; for example, application 3 named "Ventas" shows as "Ventas - 3".
     */
    public List getAplicacionCiaItems() {    
      List<SelectItem> items = new ArrayList<SelectItem>();
      List<AplicacionCia> aplicacionesCia = aplicacionCiaBo.getAplicacionesCia();
      items.add(new SelectItem(AplicacionCia.APLICACION_ITEM_DEFAULT, Recurso.getEtiqueta("aplicacionCia.aplicacionCiaItems")));
      
      for(int i=0; i<aplicacionesCia.size(); i++) {
        AplicacionCia aplicacionCia = aplicacionesCia.get(i);
        items.add(new SelectItem(aplicacionCia.getId(), aplicacionCia.getNombre() + " - " + aplicacionCia.getId()));
      }
      return items;    
    }
    
    /**
     * A fixed list: a placeholder, then the active and inactive states with their descriptions as
     * labels.
     */
    public List getEstadoCiaItems() {    
      List<SelectItem> items = new ArrayList<SelectItem>();
      items.add(new SelectItem(AplicacionCia.ESTADO_ITEM_DEFAULT, Recurso.getEtiqueta("aplicacionCia.estadoItems")));
      items.add(new SelectItem(ModuloCia.ESTADO_ACTIVO, ModuloCia.ESTADO_DESCRIPCION_ACTIVO));
      items.add(new SelectItem(ModuloCia.ESTADO_INACTIVO, ModuloCia.ESTADO_DESCRIPCION_INACTIVO));
      return items;    
    }
    
    public void setModuloCiaBo(ModuloCiaBo moduloCiaBo) {
      this.moduloCiaBo = moduloCiaBo;
    }

    public ModuloCia getModuloCia() {
        return moduloCia;
    }

    public void setModuloCia(ModuloCia moduloCia) {
        this.moduloCia = moduloCia;
    }
    
    public List<ModuloCia> getModulosCia() {
      return modulosCia;
    }
    
    /**
     * @return Returns the agregando.
     */
    public boolean isAgregando() {
        return agregando;
    }
    /**
     * @param agregando The agregando to set.
     */
    public void setAgregando(boolean agregando) {
        this.agregando = agregando;
    }

    public void setAplicacionCiaBo(AplicacionCiaBo aplicacionCiaBo) {
      this.aplicacionCiaBo = aplicacionCiaBo;
    }


    public HtmlDataTable getModulosCiaDataTable() {
      return modulosCiaDataTable;
    }


    public void setModulosCiaDataTable(HtmlDataTable modulosCiaDataTable) {
      this.modulosCiaDataTable = modulosCiaDataTable;
    }


    public void setModulosCia(List<ModuloCia> modulosCia) {
      this.modulosCia = modulosCia;
    }
}
