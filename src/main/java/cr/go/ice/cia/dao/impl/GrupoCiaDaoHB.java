/*
 * Persists GrupoCia records through Spring's HibernateTemplate and answers group queries by id, by
 * user and module URL, by existence, and by an optional description and state filter. List results
 * share one ordering: state descending, then description.
 */
package cr.go.ice.cia.dao.impl;

import cr.go.ice.cia.dao.GrupoCiaDao;
import cr.go.ice.cia.dominio.GrupoCia;

import java.util.ArrayList;
import java.util.List;

import org.springframework.orm.hibernate3.HibernateTemplate;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

public class GrupoCiaDaoHB extends HibernateDaoSupport implements GrupoCiaDao {

	private String orderBy = " ORDER BY grupoCia.estado DESC, grupoCia.descripcion ASC ";

	public void agregar(GrupoCia grupoCia) {
		HibernateTemplate ht = getHibernateTemplate();
		ht.save(grupoCia);
	}

	public GrupoCia buscar(Long id) {
		HibernateTemplate ht = getHibernateTemplate();
		return (GrupoCia) ht.get(GrupoCia.class, id);
	}

	public GrupoCia buscar(String usuario, String modulo) {
		HibernateTemplate ht = getHibernateTemplate();
		    // Joins user, membership, group, group profile and module. A group qualifies when the
		    // user belongs to it and it has a profile for the application that owns a matching
		    // module.
		    String hql = "SELECT grupoCia " + 
					 "FROM UsuarioCia usuarioCia, " +
					 "GrupoUsuarioCia grupoUsuarioCia, " +
					 "GrupoCia grupoCia, "+
					 "PerfilGrupoCia perfilGrupoCia, "+
					 "ModuloCia moduloCia "+
					 "WHERE " + 
					 "(UPPER(TRIM(moduloCia.urlModulo)) like ?)   " +
					 "AND (UPPER(TRIM(usuarioCia.usuario))  =   ?)   " +
					 "AND moduloCia.id.aplicacionCia.id     = perfilGrupoCia.id.aplicacionCia.id   "+
					 "AND perfilGrupoCia.id.grupoCia.id     = grupoCia.id   "+
					 "AND grupoCia.id  = grupoUsuarioCia.id.grupoCia.id   "+
					 "AND grupoUsuarioCia.id.usuarioCia.id  = usuarioCia.id ";

		// The module must appear anywhere in urlModulo, ignoring case, and the user name must
		// match exactly after trimming and upper-casing. Both arguments must be non-null. If
		// several groups qualify, only the first row returned is used.
		Object values[] = {"%"+modulo.trim().toUpperCase()+"%", usuario.trim().toUpperCase()};
		List<GrupoCia> list =	ht.find(hql, values);
		
		if (list.size()  > 0){
			return list.get(0);
		}else{
			return null;
		}
	}	

	public void eliminar(GrupoCia grupoCia) {
		HibernateTemplate ht = getHibernateTemplate();
		ht.delete(grupoCia);

	}
	
	public void modificar(GrupoCia grupoCia){
		HibernateTemplate hibernate = getHibernateTemplate();
		hibernate.merge(grupoCia);
	}

	public boolean existe(GrupoCia grupoCia) {
		HibernateTemplate ht = getHibernateTemplate();
		
		String hql = "SELECT grupoCia.id " + 
					 "FROM GrupoCia grupoCia " +
					 "WHERE " + 
					 "(grupoCia.id = ?)"; 

		Object values[] = {grupoCia.getId()};
		List list =	ht.find(hql, values);
		
		return !(list.isEmpty());

	}	

	public List<GrupoCia> getGruposCia() {
		HibernateTemplate ht = getHibernateTemplate();

		return ht.find("FROM GrupoCia grupoCia " + orderBy);
	}	
	
	
	public List<GrupoCia> getGruposCia(GrupoCia grupoCia) {
		
		HibernateTemplate ht = getHibernateTemplate();
		// WHERE is already in place, so the first filter added must not start with AND.
		String hql = "FROM GrupoCia grupoCia WHERE ";
		List<Object> filtros 					= new ArrayList<Object>();
		List<GrupoCia> gruposCia 	= new ArrayList<GrupoCia>();
		boolean and = false;
		if (grupoCia.getDescripcion() != null
				&& !grupoCia.getDescripcion().trim().equals("")) {
			hql += "(UPPER(TRIM(grupoCia.descripcion)) like ?) ";
			// Substring match, so ' adm ' becomes '%ADM%' and matches 'Administradores'.
			filtros.add("%" + grupoCia.getDescripcion().trim().toUpperCase()
					+ "%");
			and = true;
		}

		if (grupoCia.getEstado() != null
				&& (grupoCia.getEstado().equals(GrupoCia.ESTADO_ACTIVO) || grupoCia
						.getEstado().equals(GrupoCia.ESTADO_INACTIVO))) {
			if (and) {
				hql += "AND (grupoCia.estado = ?) ";
			} else {
				hql += "(grupoCia.estado = ?) ";
			}
			filtros.add(grupoCia.getEstado());
			and = true;
		}

		// With neither filter set, no query runs and an empty list is returned rather than all
		// groups.
		if (and) {
			hql += orderBy;
			Object[] values = new Object[filtros.size()];
			for (int i = 0; i < filtros.size(); i++) {
				values[i] = filtros.get(i);
			}
			gruposCia = ht.find(hql, values);
			return gruposCia;
		}

		return gruposCia;
	}	
	


	
}
