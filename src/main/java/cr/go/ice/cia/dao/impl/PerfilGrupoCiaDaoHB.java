/*
 * Hibernate-backed data access for PerfilGrupoCia rows, which link an application and a group (the
 * composite id) to a profile and a state. Each method takes the HibernateTemplate supplied by
 * HibernateDaoSupport, so the session factory must be injected before any call. Simple persistence
 * goes straight to save, get, delete, merge and saveOrUpdateAll. The listing methods build HQL
 * with positional parameters and keep only applications reachable through the groups of the user
 * returned by CiaUtil.getCurrentUser(). Both listings share one ordering clause.
 */
package cr.go.ice.cia.dao.impl;

import cr.go.ice.cia.dao.PerfilGrupoCiaDao;
import cr.go.ice.cia.dominio.AplicacionCia;
import cr.go.ice.cia.dominio.GrupoCia;
import cr.go.ice.cia.dominio.PerfilCia;
import cr.go.ice.cia.dominio.PerfilGrupoCia;
import cr.go.ice.cia.dominio.PerfilGrupoCiaId;
import cr.go.ice.cia.dominio.UsuarioCia;
import cr.go.ice.cia.util.CiaUtil;

import java.util.ArrayList;
import java.util.List;

import org.springframework.orm.hibernate3.HibernateTemplate;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

public class PerfilGrupoCiaDaoHB extends HibernateDaoSupport implements PerfilGrupoCiaDao
{
	/**
	 * Shared sort for both listing queries: estado descending, then application name, group
	 * description and profile name. It starts and ends with a space so it can be concatenated
	 * right after a WHERE clause.
	 */
	private static final String orderBy = " ORDER BY perfilGrupoCia.estado desc, perfilGrupoCia.id.aplicacionCia.nombre, perfilGrupoCia.id.grupoCia.descripcion, perfilGrupoCia.perfilCia.nombre ";
	
	public PerfilGrupoCiaDaoHB() {}

	/**
	 * Inserts a new row through save; changes to existing rows go through modificar instead.
	 */
	public void agregar(PerfilGrupoCia perfilGrupoCia) 
	{
		HibernateTemplate ht = getHibernateTemplate();
		System.out.println("ht "+ht);
		ht.save(perfilGrupoCia);
	}

	/**
	 * Returns null when no row matches. When get throws, the exception is printed and rethrown.
	 */
	public PerfilGrupoCia buscar(PerfilGrupoCiaId id) 
	{
		HibernateTemplate ht = getHibernateTemplate();
		PerfilGrupoCia perfilGrupoCia = null;
		
		try
		{
			 perfilGrupoCia = (PerfilGrupoCia) ht.get(PerfilGrupoCia.class, id);
		}
		catch(Exception e)
		{
			e.printStackTrace();
			throw e;
		}
		return perfilGrupoCia;
	}

	public void eliminar(PerfilGrupoCia perfilGrupoCia) 
	{
		HibernateTemplate ht = getHibernateTemplate();
		ht.delete(perfilGrupoCia);
	}

	public void modificar(PerfilGrupoCia perfilGrupoCia) 
	{
		HibernateTemplate hibernate = getHibernateTemplate();
		// merge copies the given object's state onto the persistent instance with the same id
		// rather than attaching the argument, so the caller's object stays detached.
		hibernate.merge(perfilGrupoCia);
	}

	@SuppressWarnings("rawtypes")
	public boolean existe(PerfilGrupoCia perfilGrupoCia) 
	{
		HibernateTemplate ht = getHibernateTemplate();
		
		String hql = "SELECT perfilGrupoCia.id.grupoCia.id " +
		" FROM PerfilGrupoCia perfilGrupoCia "+
		"WHERE (perfilGrupoCia.id.aplicacionCia.id = ?) "+
			"AND (perfilGrupoCia.id.grupoCia.id    = ?) ";
		
		Object values[] = {
							perfilGrupoCia.getId().getAplicacionCia().getId(),
							perfilGrupoCia.getId().getGrupoCia().getId()
						   };
		
		List perfilGrupoList = ht.find(hql, values);
		return !perfilGrupoList.isEmpty();
	}

	/**
	 * Lists every row whose application is linked, through GrupoAplicacionCia, to some group that
	 * the current user belongs to through GrupoUsuarioCia. The single parameter is that user's id.
	 */
	public List<PerfilGrupoCia> getPerfilGruposCia() 
	{
		HibernateTemplate ht = getHibernateTemplate();
		String hql = "FROM PerfilGrupoCia perfilGrupoCia "+
		"WHERE (perfilGrupoCia.id.aplicacionCia.id in  "+
		" (SELECT grupoAplicacionCia.id.aplicacionCia.id "+
		"   FROM GrupoAplicacionCia grupoAplicacionCia, GrupoUsuarioCia grupoUsuarioCia "+
		"   WHERE (grupoAplicacionCia.id.grupoCia.id = grupoUsuarioCia.id.grupoCia.id) "+
		"     AND (grupoUsuarioCia.id.usuarioCia.id  = ?))) "+
		orderBy;
		
		// A current user must be available, since its id is read without a null check.
		UsuarioCia usuarioCia = CiaUtil.getCurrentUser();
		Object values[]={usuarioCia.getId()};
		return ht.find(hql, values);
	}
	
	/**
	 * Same scope as the no-argument version, narrowed by whichever filters in the sample are set.
	 * Placeholder values (the *_ITEM_DEFAULT constants) and states other than active or inactive
	 * count as unset.
	 */
	public List<PerfilGrupoCia> getPerfilGruposCia(PerfilGrupoCia perfilGrupoCia) 
	{
		HibernateTemplate ht = getHibernateTemplate();
		String hql = "FROM PerfilGrupoCia perfilGrupoCia "+
		"WHERE (perfilGrupoCia.id.aplicacionCia.id in  "+
		" (SELECT grupoAplicacionCia.id.aplicacionCia.id "+
		"   FROM GrupoAplicacionCia grupoAplicacionCia, GrupoUsuarioCia grupoUsuarioCia "+
		"   WHERE (grupoAplicacionCia.id.grupoCia.id = grupoUsuarioCia.id.grupoCia.id) "+
		"     AND (grupoUsuarioCia.id.usuarioCia.id  = ?))) ";
		
		// Parameters are collected in the same order as their '?' markers are appended, with the
		// user id first for the subquery.
		List<Object> filtros = new ArrayList<Object>();
		List<PerfilGrupoCia> perfilGruposCia = new ArrayList<PerfilGrupoCia>();
		// Records whether at least one filter was added; the base query already has a WHERE, so
		// each filter starts with AND.
		boolean and = false;
		
		UsuarioCia usuarioCia = CiaUtil.getCurrentUser();
		filtros.add(usuarioCia.getId());
		
		if(perfilGrupoCia.getEstado() != null &&
		  (perfilGrupoCia.getEstado().equals(PerfilGrupoCia.ESTADO_ACTIVO) || perfilGrupoCia.getEstado().equals(PerfilGrupoCia.ESTADO_INACTIVO)))
		{
			hql += "AND (perfilGrupoCia.estado = ?) ";
			filtros.add(perfilGrupoCia.getEstado());
			and = true;
		}
		
		if(perfilGrupoCia.getId() != null)
		{
			// getAplicacionCia() and getGrupoCia() are dereferenced directly, so a non-null id
			// must carry both objects.
			if(perfilGrupoCia.getId().getAplicacionCia().getId() != null && !perfilGrupoCia.getId().getAplicacionCia().getId().equals(AplicacionCia.APLICACION_ITEM_DEFAULT))
			{
				hql += "AND (perfilGrupoCia.id.aplicacionCia.id = ?) ";
				filtros.add(perfilGrupoCia.getId().getAplicacionCia().getId());
				and = true;
			}
			
			if(perfilGrupoCia.getId().getGrupoCia().getId() != null && !perfilGrupoCia.getId().getGrupoCia().getId().equals(GrupoCia.GRUPO_ITEM_DEFAULT))
			{
				hql += "AND (perfilGrupoCia.id.grupoCia.id = ?) ";
				filtros.add(perfilGrupoCia.getId().getGrupoCia().getId());
				and = true;
			}
		}
		
		if(perfilGrupoCia.getCodigoPerfilCia() != null && !perfilGrupoCia.getCodigoPerfilCia().equals(PerfilCia.PERFIL_ITEM_DEFAULT))
		{
			hql += "AND (perfilGrupoCia.codigoPerfilCia = ?) ";
			filtros.add(perfilGrupoCia.getCodigoPerfilCia());
			and = true;
		}
		
		// With no filter chosen the query is skipped and an empty list is returned. For example, a
		// sample with estado null, no id and the default profile code yields no rows rather than
		// all of them.
		if(and)
		{
			hql += orderBy;
			
			// Copies the parameter list into the array form that find expects; with estado and
			// group set the array is {userId, estado, groupId}.
			Object values[] = new Object[filtros.size()];
			for(int i = 0;i < filtros.size();i++)
			{
				values[i] = filtros.get(i);
			}
			
			perfilGruposCia = ht.find(hql, values);
			return perfilGruposCia;
		}
		else
		{
			return perfilGruposCia;
		}
	}
	
	public void guardar(List<PerfilGrupoCia> lista)
	{
		HibernateTemplate ht = getHibernateTemplate();
		// saveOrUpdateAll inserts the entries Hibernate sees as new and updates the rest.
		ht.saveOrUpdateAll(lista);
	}
	
	@SuppressWarnings("rawtypes")
	public List<PerfilGrupoCia> verificarPerfilesUsuarioCia(PerfilGrupoCia perfilGrupoCia) 
	{
		HibernateTemplate ht = getHibernateTemplate();
		
		String hql = "SELECT perfilGrupoCia " +
		 " FROM PerfilGrupoCia perfilGrupoCia " +
		"WHERE perfilGrupoCia.id.grupoCia.id IN " +
		"(SELECT grupo.id.grupoCia.id " +
		"    FROM GrupoUsuarioCia grupo " +
		"       WHERE grupo.id.usuarioCia.id IN (SELECT usuario.id.usuarioCia.id FROM GrupoUsuarioCia usuario WHERE usuario.id.grupoCia.id = ?)) " +
		"  AND perfilGrupoCia.id.aplicacionCia.id = ? " +
		"  AND perfilGrupoCia.id.grupoCia.id     != ? ";
		
		System.out.println("GrupoCia      "+perfilGrupoCia.getId().getGrupoCia().getId());
		System.out.println("AplicacionCia "+perfilGrupoCia.getPerfilCia().getId().getAplicacionCia().getId());
		
		Object values[] = {
							perfilGrupoCia.getId().getGrupoCia().getId(),
							perfilGrupoCia.getPerfilCia().getId().getAplicacionCia().getId(),
							perfilGrupoCia.getId().getGrupoCia().getId()
						   };
						   
		return (List<PerfilGrupoCia>) ht.find(hql, values);
	}
}
