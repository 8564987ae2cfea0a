package cr.go.ice.cia.web;

import com.gargoylesoftware.htmlunit.BrowserVersion;
import com.gargoylesoftware.htmlunit.ElementNotFoundException;
import com.gargoylesoftware.htmlunit.Page;
import com.gargoylesoftware.htmlunit.WebClient;
import com.gargoylesoftware.htmlunit.html.HtmlElement;
import com.gargoylesoftware.htmlunit.html.HtmlForm;
import com.gargoylesoftware.htmlunit.html.HtmlInput;
import com.gargoylesoftware.htmlunit.html.HtmlOption;
import com.gargoylesoftware.htmlunit.html.HtmlPage;
import com.gargoylesoftware.htmlunit.html.HtmlSelect;
import com.gargoylesoftware.htmlunit.html.HtmlTextArea;

/**
 * Test helper: a browser-less client (cookies, JSF view state, JavaScript) on the started
 * program, at the address that failsafe passes as cia.url.
 */
public class Navegador {

    public static final String URL = System.getProperty("cia.url", "http://localhost:8080/cia/");

    public final WebClient cliente = new WebClient(BrowserVersion.FIREFOX);

    public Navegador() {
        cliente.getOptions().setThrowExceptionOnFailingStatusCode(false);
        cliente.getOptions().setCssEnabled(false);
    }

    /** Signs in from the login form that the program shows for its first page. */
    public HtmlPage ingresar(String usuario, String clave) throws Exception {
        HtmlPage logon = cliente.getPage(URL);
        HtmlForm form = logon.getHtmlElementById("logon");
        ((HtmlInput) form.getInputByName("j_username")).setValueAttribute(usuario);
        ((HtmlInput) form.getInputByName("j_password")).setValueAttribute(clave);
        return logon.getHtmlElementById("btnIngresar").click();
    }

    public <P extends Page> P abrir(String pagina) throws Exception {
        return cliente.getPage(URL + pagina);
    }

    /** Types into a text field or text area, or chooses an option (by value or by label). */
    public static void escribir(HtmlPage pagina, String id, String valor) {
        HtmlElement campo = pagina.getHtmlElementById(id);
        if (campo instanceof HtmlSelect) {
            HtmlSelect select = (HtmlSelect) campo;
            HtmlOption opcion;
            try {
                opcion = select.getOptionByValue(valor);
            } catch (ElementNotFoundException e) {
                opcion = select.getOptionByText(valor);
            }
            select.setSelectedAttribute(opcion, true);
        } else if (campo instanceof HtmlTextArea) {
            ((HtmlTextArea) campo).setText(valor);
        } else {
            ((HtmlInput) campo).setValueAttribute(valor);
        }
    }

    public static <P extends Page> P clic(HtmlPage pagina, String id) throws Exception {
        return pagina.getHtmlElementById(id).click();
    }

    /**
     * The page of the main window, where a popup's pick lands once cerrarPopUp.jsp has run the
     * caller's cerrarPopUpX there.
     */
    public HtmlPage principal() {
        cliente.waitForBackgroundJavaScript(3000);
        return (HtmlPage) cliente.getTopLevelWindows().get(0).getEnclosedPage();
    }
}
