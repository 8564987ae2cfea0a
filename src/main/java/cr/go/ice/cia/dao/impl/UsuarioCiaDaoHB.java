/*
 * Hibernate-backed data access for UsuarioCia records, offering single lookups, existence checks
 * and filtered listings over users. Every method works through the HibernateTemplate from
 * HibernateDaoSupport, and the methods share no state beyond the fixed sort clause. Lookups and
 * checks take a sample UsuarioCia whose non-null fields choose the criteria.
 * getUsuariosCia(UsuarioCia) assembles an HQL WHERE clause piece by piece, keeping a parameter
 * list aligned with its '?' markers.
 */
package cr.go.ice.cia.dao.impl;

import cr.go.ice.cia.dao.UsuarioCiaDao;
import cr.go.ice.cia.dominio.UsuarioCia;

import java.util.ArrayList;
import java.util.List;

import org.springframework.orm.hibernate3.HibernateTemplate;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

public class UsuarioCiaDaoHB extends HibernateDaoSupport implements UsuarioCiaDao
{
	public UsuarioCiaDaoHB() {}
	/**
	 * Sort for listings: estado descending, then full name ascending. The surrounding spaces let
	 * it be appended after any clause.
	 */
	private String orderBy = " ORDER BY usuarioCia.estado DESC, usuarioCia.nombreCompleto ASC ";
	
	public void agregar(UsuarioCia usuarioCia) 
	{
		HibernateTemplate ht = getHibernateTemplate();
		ht.save(usuarioCia);
	}

	/**
	 * Looks up by the first usable key in a fixed priority: id, then a non-blank usuario, then
	 * cedula; later keys are ignored once an earlier one is present. For usuario and cedula only
	 * the first matching row is returned, and null comes back when nothing matches or no key is
	 * set.
	 */
	public UsuarioCia buscar(UsuarioCia usuarioCia) 
	{
		UsuarioCia u = null;
		
		HibernateTemplate ht = getHibernateTemplate();
		
		if(usuarioCia.getId() != null) 
		{
			u = (UsuarioCia)ht.get(UsuarioCia.class, usuarioCia.getId());
		}
		else if(usuarioCia.getUsuario() != null && !usuarioCia.getUsuario().trim().equals(""))
		{
			final String hql = "FROM UsuarioCia usuarioCia WHERE (usuarioCia.usuario = ?)";
			Object values[] = {usuarioCia.getUsuario()};
			List<UsuarioCia> list = (List<UsuarioCia>) ht.find(hql, values);
			if(!list.isEmpty())
			{
				u = list.get(0);
			}
			
		}
		else if(usuarioCia.getCedula() != null)
		{
			final String hql = "FROM UsuarioCia usuarioCia WHERE (usuarioCia.cedula = ?)";
			Object values[] = {usuarioCia.getCedula()};
			List<UsuarioCia> list = (List<UsuarioCia>) ht.find(hql, values);
			if(!list.isEmpty())
			{
				u = list.get(0);
			}
		}
		
		return u;
	}

	public void eliminar(UsuarioCia usuarioCia) 
	{
		HibernateTemplate ht = getHibernateTemplate();
		ht.delete(usuarioCia);
	}

	public void modificar(UsuarioCia usuarioCia) 
	{
		HibernateTemplate hibernate = getHibernateTemplate();
		
		try
		{
			// update attaches the given instance; if that throws, merge copies its state onto the
			// instance Hibernate holds for that id instead.
			hibernate.update(usuarioCia);
		}
		catch(Exception e)
		{
			hibernate.merge(usuarioCia);
		}
	}

	@SuppressWarnings("unchecked")
	public boolean existe(UsuarioCia usuarioCia) 
	{
		HibernateTemplate ht = getHibernateTemplate();
		List<UsuarioCia> list = new ArrayList<UsuarioCia>();
		List<Object> filtros = new ArrayList<Object>();
		String hql = "SELECT usuarioCia.id "+
					 "FROM UsuarioCia usuarioCia "+
					 "WHERE ";
		boolean or = false;
		
		if(usuarioCia.getId() != null)
		{
			hql += "(usuarioCia.id = ?) ";
			filtros.add(usuarioCia.getId());
			or = true;
		}
		
		if(usuarioCia.getUsuario() != null)
		{
			if(or)
			{
				hql += "OR (usuarioCia.usuario = ?) ";
			}
			else
			{
				hql += "(usuarioCia.usuario = ?) ";
			}
			filtros.add(usuarioCia.getUsuario());
			or = true;
		}
		
		if(usuarioCia.getCedula() != null)
		{
			if(or)
			{
				hql += "OR (usuarioCia.cedula = ?) ";
			}
			else
			{
				hql += "(usuarioCia.cedula = ?) ";
			}
			filtros.add(usuarioCia.getCedula());
			or = true;
		}
		
		// With no field set the WHERE would be empty, so the query is skipped and the empty
		// initial list makes the result false.
		if(or)
		{
			Object values[] = new Object[filtros.size()];
			for(int i = 0;i < filtros.size();i++)
			{
				values[i] = filtros.get(i);
			}
			list = ht.find(hql, values);
		}
		
		return !list.isEmpty();
	}
	
	public boolean existeCedula(UsuarioCia usuarioCia) 
	{
		// Checks whether a user with a different id already holds this cedula, so the record being
		// edited does not count against itself.
		HibernateTemplate ht = getHibernateTemplate();
		
		final String hql = "SELECT usuarioCia.id FROM UsuarioCia usuarioCia WHERE (usuarioCia.id != ?) AND (usuarioCia.cedula = ?) ";
		Object values[] = {
				usuarioCia.getId(),
				usuarioCia.getCedula()};
		List<UsuarioCia> list = (List<UsuarioCia>) ht.find(hql, values);
		
		return !list.isEmpty();
	}

	public boolean existeUsuario(UsuarioCia usuarioCia) 
	{
		// Same check as existeCedula, applied to usuario: a match only counts when it belongs to a
		// different id.
		HibernateTemplate ht = getHibernateTemplate();
		
		final String hql = "SELECT usuarioCia.id FROM UsuarioCia usuarioCia WHERE (usuarioCia.id != ?) AND (usuarioCia.usuario = ?) ";
		Object values[] = {
				usuarioCia.getId(),
				usuarioCia.getUsuario()};
		List<UsuarioCia> list = (List<UsuarioCia>) ht.find(hql, values);
		
		return !list.isEmpty();
	}
	
	@SuppressWarnings("unchecked")
	public List<UsuarioCia> getUsuariosCia() 
	{
		HibernateTemplate ht = getHibernateTemplate();
		return (List<UsuarioCia>)ht.find("FROM UsuarioCia usuarioCia "+orderBy);
	}
	
	public List<UsuarioCia> getUsuariosCia(UsuarioCia usuarioCia) 
	{
		HibernateTemplate ht = getHibernateTemplate();
		String hql = "FROM UsuarioCia usuarioCia WHERE ";
		List<Object> filtros = new ArrayList<Object>();
		List<UsuarioCia> usuariosCia = new ArrayList<UsuarioCia>();
		// Tracks whether a condition is already in the WHERE, which decides whether the next one
		// needs a leading AND.
		boolean and = false;
		
		if(usuarioCia.getEstado() != null && (usuarioCia.getEstado().equals(UsuarioCia.ESTADO_ACTIVO) || usuarioCia.getEstado().equals(UsuarioCia.ESTADO_INACTIVO)))
		{
			hql += "(usuarioCia.estado = ?) ";
			filtros.add(usuarioCia.getEstado());
			and = true;
		}
		
		if(usuarioCia.getNivelAcceso() != null && (usuarioCia.getNivelAcceso().equals(UsuarioCia.NIVEL_TOTAL) || usuarioCia.getNivelAcceso().equals(UsuarioCia.NIVEL_RESTRINGIDO)))
		{
			if(and)
			{
				hql += "AND (usuarioCia.nivelAcceso = ?) ";
			}
			else
			{
				hql += "(usuarioCia.nivelAcceso = ?) ";
			}
			filtros.add(usuarioCia.getNivelAcceso());
			and = true;
		}
		
		if(usuarioCia.getEmail() != null && !usuarioCia.getEmail().trim().equals(""))
		{
			if(and)
			{
				hql += "AND (UPPER(TRIM(usuarioCia.email)) like ?) ";
			}
			else
			{
				hql += "(UPPER(TRIM(usuarioCia.email)) like ?) ";
			}
			
			// Prefix match against the upper-cased, trimmed column: ' abc ' becomes 'ABC%'.
			filtros.add(usuarioCia.getEmail().trim().toUpperCase()+"%");
			
			and = true;
		}

		if(usuarioCia.getIniciales() != null && !usuarioCia.getIniciales().trim().equals(""))
		{
			if(and)
			{
				hql += "AND (UPPER(TRIM(usuarioCia.iniciales)) like ?) ";
			}
			else
			{
				hql += "(UPPER(TRIM(usuarioCia.iniciales)) like ?) ";
			}
			
			// compared against the upper-cased, trimmed column
			filtros.add(usuarioCia.getIniciales().trim().toUpperCase());
			and = true;
		}
		
		if(usuarioCia.getNombre() != null && !usuarioCia.getNombre().trim().equals(""))
		{
			if(and)
			{
				hql += "AND (UPPER(TRIM(usuarioCia.nombreCompleto)) like ?) ";
			}
			else
			{
				hql += "(UPPER(TRIM(usuarioCia.nombreCompleto)) like ?) ";
			}
			
			// Substring match: ' ana ' becomes '%ANA%', which matches any full name containing it
			// regardless of case.
			filtros.add("%"+usuarioCia.getNombre().trim().toUpperCase()+"%");
			and = true;
		}

		if(usuarioCia.getTelefono() != null)
		{
			if(and)
			{
				hql += "AND (usuarioCia.telefono = ?) ";
			}
			else
			{
				hql += "(usuarioCia.telefono = ?) ";
			}
			// Telefono is compared by exact equality, with no trimming or wildcards.
			filtros.add(usuarioCia.getTelefono());
			and = true;
		}

		// With no filter the WHERE would be left empty, so the query is skipped and an empty list
		// is returned.
		if(and)
		{
			hql += orderBy;
			
			Object values[] = new Object[filtros.size()];
			for(int i = 0;i < filtros.size();i++)
			{
				values[i] = filtros.get(i);
			}
			
			usuariosCia = ht.find(hql, values);
			
			return usuariosCia;
		}
		else
		{
			return usuariosCia;
		}
	}
	
	public List<UsuarioCia> buscarPorNombre(String nombre)
	{
		// Case-insensitive substring search on the full name, without trimming. nombre must not be
		// null because toUpperCase is called on it.
		return getHibernateTemplate().find("FROM UsuarioCia ucia WHERE upper(ucia.nombreCompleto) like ?", "%"+nombre.toUpperCase()+"%");
	}

}
