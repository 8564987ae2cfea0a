/*
 * Hibernate data access for PaginaCia pages, run through the HibernateTemplate that
 * HibernateDaoSupport supplies. Save, delete and merge hand the entity straight to Hibernate.
 * Reads build HQL with positional ? parameters, and the Object[] values must follow the same order
 * as the ? marks in the string. The general listing and the form search limit pages to
 * applications reachable from the current user's groups. The two lookups by application id apply
 * no such limit. Listing queries end with the shared orderBy clause.
 */
package cr.go.ice.cia.dao.impl;

import cr.go.ice.cia.dao.PaginaCiaDao;
import cr.go.ice.cia.dominio.AplicacionCia;
import cr.go.ice.cia.dominio.ModuloCia;
import cr.go.ice.cia.dominio.PaginaCia;
import cr.go.ice.cia.dominio.UsuarioCia;
import cr.go.ice.cia.util.CiaUtil;

import java.util.ArrayList;
import java.util.List;

import org.springframework.orm.hibernate3.HibernateTemplate;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

public class PaginaCiaDaoHB extends HibernateDaoSupport implements PaginaCiaDao {

   /**
    * Sorts by application name, then module name, then page name. It is appended last, so it
    * always follows every WHERE condition.
    */
   private String orderBy = " ORDER BY paginaCia.id.aplicacionCia.nombre, paginaCia.moduloCia.nombre, paginaCia.nombre ";

   public PaginaCiaDaoHB() {
   }

   public void agregar(PaginaCia paginaCia) {
      HibernateTemplate ht = getHibernateTemplate();
      ht.save(paginaCia);
   }

   /**
    * HibernateTemplate.get returns null when no row has that key, instead of throwing.
    */
   public PaginaCia buscar(Long id) {
      HibernateTemplate ht = getHibernateTemplate();
      return (PaginaCia) ht.get(PaginaCia.class, id);
   }

   public void eliminar(PaginaCia paginaCia) {
      HibernateTemplate ht = getHibernateTemplate();
      ht.delete(paginaCia);
   }

   /**
    * A page without its own id is treated as new. It counts as existing when its application
    * already has a page with the same module code and name. A page with an id is looked up by id
    * plus application id. The result is true when at least one row comes back.
    */
   public boolean existe(PaginaCia paginaCia) {
      HibernateTemplate ht = getHibernateTemplate();
      List list;

      if (paginaCia.getId().getId() == null) {
         String hql = "SELECT paginaCia.id.id "
               + "FROM PaginaCia paginaCia "
               + "WHERE (paginaCia.id.aplicacionCia.id = ?) "
               + "  AND (paginaCia.codigoModuloCia = ?) "
               + "  AND (paginaCia.nombre = ?) ";
         Object[] values = {
            paginaCia.getId().getAplicacionCia().getId(),
            paginaCia.getCodigoModuloCia(),
            paginaCia.getNombre()
         };

         list = ht.find(hql, values);
      } else {
         String hql = "SELECT paginaCia.id.id "
               + "FROM   PaginaCia paginaCia "
               + "WHERE (paginaCia.id.id = ?) "
               + "AND   (paginaCia.id.aplicacionCia.id = ?)";
         Object[] values = {
            paginaCia.getId().getId(),
            paginaCia.getId().getAplicacionCia().getId()
         };

         list = ht.find(hql, values);
      }

      return (!list.isEmpty());
   }

   /**
    * The subquery joins GrupoAplicacionCia to GrupoUsuarioCia on group id. This keeps only the
    * applications of groups that the current user belongs to.
    */
   public List<PaginaCia> getPaginaCia() {
      HibernateTemplate ht = getHibernateTemplate();
      String hql = "FROM PaginaCia paginaCia "
            + "WHERE (paginaCia.id.aplicacionCia.id in "
            + "  (SELECT grupoAplicacionCia.id.aplicacionCia.id "
            + "   FROM GrupoAplicacionCia grupoAplicacionCia, GrupoUsuarioCia grupoUsuarioCia "
            + "   WHERE (grupoAplicacionCia.id.grupoCia.id = grupoUsuarioCia.id.grupoCia.id) "
            + "     AND (grupoUsuarioCia.id.usuarioCia.id  = ?))) "
            + orderBy;
      UsuarioCia usuarioCia = CiaUtil.getCurrentUser();
      Object[] values = {usuarioCia.getId()};

      return ht.find(hql, values);
   }

   /**
    * Starts from the same user restriction as the no-argument listing. Each filled filter appends
    * one AND and pushes its value onto filtros in the same order as its ? mark. Default items of
    * the application and module selectors count as unset.
    */
   public List<PaginaCia> getPaginaCia(PaginaCia paginaCia) {
      HibernateTemplate ht = getHibernateTemplate();
      String hql = "FROM PaginaCia paginaCia "
            + "WHERE (paginaCia.id.aplicacionCia.id in "
            + "  (SELECT grupoAplicacionCia.id.aplicacionCia.id "
            + "   FROM GrupoAplicacionCia grupoAplicacionCia, GrupoUsuarioCia grupoUsuarioCia "
            + "   WHERE (grupoAplicacionCia.id.grupoCia.id = grupoUsuarioCia.id.grupoCia.id) "
            + "     AND (grupoUsuarioCia.id.usuarioCia.id  = ?))) ";

      List<Object> filtros = new ArrayList<Object>();
      List<PaginaCia> paginasCia = new ArrayList<PaginaCia>();
      // Set by every appended filter. If no filter is set, no query runs and an empty list is
      // returned, so an empty form never lists every page.
      boolean and = false;
      UsuarioCia usuarioCia = CiaUtil.getCurrentUser();

      // The first parameter, matching the ? of the user subquery.
      filtros.add(usuarioCia.getId());
      
      if (paginaCia.getId() != null) {
         if (paginaCia.getId().getAplicacionCia().getId() != null
               && !paginaCia.getId().getAplicacionCia().getId().equals(AplicacionCia.APLICACION_ITEM_DEFAULT)) {
            hql += "AND (paginaCia.id.aplicacionCia.id = ?) ";
            filtros.add(paginaCia.getId().getAplicacionCia().getId());
            and = true;
         }
         // At this point the flag can only have been set by the application filter. So the page id
         // is used only together with a concrete application.
         if (and && paginaCia.getId().getId() != null) {
            hql += "AND (paginaCia.id.id = ?) ";
             filtros.add(paginaCia.getId().getId());
             and = true;
         }
         if (paginaCia.getId().getAplicacionCia().getNombre() != null) {
            // Contains match that ignores case and outer spaces: " Web " becomes "%WEB%".
            hql += "AND (UPPER(TRIM(paginaCia.id.aplicacionCia.nombre)) like ?) ";
            filtros.add("%" + paginaCia.getId().getAplicacionCia().getNombre().trim().toUpperCase() + "%");
            and = true;
         }
      }
      
      if (paginaCia.getCodigoModuloCia() != null
                 && !paginaCia.getCodigoModuloCia().equals(ModuloCia.MODULO_ITEM_DEFAULT)) {
               hql += "AND (paginaCia.codigoModuloCia = ?) ";
               filtros.add(paginaCia.getCodigoModuloCia());
               and = true;
            }
      
      if (paginaCia.getNombre() != null) {
         hql += "AND (UPPER(TRIM(paginaCia.nombre)) like ?) ";
         filtros.add("%" + paginaCia.getNombre().trim().toUpperCase() + "%");
         and = true;
      }

      if (paginaCia.getDescripcion() != null) {
         hql += "AND (UPPER(TRIM(paginaCia.descripcion)) like ?) ";
         // Prefix match only: "ab" becomes "AB%", which matches descriptions that start with AB.
         filtros.add(paginaCia.getDescripcion().trim().toUpperCase() + "%");
         and = true;
      }

      if (and) {
         hql += orderBy;
         // Copies the parameters in filter order, so position i of the array feeds the i-th ?
         // mark.
         Object[] values = new Object[filtros.size()];

         for (int i = 0; i < filtros.size(); i++) {
            values[i] = filtros.get(i);
         }

         paginasCia = ht.find(hql, values);

         return paginasCia;
      } else {
         return paginasCia;
      }
   }

   /**
    * Pages of application idAplicacion whose name holds nombre: "ab" becomes "%AB%", as in
    * getPaginaCia(PaginaCia).
    */
   public List<PaginaCia> getPaginaCia(String nombre, Integer idAplicacion) {
      // Applies no current-user restriction. A null nombre gives "%%", which matches every page of
      // the application whose name is not null.
      HibernateTemplate ht = getHibernateTemplate();
      String hql = "FROM PaginaCia paginaCia "
            + "WHERE (paginaCia.id.aplicacionCia.id = ?) "
            + "  AND (UPPER(TRIM(paginaCia.nombre)) like ?) "
            + orderBy;
      Object[] values = {
         idAplicacion,
         "%" + (nombre == null ? "" : nombre.trim().toUpperCase()) + "%"
      };

      return ht.find(hql, values);
   }

   /**
    * Pages of application idAplicacion.
    */
   public List<PaginaCia> getPaginaCia(Integer idAplicacion) {
      // Applies no current-user restriction, unlike the no-argument listing.
      HibernateTemplate ht = getHibernateTemplate();
      String hql = "FROM PaginaCia paginaCia "
            + "WHERE (paginaCia.id.aplicacionCia.id = ?) "
            + orderBy;
      Object[] values = {idAplicacion};

      return ht.find(hql, values);
   }

   /**
    * merge copies the given object's state onto the persistent instance with the same key, loading
    * that instance if needed. The argument itself stays detached.
    */
   public void modificar(PaginaCia paginaCia) {
      HibernateTemplate hibernate = getHibernateTemplate();

      hibernate.merge(paginaCia);
   }

}
