/*
 * Manages GrupoUsuarioCia memberships, whose composite id pairs a UsuarioCia with a GrupoCia,
 * through Spring's HibernateTemplate. Key lookups query the two nested ids with HQL, list queries
 * sort by group description and then the user's full name, and guardar saves a whole list.
 * verificarPerfilesUsuarioCia finds the group profiles that overlap, by application, between a
 * user's current groups and a given group.
 */
package cr.go.ice.cia.dao.impl;

import cr.go.ice.cia.dao.GrupoUsuarioCiaDao;
import cr.go.ice.cia.dominio.GrupoCia;
import cr.go.ice.cia.dominio.GrupoUsuarioCia;
import cr.go.ice.cia.dominio.GrupoUsuarioCiaId;
import cr.go.ice.cia.dominio.PerfilGrupoCia;
import cr.go.ice.cia.dominio.UsuarioCia;

import java.util.ArrayList;
import java.util.List;

import org.springframework.orm.hibernate3.HibernateTemplate;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

public class GrupoUsuarioCiaDaoHB extends HibernateDaoSupport implements
		GrupoUsuarioCiaDao {

	/**
	 * Shared by the list queries: group description first, then the member's full name.
	 */
	private String orderBy = " ORDER BY grupoUsuarioCia.id.grupoCia.descripcion, grupoUsuarioCia.id.usuarioCia.nombreCompleto ";
	
	public void agregar(GrupoUsuarioCia grupoUsuarioCia) {
		HibernateTemplate ht = getHibernateTemplate();
		ht.save(grupoUsuarioCia);
	}
	public void modificar(GrupoUsuarioCia grupoUsuarioCia) {
		
		HibernateTemplate ht = getHibernateTemplate();
		ht.merge(grupoUsuarioCia);
	}
		
	public void eliminar(GrupoUsuarioCia grupoUsuarioCia) {

		HibernateTemplate ht = getHibernateTemplate();

		ht.delete(grupoUsuarioCia);
		
	}
	
	public boolean existe(GrupoUsuarioCia grupoUsuarioCia) {
		HibernateTemplate ht = getHibernateTemplate();
		
		String hql = "Select grupoUsuarioCia.id.usuarioCia.id " + 
					 "FROM GrupoUsuarioCia grupoUsuarioCia " +
					 "WHERE " + 
					 "(grupoUsuarioCia.id.usuarioCia.id = ?)   "+
					 "AND (grupoUsuarioCia.id.grupoCia.id   = ?) "; 

		// The id and both getUsuarioCia() and getGrupoCia() must be non-null, and the query
		// matches on the two ids only.
		Object values[] = {grupoUsuarioCia.getId().getUsuarioCia().getId(),grupoUsuarioCia.getId().getGrupoCia().getId()};
		List list =	ht.find(hql, values);
		
		
		return !(list.isEmpty()); 

	}		
	
	public GrupoUsuarioCia buscar(GrupoUsuarioCiaId id) {

		HibernateTemplate ht = getHibernateTemplate();
		
		String hql = "FROM GrupoUsuarioCia grupoUsuarioCia " +
					 "WHERE " + 
					 "(grupoUsuarioCia.id.usuarioCia.id = ?)   "+
					 "AND (grupoUsuarioCia.id.grupoCia.id   = ?) "; 

		Object values[] = {id.getUsuarioCia().getId(),id.getGrupoCia().getId()};
		List<GrupoUsuarioCia> list =	ht.find(hql, values);
		
		// Returns null when the user is not in that group; otherwise returns the first row for the
		// pair.
		if(list.isEmpty()){
			return null;
		} 
		return list.get(0);		
	}


	public List<GrupoUsuarioCia> getGrupoUsuariosCia() {
		HibernateTemplate ht = getHibernateTemplate();

		// Every membership, unfiltered.
		return ht.find("FROM GrupoUsuarioCia grupoUsuarioCia "
				+ orderBy);
	}	
	
	
	public List<GrupoUsuarioCia> getPorUsuarioCia(UsuarioCia usuarioCia) {
		HibernateTemplate ht = getHibernateTemplate();

		String hql =  "FROM GrupoUsuarioCia grupoUsuarioCia "+
				      "WHERE (grupoUsuarioCia.id.usuarioCia.id = ?) "
					   +orderBy;

		Object values[] = {usuarioCia.getId()};

		return ht.find(hql, values);

	}	
	
	public List<GrupoUsuarioCia> getPorGrupoCia(GrupoCia grupoCia) {
		HibernateTemplate ht = getHibernateTemplate();

		String hql = "FROM GrupoUsuarioCia grupoUsuarioCia "+
	      			 "WHERE (grupoUsuarioCia.id.grupoCia.id = ?) "
					 +orderBy;

		Object values[] = {grupoCia.getId()};

		return ht.find(hql, values);

	}	
	
	

	/**
	 * 
	 * Selección de una lista de usuarios.
	 * 
	 */

	public List<GrupoUsuarioCia> getGrupoUsuariosCia(
			GrupoUsuarioCia grupoUsuarioCia) {

		HibernateTemplate ht = getHibernateTemplate();
		String hql = "FROM GrupoUsuarioCia grupoUsuarioCia WHERE ";
		List<Object> filtros 					= new ArrayList<Object>();
		List<GrupoUsuarioCia> grupoUsuariosCia 	= new ArrayList<GrupoUsuarioCia>();		
		boolean and = false;
		
		// A null id yields no filter. With an id set, a null group id or user id just omits that
		// condition, and the first condition added opens the WHERE without AND.
		if (grupoUsuarioCia.getId() != null) {
			if (grupoUsuarioCia.getId().getGrupoCia().getId() != null) {
				hql += "(grupoUsuarioCia.id.grupoCia.id = ?) ";
				filtros.add(grupoUsuarioCia.getId().getGrupoCia().getId());
				and = true;
			}

			if (grupoUsuarioCia.getId().getUsuarioCia().getId() != null) {
				if (and) {
					hql += "AND (grupoUsuarioCia.id.usuarioCia.id = ?) ";
				} else {
					hql += "(grupoUsuarioCia.id.usuarioCia.id = ?) ";
				}
				filtros.add(grupoUsuarioCia.getId().getUsuarioCia().getId());
				and = true;
			}

		}
		// No condition means no query and an empty list. For example, group 5 with user 12 binds
		// {5, 12} to the group clause and then to the user clause.
		if (and) {
			hql += orderBy;
			Object[] values = new Object[filtros.size()];
			for (int i = 0; i < filtros.size(); i++) {
				values[i] = filtros.get(i);
			}
			grupoUsuariosCia = ht.find(hql, values);
			return grupoUsuariosCia;
		} 
		return grupoUsuariosCia;
	}
	
	public void guardar(List<GrupoUsuarioCia> list) {
		HibernateTemplate ht = getHibernateTemplate();
		// Each element is inserted or updated, as saveOrUpdate decides for it.
		ht.saveOrUpdateAll(list);
	}
	
	
	public List<PerfilGrupoCia> verificarPerfilesUsuarioCia(GrupoUsuarioCia grupoUsuarioCia){
		HibernateTemplate ht = getHibernateTemplate();
	
		// Selects the profiles of every group the user already belongs to, given by the first
		// parameter, whose application also has a profile in the given group, given by the second
		// parameter. An empty result means they share no application, and each hit is a
		// PerfilGrupoCia from one of the user's groups.
		String hql="SELECT perfilGrupoCia " +
				"FROM PerfilGrupoCia perfilGrupoCia "+
				" WHERE perfilGrupoCia.id.grupoCia.id      IN (SELECT grupo.id.grupoCia.id "+
				"    FROM GrupoUsuarioCia grupo " +
				"WHERE (grupo.id.usuarioCia.id = ?)) " +
				"  AND perfilGrupoCia.id.aplicacionCia.id IN (SELECT temp.id.aplicacionCia.id " +
				"FROM PerfilGrupoCia  temp "+
				" WHERE (temp.id.grupoCia.id    = ?)) ";
		
		System.out.println("UsuarioCia "+grupoUsuarioCia.getId().getUsuarioCia().getId());
		System.out.println("GrupoCia   "+grupoUsuarioCia.getId().getGrupoCia().getId());
		
		// The order follows the placeholders: user id for the membership subquery, then group id
		// for the application subquery.
		Object values[] = {grupoUsuarioCia.getId().getUsuarioCia().getId() , grupoUsuarioCia.getId().getGrupoCia().getId()};
		return ht.find(hql,values);		
	}
		
}
