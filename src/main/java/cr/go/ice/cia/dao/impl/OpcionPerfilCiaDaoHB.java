/*
 * Hibernate data access for OpcionPerfilCia, which links a PerfilCia to an option code. It covers
 * save, merge, delete, get by Long id, existence checks and list queries restricted to
 * applications in the current user's groups. existe first looks up the link's own id, then falls
 * back to the natural key: profile application, profile id and option code.
 * guardarOpcionesPerfilCia relies on existe to save only links not yet stored. The filtered search
 * treats the ITEM_DEFAULT constants of AplicacionCia, PerfilCia and OpcionCia as "nothing
 * selected".
 */
package cr.go.ice.cia.dao.impl;

import cr.go.ice.cia.dao.OpcionPerfilCiaDao;
import cr.go.ice.cia.dominio.AplicacionCia;
import cr.go.ice.cia.dominio.OpcionCia;
import cr.go.ice.cia.dominio.OpcionPerfilCia;
import cr.go.ice.cia.dominio.PerfilCia;
import cr.go.ice.cia.dominio.UsuarioCia;
import cr.go.ice.cia.util.CiaUtil;

import java.util.ArrayList;
import java.util.List;

import org.springframework.orm.hibernate3.HibernateTemplate;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

public class OpcionPerfilCiaDaoHB extends HibernateDaoSupport implements
OpcionPerfilCiaDao {

	/**
	 * Sorts by application name, profile name and option name, each in the default ascending
	 * order.
	 */
	private static final String orderBy = " ORDER BY opcionPerfilCia.perfilCia.id.aplicacionCia.nombre, " +
										"opcionPerfilCia.perfilCia.nombre, opcionPerfilCia.opcionCia.nombre ";
	
	public void agregar(OpcionPerfilCia opcionPerfilCia) {
		HibernateTemplate ht = getHibernateTemplate();
		ht.save(opcionPerfilCia);
	}

	public void modificar(OpcionPerfilCia opcionPerfilCia) {
		HibernateTemplate hibernate = getHibernateTemplate();
		hibernate.merge(opcionPerfilCia);
	}

	public void eliminar(OpcionPerfilCia opcionPerfilCia) {
		HibernateTemplate ht = getHibernateTemplate();
		ht.delete(opcionPerfilCia);
	}

	@Override
	public boolean existe(OpcionPerfilCia opcionPerfilCia) {

		boolean existe = false;

		HibernateTemplate ht = getHibernateTemplate();
		List lista;
		if (opcionPerfilCia.getId() != null) {
			String hql = "SELECT opcionPerfilCia.id FROM OpcionPerfilCia opcionPerfilCia "
					+ "WHERE (opcionPerfilCia.id = ?) ";
			Object values[] = { opcionPerfilCia.getId() };
			lista = ht.find(hql, values);
			existe = !lista.isEmpty();
		}
		if (!existe) {

			if (opcionPerfilCia.getPerfilCia().getId().getAplicacionCia()
					.getId() != null
					&& !opcionPerfilCia.getPerfilCia().getId()
							.getAplicacionCia().getId()
							.equals(AplicacionCia.APLICACION_ITEM_DEFAULT)
					&& opcionPerfilCia.getPerfilCia().getId().getId() != null
					&& !opcionPerfilCia.getPerfilCia().getId().getId().equals(
							PerfilCia.PERFIL_ITEM_DEFAULT)
					&& opcionPerfilCia.getCodigoOpcionCia() != null
					&& !opcionPerfilCia.getCodigoOpcionCia().equals(
							OpcionCia.OPCION_ITEM_DEFAULT)
					) {
				// Matches on the natural key, so a link that is stored under another id but has
				// the same profile and option code still counts as existing.
				String hql = "SELECT opcionPerfilCia.id FROM OpcionPerfilCia opcionPerfilCia "
						+ "WHERE (opcionPerfilCia.perfilCia.id.aplicacionCia.id = ?) "
						+ "  AND (opcionPerfilCia.perfilCia.id.id               = ?) "
						+ "  AND (opcionPerfilCia.codigoOpcionCia               = ?) ";
				Object values[] = {
						opcionPerfilCia.getPerfilCia().getId()
								.getAplicacionCia().getId(),
						opcionPerfilCia.getPerfilCia().getId().getId(),
						opcionPerfilCia.getCodigoOpcionCia() };
				lista = ht.find(hql, values);
				existe = !lista.isEmpty();
			}
		}
	
		
		return existe;
	}

	@Override
	public List<OpcionPerfilCia> getOpcionesPerfilCia() {
		HibernateTemplate ht = getHibernateTemplate();
		String hql = "FROM OpcionPerfilCia opcionPerfilCia "
				+ "WHERE (opcionPerfilCia.perfilCia.id.aplicacionCia.id in "
				+ "  (SELECT grupoAplicacionCia.id.aplicacionCia.id "
				+ "   FROM GrupoAplicacionCia grupoAplicacionCia, GrupoUsuarioCia grupoUsuarioCia "
				+ "   WHERE (grupoAplicacionCia.id.grupoCia.id = grupoUsuarioCia.id.grupoCia.id) "
				+ "     AND (grupoUsuarioCia.id.usuarioCia.id  = ?))) " 
				+  orderBy;
	
		UsuarioCia usuarioCia = CiaUtil.getCurrentUser();
		
		Object[] values = {usuarioCia.getId()};
		return (List<OpcionPerfilCia>) ht.find(hql,values);
	}

	@Override
	public List<OpcionPerfilCia> getOpcionesPerfilCia(
			OpcionPerfilCia opcionPerfilCia) {

		HibernateTemplate ht = getHibernateTemplate();
		String hql = "FROM OpcionPerfilCia opcionPerfilCia "
				+ "WHERE (opcionPerfilCia.perfilCia.id.aplicacionCia.id in "
				+ "  (SELECT grupoAplicacionCia.id.aplicacionCia.id "
				+ "   FROM GrupoAplicacionCia grupoAplicacionCia, GrupoUsuarioCia grupoUsuarioCia "
				+ "   WHERE (grupoAplicacionCia.id.grupoCia.id = grupoUsuarioCia.id.grupoCia.id) "
				+ "     AND (grupoUsuarioCia.id.usuarioCia.id  = ?))) ";

		List<Object> filtros = new ArrayList<Object>();
		List<OpcionPerfilCia> opcionPerfilCiaList = new ArrayList<OpcionPerfilCia>();
		boolean and = false;
	
		UsuarioCia usuarioCia = CiaUtil.getCurrentUser();
		filtros.add(usuarioCia.getId());
		
		if (opcionPerfilCia.getPerfilCia().getId() != null) {
			if (opcionPerfilCia.getPerfilCia().getId().getAplicacionCia()
					.getId() != null
					&& !opcionPerfilCia.getPerfilCia().getId().getAplicacionCia().getId().equals(AplicacionCia.APLICACION_ITEM_DEFAULT)
					) {
				hql += "AND (opcionPerfilCia.perfilCia.id.aplicacionCia.id = ?) ";
				filtros.add(opcionPerfilCia.getPerfilCia().getId().getAplicacionCia().getId());
				and = true;
			}
	
			if (opcionPerfilCia.getPerfilCia().getId().getId() != null
					&& !opcionPerfilCia.getPerfilCia().getId().getId().equals(PerfilCia.PERFIL_ITEM_DEFAULT)) {
				hql += "AND (opcionPerfilCia.perfilCia.id.id = ?) ";
				filtros.add(opcionPerfilCia.getPerfilCia().getId().getId());
				and = true;
			}
		}

		if (opcionPerfilCia.getCodigoOpcionCia() != null
				&& !opcionPerfilCia.getCodigoOpcionCia().equals(
						OpcionCia.OPCION_ITEM_DEFAULT)) {
			hql += "AND (opcionPerfilCia.codigoOpcionCia = ?) ";
			filtros.add(opcionPerfilCia.getCodigoOpcionCia());
			and = true;
		}

		// With no filter added the query is skipped and an empty list is returned.
		if (and) {
			hql += orderBy;
			opcionPerfilCiaList = (List<OpcionPerfilCia>) ht.find(hql,filtros.toArray());
		}
		return opcionPerfilCiaList;

	}

	@Override
	public OpcionPerfilCia buscar(Long pId) {
		HibernateTemplate ht = getHibernateTemplate();
		// get returns null when no row has that id.
		return (OpcionPerfilCia) ht.get(OpcionPerfilCia.class, pId);
	}

	@Override
	public void guardarOpcionesPerfilCia(List<OpcionPerfilCia> listOpcionPerfilCia) {
	
		for (OpcionPerfilCia opcionPerfilCia : listOpcionPerfilCia) {
			if(!this.existe(opcionPerfilCia)){
				this.agregar(opcionPerfilCia);
			}
		}
	}
	

}
