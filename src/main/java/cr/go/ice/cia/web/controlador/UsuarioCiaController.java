/*
 * Backs a JSF page for managing UsuarioCia records: listing, searching, adding, editing, deleting
 * and changing a password. One usuarioCia bean is both the search filter and the record being
 * edited, and usuariosCia holds the rows shown through usuariosCiaDataTable. Row actions pick a
 * record with getRowData and then act on it through the injected UsuarioCiaBo. Each action
 * validates first, queues its messages against form client ids from getPropertyFieldName, and
 * returns a navigation outcome of "success" or "error". Passwords are set on the record as MD5 hex
 * digests before it reaches the BO.
 */
package cr.go.ice.cia.web.controlador;

import com.vvs.bussiness.BussinessError;
import com.vvs.jsf.AbstractFacesController;

import cr.go.ice.cia.bo.UsuarioCiaBo;
import cr.go.ice.cia.dominio.UsuarioCia;
import cr.go.ice.cia.util.CiaUtil;
import cr.go.ice.cia.web.idioma.Recurso;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.faces.component.html.HtmlDataTable;
import javax.faces.context.FacesContext;
import javax.faces.model.SelectItem;

import org.apache.commons.codec.digest.DigestUtils;
import org.springframework.dao.DataAccessException;

public class UsuarioCiaController extends AbstractFacesController
{
    /**
     * TRUE while the form is in add mode. cargarObjeto sets it to FALSE for editing, and any
     * reiniciarFiltro call sets it back to TRUE.
     */
    private Boolean agregando;
    /**
     * Shared by search and edit: buscar reads it as criteria, while agregar, modificar, eliminar
     * and modificarContrasena persist it as the target record.
     */
    private UsuarioCia usuarioCia;
    private List<UsuarioCia> usuariosCia;
    /**
     * Bound to the page table, so getRowData returns the row whose action fired. reiniciarDatos
     * replaces it with a fresh instance.
     */
    private HtmlDataTable usuariosCiaDataTable;
    /**
     * Plain-text password fields from the form. Only their MD5 digests are written to usuarioCia.
     */
    private String contrasenaActual;
    private String contrasenaNueva;
    private String contrasenaConfirmar;
    
    /**
     * Injected through setUsuarioCiaBo. Nothing in the constructor or the reset methods uses it,
     * but every search, list and persist method does, so it must be set before those run.
     */
    private UsuarioCiaBo usuarioCiaBo;
    
    public UsuarioCiaController()
    {
        resetController();
    }
    
    /**
     * Clears the filter, the results and the password fields, in that order. It does not reload
     * the list; callers that need rows call buscarTodos afterwards.
     */
    protected void resetController()
    {
        reiniciarFiltro();
        reiniciarDatos();
        reiniciarContrasenas();
    }

    private void reiniciarFiltro()
    {
        agregando = Boolean.TRUE;
        usuarioCia = new UsuarioCia();        
    }

    private void reiniciarDatos()
    {
        usuariosCia = new ArrayList<UsuarioCia>();
        usuariosCiaDataTable = new HtmlDataTable();
    }

    
    private void reiniciarContrasenas()
    {
        contrasenaActual = "";
        contrasenaNueva = "";
        contrasenaConfirmar = "";
    }
    
    /**
     * Any non-null "init" request parameter, even an empty one, resets the controller and reloads
     * all records. Without the parameter, existing state survives across requests.
     */
    public void init(FacesContext context)
    {
        Object init = context.getExternalContext().getRequestParameterMap().get("init");

        if (init != null)
        {
            resetController();
            buscarTodos();
        }
    }

    
    public void buscarTodos()
    {
        // Replaces the current list with the BO's full list. The isEmpty check assumes the BO
        // returns a list rather than null.
        usuariosCia = usuarioCiaBo.getUsuariosCia();

        if (usuariosCia.isEmpty())
        {
            addError(null, Recurso.getEtiqueta("noData"));
        }
    }
    
    public String agregarNuevo()
    {
        reiniciarFiltro();
        return "success";
    }
    
    public String cargarObjeto()
    {
        // Loads the clicked row into the edit bean and switches to edit mode.
        usuarioCia = (UsuarioCia) usuariosCiaDataTable.getRowData();
        agregando = Boolean.FALSE;
        return "success";
    }
    
    public String cargarObjetoPopUp()
    {
        // Loads the row like cargarObjeto but leaves agregando unchanged. The outcome string is a
        // navigation case name used as-is.
        usuarioCia = (UsuarioCia) usuariosCiaDataTable.getRowData();
        return "jeniaClosePopupFrameWithAction";
    }
    
    public String regresar()
    {
        resetController();
        buscarTodos();
        return "success";
    }
    
    /**
     * Walks the criteria in a fixed order and stops at the first one present: estado, nivelAcceso,
     * email, iniciales, nombre, then telefono. Only the first present one decides the result. A
     * non-null telefono returns true even when it is not positive; in that case it also queues an
     * error, so buscar still runs the filter search with that message shown.
     */
    private boolean validarFiltro()
    {
        boolean correcto = false;
        
        if (usuarioCia.getEstado() != null && (usuarioCia.getEstado().equals(UsuarioCia.ESTADO_ACTIVO) || usuarioCia.getEstado().equals(UsuarioCia.ESTADO_INACTIVO)))
        {
            correcto = true;
        }
        else if (usuarioCia.getNivelAcceso() != null && (usuarioCia.getNivelAcceso().equals(UsuarioCia.NIVEL_TOTAL) || usuarioCia.getNivelAcceso().equals(UsuarioCia.NIVEL_RESTRINGIDO)))
        {
            correcto = true;
        }
        else if (usuarioCia.getEmail() != null && !usuarioCia.getEmail().trim().equals(""))
        {
            correcto = true;
        }
        else if (usuarioCia.getIniciales() != null && !usuarioCia.getIniciales().trim().equals(""))
        {
            correcto = true;
        }        
        else if (usuarioCia.getNombre() != null && !usuarioCia.getNombre().trim().equals(""))
        {
            correcto = true;
        }
        else if (usuarioCia.getTelefono() != null)
        {
            correcto = true;
            
            if (usuarioCia.getTelefono() <= 0)
            {
                addError(getPropertyFieldName("usuarioCia.telefono"), Recurso.getEtiqueta("datoNoMenorIgualCero"));
            }
        }

        return correcto;
    }
    
    // Without a user name, a positive cedula is enough to identify the record
    private boolean validarObjetoId()
    {
        // The method returns true as soon as usuario is non-blank; cedula is consulted only when
        // usuario is blank. Example: usuario "" and cedula -5 queues a cedula error and returns
        // false, so buscar falls through to validarFiltro and may still search by another field.
        boolean correcto = true;
        
        if(usuarioCia.getUsuario() == null || usuarioCia.getUsuario().trim()
            .equals(""))
        {
            correcto = false;
        }
        
        if(!correcto)
        {
            correcto = true;
            
            if(usuarioCia.getCedula() == null)
            {
                correcto = false;
            }
            else if(usuarioCia.getCedula()<=0)
            {
                this.addError(
                    getPropertyFieldName("usuarioCia.cedula"),
                    Recurso.getEtiqueta("datoNoMenorIgualCero"));
                correcto = false;
            }
        }
        
        return correcto;
    }
    
    /**
     * Checks every field rather than stopping at the first failure, so each bad field gets its own
     * message. Both agregar and modificar use it.
     */
    private boolean validarDatosInsertar()
    {
        boolean correcto = true;
        
        if(usuarioCia.getUsuario() == null || usuarioCia.getUsuario().trim()
            .equals(""))
        {
            // The user-name error goes under the usuarioCia.id key, which getPropertyFieldName
            // maps to form1:txtId.
            addError(
                getPropertyFieldName("usuarioCia.id"),
                Recurso.getEtiqueta("datoRequerido"));
            correcto = false;
        }
        
        if(usuarioCia.getCedula() == null)
        {
            addError(
                getPropertyFieldName("usuarioCia.cedula"),
                Recurso.getEtiqueta("datoRequerido"));
            correcto = false;
        }
        else if(usuarioCia.getCedula()<=0)
        {
            this.addError(
                getPropertyFieldName("usuarioCia.cedula"),
                Recurso.getEtiqueta("datoNoMenorIgualCero"));
            correcto = false;
        }
        
        if (usuarioCia.getEstado() == null || (!usuarioCia.getEstado().equals(UsuarioCia.ESTADO_ACTIVO) && !usuarioCia.getEstado().equals(UsuarioCia.ESTADO_INACTIVO)))
        {
            addError(getPropertyFieldName("usuarioCia.estado"), Recurso.getEtiqueta("datoRequerido"));
            correcto = false;
        }

        if (usuarioCia.getEmail() == null || usuarioCia.getEmail().trim().equals(""))
        {
            addError(getPropertyFieldName("usuarioCia.email"), Recurso.getEtiqueta("datoRequerido"));
            correcto = false;
        }
        else
        {
            if (!CiaUtil.emailValido(usuarioCia.getEmail()))
            {
                addError(getPropertyFieldName("usuarioCia.email"), Recurso.getEtiqueta("usuarioCia.noEmail"));
                correcto = false;
            }
        }
        
        if (usuarioCia.getIniciales() == null || usuarioCia.getIniciales().trim().equals(""))
        {
            addError(getPropertyFieldName("usuarioCia.iniciales"), Recurso.getEtiqueta("datoRequerido"));
            correcto = false;
        }
                
        if (usuarioCia.getNombre() == null || usuarioCia.getNombre().trim().equals(""))
        {
            addError(getPropertyFieldName("usuarioCia.nombre"), Recurso.getEtiqueta("datoRequerido"));
            correcto = false;
        }
        
        if (usuarioCia.getApellidoPrimero() == null || usuarioCia.getApellidoPrimero().trim().equals(""))
        {
            addError(getPropertyFieldName("usuarioCia.apellidoPrimero"), Recurso.getEtiqueta("datoRequerido"));
            correcto = false;
        }
        
        if (usuarioCia.getApellidoSegundo() == null || usuarioCia.getApellidoSegundo().trim().equals(""))
        {
            addError(getPropertyFieldName("usuarioCia.apellidoSegundo"), Recurso.getEtiqueta("datoRequerido"));
            correcto = false;
        }
        
        if(usuarioCia.getTelefono() == null)
        {
            addError(
                getPropertyFieldName("usuarioCia.telefono"),
                Recurso.getEtiqueta("datoRequerido"));
            correcto = false;
        }
        else if(usuarioCia.getTelefono()<=0)
        {
            this.addError(
                getPropertyFieldName("usuarioCia.telefono"),
                Recurso.getEtiqueta("datoNoMenorIgualCero"));
            correcto = false;
        }
            
        if (usuarioCia.getFechaExpiracion() == null)
        {
            addError(getPropertyFieldName("usuarioCia.fechaExpiracion"), Recurso.getEtiqueta("datoRequerido"));
            correcto = false;
        }
        else
        {
            // The comparison is against the current instant, so an expiry date carrying today's
            // date at midnight already counts as before now and is rejected.
            if (usuarioCia.getFechaExpiracion().before(new Date()))
            {
                addError(getPropertyFieldName("usuarioCia.fechaExpiracion"), Recurso.getEtiqueta("fechaNoAteriorHoy"));
                correcto = false;
            }
        }
        
        if (usuarioCia.getNivelAcceso() == null || (!usuarioCia.getNivelAcceso().equals(UsuarioCia.NIVEL_TOTAL) && !usuarioCia.getNivelAcceso().equals(UsuarioCia.NIVEL_RESTRINGIDO)))
        {
            addError(getPropertyFieldName("usuarioCia.nivelAcceso"), Recurso.getEtiqueta("datoRequerido"));
            correcto = false;
        }
        
        return correcto;
    }
    
    /**
     * Tries three search modes in order: an exact lookup by usuario or cedula, then a filter
     * search, then the full list. Only the first two set the outcome to "success".
     */
    public String buscar()
    {
        String respuesta = "error";
        
        // Clears the previous results first, so a lookup that finds nothing leaves an empty list
        // instead of stale rows.
        reiniciarDatos();
        
        if(validarObjetoId())
        {
            // This local shadows the field. The field is the criteria passed to the BO, and the
            // local is the single match, or null when nothing matches.
            UsuarioCia usuarioCia = usuarioCiaBo.buscar(this.usuarioCia);
            
            if(usuarioCia != null)
            {
                usuariosCia.add(usuarioCia);
            }
            
            respuesta = "success";
        }
        else if (validarFiltro())
        {
            usuariosCia = usuarioCiaBo.getUsuariosCia(usuarioCia);
            respuesta = "success";
        }
        else
        {
            // When no criterion applies, all rows are listed with a warning and the outcome stays
            // "error", so neither message below is added.
            addWarning(null, Recurso.getEtiqueta("todosLosRegistros"));
            buscarTodos();
        }
        
        // Outcomes are compared by reference. This relies on respuesta holding the same "success"
        // literal that was assigned above.
        if (respuesta == "success" && usuariosCia.isEmpty())
        {
            addError(null, Recurso.getEtiqueta("noHayRegistros"));
        }
        else if (respuesta == "success")
        {
            addInfo(null, Recurso.getEtiqueta("operacionExitosa"));
            // After a search with results, the filter bean is replaced, so the form comes back
            // empty and in add mode.
            reiniciarFiltro();
        }
        
        return respuesta;
    }
    
    public String agregar()
    {
        String respuesta = "error";
        
        try
        {
            if (validarDatosInsertar())
            {
                // Hashes whatever contrasena the form set on the bean. validarDatosInsertar does
                // not check this field.
                usuarioCia.setContrasena(DigestUtils.md5Hex(usuarioCia.getContrasena()));
                usuarioCiaBo.agregar(usuarioCia);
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
    
    public String modificar()
    {
        String respuesta = "error";
        
        try
        {
            if (validarDatosInsertar())
            {
                // The contrasena value on the bean is passed through unchanged here. Setting a new
                // password goes through modificarContrasena.
                usuarioCiaBo.modificar(usuarioCia);
                addInfo(null, Recurso.getEtiqueta("datosModificados"));
                respuesta = "success";
            }
        }
        catch(BussinessError be)
        {
            processBussinessError(be);
        }
        catch (Exception e)
        {
            addError(null, Recurso.getEtiqueta("error") + e.getMessage());
        }
        
        return respuesta;
    }
    
    public String eliminar()
    {
        String correcto = "error";
        
        try
        {
            // Deletes the current usuarioCia, which is normally the row loaded by cargarObjeto. On
            // success the form is reset and the list reloaded so the deleted row disappears.
            usuarioCiaBo.eliminar(usuarioCia);
            addInfo(null, Recurso.getEtiqueta("datosEliminados"));
            resetController();
            buscarTodos();
            correcto = "success";
        }
        catch(DataAccessException dae)
        {
            // The BO can report a data-access failure on delete; it is shown with the
            // tienePerfilesCiaAsociados message instead of the exception text.
            addError(null, Recurso.getEtiqueta("tienePerfilesCiaAsociados"));
        }
        catch(BussinessError be)
        {
            processBussinessError(be);
        }
        catch (Exception e)
        {
            addError(null, Recurso.getEtiqueta("error") + e.getMessage());
        }
        
        return correcto;
    }
    
    public String cambiarContrasena()
    {
        // Only clears the three password fields. The record loaded for editing stays in
        // usuarioCia.
        reiniciarContrasenas();
        return "success";
    }
    
    public String modificarContrasena()
    {
        String respuesta = "error";
        
        try
        {
            if (validarContrasena())
            {
                // The new password is hashed the same way as in agregar, so validarContrasena can
                // later compare digests. The fields are cleared only on success, so a failed
                // attempt keeps what the user typed.
                usuarioCia.setContrasena(DigestUtils.md5Hex(contrasenaNueva));
                usuarioCiaBo.modificar(usuarioCia);
                addInfo(null, Recurso.getEtiqueta("datosModificados"));
                reiniciarContrasenas();
                respuesta = "success";
            }
        }
        catch(BussinessError be)
        {
            processBussinessError(be);
        }
        catch (Exception e)
        {
            addError(null, Recurso.getEtiqueta("error") + e.getMessage());
        }
        
        return respuesta;
    }
    
    /**
     * The three blank checks all run, so each empty field gets its own message. The digest and
     * confirmation checks run only when all three fields are filled. Blankness is tested on
     * trimmed text, but the comparisons use the raw text.
     */
    private boolean validarContrasena()
    {
        boolean valido = true;
        
        if (contrasenaActual == null || contrasenaActual.trim().equals(""))
        {
            addError(getPropertyFieldName("usuarioCia.contrasenaActual"), Recurso.getEtiqueta("datoRequerido"));
            valido = false;
        }
        
        if (contrasenaNueva == null || contrasenaNueva.trim().equals(""))
        {
            addError(getPropertyFieldName("usuarioCia.contrasenaNueva"), Recurso.getEtiqueta("datoRequerido"));
            valido = false;
        }
        
        if (contrasenaConfirmar == null || contrasenaConfirmar.trim().equals(""))
        {
            addError(getPropertyFieldName("usuarioCia.contrasenaConfirmar"), Recurso.getEtiqueta("datoRequerido"));
            valido = false;
        }
        
        if (valido)
        {
            // The stored value is compared with the MD5 hex of the typed current password, so
            // usuarioCia must hold a non-null digest at this point.
            if (!usuarioCia.getContrasena().equals(DigestUtils.md5Hex(contrasenaActual)))
            {
                valido = false;
                addError(getPropertyFieldName("usuarioCia.contrasenaActual"), Recurso.getEtiqueta("usuarioCia.contrasenaInvalida"));
            }
            else
            {
                // Confirmation is checked only after the current password matches, so at most one
                // of these two errors appears at a time.
                if (!contrasenaNueva.equals(contrasenaConfirmar))
                {
                    valido = false;
                    addError(getPropertyFieldName("usuarioCia.contrasenaNueva"), Recurso.getEtiqueta("usuarioCia.contrasenaNoConfirmada"));
                }
            }
        }
        
        return valido;
    }
    
    public Boolean getAgregando()
    {
        return agregando;
    }
    
    public void setAgregando(Boolean agregando)
    {
        this.agregando = agregando;
    }
    
    public UsuarioCia getUsuarioCia()
    {
        return usuarioCia;
    }
    
    public void setUsuarioCia(UsuarioCia usuarioCia)
    {
        this.usuarioCia = usuarioCia;
    }
    
    public List<UsuarioCia> getUsuariosCia()
    {
        return usuariosCia;
    }
    
    public void setUsuariosCia(List<UsuarioCia> usuariosCia)
    {
        this.usuariosCia = usuariosCia;
    }
    
    public HtmlDataTable getUsuariosCiaDataTable()
    {
        return usuariosCiaDataTable;
    }
    
    public void setUsuariosCiaDataTable(HtmlDataTable usuariosCiaDataTable)
    {
        this.usuariosCiaDataTable = usuariosCiaDataTable;
    }
    
    public void setUsuarioCiaBo(UsuarioCiaBo usuarioCiaBo)
    {
        this.usuarioCiaBo = usuarioCiaBo;
    }

    public String getContrasenaActual()
    {
        return contrasenaActual;
    }

    public void setContrasenaActual(String contrasenaActual)
    {
        this.contrasenaActual = contrasenaActual;
    }

    public String getContrasenaConfirmar()
    {
        return contrasenaConfirmar;
    }

    public void setContrasenaConfirmar(String contrasenaConfirmar)
    {
        this.contrasenaConfirmar = contrasenaConfirmar;
    }

    public String getContrasenaNueva()
    {
        return contrasenaNueva;
    }

    public void setContrasenaNueva(String contrasenaNueva)
    {
        this.contrasenaNueva = contrasenaNueva;
    }
    
    /**
     * Queries the BO on every call, and JSF may call a getter several times per request. The first
     * item is the placeholder default, and each user contributes its user name as both value and
     * label.
     */
    public List<SelectItem> getUsuarioCiaItems()
    {
        List<SelectItem> items = new ArrayList<SelectItem>();
        List<UsuarioCia> usuariosCia = usuarioCiaBo.getUsuariosCia();
        
        items.add(new SelectItem(UsuarioCia.USUARIO_ITEM_DEFAULT, Recurso.getEtiqueta("usuarioCia.usuarioCiaItems")));
        
        for (UsuarioCia usuarioCia : usuariosCia)
        {
            items.add(new SelectItem(usuarioCia.getUsuario(), usuarioCia.getUsuario()));
        }
        
        return items;
    }
    
    /**
     * Placeholder first, then inactive, then active; the page shows them in this order.
     */
    public List<SelectItem> getEstadoItems()
    {
        List<SelectItem> items = new ArrayList<SelectItem>();
        
        items.add(new SelectItem(UsuarioCia.ESTADO_ITEM_DEFAULT, Recurso.getEtiqueta("usuarioCia.estadoItems")));
        items.add(new SelectItem(UsuarioCia.ESTADO_INACTIVO, UsuarioCia.ESTADO_DESCRIPCION_INACTIVO));
        items.add(new SelectItem(UsuarioCia.ESTADO_ACTIVO, UsuarioCia.ESTADO_DESCRIPCION_ACTIVO));
        
        return items;
    }

    /**
     * Placeholder first, followed by the two access levels in fixed order.
     */
    public List<SelectItem> getNivelAccesoItems()
    {
        List<SelectItem> items = new ArrayList<SelectItem>();
        
        items.add(new SelectItem(UsuarioCia.NIVEL_ITEM_DEFAULT, Recurso.getEtiqueta("usuarioCia.nivelAccesoItems")));
        items.add(new SelectItem(UsuarioCia.NIVEL_TOTAL, UsuarioCia.NIVEL_DESCRIPCION_TOTAL));
        items.add(new SelectItem(UsuarioCia.NIVEL_RESTRINGIDO, UsuarioCia.NIVEL_DESCRIPCION_RESTRINGIDO));
        
        return items;
    }
    
    /**
     * Maps a property key to the client id of its component on form1, so addError attaches each
     * message next to its field. Returns null for a null or unrecognised key, which matches the
     * null that page-level messages pass.
     */
    protected String getPropertyFieldName(String property)
    {
        if(property != null)
        {
            
            if (property.equals("usuarioCia.id"))
            {
                return "form1:txtId";
            }
            
            if (property.equals("usuarioCia.agencia"))
            {
                return "form1:cmbAgencia";
            }
            
            if (property.equals("usuarioCia.estado"))
            {
                return "form1:cmbEstado";
            }
            
            if (property.equals("usuarioCia.nivelAcceso"))
            {
                return "form1:cmbNivelAcceso";
            }
            
            if (property.equals("usuarioCia.cantidadIngresos"))
            {
                return "form1:txtCantidadIngresos";
            }
            
            if (property.equals("usuarioCia.cedula"))
            {
                return "form1:txtCedula";
            }
                        
            if (property.equals("usuarioCia.contrasena"))
            {
                return "form1:txtContrasena";
            }
            
            if (property.equals("usuarioCia.contrasenaActual"))
            {
                return "form1:txtContrasenaActual";
            }
            
            if (property.equals("usuarioCia.contrasenaNueva"))
            {
                return "form1:txtContrasenaNueva";
            }
            
            if (property.equals("usuarioCia.contrasenaConfirmar"))
            {
                return "form1:txtContrasenaConfirmar";
            }

            if (property.equals("usuarioCia.email"))
            {
                return "form1:txtEmail";
            }
            
            if (property.equals("usuarioCia.fechaExpiracion"))
            {
                return "form1:txtFechaExpiracion";
            }
            
            if (property.equals("usuarioCia.fechaIngreso"))
            {
                return "form1:txtFechaIngreso";
            }
            
            if (property.equals("usuarioCia.fechaUltimoIngreso"))
            {
                return "form1:txtFechaUltimoIngreso";
            }
            
            if (property.equals("usuarioCia.iniciales"))
            {
                return "form1:txtIniciales";
            }
            
            if (property.equals("usuarioCia.nombreCompleto"))
            {
                return "form1:txtNombreCompleto";
            }
            
            if (property.equals("usuarioCia.nombre"))
            {
                return "form1:txtNombre";
            }
            
            if (property.equals("usuarioCia.apellidoPrimero"))
            {
                return "form1:txtApellidoPrimero";
            }
            
            if (property.equals("usuarioCia.apellidoSegundo"))
            {
                return "form1:txtApellidoSegundo";
            }
            
            if (property.equals("usuarioCia.telefono"))
            {
                return "form1:txtTelefono";
            }
            
            // The usuarioCiaBo keys reuse the cedula and id fields, so those messages appear
            // beside the same inputs as the form-side checks.
            if (property.equals("usuarioCiaBo.modificarCedula"))
            {
                return "form1:txtCedula";
            }

            if (property.equals("usuarioCiaBo.modificarUsuario"))
            {
                return "form1:txtId";
            }

        }
        
        return null;
    }
    
}
