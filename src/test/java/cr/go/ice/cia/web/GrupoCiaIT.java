/*
 * Tests the group screen: search, add, modify, delete, and the three lists a group holds
 * (profiles, users, applications), each filled through a popup. The static helpers nuevoGrupo,
 * clicEnFila, elegir and texto are shared with other test classes. JUnit builds a new instance for
 * each test, so each test gets its own Navegador. Descriptions carry a nanoTime suffix, so a
 * search by description finds only the group the test made.
 */
package cr.go.ice.cia.web;

import static cr.go.ice.cia.web.Navegador.clic;
import static cr.go.ice.cia.web.Navegador.escribir;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.gargoylesoftware.htmlunit.html.HtmlElement;
import com.gargoylesoftware.htmlunit.html.HtmlPage;

import cr.go.ice.cia.web.idioma.Recurso;

import org.junit.Test;

/** Grupos (grupoCia.jsp): list, search, add, modify, delete, and a group's three lists with their popups. */
public class GrupoCiaIT {

    private final Navegador nav = new Navegador();

    /**
     * Signs in on every call; a test that calls it twice signs in again in the same browser.
     */
    private HtmlPage abrir() throws Exception {
        nav.ingresar("admin", "admin");
        return nav.abrir("grupoCia.jsf?init=1");
    }

    /** Adds an active group on grupoCia.jsp, then searches and loads it. */
    static HtmlPage nuevoGrupo(HtmlPage p, String descripcion) throws Exception {
        // Nuevo clears the form; state "1" makes the group active.
        p = clic(p, "form1:btnNuevo");
        escribir(p, "form1:txtDescripcion", descripcion);
        escribir(p, "form1:cmbEstado", "1");
        p = clic(p, "form1:btnAgregar");
        assertTrue(p.asNormalizedText().contains(Recurso.getEtiqueta("datosAgregados")));
        // After adding, the description is typed again to search, and the matching row is loaded.
        // This needs a unique description, since the first matching row is taken.
        escribir(p, "form1:txtDescripcion", descripcion);
        return clicEnFila(clic(p, "form1:btnBuscar"), "form1:tableGrupoCia", descripcion, "lnkCargar");
    }

    /** Clicks the link of the table row holding texto. */
    static HtmlPage clicEnFila(HtmlPage p, String tabla, String texto, String enlace) throws Exception {
        // Walks the JSF ids tabla:0:enlace, tabla:1:enlace and so on until one is missing. The
        // first row whose text contains texto as a substring wins.
        for (int i = 0; p.getElementById(tabla + ":" + i + ":" + enlace) != null; i++) {
            HtmlElement a = p.getHtmlElementById(tabla + ":" + i + ":" + enlace);
            if (a.getEnclosingElement("tr").asNormalizedText().contains(texto)) {
                return a.click();
            }
        }
        // The failure message carries the whole page text for diagnosis.
        throw new AssertionError(texto + " no aparece en " + tabla + ": " + p.asNormalizedText());
    }

    /** Opens a popup, searches with one field, selects the row holding texto; returns the caller's page. */
    static HtmlPage elegir(Navegador nav, HtmlPage p, String abrir, String campo, String valor, String tabla, String texto)
            throws Exception {
        // The click returns the popup's page; the selection updates the opening window, so the
        // result is taken from nav.principal().
        HtmlPage popup = clic(p, "form1:" + abrir);
        escribir(popup, campo, valor);
        clicEnFila(clic(popup, "form1:btnBuscar"), "form1:" + tabla, texto, "lnkSeleccionar");
        return nav.principal();
    }

    static String texto(HtmlPage p, String id) {
        // Collapses runs of whitespace to one space, so the text of a row's cells reads as words
        // separated by single spaces, such as "d bis INACTIVO".
        return p.getHtmlElementById(id).asNormalizedText().replaceAll("\\s+", " ");
    }

    @Test
    public void listaYBuscaPorDescripcion() throws Exception {
        HtmlPage p = abrir();
        assertTrue(texto(p, "form1:tableGrupoCia").contains("Administradores del CIA"));
        // The search is partial and ignores case: "consulta del" matches "Consulta del CIA".
        escribir(p, "form1:txtDescripcion", "consulta del");
        p = clic(p, "form1:btnBuscar");
        String tabla = texto(p, "form1:tableGrupoCia");
        assertTrue(tabla, tabla.contains("Consulta del CIA") && !tabla.contains("Administradores del CIA"));
    }

    @Test
    public void agregaYModificaUnGrupo() throws Exception {
        String d = "Grupo M " + System.nanoTime();
        HtmlPage p = nuevoGrupo(abrir(), d);
        escribir(p, "form1:txtDescripcion", d + " bis");
        // State "0" is listed as INACTIVO.
        escribir(p, "form1:cmbEstado", "0");
        p = clic(p, "form1:btnModificar");
        assertTrue(p.asNormalizedText().contains(Recurso.getEtiqueta("datosModificados")));
        escribir(p, "form1:txtDescripcion", d + " bis");
        String tabla = texto(clic(p, "form1:btnBuscar"), "form1:tableGrupoCia");
        assertTrue(tabla, tabla.contains(d + " bis INACTIVO"));
    }

    @Test
    public void eliminaUnGrupo() throws Exception {
        String d = "Grupo E " + System.nanoTime();
        HtmlPage p = clic(nuevoGrupo(abrir(), d), "form1:btnEliminar");
        assertTrue(p.asNormalizedText().contains(Recurso.getEtiqueta("datosEliminados")));
        assertFalse(texto(p, "form1:tableGrupoCia").contains(d));
    }

    /** The seeded user without a group is let in once a group gives it CIA's profile. */
    @Test
    public void conPerfilUsuarioYAplicacionPorSusPopupsSingrupoLlegaAlMain() throws Exception {
        // Before any group gives it a profile, singrupo lands on the data verification screen
        // instead of main.
        HtmlPage antes = new Navegador().ingresar("singrupo", "singrupo");
        assertTrue(antes.asNormalizedText().contains(Recurso.getEtiqueta("tituloVerificarDatos")));

        String d = "Grupo S " + System.nanoTime();
        HtmlPage p = nuevoGrupo(abrir(), d);
        // The profile popup filters by application 1; the new profile row, at index 0, needs its
        // state set before saving.
        p = elegir(nav, p, "lnkAbrirPopUpPerfilCia", "form1:cmbAplicacionCia", "1", "tablePerfilCia", "ADMINISTRADOR");
        escribir(p, "form1:tablePerfilGrupoCia:0:cmbPerfilGrupoCiaEstado", "1");
        p = clic(p, "form1:btnGuardarPerfilGrupoCiaList");
        assertTrue(p.asNormalizedText().contains(Recurso.getEtiqueta("operacionExitosa")));
        p = elegir(nav, p, "lnkAbrirPopUpUsuarioCia", "form1:txtId", "singrupo", "tableUsuarioCia", "singrupo");
        p = clic(p, "form1:btnGuardarUsuarioGrupoCiaList");
        assertTrue(p.asNormalizedText().contains(Recurso.getEtiqueta("operacionExitosa")));
        p = elegir(nav, p, "lnkAbrirPopUpAplicacionCia", "form1:txtId", "1", "tableAplicacionCia", "CIA");
        p = clic(p, "form1:btnGuardarAplicacionGrupoCiaList");
        assertTrue(p.asNormalizedText().contains(Recurso.getEtiqueta("operacionExitosa")));

        // Each relation screen must list the new group with its profile, user and application.
        assertTrue(texto(nav.abrir("perfilGrupoCia.jsf?init=1"), "form1:tablePerfilGrupoCia").contains(d + " 1 - CIA 1 - ADMINISTRADOR ACTIVO"));
        assertTrue(texto(nav.abrir("grupoUsuarioCia.jsf?init=1"), "form1:tableGrupoUsuarioCia").contains(d + " singrupo"));
        assertTrue(texto(nav.abrir("grupoAplicacionCia.jsf?init=1"), "form1:tableGrupoAplicacionCia").contains(d + " 1 CIA"));

        HtmlPage main = new Navegador().ingresar("singrupo", "singrupo");
        assertTrue(main.getUrl().getPath().endsWith("main.jsf"));
        // The header shows singrupo's national id; the ADMINISTRADOR profile brings the groups
        // menu.
        assertTrue(texto(main, "form1:txtNombreUsuario").contains("404440444"));
        assertTrue(main.getAnchorByHref("grupoCia.jsf?init=1") != null);
    }

    @Test
    public void rechazaUnUsuarioQueYaTienePerfilDeLaAplicacionEnOtroGrupo() throws Exception {
        // admin already holds a CIA profile through another group, so adding it to Consulta del
        // CIA is refused with the verification message and it is not listed.
        HtmlPage p = clicEnFila(abrir(), "form1:tableGrupoCia", "Consulta del CIA", "lnkCargar");
        p = elegir(nav, p, "lnkAbrirPopUpUsuarioCia", "form1:txtId", "admin", "tableUsuarioCia", "admin");
        assertTrue(p.asNormalizedText().contains(Recurso.getEtiqueta("usuarioGrupoCia.verificarPerfilesUsuarioCia")));
        assertFalse(texto(p, "form1:tableUsuarioGrupoCia").contains("admin"));
    }

    @Test
    public void unaExpiracionPasadaEnUnPerfilDelGrupoSeRechazaEnSuFila() throws Exception {
        HtmlPage p = clicEnFila(abrir(), "form1:tableGrupoCia", "Consulta del CIA", "lnkCargar");
        // A past expiration date on the first profile row; the error appears within that row.
        escribir(p, "form1:tablePerfilGrupoCia:0:txtPerfilGrupoCiaFechaExpiracion", "01/01/2020");
        p = clic(p, "form1:btnGuardarPerfilGrupoCiaList");
        String fila = p.getHtmlElementById("form1:tablePerfilGrupoCia:0:txtPerfilGrupoCiaFechaExpiracion").getEnclosingElement("tr").asNormalizedText();
        assertTrue(fila, fila.contains(Recurso.getEtiqueta("fechaNoAteriorHoy")));
    }

    @Test
    public void quitaUsuariosDelGrupoSinDejarloVacio() throws Exception {
        HtmlPage p = nuevoGrupo(abrir(), "Grupo Q " + System.nanoTime());
        // Both users are picked and saved before any removal.
        p = elegir(nav, p, "lnkAbrirPopUpUsuarioCia", "form1:txtId", "limitado", "tableUsuarioCia", "limitado");
        p = elegir(nav, p, "lnkAbrirPopUpUsuarioCia", "form1:txtId", "inactivo", "tableUsuarioCia", "inactivo");
        p = clic(p, "form1:btnGuardarUsuarioGrupoCiaList");
        p = clicEnFila(p, "form1:tableUsuarioGrupoCia", "limitado", "lnkEliminarUsuarioGrupoCia");
        assertFalse(texto(p, "form1:tableUsuarioGrupoCia").contains("limitado"));
        // Removing the last remaining member is refused: inactivo stays and the empty-list message
        // appears.
        p = clic(p, "form1:tableUsuarioGrupoCia:0:lnkEliminarUsuarioGrupoCia");
        assertTrue(texto(p, "form1:tableUsuarioGrupoCia").contains("inactivo"));
        assertTrue(p.asNormalizedText().contains(Recurso.getEtiqueta("usuarioGrupoCia.usuarioGrupoCiaListEmpty")));
    }
}
