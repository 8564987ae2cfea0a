/*
 * Drives the deployed web application through Navegador, an HTML browser helper, to check sign-in,
 * page access by profile and the ServletJQuery grid feed. Each test opens its own Navegador, so
 * each test runs in a separate session. ingresos reads counters from two screens after a sign-in.
 * descripciones pulls the second cell of each row out of the servlet's XML with a regular
 * expression.
 */
package cr.go.ice.cia.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.gargoylesoftware.htmlunit.Page;
import com.gargoylesoftware.htmlunit.html.HtmlPage;
import com.gargoylesoftware.htmlunit.html.HtmlTable;
import com.gargoylesoftware.htmlunit.html.HtmlTableRow;

import cr.go.ice.cia.web.idioma.Recurso;

import java.io.StringReader;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Document;
import org.xml.sax.InputSource;

/** Sign-in, the access check of the filter and AutorizacionCiaController, and ServletJQuery. */
public class AutorizacionIT {

    @Test
    public void sinSesionPideIngresoYUnaClaveErradaDaError() throws Exception {
        Navegador nav = new Navegador();
        // Without a session, the root page shows the sign-in form.
        HtmlPage primera = nav.abrir("");
        assertNotNull(primera.getElementById("logon"));
        HtmlPage error = nav.ingresar("admin", "otra");
        // The path must end in logonError.jsp after a wrong password.
        assertTrue(error.getUrl().toString(), error.getUrl().getPath().endsWith("logonError.jsp"));
    }

    @Test
    public void ingresoMuestraCedulaNombreYMenuDelPerfil() throws Exception {
        HtmlPage main = new Navegador().ingresar("admin", "admin");
        assertTrue(main.getUrl().getPath().endsWith("main.jsf"));
        // The header shows the national id, a dash and the full name.
        assertEquals("101110111 - ADMINISTRADOR DEL SISTEMA", main.getHtmlElementById("form1:txtNombreUsuario").asNormalizedText());
        // The admin profile's menu includes the application and user screens.
        assertNotNull(main.getAnchorByHref("aplicacionCia.jsf?init=1"));
        assertNotNull(main.getAnchorByHref("usuarioCia.jsf?init=1"));
    }

    @Test
    public void cadaIngresoCuentaEnElUsuarioYEnSuPerfilDeGrupo() throws Exception {
        // The same dd/MM/yyyy format the screens use for dates.
        String hoy = new SimpleDateFormat("dd/MM/yyyy").format(new Date());
        // Each call signs in once more, so the second reading must show higher counts than the
        // first.
        String[] antes = ingresos();
        String[] despues = ingresos();
        // Positions 0 and 2 hold the user's and the group profile's sign-in counts; positions 1
        // and 3 hold their last sign-in dates.
        assertTrue(Integer.parseInt(despues[0]) > Integer.parseInt(antes[0]));
        assertTrue(Integer.parseInt(despues[2]) > Integer.parseInt(antes[2]));
        assertEquals(hoy, despues[1]);
        assertEquals(hoy, despues[3]);
    }

    /** Signs admin in; its count and last sign-in date, then those of group 1's profile. */
    private static String[] ingresos() throws Exception {
        // A new browser per call, so every call adds exactly one sign-in.
        Navegador nav = new Navegador();
        nav.ingresar("admin", "admin");
        HtmlPage usuarios = nav.abrir("usuarioCia.jsf?init=1");
        // Clicking the admin link in the user list loads that user's detail fields read below.
        HtmlPage admin = usuarios.getAnchorByText("admin").click();
        HtmlPage perfiles = nav.abrir("perfilGrupoCia.jsf?init=1");
        for (HtmlTableRow fila : perfiles.<HtmlTable>getHtmlElementById("form1:tablePerfilGrupoCia").getBodies().get(0).getRows()) {
            // Takes the first row whose first cell starts with "1 - "; cell 6 is the sign-in count
            // and cell 5 the last sign-in date, returned in that order after the user's values.
            if (fila.getCell(0).asNormalizedText().startsWith("1 - ")) {
                return new String[] {admin.getHtmlElementById("form1:txtCantidadIngresos").asNormalizedText(),
                        admin.getHtmlElementById("form1:txtFechaUltimoIngreso").asNormalizedText(),
                        fila.getCell(6).asNormalizedText(), fila.getCell(5).asNormalizedText()};
            }
        }
        throw new AssertionError("no profile of group 1");
    }

    @Test
    public void unaPaginaQueElPerfilNoTieneSeDeniega() throws Exception {
        Navegador nav = new Navegador();
        // limitado's profile includes the application screen but not the user screen.
        nav.ingresar("limitado", "limitado");
        HtmlPage permitida = nav.abrir("aplicacionCia.jsf?init=1");
        assertNotNull(permitida.getElementById("form1:tableAplicacionCia"));
        HtmlPage denegada = nav.abrir("usuarioCia.jsf?init=1");
        assertTrue(denegada.asNormalizedText().contains("Acceso denegado"));
    }

    @Test
    public void unUsuarioInactivoVeElTituloYMensajeDeInactivo() throws Exception {
        HtmlPage pagina = new Navegador().ingresar("inactivo", "inactivo");
        // The expected texts come from Recurso, so the check follows the resource labels rather
        // than fixed strings.
        assertEquals(Recurso.getEtiqueta("tituloUsuarioCiaInactivo"), pagina.getHtmlElementById("form1:txtTituloCia").asNormalizedText());
        assertEquals(Recurso.getEtiqueta("usuarioCiaInactivo"), pagina.getHtmlElementById("form1:txtMensajeCia").asNormalizedText());
    }

    @Test
    public void checkDatosCiaVerificaYLlevaAlMain() throws Exception {
        Navegador nav = new Navegador();
        nav.ingresar("admin", "admin");
        // For an admin whose data is complete, the check page ends on main.jsf.
        Page pagina = nav.abrir("checkDatosCia.jsf");
        assertTrue(pagina.getUrl().toString(), pagina.getUrl().getPath().endsWith("main.jsf"));
    }

    @Test
    public void servletJQueryOrdenaYBuscaLosGrupos() throws Exception {
        Navegador nav = new Navegador();
        nav.ingresar("admin", "admin");
        // sidx names the sort field and sord the direction; each entry is a row's second cell.
        List<String> descripciones = descripciones(nav, "ServletJQuery?sidx=descripcion&sord=desc");
        assertTrue(descripciones.size() >= 2);
        List<String> ordenadas = new ArrayList<String>(descripciones);
        // Sorting a copy in reverse natural String order checks that the servlet returned
        // descriptions in descending order.
        Collections.sort(ordenadas, Collections.reverseOrder());
        assertEquals(ordenadas, descripciones);

        // An equality search on the second description must return only that row, so the seeded
        // descriptions must be unique.
        String buscada = descripciones.get(1);
        List<String> encontradas = descripciones(nav, "ServletJQuery?sidx=id&sord=asc&_search=true&searchOper=eq"
                + "&searchField=descripcion&searchString=" + java.net.URLEncoder.encode(buscada, "UTF-8"));
        assertEquals(Collections.singletonList(buscada), encontradas);
        // A search with no match must yield no rows.
        assertFalse(descripciones(nav, "ServletJQuery?sidx=id&_search=true&searchOper=eq&searchField=descripcion&searchString=nadie").iterator().hasNext());
    }

    @Test
    public void servletJQueryEscribeUnaDescripcionConMarcasComoTexto() throws Exception {
        Navegador nav = new Navegador();
        nav.ingresar("admin", "admin");
        // The nanoTime suffix keeps the description unique; the ampersand and angle brackets only
        // parse below if the servlet escapes them.
        String descripcion = "VENTAS & <COBROS> " + System.nanoTime();
        GrupoCiaIT.nuevoGrupo(nav.abrir("grupoCia.jsf?init=1"), descripcion);
        String xml = nav.abrir("ServletJQuery?sidx=id&_search=true&searchOper=eq&searchField=descripcion&searchString="
                + URLEncoder.encode(descripcion, "UTF-8")).getWebResponse().getContentAsString();
        Document filas = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new InputSource(new StringReader(xml)));
        // item(1) is the second cell of the first row, the description; the parser gives back the
        // unescaped text.
        assertEquals(descripcion, filas.getElementsByTagName("cell").item(1).getTextContent());
    }

    private static List<String> descripciones(Navegador nav, String url) throws Exception {
        String xml = nav.abrir(url).getWebResponse().getContentAsString();
        List<String> lista = new ArrayList<String>();
        // Captures the second cell of each row; it only matches rows shaped exactly like this,
        // with the id in single quotes and no markup inside the cells.
        Matcher m = Pattern.compile("<row id='[^']*'><cell>[^<]*</cell><cell>([^<]*)</cell>").matcher(xml);
        while (m.find()) {
            lista.add(m.group(1));
        }
        return lista;
    }
}
