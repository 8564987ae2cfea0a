/*
 * Hibernate data access for OpcionCia through HibernateTemplate. It covers save, get by composite
 * id, merge and delete, an existence check on the full key, and list queries limited to
 * applications linked to the current user's groups. The filtered search appends conditions after
 * the group subquery, with the user id as the first parameter, and runs only if some filter was
 * added. orderBy then sorts by application name, option name and estado descending.
 */
package cr.go.ice.cia.dao.impl;

import cr.go.ice.cia.dao.OpcionCiaDao;
import cr.go.ice.cia.dominio.AplicacionCia;
import cr.go.ice.cia.dominio.OpcionCia;
import cr.go.ice.cia.dominio.OpcionCiaId;
import cr.go.ice.cia.dominio.UsuarioCia;
import cr.go.ice.cia.util.CiaUtil;

import java.util.ArrayList;
import java.util.List;

import org.springframework.orm.hibernate3.HibernateTemplate;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

/**
 *          Clase que implementa las operaciones sobre OpcionCia
 **/

public class OpcionCiaDaoHB extends HibernateDaoSupport implements
		OpcionCiaDao {
	
	private static final String orderBy = " ORDER BY opcionCia.id.aplicacionCia.nombre ASC, opcionCia.nombre ASC, opcionCia.estado DESC";
	
	public void agregar(OpcionCia opcionCia){		
		HibernateTemplate ht = getHibernateTemplate();
		ht.save(opcionCia);
	}
	
	public OpcionCia buscar(OpcionCiaId id) {
		HibernateTemplate ht = getHibernateTemplate();
		// get returns null when no row has that composite id.
		return (OpcionCia) ht.get(OpcionCia.class, id);	
	}

	public void eliminar(OpcionCia opcionCia) {
		HibernateTemplate ht = getHibernateTemplate();
		ht.delete(opcionCia);
	}

	public void modificar(OpcionCia opcionCia) {
		HibernateTemplate hibernate = getHibernateTemplate();
		hibernate.merge(opcionCia);
	}
	
	/**
	 * Checks both key parts, option id and application id. A null option id returns false without
	 * querying; otherwise getId().getAplicacionCia() must be non-null.
	 */
	public boolean existe(OpcionCia opcionCia) {
		HibernateTemplate ht = getHibernateTemplate();
		List list = new ArrayList();
		if (opcionCia.getId().getId() != null ) {
				String hql = "SELECT opcionCia.id FROM OpcionCia opcionCia "
						+ "WHERE (opcionCia.id.id = ?) "
						+ "  AND (opcionCia.id.aplicacionCia.id = ?) ";
				Object[] values = {opcionCia.getId().getId(), opcionCia.getId().getAplicacionCia().getId()};
			
				list = ht.find(hql, values);
		}
		
		return (!list.isEmpty());

	}

	@Override
	public List<OpcionCia> getOpcionsCia() {
		HibernateTemplate ht = getHibernateTemplate();
		String hql = "FROM OpcionCia opcionCia "
				+ "WHERE (opcionCia.id.aplicacionCia.id in " 
				+ "  (SELECT grupoAplicacionCia.id.aplicacionCia.id " 
				+ "   FROM GrupoAplicacionCia grupoAplicacionCia, GrupoUsuarioCia grupoUsuarioCia " 
				+ "   WHERE (grupoAplicacionCia.id.grupoCia.id = grupoUsuarioCia.id.grupoCia.id) " 
				+ "     AND (grupoUsuarioCia.id.usuarioCia.id  = ?))) " 
				+  orderBy;
		
		UsuarioCia usuarioCia = CiaUtil.getCurrentUser();
		
		Object[] values = {usuarioCia.getId()};
		return (List<OpcionCia>) ht.find(hql,values);
		}
		
	@Override
	public List<OpcionCia> getOpcionsCia(OpcionCia opcionCia) {
		HibernateTemplate ht = getHibernateTemplate();
		
		String hql = "FROM OpcionCia opcionCia "
				+ "WHERE (opcionCia.id.aplicacionCia.id in " 
				+ "  (SELECT grupoAplicacionCia.id.aplicacionCia.id " 
				+ "   FROM GrupoAplicacionCia grupoAplicacionCia, GrupoUsuarioCia grupoUsuarioCia " 
				+ "   WHERE (grupoAplicacionCia.id.grupoCia.id = grupoUsuarioCia.id.grupoCia.id) " 
				+ "     AND (grupoUsuarioCia.id.usuarioCia.id  = ?)))";
		
		List<Object> filtros = new ArrayList<Object>();
		List<OpcionCia> opcionCias = new ArrayList<OpcionCia>();
		boolean and = false;
			
		UsuarioCia usuarioCia = CiaUtil.getCurrentUser();
		filtros.add(usuarioCia.getId());
	
		// Estado is filtered only when it equals ESTADO_ACTIVO or ESTADO_INACTIVO; any other value
		// leaves estado unrestricted.
		if (opcionCia.getEstado() != null && (opcionCia.getEstado().equals(OpcionCia.ESTADO_ACTIVO) 
														|| 
											 opcionCia.getEstado().equals(OpcionCia.ESTADO_INACTIVO))) {
			hql += "AND (opcionCia.estado = ?) ";
			filtros.add(opcionCia.getEstado());
			and = true;
		}
		
		if (opcionCia.getId() != null) {
			if (opcionCia.getId().getId() != null) {
				hql += "AND (opcionCia.id.id = ?) ";
				filtros.add(opcionCia.getId().getId());
				and = true;
			}
			// The application is filtered only above APLICACION_DEFAULT, and getAplicacionCia()
			// must be non-null whenever getId() is.
			if(opcionCia.getId().getAplicacionCia().getId() != null && opcionCia.getId().getAplicacionCia().getId() > AplicacionCia.APLICACION_DEFAULT){
				hql += "AND (opcionCia.id.aplicacionCia.id = ?) ";
				filtros.add(opcionCia.getId().getAplicacionCia().getId());
				and = true;
			}
		}

		// Description and name use contains matching, so " menu " becomes "%MENU%". Any non-null
		// value counts, so an empty string binds "%%", which matches every non-null value yet
		// still enables the query.
		if (opcionCia.getDescripcion() != null) {
			hql += "AND (UPPER(TRIM(opcionCia.descripcion)) like ?) ";
			filtros.add("%"+opcionCia.getDescripcion().trim().toUpperCase()+"%");
			and = true;
		} 

		if (opcionCia.getNombre() != null) {
			hql += "AND (UPPER(TRIM(opcionCia.nombre)) like ?) ";
			filtros.add("%"+opcionCia.getNombre().trim().toUpperCase()+"%");
			and = true;
		}
		
		// With no filter added the query is skipped and the empty list is returned.
		if(and){
			hql += orderBy;
			Object[] values = new Object[filtros.size()];
			for(int i= 0; i < filtros.size(); i++){
				values[i]=filtros.get(i);
			}
			opcionCias = (List<OpcionCia>) ht.find(hql,values);
		}
		
		return opcionCias;
	}
}
