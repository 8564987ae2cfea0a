/*
 * Backs a JSF screen that lists, filters, adds, edits and deletes PaginaOpcionCia records through
 * PaginaOpcionCiaBo, and returns the "success" or "error" outcome strings for navigation. One
 * object, paginaOpcionCia, serves as the search filter, the edit form and the target of both
 * picker popups. The popups share state with opcionCiaController and paginaCiaController through
 * value bindings, so each open method must run before its close method. Both business objects
 * arrive through setters after construction, so no lookup can run until they are injected.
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

public class PaginaOpcionCiaController extends AbstractFacesController {

    /**
     * TRUE after reiniciarFiltro (a fresh record is being entered) and FALSE after cargarObjeto
     * (an existing row was picked for editing).
     */
    private Boolean agregando;
    /**
     * Both validators and abrirPopUpPaginaCia call getOpcionCia().getId().getAplicacionCia()
     * without null checks, so this object must always have those nested parts filled in.
     */
    private PaginaOpcionCia paginaOpcionCia;
    private List<PaginaOpcionCia> paginasOpcionCia;
    /**
     * Bound to the results table so that cargarObjeto can read the row whose action was clicked.
     */
    private HtmlDataTable paginasOpcionCiaDataTable;
    private PaginaOpcionCiaBo paginaOpcionCiaBo;
    private OpcionCiaBo opcionCiaBo;

    /**
     * Resets state only and does no lookup, because the business objects are not injected yet.
     */
    public PaginaOpcionCiaController() {
        resetController();
    }

    protected void resetController() {
        reiniciarFiltro();
        reiniciarDatos();
    }

    private void reiniciarFiltro() {
        agregando = Boolean.TRUE;
        paginaOpcionCia = new PaginaOpcionCia();
    }

    private void reiniciarDatos() {
        paginasOpcionCia = new ArrayList<PaginaOpcionCia>();
        paginasOpcionCiaDataTable = new HtmlDataTable();
    }

    /**
     * Reloads only when the request carries an "init" parameter; any value counts, because only
     * its presence is checked. Later postbacks without it keep the current filter and results.
     */
    public void init(FacesContext context) {
        Object init = context.getExternalContext().getRequestParameterMap().get("init");
        if (init != null) {
            resetController();
            buscarTodos();
        }
    }

    /**
     * Replaces the result list with every record. When the list is empty, the error is added but
     * the empty list is still kept for display.
     */
    public void buscarTodos() {
        paginasOpcionCia = paginaOpcionCiaBo.getPaginasOpcionCia();
        if (paginasOpcionCia.isEmpty()) {
            addError(null, Recurso.getEtiqueta("noData"));
        }
    }

    /**
     * Clears only the form and keeps the current results on screen.
     */
    public String agregarNuevo() {
        reiniciarFiltro();
        return "success";
    }

    /**
     * Puts the clicked row's object into the form and switches to edit mode.
     */
    public String cargarObjeto() {
        paginaOpcionCia = (PaginaOpcionCia) paginasOpcionCiaDataTable.getRowData();
        agregando = Boolean.FALSE;
        return "success";
    }

    public String regresar() {
        resetController();
        buscarTodos();
        return "success";
    }

    // True when at least one search criterion has been filled in
    private boolean validarFiltro() {
        // The first filled criterion wins. For example, id 0 with option id 5 passes on the second
        // test. The application only counts when it is above APLICACION_DEFAULT. The state only
        // counts when it is exactly active or inactive.
        boolean correcto = false;
        if (paginaOpcionCia.getId() != null && paginaOpcionCia.getId()
                .intValue() > 0) {
            correcto = true;
        } else if (paginaOpcionCia.getOpcionCia().getId().getId() != null && paginaOpcionCia.getOpcionCia().getId()
                .getId().intValue() > 0) {
            correcto = true;
        } else if (paginaOpcionCia.getOpcionCia().getId().getAplicacionCia().getId() != null
                && paginaOpcionCia.getOpcionCia().getId().getAplicacionCia().getId()
                .intValue() > AplicacionCia.APLICACION_DEFAULT.intValue()) {
            correcto = true;
        } else if (paginaOpcionCia.getCodigoPaginaCia() != null) {
            correcto = true;
        } else if (paginaOpcionCia.getEstado() != null && (paginaOpcionCia.getEstado()
                .equals(PaginaOpcionCia.ESTADO_ACTIVO) || paginaOpcionCia.getEstado()
                .equals(PaginaOpcionCia.ESTADO_INACTIVO))) {
            correcto = true;
        }
        return correcto;
    }

    private boolean validarDatosInsertar() {
        // Starts true, and each check can only turn it false. Every field is checked, so one call
        // reports all of its field errors at once.
        boolean correcto = true;

        // The option must be set, must not be the placeholder item from getOpcionCiaItems, and
        // must be positive. A null value or the placeholder gives "datoRequerido", while a value
        // at or below 0 gives "datoNoMenorIgualCero".
        if (paginaOpcionCia.getOpcionCia().getId().getId() != null && !paginaOpcionCia.getOpcionCia().getId().getId()
                .equals(OpcionCia.OPCION_ITEM_DEFAULT)) {
            if (paginaOpcionCia.getOpcionCia().getId().getId().intValue() <= 0) {
                addError(this.getPropertyFieldName("paginaOpcionCia.opcionCia"), Recurso.getEtiqueta(
                        "datoNoMenorIgualCero"));
                correcto = false;
            }
        } else {
            addError(this.getPropertyFieldName("paginaOpcionCia.opcionCia"), Recurso.getEtiqueta("datoRequerido"));
            correcto = false;
        }

        // Same pattern for the application, except that the lower bound is APLICACION_DEFAULT
        // instead of 0.
        if (paginaOpcionCia.getOpcionCia().getId().getAplicacionCia().getId() != null && !paginaOpcionCia.getOpcionCia()
                .getId().getAplicacionCia().getId().equals(AplicacionCia.APLICACION_ITEM_DEFAULT)) {
            if (paginaOpcionCia.getOpcionCia().getId().getAplicacionCia().getId()
                    .intValue() <= AplicacionCia.APLICACION_DEFAULT.intValue()) {
                addError(this.getPropertyFieldName("paginaOpcionCia.aplicacionCia"), Recurso.getEtiqueta(
                        "datoNoMenorIgualCero"));
                correcto = false;
            }
        } else {
            addError(this.getPropertyFieldName("paginaOpcionCia.aplicacionCia"), Recurso.getEtiqueta(
                    "datoRequerido"));
            correcto = false;
        }

        // A null or all-blank page name counts as missing, and the message goes to the URL field.
        if (paginaOpcionCia.getPaginaCia().getNombre() == null || paginaOpcionCia.getPaginaCia()
                .getNombre().trim().equals("")) {
            addError(this.getPropertyFieldName("paginaOpcionCia.url"), Recurso.getEtiqueta("datoRequerido"));
            correcto = false;
        }

        // Any state other than the two valid constants, including the placeholder from
        // getEstadoItems, is reported as missing.
        if (paginaOpcionCia.getEstado() == null || (!paginaOpcionCia.getEstado().equals(
                PaginaOpcionCia.ESTADO_ACTIVO) && !paginaOpcionCia.getEstado().equals(
                PaginaOpcionCia.ESTADO_INACTIVO))) {
            addError(this.getPropertyFieldName("paginaOpcionCia.estado"), Recurso.getEtiqueta("datoRequerido"));
            correcto = false;
        }

        // The page must belong to the same application as the option
        if (correcto) {
            // Compares the AplicacionCia objects with equals. A mismatch is raised as a warning
            // but still blocks the save.
            if (!paginaOpcionCia.getPaginaCia().getId().getAplicacionCia().equals(
                    paginaOpcionCia.getOpcionCia().getId().getAplicacionCia())) {
                addWarning(this.getPropertyFieldName("paginaOpcionCia.url"), Recurso.getEtiqueta(
                        "paginaOpcionCia.perteneceOtraAplicacion"));
                correcto = false;
            }
        }

        return correcto;
    }

    public String buscar() {
        // Stays "error" when the filter is empty, so the result messages below are skipped. In
        // that case buscarTodos has already reported an empty list.
        String respuesta = "error";
        // Clears the old results first, so a failed filtered lookup never shows stale rows.
        reiniciarDatos();
        if (validarFiltro()) {
            paginasOpcionCia = paginaOpcionCiaBo.getPaginasOpcionCia(paginaOpcionCia);
            respuesta = "success";
        } else {
            addWarning(null, Recurso.getEtiqueta("todosLosRegistros"));
            buscarTodos();
        }
        if (respuesta == "success" && paginasOpcionCia.isEmpty()) {
            addError(null, Recurso.getEtiqueta("noHayRegistros"));
        } else if (respuesta == "success") {
            addInfo(null, Recurso.getEtiqueta("operacionExitosa"));
            // Clears the form after a successful filtered search, while the results stay on
            // screen.
            reiniciarFiltro();
        }

        return respuesta;
    }

    /**
     * Validates and then inserts. A BussinessError goes to processBussinessError, and any other
     * exception adds the generic error label followed by the exception message. The form and the
     * list are left as they are afterwards.
     */
    public String agregar() {
        String respuesta = "error";
        try {
            if (validarDatosInsertar()) {
                paginaOpcionCiaBo.agregar(paginaOpcionCia);
                addInfo(null, Recurso.getEtiqueta("datosAgregados"));
                respuesta = "success";
            }
        } catch (BussinessError be) {
            processBussinessError(be);
        } catch (Exception e) {
            e.printStackTrace();
            addError(null, Recurso.getEtiqueta("error") + e.getMessage());
        }
        return respuesta;
    }

    /**
     * Uses the same validation as agregar and handles failures the same way, except that the stack
     * trace is not printed.
     */
    public String modificar() {
        String respuesta = "error";
        try {
            if (validarDatosInsertar()) {
                paginaOpcionCiaBo.modificar(paginaOpcionCia);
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

    /**
     * Deletes the current form object without validating it. On success it clears all state and
     * reloads every record. On failure the form and the list are left untouched.
     */
    public String eliminar() {
        String correcto = "error";
        try {
            paginaOpcionCiaBo.eliminar(paginaOpcionCia);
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

    /**
     * Seeds the option controller with an empty OpcionCia, so the popup opens with no earlier
     * choice.
     */
    public String abrirPopUpOpcionCia() {
        getFacesContext().getApplication().createValueBinding("#{opcionCiaController.opcionCia}").setValue(
                getFacesContext(), new OpcionCia());
        return "success";
    }

    /**
     * Copies whatever the option controller holds into the form. If the popup was dismissed, this
     * is the empty object set by abrirPopUpOpcionCia.
     */
    public String cerrarPopUpOpcionCia() {
        OpcionCia opcionCia = (OpcionCia) getFacesContext().getApplication().createValueBinding(
                "#{opcionCiaController.opcionCia}").getValue(getFacesContext());
        paginaOpcionCia.setOpcionCia(opcionCia);
        return "success";
    }

    /**
     * Seeds the page controller with an empty PaginaCia before the popup opens.
     */
    public String abrirPopUpPaginaCia() {
        String respuesta = "success";

        getFacesContext().getApplication().createValueBinding("#{paginaCiaController.paginaCia}").setValue(
                getFacesContext(), new PaginaCia());

        // Lock the page popup to the option's application when one is already chosen
        if (paginaOpcionCia.getOpcionCia().getId().getAplicacionCia().getId() != null && paginaOpcionCia.getOpcionCia()
                .getId().getAplicacionCia().getId()
                .intValue() > AplicacionCia.APLICACION_DEFAULT.intValue()) {
            getFacesContext().getApplication().createValueBinding("#{paginaCiaController.aplicacionCia}").setValue(
                    getFacesContext(), paginaOpcionCia.getOpcionCia().getId().getAplicacionCia());

            getFacesContext().getApplication().createValueBinding("#{paginaCiaController.disabledAplicacionCia}")
                    .setValue(getFacesContext(), true);
        }
        return respuesta;
    }

    public String cerrarPopUpPaginaCia() {
        // Clears and unlocks the page controller's application first, so the lock set by
        // abrirPopUpPaginaCia does not carry over to the next time the popup is used.
        getFacesContext().getApplication().createValueBinding("#{paginaCiaController.aplicacionCia}").setValue(
                getFacesContext(), new AplicacionCia());
        getFacesContext().getApplication().createValueBinding("#{paginaCiaController.disabledAplicacionCia}")
                .setValue(getFacesContext(), false);

        PaginaCia paginaCia = (PaginaCia) getFacesContext().getApplication().createValueBinding(
                "#{paginaCiaController.paginaCia}").getValue(getFacesContext());
        // Sets the page code from the chosen page's id, so that the code read by validarFiltro and
        // the page object read by validarDatosInsertar refer to the same page.
        paginaOpcionCia.setCodigoPaginaCia(paginaCia.getId().getId());
        paginaOpcionCia.setPaginaCia(paginaCia);

        return "success";
    }

    public Boolean getAgregando() {
        return agregando;
    }

    public void setAgregando(Boolean agregando) {
        this.agregando = agregando;
    }

    public PaginaOpcionCia getPaginaOpcionCia() {
        return paginaOpcionCia;
    }

    public void setPaginaOpcionCia(PaginaOpcionCia paginaOpcionCia) {
        this.paginaOpcionCia = paginaOpcionCia;
    }

    public List<PaginaOpcionCia> getPaginasOpcionCia() {
        return paginasOpcionCia;
    }

    public void setPaginasOpcionCia(List<PaginaOpcionCia> paginasOpcionCia) {
        this.paginasOpcionCia = paginasOpcionCia;
    }

    public HtmlDataTable getPaginasOpcionCiaDataTable() {
        return paginasOpcionCiaDataTable;
    }

    public void setPaginasOpcionCiaDataTable(HtmlDataTable paginasOpcionCiaDataTable) {
        this.paginasOpcionCiaDataTable = paginasOpcionCiaDataTable;
    }

    /**
     * Injection point for the business object. Every search, insert, update and delete depends on
     * it.
     */
    public void setPaginaOpcionCiaBo(PaginaOpcionCiaBo paginaOpcionCiaBo) {
        this.paginaOpcionCiaBo = paginaOpcionCiaBo;
    }

    /**
     * Used only by getOpcionCiaItems to list the options of the chosen application.
     */
    public void setOpcionCiaBo(OpcionCiaBo opcionCiaBo) {
        this.opcionCiaBo = opcionCiaBo;
    }

    /**
     * The placeholder item always comes first. Options are queried again on every call, and only
     * when an application other than the placeholder is selected. Every step of the chain is
     * null-checked, so a partly built form returns only the placeholder.
     */
    public List getOpcionCiaItems() {
        List<SelectItem> items = new ArrayList<SelectItem>();

        items.add(new SelectItem(OpcionCia.OPCION_ITEM_DEFAULT, Recurso.getEtiqueta("opcionCia.opcionCiaItems")));

        if (paginaOpcionCia != null && paginaOpcionCia.getOpcionCia() != null && paginaOpcionCia.getOpcionCia()
                .getId() != null && paginaOpcionCia.getOpcionCia().getId().getAplicacionCia() != null
                && paginaOpcionCia.getOpcionCia().getId().getAplicacionCia().getId() != null
                && !paginaOpcionCia.getOpcionCia().getId().getAplicacionCia().getId().equals(
                        AplicacionCia.APLICACION_ITEM_DEFAULT)) {
            OpcionCia filtro = new OpcionCia();
            filtro.getId().setAplicacionCia(paginaOpcionCia.getOpcionCia().getId().getAplicacionCia());
            List<OpcionCia> list = opcionCiaBo.getOpcionsCia(filtro);
            OpcionCia opcionCia;
            for (int i = 0; i < list.size(); i++) {
                opcionCia = list.get(i);
                // Each label reads as the name, a dash and the id, so options with the same name
                // can still be told apart.
                items.add(new SelectItem(opcionCia.getId().getId(), opcionCia.getNombre() + " - " + opcionCia.getId().getId()));
            }

            return items;
        }

        return items;
    }

    /**
     * Lists the placeholder, then inactive, then active. The validators reject the placeholder.
     */
    public List getEstadoItems() {
        List<SelectItem> items = new ArrayList<SelectItem>();
        items.add(new SelectItem(PaginaOpcionCia.ESTADO_ITEM_DEFAULT, Recurso.getEtiqueta(
                "paginaOpcionCia.estadoItems")));
        items.add(new SelectItem(PaginaOpcionCia.ESTADO_INACTIVO, PaginaOpcionCia.ESTADO_DESCRIPCION_INACTIVO));
        items.add(new SelectItem(PaginaOpcionCia.ESTADO_ACTIVO, PaginaOpcionCia.ESTADO_DESCRIPCION_ACTIVO));
        return items;
    }

    // Maps a bean property to the client id of its form field
    protected String getPropertyFieldName(String property) {
        // Returns null for any property not listed here, which matches the null key this class
        // passes for messages not tied to a field.
        if (property != null) {
            if (property.equals("paginaOpcionCia.id")) {
                return "form1:txtId";
            }
            if (property.equals("paginaOpcionCia.opcionCia")) {
                return "form1:cmbOpcionCia";
            }
            if (property.equals("paginaOpcionCia.aplicacionCia")) {
                return "form1:cmbAplicacionCia";
            }
            if (property.equals("paginaOpcionCia.estado")) {
                return "form1:cmbEstado";
            }
            if (property.equals("paginaOpcionCia.url")) {
                return "form1:txtURL";
            }
        }
        return null;
    }
}
