package cr.go.ice.cia.dao.impl;

import cr.go.ice.cia.dao.GeneracionArchivoDao;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.hibernate.EntityMode;
import org.hibernate.engine.SessionFactoryImplementor;
import org.hibernate.persister.entity.AbstractEntityPersister;
import org.hibernate.persister.entity.EntityPersister;
import org.hibernate.type.CompositeType;
import org.hibernate.type.EntityType;
import org.hibernate.type.Type;
import org.springframework.orm.hibernate3.HibernateTemplate;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

/**
 * Writes the INSERT statements that recreate the CIA rows of one application. The rows are read
 * through the mappings and each statement takes its table and columns from them, so it follows
 * any change of a mapping. String values go between double quotes, which GeneracionArchivoBoImpl
 * turns into single quotes.
 */
public class GeneracionArchivoDaoHB extends HibernateDaoSupport implements GeneracionArchivoDao {

	/**
	 * The rows of the application, in an order that satisfies every foreign key on replay.
	 */
	private static final String[] consultas = {
		"FROM AplicacionCia aplicacionCia WHERE (aplicacionCia.id = ?) ",
		"FROM ModuloCia moduloCia WHERE (moduloCia.id.aplicacionCia.id = ?) ORDER BY moduloCia.id.id ",
		"FROM PaginaCia paginaCia WHERE (paginaCia.id.aplicacionCia.id = ?) ORDER BY paginaCia.id.id ",
		"FROM OpcionCia opcionCia WHERE (opcionCia.id.aplicacionCia.id = ?) ORDER BY opcionCia.id.id ",
		"FROM PerfilCia perfilCia WHERE (perfilCia.id.aplicacionCia.id = ?) ORDER BY perfilCia.id.id ",
		"FROM OpcionPerfilCia opcionPerfilCia WHERE (opcionPerfilCia.perfilCia.id.aplicacionCia.id = ?) ORDER BY opcionPerfilCia.id ",
		"FROM PaginaOpcionCia paginaOpcionCia WHERE (paginaOpcionCia.opcionCia.id.aplicacionCia.id = ?) ORDER BY paginaOpcionCia.id "
	};

	public List<String> generarSQLporAplicacion(Integer idAplicacion) {
		HibernateTemplate ht = getHibernateTemplate();
		SessionFactoryImplementor sf = (SessionFactoryImplementor) getSessionFactory();
		List<String> sql = new ArrayList<String>();
		for (String hql : consultas) {
			for (Object entidad : ht.find(hql, idAplicacion)) {
				sql.add(insert(sf, entidad));
			}
		}
		return sql;
	}

	/**
	 * One INSERT with the id columns and every insertable property of the entity. A property
	 * mapped insert="false" shares its columns with another one and is left out.
	 */
	private String insert(SessionFactoryImplementor sf, Object entidad) {
		AbstractEntityPersister persister = (AbstractEntityPersister) sf.getEntityPersister(entidad.getClass().getName());
		List<String> columnas = new ArrayList<String>();
		List<Object> valores = new ArrayList<Object>();

		for (String columna : persister.getIdentifierColumnNames()) {
			columnas.add(columna);
		}
		agregarValores(sf, persister.getIdentifierType(), persister.getIdentifier(entidad, EntityMode.POJO), valores);

		Type[] tipos = persister.getPropertyTypes();
		Object[] propiedades = persister.getPropertyValues(entidad, EntityMode.POJO);
		for (int i = 0; i < tipos.length; i++) {
			if (persister.getPropertyInsertability()[i]) {
				for (String columna : persister.getPropertyColumnNames(i)) {
					columnas.add(columna);
				}
				agregarValores(sf, tipos[i], propiedades[i], valores);
			}
		}

		StringBuilder sb = new StringBuilder("INSERT INTO ").append(persister.getTableName()).append(" (");
		for (int i = 0; i < columnas.size(); i++) {
			sb.append(i == 0 ? "" : ", ").append(columnas.get(i));
		}
		sb.append(") VALUES (");
		for (int i = 0; i < valores.size(); i++) {
			sb.append(i == 0 ? "" : ", ").append(literal(valores.get(i)));
		}
		return sb.append(");").toString();
	}

	/**
	 * Adds one value per column: an association gives the id of the entity it points to and a
	 * composite id gives each of its parts.
	 */
	private void agregarValores(SessionFactoryImplementor sf, Type tipo, Object valor, List<Object> valores) {
		if (tipo.isEntityType()) {
			EntityPersister destino = sf.getEntityPersister(((EntityType) tipo).getAssociatedEntityName());
			Object id = valor == null ? null : destino.getIdentifier(valor, EntityMode.POJO);
			agregarValores(sf, destino.getIdentifierType(), id, valores);
		} else if (tipo.isComponentType()) {
			CompositeType componente = (CompositeType) tipo;
			Type[] subtipos = componente.getSubtypes();
			Object[] partes = valor == null ? new Object[subtipos.length] : componente.getPropertyValues(valor, EntityMode.POJO);
			for (int i = 0; i < subtipos.length; i++) {
				agregarValores(sf, subtipos[i], partes[i], valores);
			}
		} else {
			valores.add(valor);
		}
	}

	/**
	 * A value as SQL text. In a string a single quote is doubled, and a double quote or a line
	 * break is written as CHR(n), so the statement stays on one line and survives the change of
	 * double quotes into single ones.
	 */
	private String literal(Object valor) {
		if (valor == null) {
			return "NULL";
		}
		if (valor instanceof Number) {
			return valor.toString();
		}
		if (valor instanceof Date) {
			String fecha = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format((Date) valor);
			return "TO_DATE(\"" + fecha + "\", \"YYYY-MM-DD HH24:MI:SS\")";
		}
		String texto = valor.toString().replace("'", "''").replace("\"", "\" || CHR(34) || \"")
				.replace("\r", "\" || CHR(13) || \"").replace("\n", "\" || CHR(10) || \"");
		return "\"" + texto + "\"";
	}
}
