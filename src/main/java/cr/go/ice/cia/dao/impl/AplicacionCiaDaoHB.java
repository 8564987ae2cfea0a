/*
 * Persists AplicacionCia through Spring's HibernateTemplate with save, get, merge and delete,
 * checks existence by id and serves two list queries. Both list queries read the logged-in user
 * from CiaUtil.getCurrentUser() and bind its access level and id, so a current user must be set. A
 * user whose level equals UsuarioCia.NIVEL_TOTAL sees every application, while other users see
 * only those linked to one of their groups. getNextId derives the next key from the current
 * maximum.
 */
package cr.go.ice.cia.dao.impl;

import cr.go.ice.cia.dao.AplicacionCiaDao;
import cr.go.ice.cia.dominio.AplicacionCia;
import cr.go.ice.cia.dominio.UsuarioCia;
import cr.go.ice.cia.util.CiaUtil;

import java.util.ArrayList;
import java.util.List;

import org.springframework.orm.hibernate3.HibernateTemplate;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

public class AplicacionCiaDaoHB extends HibernateDaoSupport implements
		AplicacionCiaDao {

	/**
	 * Shared by both list queries: sorts by estado descending, then by name ascending.
	 */
	private static final String orderBy = " ORDER BY aplicacionCia.estado DESC, aplicacionCia.nombre ASC ";
	

	public void agregar(AplicacionCia aplicacionCia) {
		HibernateTemplate ht = getHibernateTemplate();
		ht.save(aplicacionCia);
	}

	public AplicacionCia buscar(Integer id) {
		HibernateTemplate ht = getHibernateTemplate();
		return (AplicacionCia) ht.get(AplicacionCia.class, id);
	}

	public void eliminar(AplicacionCia aplicacionCia) {
		HibernateTemplate ht = getHibernateTemplate();
		ht.delete(aplicacionCia);
	}

	public void modificar(AplicacionCia aplicacionCia) {
		HibernateTemplate hibernate = getHibernateTemplate();
		// merge copies the state onto the persistent instance with the same id, and the argument
		// itself stays detached.
		hibernate.merge(aplicacionCia);
	}

	public boolean existe(AplicacionCia aplicacionCia) {
		HibernateTemplate ht = getHibernateTemplate();
		
		String hql = "SELECT aplicacionCia.id " + 
					 "FROM AplicacionCia aplicacionCia " +
					 "WHERE " + 
					 "(aplicacionCia.id = ?)"; 

		Object values[] = {aplicacionCia.getId()};
		List list =	ht.find(hql, values);
		
		
		// Only the id is compared, and one matching row is enough.
		return !(list.isEmpty()); 
	}	

	
	public List<AplicacionCia> getAplicacionesCia() {
		HibernateTemplate ht = getHibernateTemplate();
		String hql  = "SELECT aplicacionCia " +
					  "FROM AplicacionCia aplicacionCia " +
					  "WHERE " +
					  "((" +UsuarioCia.NIVEL_TOTAL+ " = ?) " +
					  "OR aplicacionCia.id in "+
					  "  (SELECT grupoAplicacionCia.id.aplicacionCia.id " +
					  "   FROM GrupoAplicacionCia grupoAplicacionCia, " +
					  "GrupoUsuarioCia grupoUsuarioCia "+
					  "   WHERE (grupoAplicacionCia.id.grupoCia.id = grupoUsuarioCia.id.grupoCia.id) " +
					  "     AND (grupoUsuarioCia.id.usuarioCia.id  = ?))) "+
					  orderBy;
		
		UsuarioCia usuarioCia =  CiaUtil.getCurrentUser();		
		
		// The order must match the placeholders: access level first, then user id.
		Object values[] = {usuarioCia.getNivelAcceso(), usuarioCia.getId()};
		return ht.find(hql, values);
	}	
	
	public List<AplicacionCia> getAplicacionesCia(AplicacionCia aplicacionCia) {	
		HibernateTemplate ht = getHibernateTemplate();
		
		String hql  = "FROM AplicacionCia aplicacionCia " +
					  "WHERE " +
					  "((" +UsuarioCia.NIVEL_TOTAL+ " = ?) " +
					  "OR aplicacionCia.id in "+
					  "  (SELECT grupoAplicacionCia.id.aplicacionCia.id " +
					  "   FROM GrupoAplicacionCia grupoAplicacionCia, " +
					  "GrupoUsuarioCia grupoUsuarioCia "+
					  "   WHERE (grupoAplicacionCia.id.grupoCia.id = grupoUsuarioCia.id.grupoCia.id) " +
					  "     AND (grupoUsuarioCia.id.usuarioCia.id  = ?)))  ";
		
		
		List<Object> filtros 					= new ArrayList<Object>();
		List<AplicacionCia> aplicacionesCia 	= new ArrayList<AplicacionCia>();		
		
		boolean and = false;
		/**
		 * Capturar el nivel de acceso del usuario que esta logeado
		 * */
		UsuarioCia usuarioCia =  CiaUtil.getCurrentUser();
		
		// These two values go first because their placeholders come first in the HQL, and each
		// later filter appends its clause and value in the same order.
		filtros.add(usuarioCia.getNivelAcceso());
		filtros.add(usuarioCia.getId());
		if (aplicacionCia.getDescripcion() != null
				&& !aplicacionCia.getDescripcion().trim().equals("")) {
			hql += "AND (UPPER(TRIM(aplicacionCia.descripcion)) like ?) ";
			// Prefix match ignoring case and outer spaces, so ' red ' becomes 'RED%' and matches
			// 'Redes'.
			filtros.add(aplicacionCia.getDescripcion().trim().toUpperCase() + "%");
			and = true;
		}

		// Only the two known state values filter, and any other non-null estado is ignored.
		if (aplicacionCia.getEstado() != null
				&& (aplicacionCia.getEstado().equals(
						AplicacionCia.ESTADO_ACTIVO) || aplicacionCia
						.getEstado().equals(AplicacionCia.ESTADO_INACTIVO))) {
			hql +=  "AND (aplicacionCia.estado = ?) ";
			filtros.add(aplicacionCia.getEstado());
			and = true;
		}
		
		if (aplicacionCia.getNombre() != null
				&& !aplicacionCia.getNombre().trim().equals("")) {
			hql += "AND (UPPER(TRIM(aplicacionCia.nombre)) like ?) ";
			filtros.add(aplicacionCia.getNombre().trim().toUpperCase() + "%");
			and = true;
		}
	
		// If no filter is set, no query runs and the empty list is returned, even for a user with
		// full access.
		if (and) {
			hql += orderBy;
			Object[] values = new Object[filtros.size()];
			for (int i = 0; i < filtros.size(); i++) {
				values[i] = filtros.get(i);
			}
			aplicacionesCia = ht.find(hql, values);
			return aplicacionesCia;
		} 
		return aplicacionesCia;
	}
	
	
	public Integer getNextId() {
		Integer id=0;
		HibernateTemplate ht = getHibernateTemplate();
		// NVL turns the null MAX of an empty table into 0, so the first id is 1; a maximum of 41
		// gives 42.
		String hql = "SELECT NVL(MAX(aplicacionCia.id),0) " +
					 "FROM AplicacionCia aplicacionCia " ;
		List list = ht.find(hql);
		if(!list.isEmpty()){
			id = (Integer)list.get(0);
			id=id+1;			
		}
		return id;
	}	
	
}
