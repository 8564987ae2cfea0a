/*
 * Integration tests for the user screen usuarioCia.jsf that log in as admin and act on the page
 * through Navegador's clic and escribir. Each test creates its own users, with names and ID
 * numbers built from unico, so reruns don't collide. Field messages are checked within the table
 * row around the field, through fila. The static agregar and cargar helpers chain pages the same
 * way as PerfilCiaIT's helpers.
 */
package cr.go.ice.cia.web;

import static cr.go.ice.cia.web.Navegador.clic;
import static cr.go.ice.cia.web.Navegador.escribir;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.gargoylesoftware.htmlunit.html.HtmlPage;

import cr.go.ice.cia.web.idioma.Recurso;

import org.junit.Test;

/** Usuarios (usuarioCia.jsp): list, search, add, modify, delete, change password. */
public class UsuarioCiaIT {

    /**
     * JUnit 4 makes a new instance for each test method, so each test gets its own browser
     * session.
     */
    private final Navegador nav = new Navegador();

    private HtmlPage abrir() throws Exception {
        // Logs in on each call; every test calls this first.
        nav.ingresar("admin", "admin");
        return nav.abrir("usuarioCia.jsf?init=1");
    }

    /** Adds a user with every field the validation names; returns the page after Agregar. */
    static HtmlPage agregar(HtmlPage p, String usuario, long cedula, String clave) throws Exception {
        // Nuevo comes first so the form is empty before the fields are filled.
        p = clic(p, "form1:btnNuevo");
        escribir(p, "form1:txtId", usuario);
        escribir(p, "form1:txtCedula", String.valueOf(cedula));
        escribir(p, "form1:txtNombre", "ana");
        escribir(p, "form1:txtApellidoPrimero", "mora");
        escribir(p, "form1:txtApellidoSegundo", "soto");
        escribir(p, "form1:txtIniciales", "ams");
        // Builds the email from the user name, so each user gets a distinct address.
        escribir(p, "form1:txtEmail", usuario + "@cia.go.cr");
        escribir(p, "form1:txtTelefono", "22223333");
        escribir(p, "form1:cmbEstado", "1");
        escribir(p, "form1:cmbNivelAcceso", "1");
        escribir(p, "form1:txtFechaExpiracion", "31/12/2040");
        escribir(p, "form1:txtContrasena", clave);
        // Returns the page after Agregar without checking it; callers assert on success or on the
        // field messages.
        return clic(p, "form1:btnAgregar");
    }

    /** Searches one user by name and loads it. */
    static HtmlPage cargar(HtmlPage p, String usuario) throws Exception {
        escribir(p, "form1:txtId", usuario);
        p = clic(p, "form1:btnBuscar");
        // Loads the first result row, so the search must put the wanted user first.
        return clic(p, "form1:tableUsuarioCia:0:lnkCargar");
    }

    static String unico() {
        // Keeps the last nine decimal digits of the nanosecond clock as the user name's suffix.
        return String.valueOf(System.nanoTime() % 1000000000L);
    }

    private static String fila(HtmlPage p, String id) {
        // Text of the table row enclosing the field, which includes the field's message.
        return p.getHtmlElementById(id).getEnclosingElement("tr").asNormalizedText();
    }

    @Test
    public void listaYBuscaPorCedula() throws Exception {
        HtmlPage p = abrir();
        String tabla = p.getHtmlElementById("form1:tableUsuarioCia").asNormalizedText();
        // Both singrupo and admin are listed at first.
        assertTrue(tabla, tabla.contains("singrupo") && tabla.contains("admin"));
        // Filtering by this ID number must keep singrupo and drop admin.
        escribir(p, "form1:txtCedula", "404440444");
        p = clic(p, "form1:btnBuscar");
        tabla = p.getHtmlElementById("form1:tableUsuarioCia").asNormalizedText();
        assertTrue(tabla, tabla.contains("singrupo") && !tabla.contains("admin"));
    }

    @Test
    public void agregaUsuarios() throws Exception {
        String n = unico();
        // The ID number is a per-test base plus the suffix mod 100000000; for example, n =
        // 123456789 gives 500000000 + 23456789 = 523456789. Each base (5, 6, 7, 8 and 9 hundred
        // million) is used once, so numbers from different calls in one run differ.
        HtmlPage p = agregar(abrir(), "ua" + n, 500000000L + Long.parseLong(n) % 100000000L, "clave");
        assertTrue(p.asNormalizedText().contains(Recurso.getEtiqueta("datosAgregados")));
        p = agregar(p, "ub" + n, 600000000L + Long.parseLong(n) % 100000000L, "clave");
        assertTrue(p.asNormalizedText().contains(Recurso.getEtiqueta("datosAgregados")));
        p = clic(p, "form1:btnNuevo");
        escribir(p, "form1:txtNombre", "ana mora");
        p = clic(p, "form1:btnBuscar");
        String tabla = p.getHtmlElementById("form1:tableUsuarioCia").asNormalizedText();
        // Both new users share name and surnames, so a name search must find both; the full name
        // is expected uppercased and joined.
        assertTrue(tabla, tabla.contains("ua" + n) && tabla.contains("ub" + n) && tabla.contains("ANA MORA SOTO"));
    }

    @Test
    public void unCampoRequeridoVacioMuestraSuMensaje() throws Exception {
        HtmlPage p = clic(abrir(), "form1:btnNuevo");
        escribir(p, "form1:txtId", "requerido");
        // Only the user name is filled before Agregar.
        p = clic(p, "form1:btnAgregar");
        // The ID number's row must carry the required message and the filled user name's row must
        // not.
        assertTrue(fila(p, "form1:txtCedula").contains(Recurso.getEtiqueta("datoRequerido")));
        assertFalse(fila(p, "form1:txtId").contains(Recurso.getEtiqueta("datoRequerido")));
    }

    @Test
    public void rechazaUnCorreoConComas() throws Exception {
        HtmlPage p = clic(abrir(), "form1:btnNuevo");
        escribir(p, "form1:txtEmail", "ana,mora@cia.go.cr");
        p = clic(p, "form1:btnAgregar");
        // A comma in the email must give the usuarioCia.noEmail message in the email row.
        assertTrue(fila(p, "form1:txtEmail").contains(Recurso.getEtiqueta("usuarioCia.noEmail")));
    }

    @Test
    public void modificaElCorreo() throws Exception {
        String n = unico();
        HtmlPage p = cargar(agregar(abrir(), "um" + n, 700000000L + Long.parseLong(n) % 100000000L, "clave"), "um" + n);
        // Hyphens and an uppercase domain must be accepted as a valid email.
        escribir(p, "form1:txtEmail", "ana-nueva" + n + "@cia-go.CR");
        p = clic(p, "form1:btnModificar");
        assertTrue(p.asNormalizedText().contains(Recurso.getEtiqueta("datosModificados")));
        p = cargar(nav.abrir("usuarioCia.jsf?init=1"), "um" + n);
        // The email is expected in the table with its case kept as typed.
        assertTrue(p.getHtmlElementById("form1:tableUsuarioCia").asNormalizedText().contains("ana-nueva" + n + "@cia-go.CR"));
    }

    @Test
    public void eliminaUnUsuarioSinGruposYRechazaUnoConPerfiles() throws Exception {
        String n = unico();
        HtmlPage p = cargar(agregar(abrir(), "ue" + n, 800000000L + Long.parseLong(n) % 100000000L, "clave"), "ue" + n);
        p = clic(p, "form1:btnEliminar");
        assertTrue(p.asNormalizedText().contains(Recurso.getEtiqueta("datosEliminados")));
        escribir(p, "form1:txtId", "ue" + n);
        p = clic(p, "form1:btnBuscar");
        assertTrue(p.asNormalizedText().contains(Recurso.getEtiqueta("noHayRegistros")));

        // Loads the existing user limitado, which the test expects to have profiles, so deleting
        // it must be refused.
        p = clic(cargar(p, "limitado"), "form1:btnEliminar");
        assertTrue(p.asNormalizedText().contains(Recurso.getEtiqueta("tienePerfilesCiaAsociados")));
    }

    @Test
    public void cambiaLaContrasenaSoloConLaActualCorrecta() throws Exception {
        String n = unico();
        HtmlPage p = cargar(agregar(abrir(), "uc" + n, 900000000L + Long.parseLong(n) % 100000000L, "vieja"), "uc" + n);
        // A wrong current password must be rejected, with the message in its own row.
        p = cambiar(p, "otra", "nueva");
        assertTrue(fila(p, "form1:txtContrasenaActual").contains(Recurso.getEtiqueta("usuarioCia.contrasenaInvalida")));
        p = cambiar(p, "vieja", "nueva");
        assertTrue(p.asNormalizedText().contains(Recurso.getEtiqueta("datosModificados")));
        // the stored MD5 is now the new password's: the old one no longer passes
        p = cambiar(p, "vieja", "otra");
        assertTrue(fila(p, "form1:txtContrasenaActual").contains(Recurso.getEtiqueta("usuarioCia.contrasenaInvalida")));
    }

    private static HtmlPage cambiar(HtmlPage p, String actual, String nueva) throws Exception {
        // Opens the change form, then fills the current password and puts the same new password in
        // both the new and confirm fields.
        p = clic(p, "form1:btnCambiarContrasena");
        escribir(p, "form1:txtContrasenaActual", actual);
        escribir(p, "form1:txtContrasenaNueva", nueva);
        escribir(p, "form1:txtContrasenaConfirmar", nueva);
        return clic(p, "form1:btnModificarContrasena");
    }
}
