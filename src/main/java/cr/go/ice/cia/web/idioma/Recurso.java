/*
 * Looks up display labels by key in the recursos property bundle, loaded once at class
 * initialization.
 */
package cr.go.ice.cia.web.idioma;

import java.util.MissingResourceException;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;

public class Recurso {
	private static final String CIA_PAQUETE_IDIOMA = "cr.go.ice.cia.web.idioma.recursos";
	public static final PropertyResourceBundle rcs = (PropertyResourceBundle) ResourceBundle.getBundle(CIA_PAQUETE_IDIOMA);

	public static String getEtiqueta(String llave) {
		// A missing key is returned wrapped in question marks, e.g. ?titulo?.
		String rtn = "?" + llave + "?";
		try {
			rtn = rcs.getString(llave);
		} catch (MissingResourceException mre) {
			System.out.println(mre.getMessage());
		}
		return rtn;
	}
}
