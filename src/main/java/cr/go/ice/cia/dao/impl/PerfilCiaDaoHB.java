/*
 * Hibernate data access for PerfilCia profiles, whose key pairs a profile id with an application.
 * Save, get, delete and merge pass straight through the HibernateTemplate. Two existence checks
 * tell whether a given key is taken and whether an application has any profile. The listing and
 * the form search are limited to applications of the current user's groups and sorted by
 * application name, then profile name. The search appends one positional parameter per filled
 * filter.
 */
package cr.go.ice.cia.dao.impl;

import cr.go.ice.cia.dao.PerfilCiaDao;
import cr.go.ice.cia.dominio.AplicacionCia;
import cr.go.ice.cia.dominio.PerfilCia;
import cr.go.ice.cia.dominio.PerfilCiaId;
import cr.go.ice.cia.dominio.UsuarioCia;
import cr.go.ice.cia.util.CiaUtil;

import java.util.ArrayList;
import java.util.List;

import org.springframework.orm.hibernate3.HibernateTemplate;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

/**
 * Objeto de acceso a datos para los métodos de negocios del modulo Cia sobre
 * perfil.
 */
public class PerfilCiaDaoHB extends HibernateDaoSupport implements PerfilCiaDao {

   // Orden consultas
   private static final String orderBy = " ORDER BY perfilCia.id.aplicacionCia.nombre, perfilCia.nombre ";

   public PerfilCiaDaoHB() {
   }

   public void agregar(PerfilCia perfilCia) {
      HibernateTemplate ht = getHibernateTemplate();
      ht.save(perfilCia);
   }

   public PerfilCia buscar(PerfilCiaId id) {
      HibernateTemplate ht = getHibernateTemplate();
      return (PerfilCia) ht.get(PerfilCia.class, id);
   }

   public void eliminar(PerfilCia perfilCia) {
      HibernateTemplate ht = getHibernateTemplate();
      ht.delete(perfilCia);
   }

   public void modificar(PerfilCia perfilCia) {
      HibernateTemplate hibernate = getHibernateTemplate();

     
      hibernate.merge(perfilCia);
     
   }

   /**
    * True when a profile with the same id already exists in the same application. The same profile
    * id in another application does not count.
    */
   public boolean existe(PerfilCia perfilCia) {
      HibernateTemplate ht = getHibernateTemplate();
      String hql = "SELECT perfilCia.id.id "
            + "FROM PerfilCia perfilCia "
            + "WHERE (perfilCia.id.id = ?) "
            + "AND (perfilCia.id.aplicacionCia.id = ?)";
      Object[] values = {
         perfilCia.getId().getId(),
         perfilCia.getId().getAplicacionCia().getId()
      };
      List list = ht.find(hql, values);

      return (!list.isEmpty());
   }

   /**
    * True when at least one profile belongs to the application, matched by application id alone.
    */
   public boolean existe(AplicacionCia aplicacionCia) {
      HibernateTemplate ht = getHibernateTemplate();
      String hql = "SELECT perfilCia.id "
            + "FROM PerfilCia perfilCia "
            + "WHERE (perfilCia.id.aplicacionCia.id = ?)";
      Object[] values = {
         aplicacionCia.getId()
      };
      List list = ht.find(hql, values);

      return (!list.isEmpty());
   }

   /**
    * The subquery keeps the applications linked to any group of the current user, whose id is
    * bound as the single parameter.
    */
   public List<PerfilCia> getPerfilesCia() {
      HibernateTemplate ht = getHibernateTemplate();
      String hql = "SELECT perfilCia "
            + "FROM PerfilCia perfilCia "
            + "WHERE (perfilCia.id.aplicacionCia.id in "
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
    * Filters are appended after the user restriction, and their values are added to filtros in the
    * same order. Texts that are blank after trimming count as unset.
    */
   public List<PerfilCia> getPerfilesCia(PerfilCia perfilCia) {
      HibernateTemplate ht = getHibernateTemplate();
      String hql = "FROM PerfilCia perfilCia "
            + "WHERE (perfilCia.id.aplicacionCia.id in "
            + "  (SELECT grupoAplicacionCia.id.aplicacionCia.id "
            + "   FROM GrupoAplicacionCia grupoAplicacionCia, GrupoUsuarioCia grupoUsuarioCia "
            + "   WHERE (grupoAplicacionCia.id.grupoCia.id = grupoUsuarioCia.id.grupoCia.id) "
            + "     AND (grupoUsuarioCia.id.usuarioCia.id  = ?))) ";

      List<Object> filtros = new ArrayList<Object>();
      List<PerfilCia> perfilesCia = new ArrayList<PerfilCia>();
      boolean and = false;
      UsuarioCia usuarioCia = CiaUtil.getCurrentUser();

      filtros.add(usuarioCia.getId());
      
      if (perfilCia.getNombre() != null && !perfilCia.getNombre().trim().equals("")) {
         // Prefix match that ignores case and outer spaces: " adm " becomes "ADM%".
         hql += "AND (UPPER(TRIM(perfilCia.nombre)) like ?) ";
         filtros.add(perfilCia.getNombre().trim().toUpperCase() + "%");
         and = true;
      }

      // The key itself must be non-null here. A null application, or the selector's default item,
      // adds no filter.
      if (perfilCia.getId().getAplicacionCia()!= null && perfilCia.getId().getAplicacionCia().getId() != null
            && !perfilCia.getId().getAplicacionCia().getId().equals(AplicacionCia.APLICACION_ITEM_DEFAULT)) {
         hql += "AND (perfilCia.id.aplicacionCia.id = ?) ";
         filtros.add(perfilCia.getId().getAplicacionCia().getId());
         and = true;
      }
      
      if (perfilCia.getDescripcion() != null && !perfilCia.getDescripcion().trim().equals("")) {
         // Uses the same prefix rule as the name, so it matches descriptions that start with the
         // given text.
         hql += "AND (UPPER(TRIM(perfilCia.descripcion)) like ?) ";
         filtros.add(perfilCia.getDescripcion().trim().toUpperCase() + "%");
         and = true;
      }

      // With no filter set, no query runs and the empty list is returned, so an empty form lists
      // nothing.
      if (and) {
         hql += orderBy;
         perfilesCia = ht.find(hql, filtros.toArray());
      }

      return perfilesCia;
   }

}
