/*
 * Checks that the SQL the DAO generates for application 1 rebuilds its rows. A profile with
 * awkward text is added first, the statements are generated, and the first one is compared word
 * for word. All statements are then replayed into a separate in-memory H2 database built from the
 * same schema script. Each listed table's rows for application 1 are read from both databases,
 * rendered with FILA and compared. The extra profile is removed from the main database at the end.
 */
package cr.go.ice.cia.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import cr.go.ice.cia.Cia;
import cr.go.ice.cia.bo.AplicacionCiaBo;
import cr.go.ice.cia.bo.PerfilCiaBo;
import cr.go.ice.cia.dominio.PerfilCia;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

import javax.sql.DataSource;

import org.h2.jdbcx.JdbcDataSource;
import org.junit.Test;
import org.springframework.core.io.ClassPathResource;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.datasource.init.DatabasePopulatorUtils;
import org.springframework.jdbc.datasource.init.ResourceDatabasePopulator;

/** The statements generated for the seeded application, replayed on an empty schema, give back its rows. */
public class GeneracionArchivoDaoTest {

    /**
     * Tables compared between the two databases; each query filters them by CODIGO_APLICACION = 1.
     */
    private static final String[] TABLAS = {"APLICACIONES", "MODULOS", "PAGINAS", "OPCIONES", "PERFILES",
        "OPCIONES_PERFILES", "PAGINAS_OPCIONES"};

    @Test
    public void recreaLasFilasDeLaAplicacion() throws Exception {
        // the default menu holds double quotes and line breaks; the description a single quote
        PerfilCia perfil = new PerfilCia();
        // Profile 60 of application 1 is saved before generating, so its row has to pass through
        // the generated statements into the copy.
        perfil.getId().setId(60);
        perfil.getId().setAplicacionCia(Cia.<AplicacionCiaBo>bean("aplicacionCiaBo").buscar(1));
        perfil.setDescripcion("Perfil d'prueba");
        PerfilCiaBo perfilCiaBo = Cia.bean("perfilCiaBo");
        perfilCiaBo.agregar(perfil);
        List<String> sql = Cia.<GeneracionArchivoDao>bean("generacionArchivoDao").generarSQLporAplicacion(1);
        // The generator writes string literals in double quotes and dates through TO_DATE; the
        // first statement is the application row.
        assertEquals("INSERT INTO APLICACIONES (CODIGO_APLICACION, NOMBRE, DESCRIPCION, ESTADO, FECHA_PUBLICACION, VERSION)"
                + " VALUES (1, \"CIA\", \"CONTROL INTEGRADO DE ACCESO\", 1,"
                + " TO_DATE(\"2024-01-01 00:00:00\", \"YYYY-MM-DD HH24:MI:SS\"), 1.0);", sql.get(0));

        JdbcDataSource vacia = new JdbcDataSource();
        // A separate named in-memory database in Oracle mode; DB_CLOSE_DELAY=-1 keeps it alive
        // after the schema populator closes its connection, so the JdbcTemplate below sees the
        // tables.
        vacia.setURL("jdbc:h2:mem:ciacopia;MODE=Oracle;DB_CLOSE_DELAY=-1");
        ResourceDatabasePopulator esquema = new ResourceDatabasePopulator();
        esquema.addScript(new ClassPathResource("sql/schema.sql"));
        DatabasePopulatorUtils.execute(esquema, vacia);
        JdbcTemplate copia = new JdbcTemplate(vacia);
        for (String sentencia : sql) {
            // Every double quote becomes a single quote before execution, because in SQL double
            // quotes mark identifiers, not strings.
            copia.execute(sentencia.replace('"', '\''));
        }

        JdbcTemplate original = new JdbcTemplate(Cia.<DataSource>bean("dataSource"));
        for (String tabla : TABLAS) {
            // Ordering by the first three columns makes both result lists come back in the same
            // order.
            String consulta = "SELECT * FROM " + tabla + " WHERE CODIGO_APLICACION = 1 ORDER BY 1, 2, 3";
            List<String> filas = original.query(consulta, FILA);
            // Each table must have rows for the application, so the equality check below is never
            // between two empty lists.
            assertFalse(tabla, filas.isEmpty());
            assertEquals(tabla, filas, copia.query(consulta, FILA));
        }
        // The profile is removed only from the main database; the copy keeps it.
        perfilCiaBo.eliminar(perfil);
    }

    /**
     * Renders a row as each column's string value followed by '|'; a SQL NULL becomes the text
     * "null" through StringBuilder.append.
     */
    private static final RowMapper<String> FILA = new RowMapper<String>() {
        public String mapRow(ResultSet rs, int n) throws SQLException {
            StringBuilder fila = new StringBuilder();
            for (int i = 1; i <= rs.getMetaData().getColumnCount(); i++) {
                fila.append(rs.getString(i)).append('|');
            }
            return fila.toString();
        }
    };
}
