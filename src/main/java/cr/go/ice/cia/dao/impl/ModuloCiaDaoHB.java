/*
 * Hibernate data access for ModuloCia records through Spring's HibernateTemplate. It offers plain
 * save, merge and delete calls, plus HQL lookups built as strings with positional ? parameters.
 * The list queries keep only modules whose application is reachable from the current user's
 * groups. They do this by joining GrupoAplicacionCia to GrupoUsuarioCia on the group id and
 * matching the id of CiaUtil.getCurrentUser(). The filtered search and existe add conditions one
 * at a time, keep filtros in the same order as the placeholders, and run the query only when at
 * least one condition was added.
 */
package cr.go.ice.cia.dao.impl;

import cr.go.ice.cia.dao.ModuloCiaDao;
import cr.go.ice.cia.dominio.AplicacionCia;
import cr.go.ice.cia.dominio.ModuloCia;
import cr.go.ice.cia.dominio.ModuloCiaId;
import cr.go.ice.cia.dominio.UsuarioCia;
import cr.go.ice.cia.util.CiaUtil;
import cr.go.ice.cia.web.idioma.Recurso;

import java.util.ArrayList;
import java.util.List;

import org.springframework.orm.hibernate3.HibernateTemplate;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

public class ModuloCiaDaoHB extends HibernateDaoSupport implements
		ModuloCiaDao {

	/**
	 * Appended to list queries to sort by estado descending, then application name, then module
	 * name; it uses the alias moduloCia, so any query it is appended to must declare that alias.
	 */
	private String orderBy = " ORDER BY moduloCia.estado DESC, moduloCia.id.aplicacionCia.nombre ASC, moduloCia.nombre ASC ";

	@Override
	public void agregar(ModuloCia moduloCia) {
		HibernateTemplate ht = getHibernateTemplate();
		ht.save(moduloCia);
	}

	@Override
	public void agregar(List<ModuloCia> modulosCia) {
		HibernateTemplate ht= getHibernateTemplate();
		// saveOrUpdateAll inserts entities without an identifier and updates those that have one,
		// whereas the single-entity agregar always calls save.
		ht.saveOrUpdateAll(modulosCia);
	}

	@Override
	public void modificar(ModuloCia moduloCia) {
		HibernateTemplate ht = getHibernateTemplate();
		// merge copies the given state onto the persistent instance instead of reattaching the
		// argument, so the caller's object does not itself become managed.
		ht.merge(moduloCia);
	}

	@Override
	public void eliminar(ModuloCia moduloCia) {
		HibernateTemplate ht = getHibernateTemplate();
		ht.delete(moduloCia);
	}
	
	/**
	 * Returns false for a null argument, a null id, or when no usable criterion is present,
	 * because the query runs only if a condition was added. An id that is non-null and not equal
	 * to 0 takes precedence: name and URL are considered only when it is null or 0. Name and URL
	 * are compared with LIKE after UPPER and TRIM on both sides, and no wildcards are added to
	 * them.
	 */
	@Override
	public boolean existe(ModuloCia moduloCia) {

		HibernateTemplate ht = getHibernateTemplate();
		if (moduloCia != null) {
			String hql = "SELECT moduloCia.id.id FROM ModuloCia moduloCia "
					+ "WHERE ";
			List<Object> filtros = new ArrayList<Object>();
			// Tells whether the WHERE clause already holds a condition, so later ones get an AND
			// prefix; while false, the hql ends in a bare WHERE and is never executed.
			boolean and = false;
			if (moduloCia.getId() != null ) {
				if(moduloCia.getId().getAplicacionCia()!=null){
					if(moduloCia.getId().getAplicacionCia().getId()!=null){
						hql += "(moduloCia.id.aplicacionCia.id = ?) ";
						and = true;
						filtros.add(moduloCia.getId().getAplicacionCia().getId());
					}
				}
				// Example: application 3 and id 7 give WHERE (moduloCia.id.aplicacionCia.id = ?)
				// AND (moduloCia.id.id = ?) with filtros [3, 7].
				if(moduloCia.getId().getId()!= null && !moduloCia.getId().getId().equals(0)){
					if(and){
						hql += "AND (moduloCia.id.id = ?) ";						
					}else{
						hql += "(moduloCia.id.id = ?) ";
					}
					and = true;
					filtros.add(moduloCia.getId().getId());
				}else{
					if (moduloCia.getNombre() != null && !moduloCia.getNombre().trim().equals("")) {
						if(and){
							hql += "AND (UPPER(TRIM(moduloCia.nombre)) like UPPER(TRIM(?))) ";
						}else{
							hql += "(UPPER(TRIM(moduloCia.nombre)) like UPPER(TRIM(?))) ";
						}
						and = true;
						filtros.add(moduloCia.getNombre());
					}
					if (moduloCia.getUrlModulo() != null && !moduloCia.getUrlModulo().trim().equals("")) {
						if(and){
							hql += "AND (UPPER(TRIM(moduloCia.urlModulo)) like UPPER(TRIM(?))) ";
						}else{
							hql += "(UPPER(TRIM(moduloCia.urlModulo)) like UPPER(TRIM(?))) ";
						}
						and = true;
						filtros.add(moduloCia.getUrlModulo());
					}
				}
				// Stays empty when no condition was added, which makes the method return false.
				List list = new ArrayList();	
				if(and){
					list = ht.find(hql, filtros.toArray());
				}
				return(!list.isEmpty());
			}else{
				return false;
			}
		}else
			return false;
	}

	@Override
	/**
	 * Busca un ModuloCia con el id
	 */
	public ModuloCia buscar(ModuloCiaId id) {
		HibernateTemplate ht = getHibernateTemplate();
		String hql = "FROM ModuloCia moduloCia "
				+ "WHERE (moduloCia.id.aplicacionCia.id = ?) "
				+ "AND (moduloCia.id.id = ?) ";
		Object[] values = {id.getAplicacionCia().getId(),
				id.getId()};

		List<ModuloCia> list = ht.find(hql, values);
		if(list.size() > 0)
		return list.get(0);
		else
			return null;
	}

	@Override
	public List<ModuloCia> getModulosCia() {		
		HibernateTemplate ht = getHibernateTemplate();
		String hql = "SELECT moduloCia "
				+ "FROM ModuloCia moduloCia WHERE moduloCia.id.aplicacionCia.id in "
				+ "  (SELECT grupoAplicacionCia.id.aplicacionCia.id " 
				+ "   FROM GrupoAplicacionCia grupoAplicacionCia, GrupoUsuarioCia grupoUsuarioCia "
				+ "   WHERE (grupoAplicacionCia.id.grupoCia.id = grupoUsuarioCia.id.grupoCia.id) "
	            + "     AND (grupoUsuarioCia.id.usuarioCia.id  = ?)) "
	            + orderBy;
	
		// The current user's id is the only parameter and is bound to the subquery's placeholder.
		UsuarioCia usuarioCia = CiaUtil.getCurrentUser();
		
		return (List<ModuloCia>) ht.find(hql,usuarioCia.getId());
	}
	
	/**
	 * Narrows the user-visible modules to a single application. The values follow placeholder
	 * order: user id first, then application id.
	 */
	public List<ModuloCia> getPorAplicacionCia(AplicacionCia aplicacionCia) {		
		HibernateTemplate ht = getHibernateTemplate();
		String hql = "FROM ModuloCia moduloCia WHERE moduloCia.id.aplicacionCia.id in "
				+ "  (SELECT grupoAplicacionCia.id.aplicacionCia.id "
				+ "   FROM GrupoAplicacionCia grupoAplicacionCia, GrupoUsuarioCia grupoUsuarioCia "
				+ "   WHERE (grupoAplicacionCia.id.grupoCia.id = grupoUsuarioCia.id.grupoCia.id) "
				+ "     AND (grupoUsuarioCia.id.usuarioCia.id  = ?)) "
				+ " AND (moduloCia.id.aplicacionCia.id = ?) " + orderBy;
		
		UsuarioCia usuarioCia = CiaUtil.getCurrentUser();
			
		Object[] values = {usuarioCia.getId(), aplicacionCia.getId()};
		return (List<ModuloCia>) ht.find(hql,values);
	}

	/*Busca por ModuloCia que coincida con la url enviada*/	
	@Override
	public ModuloCia buscar(String url) {
		HibernateTemplate ht = getHibernateTemplate();
		String hql = "FROM ModuloCia moduloCia WHERE  UPPER(TRIM(moduloCia.urlModulo)) like ?";
		// The URL is upper-cased and wrapped in %, so any module whose trimmed, upper-cased
		// urlModulo contains it matches; for example, "/admin" becomes "%/ADMIN%".
		Object[] values = {"%"+url.toUpperCase()+ "%"};
		
		List lista = ht.find(hql,values);
		//hay que validar porque puede que no exista el modulo
		if(lista.isEmpty())
			return null;
		// Several matches are only reported on standard output with a label from Recurso, and the
		// first row returned is still used.
		if(lista.size() > 1) {
			System.out.println("CIA2-> " + Recurso.getEtiqueta("moduloCia.multiplesCoincidencias") + url.toUpperCase());
		}
		return (ModuloCia)lista.get(0);
	}

	@Override
	public List<ModuloCia> getModulosCia(ModuloCia moduloCia) {
		HibernateTemplate ht = getHibernateTemplate();
		String hql = "FROM ModuloCia moduloCia WHERE moduloCia.id.aplicacionCia.id in "
				+ "  (SELECT grupoAplicacionCia.id.aplicacionCia.id "
				+ "   FROM GrupoAplicacionCia grupoAplicacionCia, GrupoUsuarioCia grupoUsuarioCia "
				+ "   WHERE (grupoAplicacionCia.id.grupoCia.id = grupoUsuarioCia.id.grupoCia.id) "
				+ "     AND (grupoUsuarioCia.id.usuarioCia.id  = ?)) ";

		List<Object> filtros = new ArrayList<Object>();
		List<ModuloCia> modulosCia = new ArrayList<ModuloCia>();
		boolean and = false;		
		
		UsuarioCia usuarioCia = CiaUtil.getCurrentUser();
		// The user id must be the first parameter because its placeholder sits in the subquery,
		// ahead of every appended condition.
		filtros.add(usuarioCia.getId());
			
		if (moduloCia.getNombre() != null && !moduloCia.getNombre().trim().equals("")) {
			hql += "AND (UPPER(TRIM(moduloCia.nombre)) like ?) ";
			filtros.add(moduloCia.getNombre().trim().toUpperCase()+"%");
			and = true;
		}

		if (moduloCia.getId().getAplicacionCia() != null
				&& moduloCia.getId().getAplicacionCia().getId() > AplicacionCia.APLICACION_DEFAULT) {
			hql += "AND (moduloCia.id.aplicacionCia.id = ?) ";
			filtros.add(moduloCia.getId().getAplicacionCia().getId());
			and = true;
		}
		
		if (moduloCia.getDescripcion() != null && !moduloCia.getDescripcion().trim().equals("")) {
			hql += "AND (UPPER(TRIM(moduloCia.descripcion)) like ?) ";
			filtros.add(moduloCia.getDescripcion().trim().toUpperCase() + "%");
			and = true;
		}
		
		if(and){
			hql += orderBy;
			// Copies filtros into an array in order, so each value lines up with its placeholder.
			Object[] values = new Object[filtros.size()];
			for(int i= 0; i < filtros.size(); i++){
				values[i]=filtros.get(i);
			}
			modulosCia = (List<ModuloCia>) ht.find(hql,values);
			
		}
		return modulosCia;
	}
	
}
