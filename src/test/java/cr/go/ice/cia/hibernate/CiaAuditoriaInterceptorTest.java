/*
 * Checks that creating, modifying and deleting a group through its business object each send one
 * message to the audit logger. A capturing Handler is attached to that logger around the three
 * calls and removed afterwards. The messages are then compared, in order, with the expected text
 * holding the entity class, the id and the acting user's national id.
 */
package cr.go.ice.cia.hibernate;

import static org.junit.Assert.assertEquals;

import cr.go.ice.cia.Cia;
import cr.go.ice.cia.bo.GrupoCiaBo;
import cr.go.ice.cia.dominio.GrupoCia;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.junit.Test;

/** Each insert, update and delete through a business object leaves who did it in the audit log. */
public class CiaAuditoriaInterceptorTest {

    @Test
    public void registraElUsuarioDeCadaCambio() throws Exception {
        final List<String> registros = new ArrayList<String>();
        // Keeps only each record's message text, in arrival order; flush and close have nothing to
        // release.
        Handler handler = new Handler() {
            public void publish(LogRecord registro) {
                registros.add(registro.getMessage());
            }
            public void flush() {
            }
            public void close() {
            }
        };
        Logger auditoria = Logger.getLogger("com.vvs.auditoria");
        auditoria.addHandler(handler);
        GrupoCia grupo = new GrupoCia(null, "Grupo auditado", GrupoCia.ESTADO_ACTIVO);
        try {
            // Acting as limitado, whose national id 202220222 is expected in every message.
            Cia.sesion("limitado");
            GrupoCiaBo bo = Cia.bean("grupoCiaBo");
            bo.agregar(grupo);
            grupo.setDescripcion("Grupo auditado otra vez");
            bo.modificar(grupo);
            bo.eliminar(grupo);
        } finally {
            // Removed in finally so a failing call does not leave the handler attached to the
            // shared logger for later tests.
            auditoria.removeHandler(handler);
        }
        // The id is read after the delete; the object still holds the id it had during the three
        // operations.
        String sufijo = " cr.go.ice.cia.dominio.GrupoCia id=" + grupo.getId() + " usuario=202220222";
        assertEquals(Arrays.asList("AUDITORIA INSERT" + sufijo, "AUDITORIA UPDATE" + sufijo, "AUDITORIA DELETE" + sufijo),
                registros);
    }
}
