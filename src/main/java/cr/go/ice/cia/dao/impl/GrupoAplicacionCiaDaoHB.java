/*
 * Stores and queries GrupoAplicacionCia links, whose composite id pairs a GrupoCia with an
 * AplicacionCia, through Spring's HibernateTemplate. Key lookups run HQL on the two nested ids
 * instead of get(). The list queries share one ordering by group description and then application
 * name. guardar writes a whole list in one saveOrUpdateAll call.
 */
package cr.go.ice.cia.dao.impl;

import cr.go.ice.cia.dao.GrupoAplicacionCiaDao;
import cr.go.ice.cia.dominio.AplicacionCia;
import cr.go.ice.cia.dominio.GrupoAplicacionCia;
import cr.go.ice.cia.dominio.GrupoAplicacionCiaId;
import cr.go.ice.cia.dominio.GrupoCia;

import java.util.ArrayList;
import java.util.List;

import org.springframework.orm.hibernate3.HibernateTemplate;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

public class GrupoAplicacionCiaDaoHB extends HibernateDaoSupport implements
		GrupoAplicacionCiaDao {

	/**
	 * Appended after the WHERE clause by every filtered list query and used alone by the
	 * unfiltered one.
	 */
	private String orderBy = " ORDER BY grupoAplicacionCia.id.grupoCia.descripcion, grupoAplicacionCia.id.aplicacionCia.nombre ";

	public void agregar(GrupoAplicacionCia grupoAplicacionCia) {
		HibernateTemplate ht = getHibernateTemplate();
		ht.save(grupoAplicacionCia);
	}

	public void modificar(GrupoAplicacionCia grupoAplicacionCia) {

		HibernateTemplate ht = getHibernateTemplate();
		ht.merge(grupoAplicacionCia);
	}

	public void eliminar(GrupoAplicacionCia grupoAplicacionCia) {

		HibernateTemplate ht = getHibernateTemplate();

		ht.delete(grupoAplicacionCia);

	}

	public boolean existe(GrupoAplicacionCia grupoAplicacionCia) {
		HibernateTemplate ht = getHibernateTemplate();

		String hql = "Select grupoAplicacionCia.id.aplicacionCia.id "
				+ "FROM GrupoAplicacionCia grupoAplicacionCia "
				+ "WHERE (grupoAplicacionCia.id.aplicacionCia.id = ?)   "
				+ "AND (grupoAplicacionCia.id.grupoCia.id   = ?) ";

		// Both parts of the composite id must be set, with getAplicacionCia() and getGrupoCia()
		// non-null, or building this array throws.
		Object values[] = { grupoAplicacionCia.getId().getAplicacionCia()
				.getId(), grupoAplicacionCia.getId().getGrupoCia().getId() };
		List list = ht.find(hql, values);

		return !(list.isEmpty());

	}

	public GrupoAplicacionCia buscar(GrupoAplicacionCiaId id) {

		HibernateTemplate ht = getHibernateTemplate();

		String hql = "FROM GrupoAplicacionCia grupoAplicacionCia "
				+ "WHERE (grupoAplicacionCia.id.aplicacionCia.id = ?)   "
				+ "AND (grupoAplicacionCia.id.grupoCia.id   = ?) ";

		Object values[] = { id.getAplicacionCia().getId(),
				id.getGrupoCia().getId() };
		List<GrupoAplicacionCia> list = ht.find(hql, values);

		// Returns null when no link exists for the pair; because the pair is the key, the first
		// row is the only one.
		if (list.isEmpty()) {
			return null;
		}
		return list.get(0);
	}

	public List<GrupoAplicacionCia> getGrupoUsuariosCia() {
		HibernateTemplate ht = getHibernateTemplate();

		// Returns every GrupoAplicacionCia row, unfiltered, in orderBy order.
		return ht.find("FROM GrupoAplicacionCia grupoAplicacionCia "
				+ orderBy);
	}

	public List<GrupoAplicacionCia> getPorAplicacionCia(
			AplicacionCia aplicacionCia) {
		HibernateTemplate ht = getHibernateTemplate();

		String hql = "FROM GrupoAplicacionCia grupoAplicacionCia "
				+ "WHERE (grupoAplicacionCia.id.aplicacionCia.id = ?) "
				+ orderBy;

		Object values[] = { aplicacionCia.getId() };

		return ht.find(hql, values);

	}

	public List<GrupoAplicacionCia> getPorGrupoCia(GrupoCia grupoCia) {
		HibernateTemplate ht = getHibernateTemplate();

		String hql = "FROM GrupoAplicacionCia grupoAplicacionCia "
				+ "WHERE (grupoAplicacionCia.id.grupoCia.id = ?) " + orderBy;

		Object values[] = { grupoCia.getId() };

		return ht.find(hql, values);

	}

	/**
	 * 
	 * Selección de una lista de grupos de aplicaciones.
	 * 
	 */

	public List<GrupoAplicacionCia> getGrupoUsuariosCia(
			GrupoAplicacionCia grupoAplicacionCia) {

		HibernateTemplate ht = getHibernateTemplate();
		String hql = "FROM GrupoAplicacionCia grupoAplicacionCia WHERE ";
		List<Object> filtros = new ArrayList<Object>();
		List<GrupoAplicacionCia> gruposAplicacionCia = new ArrayList<GrupoAplicacionCia>();
		boolean and = false;

		// A null id means no filter. When the id is set, getGrupoCia() and getAplicacionCia() must
		// both be non-null, and a null inner id just skips that condition.
		if (grupoAplicacionCia.getId() != null) {
			if (grupoAplicacionCia.getId().getGrupoCia().getId() != null) {
				hql += "(grupoAplicacionCia.id.grupoCia.id = ?) ";
				filtros.add(grupoAplicacionCia.getId().getGrupoCia().getId());
				and = true;
			}

			if (grupoAplicacionCia.getId().getAplicacionCia().getId() != null) {
				// The first condition added opens the WHERE clause without AND, and the flag
				// records whether one is already there.
				if (and) {
					hql += "AND (grupoAplicacionCia.id.aplicacionCia.id = ?) ";
				} else {
					hql += "(grupoAplicacionCia.id.aplicacionCia.id = ?) ";
				}
				filtros.add(grupoAplicacionCia.getId().getAplicacionCia()
						.getId());
				and = true;
			}

		}

		// If neither id was given, the HQL would end in a bare WHERE, so no query runs and an
		// empty list is returned. For example, group 3 alone gives
		// '(grupoAplicacionCia.id.grupoCia.id = ?) ORDER BY ...' bound to {3}.
		if (and) {
			hql += orderBy;
			Object[] values = new Object[filtros.size()];
			for (int i = 0; i < filtros.size(); i++) {
				values[i] = filtros.get(i);
			}
			gruposAplicacionCia = ht.find(hql, values);
			return gruposAplicacionCia;
		}

		return gruposAplicacionCia;
	}

	public void guardar(List<GrupoAplicacionCia> list) {
		HibernateTemplate ht = getHibernateTemplate();
		// saveOrUpdateAll inserts new links and updates existing ones, element by element.
		ht.saveOrUpdateAll(list);
	}
}
