/*
 * Backs a JSF page that lists, filters, adds, edits and deletes associations between a group and a
 * user. The single object `grupoUsuarioCia` serves as both the search filter and the record being
 * saved, and its `id` carries the group and user. Searches fill `gruposUsuarioCia`, which the view
 * shows through the bound data table. `cargarObjeto` copies a clicked row back into
 * `grupoUsuarioCia`. The group and user are chosen in popups owned by other controllers and
 * exchanged through EL value bindings. Each action returns "success" or "error" as the navigation
 * outcome.
 */
package cr.go.ice.cia.web.controlador;

import com.vvs.bussiness.BussinessError;
import com.vvs.jsf.AbstractFacesController;

import cr.go.ice.cia.bo.GrupoCiaBo;
import cr.go.ice.cia.bo.GrupoUsuarioCiaBo;
import cr.go.ice.cia.bo.UsuarioCiaBo;
import cr.go.ice.cia.dominio.GrupoCia;
import cr.go.ice.cia.dominio.GrupoUsuarioCia;
import cr.go.ice.cia.dominio.UsuarioCia;
import cr.go.ice.cia.web.idioma.Recurso;

import java.util.ArrayList;
import java.util.List;

import javax.faces.component.html.HtmlDataTable;
import javax.faces.context.FacesContext;

/**
 * @net.sf.navigator.menu
 *      name="Usuarios de Grupo"
 *      page="./paginas/usrGruposCia/lsGrupoUsuarioCia.faces"
 *      key_required="true"
 *      key="ice.cia.axGrupoUsuarios"
 */
public class GrupoUsuarioCiaController extends AbstractFacesController{
    /**
     * Set TRUE by `reiniciarFiltro` and FALSE by `cargarObjeto`, so it tells whether the form
     * holds a new association or one picked from the table.
     */
    private Boolean agregando;
    private GrupoUsuarioCia grupoUsuarioCia;
    private List<GrupoUsuarioCia> gruposUsuarioCia;
    /**
     * Bound to the view's table so `cargarObjeto` can read the row whose action fired.
     */
    private HtmlDataTable gruposUsuarioCiaDataTable;
    
    private GrupoUsuarioCiaBo grupoUsuarioCiaBo;
    private GrupoCiaBo grupoCiaBo;
    private UsuarioCiaBo usuarioCiaBo;
    
    public GrupoUsuarioCiaController() {
      super();
      // Runs before the BOs are injected by their setters, so the constructor only clears state
      // and does no search.
      resetController();
    }
    
    protected void resetController() {
      reiniciarFiltro();
      reiniciarDatos();
    }
    
    private void reiniciarFiltro() {
       agregando = Boolean.TRUE;
       grupoUsuarioCia = new GrupoUsuarioCia();
    }
    
    private void reiniciarDatos() {
      gruposUsuarioCia = new ArrayList<GrupoUsuarioCia>();
      gruposUsuarioCiaDataTable = new HtmlDataTable();
    }
    
    /**
     * Only a request that carries an "init" parameter, with any value, resets and reloads; other
     * requests keep the filter, list and mode from earlier requests.
     */
    public void init(FacesContext context) {
      Object init = context.getExternalContext().getRequestParameterMap().get("init");
      if(init != null) {
        resetController();
        buscarTodos();
      }
    }
    
    /**
     * Replaces the list with every association from the BO; an empty result adds a page-wide
     * "noData" error.
     */
    public void buscarTodos() {
      gruposUsuarioCia = grupoUsuarioCiaBo.getGrupoUsuariosCia();
      if(gruposUsuarioCia.isEmpty()) {
        addError(null, Recurso.getEtiqueta("noData"));
      }
    }
    
    /**
     * Starts a new entry with a blank object in add mode; the current list is left as is.
     */
    public String agregarNuevo() {
      reiniciarFiltro();
      return "success";
    }    
    
    /**
     * `getRowData` returns the row at the table's current index, that is, the row the user
     * clicked; the form then edits that same object.
     */
    public String cargarObjeto() {
       grupoUsuarioCia = (GrupoUsuarioCia) gruposUsuarioCiaDataTable.getRowData();
       agregando = Boolean.FALSE;
       return "success";
    }    
    
    public String regresar() {
      resetController();
      buscarTodos();
      return "success";
    }    
    
    /**
     * True when the id exists and at least one of group id or user id is set. For example, group 5
     * with a null user passes. This assumes the nested group and user objects exist.
     */
    private boolean validarFiltro() {
      boolean correcto = false;
      if(grupoUsuarioCia.getId() != null) {
        if(grupoUsuarioCia.getId().getGrupoCia().getId() != null) {
          correcto = true;
        }
        if(grupoUsuarioCia.getId().getUsuarioCia().getId() != null) {
          correcto = true;
        }
      }
      return correcto;
    }
    
    /**
     * Checks both fields without stopping at the first failure, so each bad field gets its own
     * message on its own combo. For example, group 0 with a null user yields
     * "datoNoMenorIgualCero" and "datoRequerido", and the method returns false.
     */
    private boolean validarDatosInsertar() {
      boolean correcto = true;
      if(grupoUsuarioCia.getId().getGrupoCia().getId() == null) {
        addError(getPropertyFieldName("grupoUsuarioCia.grupoCia"),
          Recurso.getEtiqueta("datoRequerido"));
        correcto = false;
      }
      else {
        if(grupoUsuarioCia.getId().getGrupoCia().getId() <= 0) {
          addError(getPropertyFieldName("grupoUsuarioCia.grupoCia"),
            Recurso.getEtiqueta("datoNoMenorIgualCero"));
          correcto = false;
        }
      }
      if(grupoUsuarioCia.getId().getUsuarioCia().getId() == null) {
        addError(getPropertyFieldName("grupoUsuarioCia.usuarioCia"),
          Recurso.getEtiqueta("datoRequerido"));
        correcto = false;
      }
      else {
        if(grupoUsuarioCia.getId().getUsuarioCia().getId() <= 0) {
          addError(getPropertyFieldName("grupoUsuarioCia.usuarioCia"),
            Recurso.getEtiqueta("datoNoMenorIgualCero"));
          correcto = false;
        }
      }
      return correcto;
    }
    
    /**
     * The list is cleared first. Without a usable filter, a warning is added, the full list is
     * loaded, and the result stays "error".
     */
    public String buscar() {
      String respuesta = "error";
      reiniciarDatos();
      if(validarFiltro()) {
        gruposUsuarioCia = grupoUsuarioCiaBo.getGrupoUsuariosCia(grupoUsuarioCia);
        respuesta = "success";
      }
      else {
        addWarning(null, Recurso.getEtiqueta("todosLosRegistros"));        
        buscarTodos();
      }
      
      // An empty filtered result keeps the filter so the user can adjust it. A non-empty one
      // reports success and clears the filter. The fallback path adds neither message.
      if((respuesta == "success") && 
          gruposUsuarioCia.isEmpty()) 
      {
         addError(null, Recurso.getEtiqueta("noHayRegistros"));
      }
      else {
         if(respuesta == "success") {
           addInfo(null, Recurso.getEtiqueta("operacionExitosa"));
           reiniciarFiltro();
         }
      }
      return respuesta;
    }
    
    /**
     * Requires the group id in particular; a filter holding only a user falls back to loading all
     * records.
     */
    public String buscarPorGrupo() {
      String respuesta = "error";
      reiniciarDatos();
      if(validarFiltro() && grupoUsuarioCia.getId().getGrupoCia().getId() != null) {
        gruposUsuarioCia = grupoUsuarioCiaBo.getPorGrupoCia(grupoUsuarioCia.getId().getGrupoCia());
        respuesta = "success";
      }
      else {
        addWarning(null, Recurso.getEtiqueta("todosLosRegistros"));        
        buscarTodos();
      }
      
      if((respuesta == "success") && 
          gruposUsuarioCia.isEmpty()) 
      {
         addError(null, Recurso.getEtiqueta("noHayRegistros"));
      }
      else {
         if(respuesta == "success") {
           addInfo(null, Recurso.getEtiqueta("operacionExitosa"));
           reiniciarFiltro();
         }
      }
      return respuesta;
    }
    
    /**
     * Mirror of `buscarPorGrupo`, keyed on the user id; a filter holding only a group falls back
     * to loading all records.
     */
    public String buscarPorUsuario() {
      String respuesta = "error";
      reiniciarDatos();
      if(validarFiltro() && grupoUsuarioCia.getId().getUsuarioCia().getId() != null) {
        gruposUsuarioCia = grupoUsuarioCiaBo.getPorUsuarioCia(grupoUsuarioCia.getId().getUsuarioCia());
        respuesta = "success";
      }
      else {
        addWarning(null, Recurso.getEtiqueta("todosLosRegistros"));
        buscarTodos();
      }
      
      if((respuesta == "success") &&
          gruposUsuarioCia.isEmpty()) 
      {
         addError(null, Recurso.getEtiqueta("noHayRegistros"));
      }
      else {
         if(respuesta == "success") {
           addInfo(null, Recurso.getEtiqueta("operacionExitosa"));
           reiniciarFiltro();
         }
      }
      return respuesta;
    }
    
    
    /**
     * A validation failure returns "error" with field messages already added. A `BussinessError`
     * is handed to the base class. Any other exception appends its message to the "error" label.
     * The list is not reloaded.
     */
    public String agregar() {
      String respuesta = "error";
      try {
        if(validarDatosInsertar()) {
          grupoUsuarioCiaBo.agregar(grupoUsuarioCia);
          addInfo(null, Recurso.getEtiqueta("datosAgregados"));
          respuesta = "success";
        }
      }
      catch(BussinessError be) {
        processBussinessError(be);
      }
      catch(Exception e) {
        e.printStackTrace();
        addError(null, Recurso.getEtiqueta("error") + e.getMessage());
      }
      return respuesta;
    }

    /**
     * Uses the same checks as insertion, so both keys must be present and positive before the BO
     * is called.
     */
    public String modificar() {
      String respuesta = "error";
      try {        
        if(validarDatosInsertar()) {
          grupoUsuarioCiaBo.modificar(grupoUsuarioCia);
          addInfo(null, Recurso.getEtiqueta("datosModificados"));
          respuesta = "success";
        }
      }
      catch(BussinessError be) {
        processBussinessError(be);
      }
      catch(Exception e) {
        addError(null, Recurso.getEtiqueta("error") + e.getMessage());
      }
      return respuesta;      
    }
    
    /**
     * Deletes the current object without validation, then resets and reloads so the table no
     * longer shows it. The reset and reload run only when the BO call does not throw.
     */
    public String eliminar() {
      String correcto = "error";
      try {
        grupoUsuarioCiaBo.eliminar(grupoUsuarioCia);
        addInfo(null, Recurso.getEtiqueta("datosEliminados"));        
        resetController();
        buscarTodos();
        correcto = "success";
      }
      catch(BussinessError be) {
        processBussinessError(be);
      }
      catch(Exception e) {
        addError(null, Recurso.getEtiqueta("error") + e.getMessage());
      }
      return correcto;
    }
    
    /**
     * Maps a property key to the client id of its form combo so messages attach to that field. A
     * null or unknown key returns null, the value the other calls here pass for messages not tied
     * to a field.
     */
    protected String getPropertyFieldName(String property) {
      if(property != null) {
        if(property.equals("grupoUsuarioCia.grupoCia"))
          return "form1:cmbGrupoCia";
        else if(property.equals("grupoUsuarioCia.usuarioCia"))
          return "form1:cmbUsuarioCia";
      }
      return null;
    }
    
    /**
     * Puts a blank `GrupoCia` into the other controller's bean so the popup opens empty.
     */
    public String abrirPopUpGrupoCia() {
      getFacesContext().getApplication().createValueBinding("#{grupoCiaController.grupoCia}").setValue(getFacesContext(), new GrupoCia());
      return "success";
    }
    
    /**
     * Copies the popup's choice into the id, then replaces the other controller's object. This way
     * later edits there cannot change the group now held here, and the next popup starts blank.
     */
    public String cerrarPopUpGrupoCia() {
      GrupoCia grupoCia = (GrupoCia) getFacesContext().getApplication().createValueBinding("#{grupoCiaController.grupoCia}").getValue(getFacesContext());
      grupoUsuarioCia.getId().setGrupoCia(grupoCia);
      getFacesContext().getApplication().createValueBinding("#{grupoCiaController.grupoCia}").setValue(getFacesContext(), new GrupoCia());
      return "success";
    }
    
    public String abrirPopUpUsuarioCia() {
      getFacesContext().getApplication().createValueBinding("#{usuarioCiaController.usuarioCia}").setValue(getFacesContext(), new UsuarioCia());
      return "success";
    }
    
    /**
     * Same exchange as `cerrarPopUpGrupoCia`, for the user chosen in the `usuarioCiaController`
     * popup.
     */
    public String cerrarPopUpUsuarioCia() {
      UsuarioCia usuarioCia = (UsuarioCia) getFacesContext().getApplication().createValueBinding("#{usuarioCiaController.usuarioCia}").getValue(getFacesContext());
      grupoUsuarioCia.getId().setUsuarioCia(usuarioCia);
      getFacesContext().getApplication().createValueBinding("#{usuarioCiaController.usuarioCia}").setValue(getFacesContext(), new UsuarioCia());
      return "success";
    }

    public List<GrupoUsuarioCia> getGruposUsuarioCia() {
      return gruposUsuarioCia;
    }

    public void setGruposUsuarioCia(List<GrupoUsuarioCia> gruposUsuarioCia) {
      this.gruposUsuarioCia = gruposUsuarioCia;
    }

    public HtmlDataTable getGruposUsuarioCiaDataTable() {
      return gruposUsuarioCiaDataTable;
    }

    public void setGruposUsuarioCiaDataTable(HtmlDataTable gruposUsuarioCiaDataTable) {
      this.gruposUsuarioCiaDataTable = gruposUsuarioCiaDataTable;
    }

    public GrupoUsuarioCia getGrupoUsuarioCia() {
      return grupoUsuarioCia;
    }

    public void setGrupoUsuarioCia(GrupoUsuarioCia grupoUsuarioCia) {
      this.grupoUsuarioCia = grupoUsuarioCia;
    }

    public void setGrupoUsuarioCiaBo(GrupoUsuarioCiaBo grupoUsuarioCiaBo) {
      this.grupoUsuarioCiaBo = grupoUsuarioCiaBo;
    }

    public Boolean getAgregando() {
      return agregando;
    }

    public void setAgregando(Boolean agregando) {
      this.agregando = agregando;
    }

    public GrupoUsuarioCiaBo getGrupoUsuarioCiaBo() {
      return grupoUsuarioCiaBo;
    }

    public GrupoCiaBo getGrupoCiaBo() {
      return grupoCiaBo;
    }

    public void setGrupoCiaBo(GrupoCiaBo grupoCiaBo) {
      this.grupoCiaBo = grupoCiaBo;
    }

    public UsuarioCiaBo getUsuarioCiaBo() {
      return usuarioCiaBo;
    }

    public void setUsuarioCiaBo(UsuarioCiaBo usuarioCiaBo) {
      this.usuarioCiaBo = usuarioCiaBo;
    }
}
