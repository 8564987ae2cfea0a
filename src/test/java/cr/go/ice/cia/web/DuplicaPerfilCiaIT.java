/*
 * Tests the profile duplication screen. perfiles builds a fresh source profile holding two options
 * and an empty target, using helpers from the profile test classes. conOrigen selects the
 * application and then the source, because the source combo depends on the application choice. One
 * test copies a single checked option and checks the target afterwards; the other presses Duplicar
 * with no target and checks that nothing changed.
 */
package cr.go.ice.cia.web;

import static cr.go.ice.cia.web.Navegador.clic;
import static cr.go.ice.cia.web.OpcionPerfilCiaIT.darOpcion;
import static cr.go.ice.cia.web.OpcionPerfilCiaIT.elegir;
import static cr.go.ice.cia.web.PerfilCiaIT.admin;
import static cr.go.ice.cia.web.PerfilCiaIT.agregarPerfil;
import static cr.go.ice.cia.web.PerfilCiaIT.cargarPerfil;
import static cr.go.ice.cia.web.PerfilCiaIT.fila;
import static cr.go.ice.cia.web.PerfilCiaIT.nuevoId;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.gargoylesoftware.htmlunit.html.HtmlCheckBoxInput;
import com.gargoylesoftware.htmlunit.html.HtmlPage;
import com.gargoylesoftware.htmlunit.html.HtmlTable;

import cr.go.ice.cia.web.idioma.Recurso;

import org.junit.Test;

/** Duplicar perfil (duplicaPerfilCia.jsp): copies the chosen options of one profile to another. */
public class DuplicaPerfilCiaIT {

    /** A source profile of CIA with options Modulos (3) and Paginas (4), and an empty target; their ids. */
    private static int[] perfiles(Navegador nav) throws Exception {
        // Fresh ids from nuevoId, so runs don't collide with existing profiles.
        int origen = nuevoId();
        int destino = nuevoId();
        agregarPerfil(nav, origen);
        agregarPerfil(nav, destino);
        darOpcion(nav, origen, "3");
        darOpcion(nav, origen, "4");
        return new int[] {origen, destino};
    }

    /** The screen with application CIA and the source profile chosen. */
    private static HtmlPage conOrigen(Navegador nav, int origen) throws Exception {
        // The application must be chosen first, since the page returned by that choice is the one
        // offering the profile combo.
        HtmlPage pagina = elegir(nav, nav.abrir("duplicaPerfilCia.jsf?init=1"), "form1:cmbAplicacionCia", "1");
        return elegir(nav, pagina, "form1:cmbPerfilCia", String.valueOf(origen));
    }

    @Test
    public void copiaLasOpcionesElegidasAlPerfilDestino() throws Exception {
        Navegador nav = admin();
        int[] p = perfiles(nav);
        // Choosing the target lists the source's options with check boxes.
        HtmlPage pagina = elegir(nav, conOrigen(nav, p[0]), "form1:cmbDuplicaPerfilCia", String.valueOf(p[1]));
        assertNotNull(fila(pagina, "form1:tableOpcionPerfilCia", "Paginas"));
        // The copy table must have three rows while the source has two options.
        assertEquals(3, ((HtmlTable) pagina.getHtmlElementById("form1:tableDuplicaOpcionPerfilCia")).getRowCount());
        HtmlCheckBoxInput modulos = (HtmlCheckBoxInput) fila(pagina, "form1:tableDuplicaOpcionPerfilCia", "Modulos")
                .getElementsByTagName("input").get(0);
        // The boxes start unchecked; only Modulos is checked, so only it should reach the target.
        assertFalse(modulos.isChecked());
        modulos.setChecked(true);
        pagina = clic(pagina, "form1:btnDuplicar");
        assertTrue(pagina.asNormalizedText(), pagina.asNormalizedText().contains(Recurso.getEtiqueta("operacionExitosa")));
        // Reloads the target on the profile screen: Modulos copied, Paginas not.
        pagina = cargarPerfil(nav, p[1]);
        assertNotNull(fila(pagina, "form1:tableOpcionPerfilCia", "Modulos"));
        assertNull(fila(pagina, "form1:tableOpcionPerfilCia", "Paginas"));
    }

    @Test
    public void sinPerfilDestinoNoCambiaNada() throws Exception {
        Navegador nav = admin();
        int[] p = perfiles(nav);
        // Presses Duplicar with a source but no target chosen.
        HtmlPage pagina = clic(conOrigen(nav, p[0]), "form1:btnDuplicar");
        assertFalse(pagina.asNormalizedText().contains(Recurso.getEtiqueta("operacionExitosa")));
        HtmlPage destino = cargarPerfil(nav, p[1]);
        // The target screen loads but has no first-row delete link, so no option was added.
        assertNotNull(destino.getElementById("form1:btnGuardarOpcionPerfilCiaList"));
        assertNull(destino.getElementById("form1:tableOpcionPerfilCia:0:lnkEliminarOpcionPerfilCia"));
    }
}
