/*
 * Static helpers that validate an email address against a fixed regular expression and fetch the
 * session's UsuarioCia from the current JSF context.
 */
package cr.go.ice.cia.util;

import cr.go.ice.cia.dominio.UsuarioCia;

import java.util.regex.Pattern;

import javax.faces.context.FacesContext;
import javax.servlet.http.HttpSession;

public class CiaUtil  
{
	private static Pattern emailPattern = Pattern.compile("[a-zA-Z][a-zA-Z0-9_.-]+@[a-zA-Z][a-zA-Z0-9_-]+\\.[a-zA-Z.]+");

	public static boolean emailValido (String email) {
		return emailPattern.matcher(email).matches();
	}	
	

	/**
	 * Obtiene una instancia del usuario en sesion
	 * 
	 * @return usuario en sesion
	 */
	public static UsuarioCia getCurrentUser() {
		UsuarioCia usuarioCia = null;
		// getSession(true) creates a session if none exists, so the result is null only when no
		// user was stored under the key.
		HttpSession session = (HttpSession) FacesContext.getCurrentInstance()
				.getExternalContext().getSession(true);
		if (session != null) {
			usuarioCia = (UsuarioCia) session.getAttribute(UsuarioCia.KEY_USUARIO_CIA);
		}
		return usuarioCia;
	}
}
