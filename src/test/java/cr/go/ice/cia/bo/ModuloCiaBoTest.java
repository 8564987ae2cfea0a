/*
 * Adds module 50 to application 1 and looks it up both by composite id and by URL. Then it is
 * searched, changed and deleted, and repeated or stale calls must be refused.
 */
package cr.go.ice.cia.bo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import cr.go.ice.cia.Cia;
import cr.go.ice.cia.dominio.AplicacionCia;
import cr.go.ice.cia.dominio.ModuloCia;
import cr.go.ice.cia.dominio.ModuloCiaId;

import java.util.Date;

import org.junit.Before;
import org.junit.Test;

public class ModuloCiaBoTest {

    private final ModuloCiaBo bo = Cia.bean("moduloCiaBo");

    @Before
    public void sesion() {
        Cia.sesion("admin");
    }

    @Test
    public void agregaBuscaModificaElimina() throws Exception {
        AplicacionCia cia = Cia.<AplicacionCiaBo>bean("aplicacionCiaBo").buscar(1);
        // The composite id is made of application 1 and module number 50. buscar later takes that
        // same id object.
        final ModuloCia modulo = new ModuloCia(new ModuloCiaId(cia, 50), "Prueba", "/prueba", "Modulo de prueba",
                ModuloCia.ESTADO_ACTIVO, new Date(), 1.0);
        bo.agregar(modulo);
        Cia.rechaza("moduloCiaBo.agregar", () -> bo.agregar(modulo));
        assertEquals("Prueba", bo.buscar(modulo.getId()).getNombre());
        // A lookup by URL is expected to give the new module. The seeded /cia module is found the
        // same way.
        assertEquals(modulo, bo.buscar("/prueba"));
        assertEquals("/cia", bo.buscar("/cia").getUrlModulo());

        // The filter is built for application 1, and only a lower-case part of the name is set; it
        // is expected to match Prueba.
        ModuloCia filtro = new ModuloCia(1, cia);
        filtro.setNombre("prue");
        assertEquals(modulo, bo.getModulosCia(filtro).get(0));
        assertTrue(bo.getModulosCia().contains(modulo));
        assertTrue(bo.getPorAplicacionCia(cia).contains(modulo));

        modulo.setDescripcion("Cambiado");
        bo.modificar(modulo);
        // The description is expected back in upper case after the change.
        assertEquals("CAMBIADO", bo.buscar(modulo.getId()).getDescripcion());

        bo.eliminar(modulo);
        assertNull(bo.buscar(modulo.getId()));
        Cia.rechaza("moduloCiaBo.eliminar", () -> bo.eliminar(modulo));
        Cia.rechaza("moduloCiaBo.modificar", () -> bo.modificar(modulo));
    }
}
