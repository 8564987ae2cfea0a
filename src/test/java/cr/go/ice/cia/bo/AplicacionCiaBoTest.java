/*
 * Takes the application business object through add, find, search, change and delete against the
 * shared in-memory context, with the admin user put in the session before the test.
 */
package cr.go.ice.cia.bo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import cr.go.ice.cia.Cia;
import cr.go.ice.cia.dominio.AplicacionCia;

import java.util.Date;

import org.junit.Before;
import org.junit.Test;

public class AplicacionCiaBoTest {

    private final AplicacionCiaBo bo = Cia.bean("aplicacionCiaBo");

    @Before
    public void sesion() {
        Cia.sesion("admin");
    }

    @Test
    public void agregaBuscaModificaElimina() throws Exception {
        Integer id = bo.getNextId();
        final AplicacionCia app = new AplicacionCia(id, "Prueba", "Aplicacion de prueba", AplicacionCia.ESTADO_ACTIVO, new Date(), 1.0);
        bo.agregar(app);
        // getNextId is expected to move past the id just added, so a second call gives id + 1.
        assertEquals(Integer.valueOf(id + 1), bo.getNextId());
        // The description is expected back in upper case, though it was given in mixed case.
        assertEquals("APLICACION DE PRUEBA", bo.buscar(id).getDescripcion());
        // Adding the same application a second time must be refused under the agregar key.
        Cia.rechaza("aplicacionCiaBo.agregar", () -> bo.agregar(app));

        AplicacionCia filtro = new AplicacionCia();
        // The leading space and lower case in this name filter are still expected to match Prueba.
        filtro.setNombre(" prue");
        assertEquals(app, bo.getAplicacionesCia(filtro).get(0));
        assertTrue(bo.getAplicacionesCia().contains(app));

        app.setDescripcion("Cambiada");
        bo.modificar(app);
        assertEquals("CAMBIADA", bo.buscar(id).getDescripcion());

        bo.eliminar(app);
        assertNull(bo.buscar(id));
        // After the delete, both delete and change must be refused, each under its own key.
        Cia.rechaza("aplicacionCiaBo.eliminar", () -> bo.eliminar(app));
        Cia.rechaza("aplicacionCiaBo.modificar", () -> bo.modificar(app));
    }
}
