/*
 * Exercises the Aplicaciones, Modulos, Paginas, Opciones and Paginas por opcion screens through a
 * Navegador that signs in again before every test. Each record a test makes gets a code from
 * CODIGO, and the creating helpers add it, assert the added label, then search for it so the page
 * they return lists the new row. enviar fills fields and clicks, fila finds a row by its words,
 * and enFila clicks a link in that row. A popup pick is read back through nav.principal(), since
 * the pick lands in the main window and not on the popup page.
 */
package cr.go.ice.cia.web;

import static cr.go.ice.cia.web.Navegador.clic;
import static cr.go.ice.cia.web.Navegador.escribir;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.gargoylesoftware.htmlunit.Page;
import com.gargoylesoftware.htmlunit.html.DomElement;
import com.gargoylesoftware.htmlunit.html.HtmlPage;
import com.gargoylesoftware.htmlunit.html.HtmlSelect;
import com.gargoylesoftware.htmlunit.html.HtmlTable;
import com.gargoylesoftware.htmlunit.html.HtmlTableRow;

import cr.go.ice.cia.web.idioma.Recurso;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Before;
import org.junit.Test;

/** Aplicaciones, Modulos, Paginas, Opciones and Paginas por opcion, driven as a signed-in admin. */
public class PantallasAplicacionIT {

    /** Codes typed by the user: unique for this run, away from the seed's. */
    private static final AtomicInteger CODIGO = new AtomicInteger(1000000 + (int) (System.currentTimeMillis() / 100 % 1000000) * 100);

    /**
     * Replaced by ingresar before each test, so no cookies or view state pass from one test to the
     * next.
     */
    private Navegador nav;

    /**
     * Every test starts signed in as admin on its own client.
     */
    @Before
    public void ingresar() throws Exception {
        nav = new Navegador();
        nav.ingresar("admin", "admin");
    }

    // ---------------------------------------------------------------- helpers

    private HtmlPage actual() {
        // After a post the page object held by a caller is stale, so the window's page is read
        // afresh.
        return (HtmlPage) nav.cliente.getCurrentWindow().getEnclosedPage();
    }

    /** Fills id/value pairs of form1 (a combo may post the form on change) and clicks the button. */
    private HtmlPage enviar(HtmlPage p, String boton, String... campos) throws Exception {
        // campos alternates field id and value, so i moves by 2; an odd count throws on campos[i +
        // 1].
        for (int i = 0; i < campos.length; i += 2) {
            escribir(p, "form1:" + campos[i], campos[i + 1]);
            // A combo may have posted the form, and the next field must be written on the page
            // that came back.
            p = actual();
        }
        return clic(p, "form1:" + boton);
    }

    private static String texto(HtmlPage p) {
        return p.asNormalizedText();
    }

    private static void contiene(HtmlPage p, String clave) {
        // The label is trimmed so that spaces around it in the resource don't stop a match with
        // the normalized page text.
        assertTrue(texto(p), texto(p).contains(Recurso.getEtiqueta(clave).trim()));
    }

    /** The body rows of form1:tabla. */
    private static List<HtmlTableRow> filas(HtmlPage p, String tabla) {
        // Only the first tbody is read; an id that isn't a table throws ClassCastException.
        return ((HtmlTable) p.getHtmlElementById("form1:" + tabla)).getBodies().get(0).getRows();
    }

    /** Index of the first row of form1:tabla whose text holds all the given words, or -1. */
    private static int fila(HtmlPage p, String tabla, String... palabras) {
        List<HtmlTableRow> filas = filas(p, tabla);
        // A row missing any word jumps to the next row through the label; with no words the first
        // row matches, giving 0, or -1 when there are no rows.
        fuera:
        for (int i = 0; i < filas.size(); i++) {
            for (String palabra : palabras) {
                // contains is case-sensitive, so words are given in the case the table shows.
                if (!filas.get(i).asNormalizedText().contains(palabra)) continue fuera;
            }
            return i;
        }
        return -1;
    }

    private static <P extends Page> P enFila(HtmlPage p, String tabla, String enlace, String... palabras) throws Exception {
        // The row must exist, with the page text as the message, before its link id is built.
        int i = fila(p, tabla, palabras);
        assertTrue(texto(p), i >= 0);
        // JSF numbers repeated rows, so row 2 and lnkCargar give
        // form1:tableAplicacionCia:2:lnkCargar.
        return clic(p, "form1:" + tabla + ":" + i + ":" + enlace);
    }

    private HtmlPage aplicacion(int codigo, String nombre) throws Exception {
        // Estado "1" is the state the tests later expect to show as ACTIVO.
        HtmlPage p = enviar(nav.abrir("aplicacionCia.jsf?init=1"), "btnAgregar", "txtId", "" + codigo, "txtNombre", nombre,
                "txtDescripcion", "Prueba " + nombre, "cmbEstado", "1", "txtVersion", "1.0");
        contiene(p, "datosAgregados");
        // The search runs on the page after the add, so the new code is listed.
        return enviar(p, "btnBuscar", "txtId", "" + codigo);
    }

    private HtmlPage modulo(int aplicacion, int codigo, String nombre) throws Exception {
        // The application is typed as a code, and the URL is the name behind a slash, as
        // modulosAgrega expects.
        HtmlPage p = enviar(nav.abrir("moduloCia.jsf?init=1"), "btnAgregar", "txtAplicacion", "" + aplicacion, "txtId", "" + codigo,
                "txtNombre", nombre, "txtUrlModulo", "/" + nombre, "txtDescripcion", "Prueba", "txtEstado", "1", "txtVersion", "1");
        contiene(p, "datosAgregados");
        return enviar(p, "btnBuscar", "txtNombre", nombre);
    }

    private HtmlPage pagina(String nombre) throws Exception {
        // Application and module both use code 1, and enviar re-reads the page after each combo in
        // case it posted.
        HtmlPage p = enviar(nav.abrir("paginaCia.jsf?init=1"), "btnAgregar", "cmbAplicacionCia", "1", "cmbModuloCia", "1",
                "txtNombre", nombre, "txtDescripcion", "Prueba");
        contiene(p, "datosAgregados");
        return enviar(p, "btnBuscar", "txtNombre", nombre);
    }

    private HtmlPage opcion(int codigo, String nombre) throws Exception {
        HtmlPage p = enviar(nav.abrir("opcionCia.jsf?init=1"), "btnAgregar", "cmbAplicacionCia", "1", "txtId", "" + codigo,
                "txtNombre", nombre, "txtDescripcion", "Prueba", "cmbEstado", "1");
        contiene(p, "datosAgregados");
        // The search filters by application and code together, which leaves only the new option.
        return enviar(p, "btnBuscar", "cmbAplicacionCia", "1", "txtId", "" + codigo);
    }

    /** Opens the page popup of a screen, checks the application lock, finds the page by name and picks it. */
    private HtmlPage elegirPagina(HtmlPage p, String nombre) throws Exception {
        // The popup opens in its own window, and clic returns that window's page.
        HtmlPage popup = clic(p, "form1:lnkAbrirPopUpPaginaCia");
        HtmlSelect aplicacion = popup.getHtmlElementById("form1:cmbAplicacionCia");
        // The popup must come up with application 1 fixed and disabled, and must keep it disabled
        // after a search.
        assertTrue(aplicacion.isDisabled());
        assertEquals("1", aplicacion.getSelectedOptions().get(0).getValueAttribute());
        popup = enviar(popup, "btnBuscarNombre", "txtBuscar", nombre);
        assertTrue(((HtmlSelect) popup.getHtmlElementById("form1:cmbAplicacionCia")).isDisabled());
        // Selecting the row hands the pick to the main window, so the popup page is left behind.
        enFila(popup, "tablePaginaCia", "lnkSeleccionar", nombre);
        // principal waits up to 3000 ms of background JavaScript before reading the main window.
        return nav.principal();
    }

    /** Adds a page of an option from the combos and the page popup, then lists it. */
    private HtmlPage paginaOpcion(int opcion, String pagina) throws Exception {
        HtmlPage p = nav.abrir("paginaOpcionCia.jsf?init=1");
        // Each combo is set on the page from the previous step, because either one may post the
        // form.
        escribir(p, "form1:cmbAplicacionCia", "1");
        escribir(actual(), "form1:cmbOpcionCia", "" + opcion);
        // Estado "0" is sent with the add, after the page popup has filled the page of the option.
        p = enviar(elegirPagina(actual(), pagina), "btnAgregar", "cmbEstado", "0");
        contiene(p, "datosAgregados");
        return clic(p, "form1:btnBuscar");
    }

    // ---------------------------------------------------------------- Aplicaciones

    @Test
    public void aplicacionesListaBuscaYModoPopUp() throws Exception {
        HtmlPage p = nav.abrir("aplicacionCia.jsf?init=1");
        // With no search run, the list already includes the CIA row.
        assertTrue(fila(p, "tableAplicacionCia", "CIA") >= 0);
        // A search by code 1 must leave exactly one row.
        p = enviar(p, "btnBuscar", "txtId", "1");
        assertEquals(1, filas(p, "tableAplicacionCia").size());
        // The lowercase "ci" still finds "CIA", so the name search ignores case.
        p = enviar(p, "btnBuscar", "txtNombre", "ci");
        assertTrue(fila(p, "tableAplicacionCia", "CIA") >= 0);

        // The popup parameter in the URL switches the screen to popup mode: rows get a select
        // link, and the add button and SQL link are not rendered.
        HtmlPage popup = nav.abrir("aplicacionCia.jsf?init=1&popup=form1:btnCerrar");
        assertNotNull(popup.getElementById("form1:tableAplicacionCia:0:lnkSeleccionar"));
        assertNull(popup.getElementById("form1:btnAgregar"));
        assertNull(popup.getElementById("form1:tableAplicacionCia:0:lnkGenerarSQL"));
    }

    @Test
    public void aplicacionesAgregaMostrandoElCodigoSugerido() throws Exception {
        HtmlPage p = nav.abrir("aplicacionCia.jsf?init=1");
        // The suggested-code field must begin with the label from the resource.
        assertTrue(p.getHtmlElementById("form1:txtCodigoSugerido").asNormalizedText().startsWith(Recurso.getEtiqueta("aplicacionCia.codigoSugerido").trim()));
        int codigo = CODIGO.incrementAndGet();
        p = aplicacion(codigo, "APL" + codigo);
        // The new row must show its code, its name and ACTIVO together.
        assertTrue(fila(p, "tableAplicacionCia", "" + codigo, "APL" + codigo, "ACTIVO") >= 0);
    }

    @Test
    public void aplicacionesModifica() throws Exception {
        int codigo = CODIGO.incrementAndGet();
        HtmlPage p = enFila(aplicacion(codigo, "APL" + codigo), "tableAplicacionCia", "lnkCargar", "APL" + codigo);
        // The description is sent in lower case and the state changed to 0.
        p = enviar(p, "btnModificar", "txtDescripcion", "cambiada " + codigo, "cmbEstado", "0");
        contiene(p, "datosModificados");
        p = enviar(nav.abrir("aplicacionCia.jsf?init=1"), "btnBuscar", "txtId", "" + codigo);
        // The row shows "CAMBIADA", so the description is stored or shown in upper case, and state
        // 0 shows as INACTIVO.
        assertTrue(fila(p, "tableAplicacionCia", "CAMBIADA " + codigo, "INACTIVO") >= 0);
    }

    @Test
    public void aplicacionesEliminaYRehusaSiTieneDependientes() throws Exception {
        int conModulo = CODIGO.incrementAndGet();
        aplicacion(conModulo, "APL" + conModulo);
        // A module of this application makes it a record with dependents.
        modulo(conModulo, 1, "MOD" + conModulo);
        HtmlPage p = enviar(nav.abrir("aplicacionCia.jsf?init=1"), "btnBuscar", "txtId", "" + conModulo);
        p = clic(enFila(p, "tableAplicacionCia", "lnkCargar", "APL" + conModulo), "form1:btnEliminar");
        // Delete is refused with the dependents message while the module exists.
        contiene(p, "tienePerfilesPaginasAsociados");

        int sola = CODIGO.incrementAndGet();
        // An application with nothing under it is deleted, and the table that comes back no longer
        // lists it.
        p = clic(enFila(aplicacion(sola, "APL" + sola), "tableAplicacionCia", "lnkCargar", "APL" + sola), "form1:btnEliminar");
        contiene(p, "datosEliminados");
        assertEquals(-1, fila(p, "tableAplicacionCia", "APL" + sola));
    }

    @Test
    public void aplicacionesDescargaElSqlDeUnaAplicacion() throws Exception {
        // The SQL link answers with a download rather than an HTML page, hence the plain Page
        // type.
        Page sql = enFila(nav.abrir("aplicacionCia.jsf?init=1"), "tableAplicacionCia", "lnkGenerarSQL", "CIA");
        assertTrue(sql.getWebResponse().getResponseHeaderValue("Content-Disposition").contains("datos.sql"));
        String texto = sql.getWebResponse().getContentAsString();
        // The script must insert the CIA application and list its pages by file name.
        assertTrue(texto, texto.contains("INSERT INTO APLICACIONES") && texto.contains("'CIA'") && texto.contains("'paginaCia.jsp'"));
    }

    // ---------------------------------------------------------------- Modulos

    @Test
    public void modulosListaYBusca() throws Exception {
        HtmlPage p = nav.abrir("moduloCia.jsf?init=1");
        // The seed module with URL "/cia" is listed at first.
        assertTrue(fila(p, "tableModuloCia", "/cia") >= 0);
        int codigo = CODIGO.incrementAndGet();
        modulo(1, codigo, "MODB" + codigo);
        // A lowercase name search still finds the uppercase MODB name, and the seed row is
        // filtered out.
        p = enviar(nav.abrir("moduloCia.jsf?init=1"), "btnBuscar", "txtNombre", "modb" + codigo);
        assertTrue(fila(p, "tableModuloCia", "MODB" + codigo) >= 0);
        assertEquals(-1, fila(p, "tableModuloCia", "/cia"));
    }

    @Test
    public void modulosAgrega() throws Exception {
        int codigo = CODIGO.incrementAndGet();
        HtmlPage p = modulo(1, codigo, "MODA" + codigo);
        // The row must hold the code, the name and the URL "/" plus the name.
        assertTrue(fila(p, "tableModuloCia", "" + codigo, "MODA" + codigo, "/MODA" + codigo) >= 0);
    }

    @Test
    public void modulosModifica() throws Exception {
        int codigo = CODIGO.incrementAndGet();
        HtmlPage p = enFila(modulo(1, codigo, "MODM" + codigo), "tableModuloCia", "lnkCargar", "MODM" + codigo);
        // Only the URL is changed before modify.
        contiene(enviar(p, "btnModificar", "txtUrlModulo", "/otra" + codigo), "datosModificados");
        p = enviar(nav.abrir("moduloCia.jsf?init=1"), "btnBuscar", "txtNombre", "MODM" + codigo);
        // A search after a fresh open shows the new URL, so the change was stored.
        assertTrue(fila(p, "tableModuloCia", "/otra" + codigo) >= 0);
    }

    @Test
    public void modulosElimina() throws Exception {
        int codigo = CODIGO.incrementAndGet();
        HtmlPage p = enFila(modulo(1, codigo, "MODE" + codigo), "tableModuloCia", "lnkCargar", "MODE" + codigo);
        // Delete acts on the record loaded from the row.
        p = clic(p, "form1:btnEliminar");
        contiene(p, "datosEliminados");
        assertEquals(-1, fila(p, "tableModuloCia", "MODE" + codigo));
    }

    @Test
    public void modulosDatoRequeridoJuntoAlNombre() throws Exception {
        // New clears the form, so the add is posted with the name empty.
        HtmlPage p = clic(clic(nav.abrir("moduloCia.jsf?init=1"), "form1:btnNuevo"), "form1:btnAgregar");
        // the message sits in the grid cell next to the field's
        DomElement celda = ((DomElement) p.getHtmlElementById("form1:txtNombre").getParentNode()).getNextElementSibling();
        // Equality is exact here, unlike contiene, so the cell holds the label and nothing more.
        assertEquals(Recurso.getEtiqueta("datoRequerido"), celda.asNormalizedText());
    }

    // ---------------------------------------------------------------- Paginas

    @Test
    public void paginasListaYBusca() throws Exception {
        HtmlPage p = nav.abrir("paginaCia.jsf?init=1");
        // moduloCia.jsp is a seed page and shows before any search.
        assertTrue(fila(p, "tablePaginaCia", "moduloCia.jsp") >= 0);
        // The name search matches "opcionCia" within a longer file name, and moduloCia.jsp drops
        // out.
        p = enviar(p, "btnBuscar", "txtNombre", "opcionCia");
        assertTrue(fila(p, "tablePaginaCia", "paginaOpcionCia.jsp") >= 0);
        assertEquals(-1, fila(p, "tablePaginaCia", "moduloCia.jsp"));
    }

    @Test
    public void paginasAgrega() throws Exception {
        // The name carries the run's code, so a repeated run adds a new page.
        String nombre = "pa" + CODIGO.incrementAndGet() + ".jsp";
        assertTrue(fila(pagina(nombre), "tablePaginaCia", "CIA", nombre) >= 0);
    }

    @Test
    public void paginasModifica() throws Exception {
        String nombre = "pm" + CODIGO.incrementAndGet() + ".jsp";
        HtmlPage p = enFila(pagina(nombre), "tablePaginaCia", "lnkCargar", nombre);
        // Once a page is loaded, its application combo is disabled.
        assertTrue(((HtmlSelect) p.getHtmlElementById("form1:cmbAplicacionCia")).isDisabled());
        contiene(enviar(p, "btnModificar", "txtDescripcion", "Otra descripcion"), "datosModificados");
        p = enviar(nav.abrir("paginaCia.jsf?init=1"), "btnBuscar", "txtNombre", nombre);
        // A search after a fresh open must show the new description.
        assertTrue(fila(p, "tablePaginaCia", nombre, "Otra descripcion") >= 0);
    }

    @Test
    public void paginasElimina() throws Exception {
        String nombre = "pe" + CODIGO.incrementAndGet() + ".jsp";
        HtmlPage p = clic(enFila(pagina(nombre), "tablePaginaCia", "lnkCargar", nombre), "form1:btnEliminar");
        contiene(p, "datosEliminados");
        assertEquals(-1, fila(p, "tablePaginaCia", nombre));
    }

    // ---------------------------------------------------------------- Opciones

    @Test
    public void opcionesListaYBusca() throws Exception {
        HtmlPage p = nav.abrir("opcionCia.jsf?init=1");
        // The seed option "Paginas por opcion" is listed at first.
        assertTrue(fila(p, "tableOpcionCia", "Paginas por opcion") >= 0);
        p = enviar(p, "btnBuscar", "txtNombre", "Perfiles");
        // "Perfiles" matches part of "Perfiles por grupo", while the seed row above is filtered
        // out.
        assertTrue(fila(p, "tableOpcionCia", "Perfiles por grupo") >= 0);
        assertEquals(-1, fila(p, "tableOpcionCia", "Paginas por opcion"));
    }

    @Test
    public void opcionesAgrega() throws Exception {
        int codigo = CODIGO.incrementAndGet();
        // The row must show code, name and ACTIVO, from estado "1".
        assertTrue(fila(opcion(codigo, "OPA" + codigo), "tableOpcionCia", "" + codigo, "OPA" + codigo, "ACTIVO") >= 0);
    }

    @Test
    public void opcionesModifica() throws Exception {
        int codigo = CODIGO.incrementAndGet();
        HtmlPage p = enFila(opcion(codigo, "OPM" + codigo), "tableOpcionCia", "lnkCargar", "OPM" + codigo);
        // Setting estado to 0 is the whole change.
        contiene(enviar(p, "btnModificar", "cmbEstado", "0"), "datosModificados");
        p = enviar(nav.abrir("opcionCia.jsf?init=1"), "btnBuscar", "txtNombre", "OPM" + codigo);
        // The reloaded row shows INACTIVO, so the state was stored.
        assertTrue(fila(p, "tableOpcionCia", "OPM" + codigo, "INACTIVO") >= 0);
    }

    @Test
    public void opcionesElimina() throws Exception {
        int codigo = CODIGO.incrementAndGet();
        // The option is loaded from its row and then deleted.
        HtmlPage p = clic(enFila(opcion(codigo, "OPE" + codigo), "tableOpcionCia", "lnkCargar", "OPE" + codigo), "form1:btnEliminar");
        contiene(p, "datosEliminados");
        assertEquals(-1, fila(p, "tableOpcionCia", "OPE" + codigo));
    }

    @Test
    public void opcionesPaginasPorPopUpConPrincipalGuardadasYRecargadas() throws Exception {
        int codigo = CODIGO.incrementAndGet();
        HtmlPage p = enFila(opcion(codigo, "OPP" + codigo), "tableOpcionCia", "lnkCargar", "OPP" + codigo);
        // The first pick goes through the popup's name search.
        p = elegirPagina(p, "usuarioCia.jsp");
        // a second pick through the popup's "load by application code" mode
        HtmlPage popup = enviar(clic(p, "form1:lnkAbrirPopUpPaginaCia"), "btnCargarPopUp", "txtCodigoPerfilCia", "1");
        enFila(popup, "tablePaginaCia", "lnkSeleccionar", "grupoCia.jsp");
        p = nav.principal();
        // Unsaved picks are listed in the order made, usuarioCia.jsp first and grupoCia.jsp
        // second.
        assertEquals(0, fila(p, "tablePaginaCia", "usuarioCia.jsp"));
        assertEquals(1, fila(p, "tablePaginaCia", "grupoCia.jsp"));
        // Marking row 1 as principal turns its link into a txtPrincipal field.
        p = clic(p, "form1:tablePaginaCia:1:lnkPrincipal");
        assertNotNull(p.getElementById("form1:tablePaginaCia:1:txtPrincipal"));
        // The list of pages is stored only by this save button.
        contiene(clic(p, "form1:btnGuardarPaginaOpcionCiaList"), "operacionExitosa");

        p = enFila(enviar(nav.abrir("opcionCia.jsf?init=1"), "btnBuscar", "txtNombre", "OPP" + codigo), "tableOpcionCia", "lnkCargar", "OPP" + codigo);
        // the principal page is listed first, then the others by name
        assertEquals(0, fila(p, "tablePaginaCia", "grupoCia.jsp", "Principal"));
        assertEquals(1, fila(p, "tablePaginaCia", "usuarioCia.jsp", "Marcar principal"));
    }

    @Test
    public void opcionesQuitaUnaPaginaSobreLaPrincipalYLaPrincipalSeConserva() throws Exception {
        int codigo = CODIGO.incrementAndGet();
        HtmlPage p = enFila(opcion(codigo, "OPR" + codigo), "tableOpcionCia", "lnkCargar", "OPR" + codigo);
        // Three picks in order put moduloCia.jsp at row 0, main.jsp at row 1 and checkDatosCia.jsp
        // at row 2.
        p = elegirPagina(elegirPagina(elegirPagina(p, "moduloCia.jsp"), "main.jsp"), "checkDatosCia.jsp");
        // main.jsp at row 1 is marked principal, then row 0 is removed, which moves main.jsp up to
        // row 0.
        p = clic(clic(p, "form1:tablePaginaCia:1:lnkPrincipal"), "form1:tablePaginaCia:0:lnkEliminarPagina");
        assertEquals(-1, fila(p, "tablePaginaCia", "moduloCia.jsp"));
        // The principal mark follows main.jsp when the rows shift after the removal.
        assertEquals(0, fila(p, "tablePaginaCia", "main.jsp", "Principal"));
        contiene(clic(p, "form1:btnGuardarPaginaOpcionCiaList"), "operacionExitosa");
        p = enFila(enviar(nav.abrir("opcionCia.jsf?init=1"), "btnBuscar", "txtNombre", "OPR" + codigo), "tableOpcionCia", "lnkCargar", "OPR" + codigo);
        // After a reload only the two remaining pages are stored, with the principal first.
        assertEquals(2, filas(p, "tablePaginaCia").size());
        assertEquals(0, fila(p, "tablePaginaCia", "main.jsp", "Principal"));
        assertEquals(1, fila(p, "tablePaginaCia", "checkDatosCia.jsp", "Marcar principal"));
    }

    // ---------------------------------------------------------------- Paginas por opcion

    @Test
    public void paginasPopUpBuscaPorNombreDeAplicacion() throws Exception {
        HtmlPage p = nav.abrir("paginaOpcionCia.jsf?init=1");
        escribir(p, "form1:cmbAplicacionCia", "1");
        // An application name with no match leaves no row holding ".jsp".
        HtmlPage popup = enviar(clic(actual(), "form1:lnkAbrirPopUpPaginaCia"), "btnBuscarAplicacion", "txtBuscar", "SINAPP-x");
        assertEquals(-1, fila(popup, "tablePaginaCia", ".jsp"));
        popup = enviar(popup, "btnBuscarAplicacion", "txtBuscar", "cia");
        assertTrue(fila(popup, "tablePaginaCia", "main.jsp") >= 0);
        // After the "cia" search, every row's second cell must be exactly "CIA".
        for (HtmlTableRow fila : filas(popup, "tablePaginaCia")) {
            assertEquals("CIA", fila.getCell(1).asNormalizedText());
        }
    }

    @Test
    public void paginasPorOpcionListaYBusca() throws Exception {
        HtmlPage p = nav.abrir("paginaOpcionCia.jsf?init=1");
        // Before any filter, the list holds a page of another option.
        assertTrue(fila(p, "tablePaginaOpcionCia", "Usuarios por grupo", "grupoUsuarioCia.jsp") >= 0);
        escribir(p, "form1:cmbAplicacionCia", "1");
        // Filtering by option 2 lists aplicacionCia.jsp and drops grupoUsuarioCia.jsp.
        p = enviar(actual(), "btnBuscar", "cmbOpcionCia", "2");
        assertTrue(fila(p, "tablePaginaOpcionCia", "aplicacionCia.jsp") >= 0);
        assertEquals(-1, fila(p, "tablePaginaOpcionCia", "grupoUsuarioCia.jsp"));
    }

    @Test
    public void paginasPorOpcionAgregaDesdeAmbosPopUps() throws Exception {
        int codigo = CODIGO.incrementAndGet();
        opcion(codigo, "OPX" + codigo);
        // The option popup opens from the screen itself, without an application picked first.
        HtmlPage popup = clic(nav.abrir("paginaOpcionCia.jsf?init=1"), "form1:lnkAbrirPopUpOpcionCia");
        popup = enviar(popup, "btnBuscar", "cmbAplicacionCia", "1", "txtId", "" + codigo);
        // The pick lands in the main window, which principal then reads.
        enFila(popup, "tableOpcionCia", "lnkSeleccionar", "OPX" + codigo);
        HtmlPage p = nav.principal();
        // The option combo of the main page must now hold the new option's code.
        assertEquals("" + codigo, ((HtmlSelect) p.getHtmlElementById("form1:cmbOpcionCia")).getSelectedOptions().get(0).getValueAttribute());
        p = elegirPagina(p, "perfilGrupoCia.jsp");
        // The page popup's pick fills the URL field with the page's file name.
        assertEquals("perfilGrupoCia.jsp", p.getHtmlElementById("form1:txtURL").getAttribute("value"));
        p = enviar(p, "btnAgregar", "cmbEstado", "1");
        contiene(p, "datosAgregados");
        p = clic(p, "form1:btnBuscar");
        // Estado "1" shows as "Pagina Principal" in the listed row.
        assertTrue(fila(p, "tablePaginaOpcionCia", "OPX" + codigo, "perfilGrupoCia.jsp", "Pagina Principal") >= 0);
    }

    @Test
    public void paginasPorOpcionModifica() throws Exception {
        int codigo = CODIGO.incrementAndGet();
        opcion(codigo, "OPY" + codigo);
        // paginaOpcion adds the page with estado "0" and lists it, and the row is then loaded.
        HtmlPage p = enFila(paginaOpcion(codigo, "grupoCia.jsp"), "tablePaginaOpcionCia", "lnkCargar", "OPY" + codigo);
        // Modify sets estado to 1.
        contiene(enviar(p, "btnModificar", "cmbEstado", "1"), "datosModificados");
        p = enviar(nav.abrir("paginaOpcionCia.jsf?init=1"), "btnBuscar", "cmbAplicacionCia", "1", "cmbOpcionCia", "" + codigo);
        // After a fresh search the row shows "Pagina Principal", so the change was stored.
        assertTrue(fila(p, "tablePaginaOpcionCia", "OPY" + codigo, "Pagina Principal") >= 0);
    }

    @Test
    public void paginasPorOpcionElimina() throws Exception {
        int codigo = CODIGO.incrementAndGet();
        opcion(codigo, "OPZ" + codigo);
        HtmlPage p = enFila(paginaOpcion(codigo, "grupoCia.jsp"), "tablePaginaOpcionCia", "lnkCargar", "OPZ" + codigo);
        // Delete acts on the row loaded from the list.
        p = clic(p, "form1:btnEliminar");
        contiene(p, "datosEliminados");
        // The table that comes back no longer holds the new option.
        assertEquals(-1, fila(p, "tablePaginaOpcionCia", "OPZ" + codigo));
    }
}
