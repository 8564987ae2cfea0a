/*
 * Tests the three group relation screens: users by group, groups by application and profiles by
 * group. agregado creates this test's group on the group screen, then picks it and the other side
 * of the relation on the chosen screen and adds the link. cargado also searches by group and loads
 * the new row. The nav and ingresado fields make a test sign in only once, even across several
 * screens. The grupo field gives each test instance its own unique description.
 */
package cr.go.ice.cia.web;

import static cr.go.ice.cia.web.GrupoCiaIT.clicEnFila;
import static cr.go.ice.cia.web.GrupoCiaIT.elegir;
import static cr.go.ice.cia.web.GrupoCiaIT.texto;
import static cr.go.ice.cia.web.Navegador.clic;
import static cr.go.ice.cia.web.Navegador.escribir;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.gargoylesoftware.htmlunit.html.HtmlPage;

import cr.go.ice.cia.web.idioma.Recurso;

import org.junit.Test;

/** Usuarios por grupo, Grupos por aplicacion and Perfiles por grupo, with their popups. */
public class GruposRelacionIT {

    private final Navegador nav = new Navegador();
    /**
     * The nanoTime suffix makes the description unique, so searches find only this test's group.
     */
    private final String grupo = "Grupo R " + System.nanoTime();

    private boolean ingresado;

    /**
     * The first call signs in; later calls reuse the session.
     */
    private HtmlPage abrir(String pagina) throws Exception {
        if (!ingresado) {
            nav.ingresar("admin", "admin");
            ingresado = true;
        }
        return nav.abrir(pagina + ".jsf?init=1");
    }

    private HtmlPage elegirGrupo(HtmlPage p, String descripcion) throws Exception {
        return elegir(nav, p, "lnkAbrirPopUpGrupoCia", "form1:txtDescripcion", descripcion, "tableGrupoCia", descripcion);
    }

    private HtmlPage elegirUsuario(HtmlPage p, String usuario) throws Exception {
        return elegir(nav, p, "lnkAbrirPopUpUsuarioCia", "form1:txtId", usuario, "tableUsuarioCia", usuario);
    }

    private HtmlPage elegirCia(HtmlPage p) throws Exception {
        return elegir(nav, p, "lnkAbrirPopUpAplicacionCia", "form1:txtId", "1", "tableAplicacionCia", "CIA");
    }

    /** A new group of this test, then the given screen with it and its other part picked and added. */
    private HtmlPage agregado(String pagina) throws Exception {
        // Creates the group on every call, so each test calls agregado at most once.
        GrupoCiaIT.nuevoGrupo(abrir("grupoCia"), grupo);
        HtmlPage p = elegirGrupo(abrir(pagina), grupo);
        if (pagina.equals("grupoUsuarioCia")) {
            p = elegirUsuario(p, "limitado");
        } else if (pagina.equals("grupoAplicacionCia")) {
            p = elegirCia(p);
        } else {
            escribir(p, "form1:cmbAplicacionCia", "1"); // resubmits to fill the profiles of CIA
            p = nav.principal();
            // Profile 2 is CONSULTA; state "1" is active; dates use dd/MM/yyyy.
            escribir(p, "form1:cmbPerfilCia", "2");
            escribir(p, "form1:cmbEstado", "1");
            escribir(p, "form1:txtFechaExpiracion", "31/12/2040");
        }
        p = clic(p, "form1:btnAgregar");
        assertTrue(p.asNormalizedText(), p.asNormalizedText().contains(Recurso.getEtiqueta("datosAgregados")));
        return p;
    }

    /** Adds, finds the row of this test's group (search by group) and loads it. */
    private HtmlPage cargado(String pagina, String tabla) throws Exception {
        HtmlPage p = agregado(pagina);
        // The profile screen searches by group with btnBuscar; the other two screens use
        // btnBuscarPorGrupo.
        p = clic(p, pagina.equals("perfilGrupoCia") ? "form1:btnBuscar" : "form1:btnBuscarPorGrupo");
        return clicEnFila(p, tabla, grupo, "lnkCargar");
    }

    // Usuarios por grupo

    @Test
    public void usuariosPorGrupoListaYBuscaPorGrupoPorUsuarioYAmbos() throws Exception {
        HtmlPage p = abrir("grupoUsuarioCia");
        assertTrue(texto(p, "form1:tableGrupoUsuarioCia").contains("Administradores del CIA admin"));
        // Filtering by group lists its members: admin and inactivo, but not limitado.
        p = clic(elegirGrupo(p, "Administradores del CIA"), "form1:btnBuscarPorGrupo");
        String tabla = texto(p, "form1:tableGrupoUsuarioCia");
        assertTrue(tabla, tabla.contains("admin") && tabla.contains("inactivo") && !tabla.contains("limitado"));
        p = clic(elegirUsuario(p, "limitado"), "form1:btnBuscarPorUsuario");
        tabla = texto(p, "form1:tableGrupoUsuarioCia");
        assertTrue(tabla, tabla.contains("Consulta del CIA limitado") && !tabla.contains("admin"));
        // Both filters together: group Administradores del CIA and user inactivo.
        p = clic(elegirUsuario(elegirGrupo(p, "Administradores del CIA"), "inactivo"), "form1:btnBuscar");
        tabla = texto(p, "form1:tableGrupoUsuarioCia");
        assertTrue(tabla, tabla.contains("inactivo") && !tabla.contains("admin"));
    }

    @Test
    public void usuariosPorGrupoAgregaConSusPopups() throws Exception {
        HtmlPage p = clic(agregado("grupoUsuarioCia"), "form1:btnBuscarPorGrupo");
        assertTrue(texto(p, "form1:tableGrupoUsuarioCia").contains(grupo + " limitado"));
    }

    @Test
    public void usuariosPorGrupoModifica() throws Exception {
        HtmlPage p = clic(cargado("grupoUsuarioCia", "form1:tableGrupoUsuarioCia"), "form1:btnModificar");
        assertTrue(p.asNormalizedText().contains(Recurso.getEtiqueta("datosModificados")));
    }

    @Test
    public void usuariosPorGrupoElimina() throws Exception {
        HtmlPage p = clic(cargado("grupoUsuarioCia", "form1:tableGrupoUsuarioCia"), "form1:btnEliminar");
        assertTrue(p.asNormalizedText().contains(Recurso.getEtiqueta("datosEliminados")));
        assertFalse(texto(p, "form1:tableGrupoUsuarioCia").contains(grupo));
    }

    // Grupos por aplicacion

    @Test
    public void gruposPorAplicacionListaYBuscaPorGrupoPorAplicacionYAmbos() throws Exception {
        HtmlPage p = abrir("grupoAplicacionCia");
        assertTrue(texto(p, "form1:tableGrupoAplicacionCia").contains("Consulta del CIA 1 CIA"));
        p = clic(elegirGrupo(p, "Consulta del CIA"), "form1:btnBuscarPorGrupo");
        String tabla = texto(p, "form1:tableGrupoAplicacionCia");
        assertTrue(tabla, tabla.contains("Consulta del CIA") && !tabla.contains("Administradores"));
        // On this screen the button that searches by the picked application is still named
        // btnBuscarPorUsuario.
        p = clic(elegirCia(p), "form1:btnBuscarPorUsuario");
        tabla = texto(p, "form1:tableGrupoAplicacionCia");
        assertTrue(tabla, tabla.contains("Consulta del CIA") && tabla.contains("Administradores"));
        // Both filters together: group Administradores del CIA and application CIA.
        p = clic(elegirCia(elegirGrupo(p, "Administradores del CIA")), "form1:btnBuscar");
        tabla = texto(p, "form1:tableGrupoAplicacionCia");
        assertTrue(tabla, tabla.contains("Administradores") && !tabla.contains("Consulta del CIA"));
    }

    @Test
    public void gruposPorAplicacionAgregaConSusPopups() throws Exception {
        HtmlPage p = clic(agregado("grupoAplicacionCia"), "form1:btnBuscarPorGrupo");
        assertTrue(texto(p, "form1:tableGrupoAplicacionCia").contains(grupo + " 1 CIA"));
    }

    @Test
    public void gruposPorAplicacionModifica() throws Exception {
        HtmlPage p = clic(cargado("grupoAplicacionCia", "form1:tableGrupoAplicacionCia"), "form1:btnModificar");
        assertTrue(p.asNormalizedText().contains(Recurso.getEtiqueta("datosModificados")));
    }

    @Test
    public void gruposPorAplicacionElimina() throws Exception {
        HtmlPage p = clic(cargado("grupoAplicacionCia", "form1:tableGrupoAplicacionCia"), "form1:btnEliminar");
        assertTrue(p.asNormalizedText().contains(Recurso.getEtiqueta("datosEliminados")));
        assertFalse(texto(p, "form1:tableGrupoAplicacionCia").contains(grupo));
    }

    // Perfiles por grupo

    @Test
    public void perfilesPorGrupoListaYBuscaPorGrupo() throws Exception {
        HtmlPage p = abrir("perfilGrupoCia");
        // Rows read as group, "application code - name" and "profile code - name".
        assertTrue(texto(p, "form1:tablePerfilGrupoCia").contains("Administradores del CIA 1 - CIA 1 - ADMINISTRADOR"));
        p = clic(elegirGrupo(p, "Consulta del CIA"), "form1:btnBuscar");
        String tabla = texto(p, "form1:tablePerfilGrupoCia");
        assertTrue(tabla, tabla.contains("Consulta del CIA 1 - CIA 2 - CONSULTA") && !tabla.contains("Administradores"));
    }

    @Test
    public void perfilesPorGrupoAgregaConGrupoPerfilEstadoYFechas() throws Exception {
        HtmlPage p = clic(agregado("perfilGrupoCia"), "form1:btnBuscar");
        // The added row shows its state and expiration date after the profile.
        assertTrue(texto(p, "form1:tablePerfilGrupoCia").contains(grupo + " 1 - CIA 2 - CONSULTA ACTIVO 31/12/2040"));
    }

    @Test
    public void perfilesPorGrupoModifica() throws Exception {
        HtmlPage p = cargado("perfilGrupoCia", "form1:tablePerfilGrupoCia");
        escribir(p, "form1:cmbEstado", "0");
        escribir(p, "form1:txtFechaExpiracion", "01/06/2041");
        // The last sign-in date is editable here; it is listed after the expiration date.
        escribir(p, "form1:txtFechaUltimoIngreso", "02/01/2025");
        p = clic(p, "form1:btnModificar");
        assertTrue(p.asNormalizedText().contains(Recurso.getEtiqueta("datosModificados")));
        assertTrue(texto(p, "form1:tablePerfilGrupoCia").contains(grupo + " 1 - CIA 2 - CONSULTA INACTIVO 01/06/2041 02/01/2025"));
    }

    @Test
    public void perfilesPorGrupoElimina() throws Exception {
        HtmlPage p = clic(cargado("perfilGrupoCia", "form1:tablePerfilGrupoCia"), "form1:btnEliminar");
        assertTrue(p.asNormalizedText().contains(Recurso.getEtiqueta("datosEliminados")));
        // After deletion the list no longer holds this test's group.
        assertFalse(texto(p, "form1:tablePerfilGrupoCia").contains(grupo));
    }
}
