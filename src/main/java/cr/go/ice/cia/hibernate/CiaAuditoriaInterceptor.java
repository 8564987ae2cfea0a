/*
 * Supplies the audit user id for the inherited audit interceptor. It reads the UsuarioCia stored
 * in the JSF session map and returns its cedula, or 0 when there is no session map or no user in
 * it.
 */
package cr.go.ice.cia.hibernate;

import com.vvs.auditoria.hibernate.AuditoriaInterceptor;

import cr.go.ice.cia.dominio.UsuarioCia;

import java.util.Map;

import javax.faces.context.FacesContext;

public class CiaAuditoriaInterceptor  extends AuditoriaInterceptor
{				

	private static final long serialVersionUID = -1698215735872787471L;

	@Override
	protected Long getCurrentUser(FacesContext ctx)
	{
		UsuarioCia usuario;
		Long user = 0L;
		Map<String, Object> sessionMap = ctx.getExternalContext()
		.getSessionMap();
		if (sessionMap != null)
		{
			usuario = (UsuarioCia) sessionMap.get(UsuarioCia.KEY_USUARIO_CIA);
			if(usuario != null){
				user = usuario.getCedula();
			} else {
				System.out.println("Error al obtener el usuario en el SessionMap");
			}
		}

		return user;
	}
}
