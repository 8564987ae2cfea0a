/*
 * Drives the Opciones por perfil screen through the Navegador client, one fresh session per test
 * from admin(). A test that changes data first gets an id from nuevoId() and runs agregarPerfil
 * for it, so that the profile it edits holds only what the test gives it. The helpers build on one
 * another: elegir posts the application combo, conPerfil then sets the profile, and buscar and
 * darOpcion start from that page. Success is checked against the label text from Recurso, not
 * against fixed wording.
 */
package cr.go.ice.cia.web;

import static cr.go.ice.cia.web.Navegador.clic;
import static cr.go.ice.cia.web.Navegador.escribir;
import static cr.go.ice.cia.web.PerfilCiaIT.admin;
import static cr.go.ice.cia.web.PerfilCiaIT.agregarPerfil;
import static cr.go.ice.cia.web.PerfilCiaIT.fila;
import static cr.go.ice.cia.web.PerfilCiaIT.nuevoId;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.gargoylesoftware.htmlunit.html.HtmlPage;
import com.gargoylesoftware.htmlunit.html.HtmlSelect;

import cr.go.ice.cia.web.idioma.Recurso;

import org.junit.Test;

/** Opciones por perfil (opcionPerfilCia.jsp): list, search, add through the option popup, modify, delete. */
public class OpcionPerfilCiaIT {

    /** Chooses a value in a combo that submits the form on change, and gives the page that came back. */
    static HtmlPage elegir(Navegador nav, HtmlPage pagina, String id, String valor) {
        // When the combo's change handler submits the form, HtmlUnit puts the answer in the same
        // window, so the current window's page is returned and not the stale pagina.
        escribir(pagina, id, valor);
        return (HtmlPage) nav.cliente.getCurrentWindow().getEnclosedPage();
    }

    /** The screen with application CIA and profile {perfil} chosen. */
    static HtmlPage conPerfil(Navegador nav, int perfil) throws Exception {
        // The application goes through elegir so that the profile is written on the page that came
        // back from that post.
        HtmlPage pagina = elegir(nav, nav.abrir("opcionPerfilCia.jsf?init=1"), "form1:cmbAplicacionCia", "1");
        escribir(pagina, "form1:cmbPerfilCia", String.valueOf(perfil));
        return pagina;
    }

    /** Gives profile {perfil} of CIA the option {opcion} (its code) through the option combo. */
    static void darOpcion(Navegador nav, int perfil, String opcion) throws Exception {
        HtmlPage pagina = conPerfil(nav, perfil);
        escribir(pagina, "form1:cmbOpcionCia", opcion);
        pagina = clic(pagina, "form1:btnAgregar");
        // The page text is the failure message, so a rejected add shows the screen's own error.
        assertTrue(pagina.asNormalizedText(), pagina.asNormalizedText().contains(Recurso.getEtiqueta("datosAgregados")));
    }

    /** Searches the options of profile {perfil} of CIA. */
    static HtmlPage buscar(Navegador nav, int perfil) throws Exception {
        return clic(conPerfil(nav, perfil), "form1:btnBuscar");
    }

    @Test
    public void listaYBusca() throws Exception {
        Navegador nav = admin();
        // Rows read as "NAME - id", so the full list must hold profiles 1 and 2.
        HtmlPage pagina = clic(nav.abrir("opcionPerfilCia.jsf?init=1"), "form1:btnBuscarTodos");
        assertNotNull(fila(pagina, "form1:tableOpcionPerfilCia", "ADMINISTRADOR - 1"));
        assertNotNull(fila(pagina, "form1:tableOpcionPerfilCia", "CONSULTA - 2"));
        pagina = buscar(nav, 2);
        // After filtering by profile 2, its option 7 shows and profile 1's rows drop out.
        assertNotNull(fila(pagina, "form1:tableOpcionPerfilCia", "Perfiles - 7"));
        assertNull(fila(pagina, "form1:tableOpcionPerfilCia", "ADMINISTRADOR - 1"));
    }

    @Test
    public void agregaUnaOpcionElegidaEnElPopUp() throws Exception {
        Navegador nav = admin();
        int id = nuevoId();
        agregarPerfil(nav, id);
        HtmlPage pagina = PerfilCiaIT.elegirOpcion(nav, conPerfil(nav, id), "Modulos");
        // The popup pick of "Modulos" must leave value "3" selected in the screen's option combo.
        assertEquals("3", ((HtmlSelect) pagina.getHtmlElementById("form1:cmbOpcionCia")).getSelectedOptions().get(0).getValueAttribute());
        pagina = clic(pagina, "form1:btnAgregar");
        assertTrue(pagina.asNormalizedText(), pagina.asNormalizedText().contains(Recurso.getEtiqueta("datosAgregados")));
        assertNotNull(fila(buscar(nav, id), "form1:tableOpcionPerfilCia", "Modulos - 3"));
    }

    @Test
    public void modifica() throws Exception {
        Navegador nav = admin();
        int id = nuevoId();
        agregarPerfil(nav, id);
        darOpcion(nav, id, "3");
        // Row 0 is the only row, because the new profile was given only option 3.
        HtmlPage pagina = clic(buscar(nav, id), "form1:tableOpcionPerfilCia:0:lnkCargar");
        escribir(pagina, "form1:cmbOpcionCia", "5");
        pagina = clic(pagina, "form1:btnModificar");
        assertTrue(pagina.asNormalizedText(), pagina.asNormalizedText().contains(Recurso.getEtiqueta("datosModificados")));
        pagina = buscar(nav, id);
        assertNotNull(fila(pagina, "form1:tableOpcionPerfilCia", "Opciones - 5"));
        // Option 3 gone and option 5 present shows that modify replaced the row and did not add a
        // second one.
        assertNull(fila(pagina, "form1:tableOpcionPerfilCia", "Modulos - 3"));
    }

    @Test
    public void elimina() throws Exception {
        Navegador nav = admin();
        int id = nuevoId();
        agregarPerfil(nav, id);
        darOpcion(nav, id, "3");
        HtmlPage pagina = clic(clic(buscar(nav, id), "form1:tableOpcionPerfilCia:0:lnkCargar"), "form1:btnEliminar");
        assertTrue(pagina.asNormalizedText(), pagina.asNormalizedText().contains(Recurso.getEtiqueta("datosEliminados")));
        // With its one option deleted, a search of the profile shows the empty-result label.
        assertTrue(buscar(nav, id).asNormalizedText().contains(Recurso.getEtiqueta("noHayRegistros")));
    }
}
