/*
 * Integration tests that drive the profile screen perfilCia.jsf through a logged-in Navegador as
 * admin, asserting on rendered text and field values. Each test that changes data first creates
 * its own profile with a fresh id from nuevoId, so tests don't depend on each other's rows. The
 * static helpers (agregarPerfil, cargarPerfil, fila, elegirOpcion, mensajeDe) are package-visible
 * and chain page to page: each takes the current HtmlPage and returns the one that follows.
 * Success and error checks compare against labels from Recurso.getEtiqueta rather than literal
 * text.
 */
package cr.go.ice.cia.web;

import static cr.go.ice.cia.web.Navegador.clic;
import static cr.go.ice.cia.web.Navegador.escribir;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.gargoylesoftware.htmlunit.html.DomElement;
import com.gargoylesoftware.htmlunit.html.HtmlElement;
import com.gargoylesoftware.htmlunit.html.HtmlPage;
import com.gargoylesoftware.htmlunit.html.HtmlTable;
import com.gargoylesoftware.htmlunit.html.HtmlTextArea;
import com.gargoylesoftware.htmlunit.html.HtmlTableRow;

import cr.go.ice.cia.web.idioma.Recurso;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

/** Perfiles (perfilCia.jsp): list, search, add, modify, delete, options, menu preview and copy, popup mode. */
public class PerfilCiaIT {

    /**
     * The counter is shared by every test in the JVM and starts at 100000 plus the clock in
     * milliseconds mod 800000, so it starts in 100000..899999 and later runs likely start
     * elsewhere. For example, a clock ending in ...1234567 gives 434567 and a start of 534567. Ids
     * stay six digits until more than 100000 are drawn from the highest start.
     */
    private static final AtomicInteger SIGUIENTE = new AtomicInteger(100000 + (int) (System.currentTimeMillis() % 800000));

    /** A profile id and name (fixed length, so no name is the prefix of another) not used yet. */
    static int nuevoId() {
        // Increments before returning, so the first id is start + 1 (534568 above); the atomic
        // update keeps concurrent callers from getting the same id.
        return SIGUIENTE.incrementAndGet();
    }

    static Navegador admin() throws Exception {
        // Each call gives a new browser session that is logged in with admin/admin.
        Navegador nav = new Navegador();
        nav.ingresar("admin", "admin");
        return nav;
    }

    /** Adds profile id of application CIA (1) named PERFIL{id}, through the screen. */
    static HtmlPage agregarPerfil(Navegador nav, int id) throws Exception {
        HtmlPage pagina = nav.abrir("perfilCia.jsf?init=1");
        escribir(pagina, "form1:cmbAplicacionCia", "1");
        escribir(pagina, "form1:txtId", String.valueOf(id));
        escribir(pagina, "form1:txtNombre", "PERFIL" + id);
        escribir(pagina, "form1:txtDescripcion", "PRUEBA " + id);
        pagina = clic(pagina, "form1:btnAgregar");
        // The page text is the assertion message, so a failed add shows what the screen said.
        assertTrue(pagina.asNormalizedText(), pagina.asNormalizedText().contains(Recurso.getEtiqueta("datosAgregados")));
        return pagina;
    }

    /** Searches profile PERFIL{id} by name and loads it. */
    static HtmlPage cargarPerfil(Navegador nav, int id) throws Exception {
        HtmlPage pagina = nav.abrir("perfilCia.jsf?init=1");
        escribir(pagina, "form1:txtNombre", "PERFIL" + id);
        pagina = clic(pagina, "form1:btnBuscar");
        // Loads the first result row (index 0); since every generated name has the same length, no
        // other PERFIL name starts with this one.
        return clic(pagina, "form1:tablePerfilCia:0:lnkCargar");
    }

    /** The row of a table (by id) whose text contains the given text, or null. */
    static HtmlTableRow fila(HtmlPage pagina, String tabla, String texto) {
        // Scans every row the table returns, header included, and matches by substring, so the
        // first row containing the text wins.
        for (HtmlTableRow fila : ((HtmlTable) pagina.getHtmlElementById(tabla)).getRows()) {
            if (fila.asNormalizedText().contains(texto)) {
                return fila;
            }
        }
        return null;
    }

    /** Picks option {nombre} of application CIA in the option popup opened by the link lnkAbrirPopUpOpcionCia. */
    static HtmlPage elegirOpcion(Navegador nav, HtmlPage pagina, String nombre) throws Exception {
        HtmlPage popup = clic(pagina, "form1:lnkAbrirPopUpOpcionCia");
        // Searches with no criteria, so the option table lists every option before the row is
        // looked up by name.
        popup = clic(popup, "form1:btnBuscar");
        HtmlTableRow fila = fila(popup, "form1:tableOpcionCia", nombre);
        assertNotNull(popup.asNormalizedText(), fila);
        // Only the link whose id ends in :lnkSeleccionar is clicked, and its result page is not
        // used.
        for (HtmlElement enlace : fila.getElementsByTagName("a")) {
            if (enlace.getId().endsWith(":lnkSeleccionar")) {
                enlace.click();
            }
        }
        // The returned page is read again from the navigator's main window, which is where the
        // chosen option must show up.
        return nav.principal();
    }

    /** The text of the panel grid cell after the field's, where its own h:message is. */
    static String mensajeDe(HtmlPage pagina, String id) {
        // Relies on the panel grid layout: the field's parent is its cell, and the next sibling
        // cell holds its h:message, whose text is empty when there is no message.
        DomElement celda = (DomElement) pagina.getHtmlElementById(id).getParentNode();
        return celda.getNextElementSibling().asNormalizedText();
    }

    @Test
    public void listaYBusca() throws Exception {
        Navegador nav = admin();
        HtmlPage pagina = clic(nav.abrir("perfilCia.jsf?init=1"), "form1:btnBuscarTodos");
        assertNotNull(fila(pagina, "form1:tablePerfilCia", "ADMINISTRADOR"));
        assertNotNull(fila(pagina, "form1:tablePerfilCia", "CONSULTA"));
        // Lowercase partial text, so the test expects the name search to match substrings
        // regardless of case.
        escribir(pagina, "form1:txtNombre", "consul");
        pagina = clic(pagina, "form1:btnBuscar");
        assertNotNull(fila(pagina, "form1:tablePerfilCia", "CONSULTA"));
        // ADMINISTRADOR must be gone, proving the search filtered rather than listing all.
        assertNull(fila(pagina, "form1:tablePerfilCia", "ADMINISTRADOR"));
    }

    @Test
    public void agrega() throws Exception {
        Navegador nav = admin();
        int id = nuevoId();
        agregarPerfil(nav, id);
        HtmlPage pagina = cargarPerfil(nav, id);
        assertEquals("PERFIL" + id, pagina.getHtmlElementById("form1:txtNombre").getAttribute("value"));
        assertEquals(String.valueOf(id), pagina.getHtmlElementById("form1:txtId").getAttribute("value"));
    }

    @Test
    public void nombreVacioEsRequerido() throws Exception {
        Navegador nav = admin();
        HtmlPage pagina = nav.abrir("perfilCia.jsf?init=1");
        escribir(pagina, "form1:cmbAplicacionCia", "1");
        escribir(pagina, "form1:txtId", String.valueOf(nuevoId()));
        escribir(pagina, "form1:txtDescripcion", "SIN NOMBRE");
        pagina = clic(pagina, "form1:btnAgregar");
        // Only the empty name gets the required message; the filled description's cell must stay
        // empty.
        assertEquals(Recurso.getEtiqueta("datoRequerido"), mensajeDe(pagina, "form1:txtNombre"));
        assertEquals("", mensajeDe(pagina, "form1:txtDescripcion"));
    }

    @Test
    public void modifica() throws Exception {
        Navegador nav = admin();
        int id = nuevoId();
        agregarPerfil(nav, id);
        HtmlPage pagina = cargarPerfil(nav, id);
        escribir(pagina, "form1:txtDescripcion", "cambiada " + id);
        pagina = clic(pagina, "form1:btnModificar");
        assertTrue(pagina.asNormalizedText().contains(Recurso.getEtiqueta("datosModificados")));
        pagina = cargarPerfil(nav, id);
        // Typed in lowercase but expected in uppercase, so the test expects the stored description
        // to be uppercased.
        assertEquals("CAMBIADA " + id, pagina.getHtmlElementById("form1:txtDescripcion").getAttribute("value"));
    }

    @Test
    public void elimina() throws Exception {
        Navegador nav = admin();
        int id = nuevoId();
        agregarPerfil(nav, id);
        HtmlPage pagina = clic(cargarPerfil(nav, id), "form1:btnEliminar");
        assertTrue(pagina.asNormalizedText().contains(Recurso.getEtiqueta("datosEliminados")));
        escribir(pagina, "form1:txtNombre", "PERFIL" + id);
        pagina = clic(pagina, "form1:btnBuscar");
        // A search by the deleted name must find nothing.
        assertTrue(pagina.asNormalizedText().contains(Recurso.getEtiqueta("noHayRegistros")));
    }

    @Test
    public void agregaOpcionesPorElPopUpYLasGuarda() throws Exception {
        Navegador nav = admin();
        int id = nuevoId();
        agregarPerfil(nav, id);
        HtmlPage pagina = elegirOpcion(nav, cargarPerfil(nav, id), "Modulos");
        // The second pick starts from the page the first one returned, so both options build up in
        // the same unsaved list.
        pagina = elegirOpcion(nav, pagina, "Paginas por opcion");
        assertNotNull(fila(pagina, "form1:tableOpcionPerfilCia", "Modulos"));
        // Picked options are only stored by this button; the reload below checks that they were.
        pagina = clic(pagina, "form1:btnGuardarOpcionPerfilCiaList");
        assertTrue(pagina.asNormalizedText().contains(Recurso.getEtiqueta("operacionExitosa")));
        pagina = cargarPerfil(nav, id);
        assertNotNull(fila(pagina, "form1:tableOpcionPerfilCia", "Modulos"));
        assertNotNull(fila(pagina, "form1:tableOpcionPerfilCia", "Paginas por opcion"));
    }

    @Test
    public void quitaUnaOpcion() throws Exception {
        Navegador nav = admin();
        int id = nuevoId();
        agregarPerfil(nav, id);
        // Gives the profile two options by id through OpcionPerfilCiaIT's helper, before the
        // profile is loaded.
        OpcionPerfilCiaIT.darOpcion(nav, id, "1");
        OpcionPerfilCiaIT.darOpcion(nav, id, "3");
        HtmlPage pagina = cargarPerfil(nav, id);
        assertNotNull(fila(pagina, "form1:tableOpcionPerfilCia", "Inicio"));
        // Removes the first option row, which the assertion above expects to be Inicio.
        pagina = clic(pagina, "form1:tableOpcionPerfilCia:0:lnkEliminarOpcionPerfilCia");
        assertNull(fila(pagina, "form1:tableOpcionPerfilCia", "Inicio"));
        pagina = cargarPerfil(nav, id);
        // After reloading, Inicio must still be absent and Modulos still present, so the removal
        // was stored and affected only one row.
        assertNull(fila(pagina, "form1:tableOpcionPerfilCia", "Inicio"));
        assertNotNull(fila(pagina, "form1:tableOpcionPerfilCia", "Modulos"));
    }

    @Test
    public void muestraLaVistaPreviaDelMenu() throws Exception {
        Navegador nav = admin();
        int id = nuevoId();
        agregarPerfil(nav, id);
        HtmlPage pagina = cargarPerfil(nav, id);
        // The preview is taken from the text typed, not yet saved, and the id makes the link text
        // unique to this run.
        escribir(pagina, "form1:txtMenu", "<ul id=\"menuPrueba\"><li><a href=\"main.jsf\">Inicio " + id + "</a></li></ul>");
        HtmlPage popup = clic(pagina, "form1:lnkAbrirPopUpVistaPreviaMenu");
        assertEquals("Inicio " + id, popup.getHtmlElementById("menuPrueba").asNormalizedText());
        clic(popup, "form1:btnCerrar");
        // Closing the preview must leave only the main window.
        assertEquals(1, nav.cliente.getTopLevelWindows().size());
    }

    @Test
    public void copiaElMenuDeOtroPerfil() throws Exception {
        Navegador nav = admin();
        int origen = nuevoId();
        int destino = nuevoId();
        agregarPerfil(nav, origen);
        agregarPerfil(nav, destino);
        String menu = "<ul><li>Menu de " + origen + "</li></ul>";
        HtmlPage pagina = cargarPerfil(nav, origen);
        escribir(pagina, "form1:txtMenu", menu);
        // Saves the source menu so the copy reads it from the stored profile.
        clic(pagina, "form1:btnModificar");
        pagina = cargarPerfil(nav, destino);
        // The menu combo's value is the source profile's id.
        escribir(pagina, "form1:cmbPerfilCiaMenu", String.valueOf(origen));
        pagina = clic(pagina, "form1:btnDuplicarMenu");
        // Duplicating only fills the form; Modificar is still needed to store the copied menu.
        pagina = clic(pagina, "form1:btnModificar");
        assertTrue(pagina.asNormalizedText().contains(Recurso.getEtiqueta("datosModificados")));
        // The stored menu must match the source exactly, markup included.
        assertEquals(menu, ((HtmlTextArea) cargarPerfil(nav, destino).getHtmlElementById("form1:txtMenu")).getText());
    }

    @Test
    public void enModoPopUpSeleccionaUnPerfil() throws Exception {
        Navegador nav = admin();
        // Opens the screen in popup mode; the popup parameter names a button id.
        HtmlPage pagina = nav.abrir("perfilCia.jsf?init=1&popup=form1:btnCerrarPopUpPerfilCia");
        pagina = clic(pagina, "form1:btnBuscarTodos");
        // In popup mode the Nuevo and Agregar buttons must not be rendered.
        assertNull(pagina.getElementById("form1:btnNuevo"));
        assertNull(pagina.getElementById("form1:btnAgregar"));
        for (HtmlElement enlace : fila(pagina, "form1:tablePerfilCia", "CONSULTA").getElementsByTagName("a")) {
            if (enlace.getId().endsWith(":lnkSeleccionar")) {
                enlace.click(); // ends on cerrarPopUp.jsp, which closes the window
            }
        }
        // Opened again without init=1, the screen must show the profile chosen in the popup.
        pagina = nav.abrir("perfilCia.jsf");
        assertEquals("CONSULTA", pagina.getHtmlElementById("form1:txtNombre").getAttribute("value"));
        // Back in normal mode, no Seleccionar text may remain on the page.
        assertFalse(pagina.asNormalizedText().contains("Seleccionar"));
    }
}
