/*
 * Hibernate data access for PaginaOpcionCia rows, which link an option (keyed by option id plus
 * application id) to a page code. Besides save, get, delete and merge, it checks for duplicates
 * and lists rows for the current user's applications. It also searches with a filled form and
 * resolves the pages a user reaches through groups, profiles and options. guardar replaces one
 * option's set of page links. Every query passes positional parameters that must follow the ?
 * order in the HQL.
 */
package cr.go.ice.cia.dao.impl;

import cr.go.ice.cia.dao.PaginaOpcionCiaDao;
import cr.go.ice.cia.dominio.AplicacionCia;
import cr.go.ice.cia.dominio.OpcionCia;
import cr.go.ice.cia.dominio.OpcionPerfilCia;
import cr.go.ice.cia.dominio.PaginaOpcionCia;
import cr.go.ice.cia.dominio.UsuarioCia;
import cr.go.ice.cia.util.CiaUtil;

import java.util.ArrayList;
import java.util.List;

import org.springframework.orm.hibernate3.HibernateTemplate;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

/**
 * Objeto de acceso a datos para los métodos de negocios del modulo Cia sobre
 * pagina opcion.
 */
public class PaginaOpcionCiaDaoHB extends HibernateDaoSupport implements PaginaOpcionCiaDao {

   // Orden consultas
   private static final String orderBy = " ORDER BY paginaOpcionCia.opcionCia.id.aplicacionCia.nombre, paginaOpcionCia.opcionCia.nombre, paginaOpcionCia.estado DESC, paginaOpcionCia.paginaCia.nombre ";

   public PaginaOpcionCiaDaoHB() {
   }

   public void agregar(PaginaOpcionCia paginaOpcionCia) {
      HibernateTemplate ht = getHibernateTemplate();
      ht.save(paginaOpcionCia);
   }

   public PaginaOpcionCia buscar(Long id) {
      HibernateTemplate ht = getHibernateTemplate();
      return (PaginaOpcionCia) ht.get(PaginaOpcionCia.class, id);
   }

   public void eliminar(PaginaOpcionCia paginaOpcionCia) {
      HibernateTemplate ht = getHibernateTemplate();
      ht.delete(paginaOpcionCia);
   }

   public void modificar(PaginaOpcionCia paginaOpcionCia) {
      HibernateTemplate hibernate = getHibernateTemplate();

     
      hibernate.merge(paginaOpcionCia);
     
   }

   /**
    * With an id, the check looks for that row. Without an id, a new link counts as a duplicate
    * when the same option of the same application already points to the same page code.
    */
   public boolean existe(PaginaOpcionCia paginaOpcionCia) {
      HibernateTemplate ht = getHibernateTemplate();
      List list;

      if (paginaOpcionCia.getId() != null) {
         String hql = "SELECT paginaOpcionCia.id "
               + "FROM PaginaOpcionCia paginaOpcionCia "
               + "WHERE (paginaOpcionCia.id                            = ?) ";
         Object[] values = {paginaOpcionCia.getId()};

         list = ht.find(hql, values);
      } else {
         String hql = "SELECT paginaOpcionCia.id "
               + "FROM PaginaOpcionCia paginaOpcionCia "
               + "WHERE (paginaOpcionCia.opcionCia.id.id               = ?) "
               + "  AND (paginaOpcionCia.opcionCia.id.aplicacionCia.id = ?) "
               + "  AND (paginaOpcionCia.codigoPaginaCia               = ?) ";
         Object[] values = {
            paginaOpcionCia.getOpcionCia().getId().getId(),
            paginaOpcionCia.getOpcionCia().getId().getAplicacionCia().getId(),
            paginaOpcionCia.getCodigoPaginaCia()
         };

         list = ht.find(hql, values);
      }

      return (!list.isEmpty());
   }

   /**
    * Keeps rows whose option belongs to an application of one of the current user's groups. Within
    * each option, rows are sorted by state in descending order before page name.
    */
   public List<PaginaOpcionCia> getPaginasOpcionCia() {
      HibernateTemplate ht = getHibernateTemplate();
      String hql = "FROM PaginaOpcionCia paginaOpcionCia "
            + "WHERE (paginaOpcionCia.opcionCia.id.aplicacionCia.id in "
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
    * Each filled filter appends an AND clause and its value in matching order, after the user id
    * of the subquery. Default items of the option and application selectors count as unset.
    */
   public List<PaginaOpcionCia> getPaginasOpcionCia(PaginaOpcionCia paginaOpcionCia) {
      HibernateTemplate ht = getHibernateTemplate();
      String hql = "FROM PaginaOpcionCia paginaOpcionCia "
            + "WHERE (paginaOpcionCia.opcionCia.id.aplicacionCia.id in "
            + "  (SELECT grupoAplicacionCia.id.aplicacionCia.id "
            + "   FROM GrupoAplicacionCia grupoAplicacionCia, GrupoUsuarioCia grupoUsuarioCia "
            + "   WHERE (grupoAplicacionCia.id.grupoCia.id = grupoUsuarioCia.id.grupoCia.id) "
            + "     AND (grupoUsuarioCia.id.usuarioCia.id  = ?))) ";

      List<Object> filtros = new ArrayList<Object>();
      List<PaginaOpcionCia> paginasOpcionCia = new ArrayList<PaginaOpcionCia>();
      boolean and = false;
      UsuarioCia usuarioCia = CiaUtil.getCurrentUser();

      filtros.add(usuarioCia.getId());

      if (paginaOpcionCia.getId() != null) {
         hql += "AND (paginaOpcionCia.id = ?) ";
         filtros.add(paginaOpcionCia.getId());
         and = true;
      }

      // The option filters apply only when both the option and its key are present.
      if (paginaOpcionCia.getOpcionCia() != null && paginaOpcionCia.getOpcionCia().getId() != null) {
         if (paginaOpcionCia.getOpcionCia().getId().getId() != null
               && !paginaOpcionCia.getOpcionCia().getId().getId().equals(OpcionCia.OPCION_ITEM_DEFAULT)) {
            hql += "AND (paginaOpcionCia.opcionCia.id.id = ?) ";
            filtros.add(paginaOpcionCia.getOpcionCia().getId().getId());
            and = true;
         }

         if (paginaOpcionCia.getOpcionCia().getId().getAplicacionCia().getId() != null
               && !paginaOpcionCia.getOpcionCia().getId().getAplicacionCia().getId().equals(AplicacionCia.APLICACION_ITEM_DEFAULT)) {
            hql += "AND (paginaOpcionCia.opcionCia.id.aplicacionCia.id = ?) ";
            filtros.add(paginaOpcionCia.getOpcionCia().getId().getAplicacionCia().getId());
            and = true;
         }
      }
      
      // Only the two known states add a filter. Any other non-null estado adds nothing.
      if (paginaOpcionCia.getEstado() != null
            && (paginaOpcionCia.getEstado().equals(PaginaOpcionCia.ESTADO_ACTIVO) || paginaOpcionCia.getEstado().equals(PaginaOpcionCia.ESTADO_INACTIVO))) {
         hql += "AND (paginaOpcionCia.estado = ?) ";
         filtros.add(paginaOpcionCia.getEstado());
         and = true;
      }

      // The page filter needs a concrete application, taken from the option key, because pages are
      // keyed by application as well as id. It adds two parameters: first the application id, then
      // the page code.
      if (paginaOpcionCia.getCodigoPaginaCia() != null && paginaOpcionCia.getOpcionCia().getId().getAplicacionCia().getId() != null
            && !paginaOpcionCia.getOpcionCia().getId().getAplicacionCia().getId().equals(AplicacionCia.APLICACION_ITEM_DEFAULT)) {
         
         hql += "AND ((paginaOpcionCia.paginaCia.id.aplicacionCia.id = ?) AND (paginaOpcionCia.codigoPaginaCia = ?)) ";
         filtros.add(paginaOpcionCia.getOpcionCia().getId().getAplicacionCia().getId());
         filtros.add(paginaOpcionCia.getCodigoPaginaCia());
         and = true;
      }
      
      // With no filter set, no query runs and the empty list is returned.
      if (and) {
         hql += orderBy;
         // toArray keeps insertion order, so the values line up with the ? marks.
         paginasOpcionCia = ht.find(hql, filtros.toArray());
      }

      return paginasOpcionCia;
   }

   /**
    * Obtiene listado de páginas del perfil de usuario
    */
   public List<PaginaOpcionCia> getPaginasOpcionCia(String usuario) {
      // DISTINCT drops repeats when several groups or profiles grant the same option, and so the
      // same page link.
      HibernateTemplate ht = getHibernateTemplate();
      // The pages of the options of each profile that the user's groups hold.
      String hql = "SELECT DISTINCT paginaOpcionCia "
            + "FROM PaginaOpcionCia paginaOpcionCia, PerfilGrupoCia perfilGrupoCia, GrupoUsuarioCia grupoUsuarioCia, "
            + "     UsuarioCia usuarioCia, OpcionPerfilCia opcionPerfilCia "
            + "WHERE usuarioCia.usuario = ? and grupoUsuarioCia.id.usuarioCia.id = usuarioCia.id "
            + "  AND perfilGrupoCia.id.grupoCia.id = grupoUsuarioCia.id.grupoCia.id "
            + "  AND opcionPerfilCia.perfilCia.id.aplicacionCia.id = perfilGrupoCia.id.aplicacionCia.id "
            + "  AND opcionPerfilCia.perfilCia.id.id               = perfilGrupoCia.codigoPerfilCia "
            + "  AND paginaOpcionCia.opcionCia.id.aplicacionCia.id = opcionPerfilCia.perfilCia.id.aplicacionCia.id "
            + "  AND paginaOpcionCia.opcionCia.id.id               = opcionPerfilCia.codigoOpcionCia ";
      // usuario is the login name, matched against UsuarioCia.usuario. It is not the numeric id
      // that the other listings bind.
      Object[] values = {usuario};

      return ht.find(hql, values);
   }

   /**
    * Lists the pages of the options granted to one profile, given by application id and profile
    * id. Only options whose state equals OpcionCia.ESTADO_ACTIVO count. No other field of the
    * argument is read.
    */
   public List<PaginaOpcionCia> getPaginasOpcionCia(OpcionPerfilCia opcionPerfilCia) {
      HibernateTemplate ht = getHibernateTemplate();
      String hql = "SELECT DISTINCT paginaOpcionCia "
            + "FROM PaginaOpcionCia paginaOpcionCia, OpcionPerfilCia opcionPerfilCia "
            + "WHERE paginaOpcionCia.opcionCia.id.aplicacionCia.id = opcionPerfilCia.perfilCia.id.aplicacionCia.id "
            + "  AND paginaOpcionCia.opcionCia.id.id               = opcionPerfilCia.codigoOpcionCia "
            + "  AND opcionPerfilCia.perfilCia.id.aplicacionCia.id = ? "
            + "  AND opcionPerfilCia.perfilCia.id.id               = ? "
            + "  AND opcionPerfilCia.opcionCia.estado              = ? ";

      List<Object> filtros = new ArrayList<Object>();

      // Parameter order matches the ? marks: application id, profile id, then the active state.
      filtros.add(opcionPerfilCia.getPerfilCia().getId().getAplicacionCia().getId());
      filtros.add(opcionPerfilCia.getPerfilCia().getId().getId());
      filtros.add(OpcionCia.ESTADO_ACTIVO);

      return ht.find(hql, filtros.toArray());
   }

   /**
    * Replaces the page links of one option in two steps. It first deletes that option's rows that
    * are missing from list, then inserts the new entries and updates the ones that carry an id.
    * The option key comes from the first entry, so list must hold at least one element. Entries of
    * another option are still saved, but that option's old rows are not deleted.
    */
   public void guardar(List<PaginaOpcionCia> list) {
      HibernateTemplate ht = getHibernateTemplate();
      
      String hql = "DELETE PaginaOpcionCia paginaOpcionCia "
            + "WHERE (paginaOpcionCia.opcionCia.id.id = ?) "
            + "  AND (paginaOpcionCia.opcionCia.id.aplicacionCia.id = ?)";
      
      List<Object> filtros = new ArrayList<Object>();
      PaginaOpcionCia paginaOpcionCia = list.get(0);
      filtros.add(paginaOpcionCia.getOpcionCia().getId().getId());
      filtros.add(paginaOpcionCia.getOpcionCia().getId().getAplicacionCia().getId());
      // Rows of entries that carry an id are kept, so that they are updated below.
      for (PaginaOpcionCia elemento : list) {
         if (elemento.getId() != null) {
            // Example: with entries of ids 7 and 9 plus one new entry, the delete removes every
            // row of the option except 7 and 9. The new entry is inserted afterwards.
            hql += " AND (paginaOpcionCia.id <> ?)";
            filtros.add(elemento.getId());
         }
      }

      // bulkUpdate runs the DELETE directly in the database, outside the session cache. It must
      // run before saveOrUpdateAll: freshly inserted rows have no id in the exclusion list and
      // would otherwise be deleted.
      ht.bulkUpdate(hql, filtros.toArray());
      // saveOrUpdateAll inserts entries without an id and updates those that have one.
      ht.saveOrUpdateAll(list);
   }

}
