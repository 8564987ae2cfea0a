/*
 * Adds profile 50 with a small HTML menu to application 1. It then checks existence, find, name
 * search, change and delete, and stale calls must be refused.
 */
package cr.go.ice.cia.bo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import cr.go.ice.cia.Cia;
import cr.go.ice.cia.dominio.AplicacionCia;
import cr.go.ice.cia.dominio.PerfilCia;

import org.junit.Before;
import org.junit.Test;

public class PerfilCiaBoTest {

    private final PerfilCiaBo bo = Cia.bean("perfilCiaBo");

    @Before
    public void sesion() {
        Cia.sesion("admin");
    }

    @Test
    public void agregaBuscaModificaElimina() throws Exception {
        AplicacionCia cia = Cia.<AplicacionCiaBo>bean("aplicacionCiaBo").buscar(1);
        final PerfilCia perfil = new PerfilCia(50, cia, "<ul><li>Inicio</li></ul>", "Prueba", "Perfil de prueba");
        bo.agregar(perfil);
        // existe is expected to be true both for the new profile and for its application.
        assertTrue(bo.existe(perfil) && bo.existe(cia));
        // The menu HTML is expected back unchanged.
        assertEquals("<ul><li>Inicio</li></ul>", bo.buscar(perfil.getId()).getMenu());

        PerfilCia filtro = new PerfilCia(null, cia);
        filtro.setNombre("prue");
        assertEquals(perfil, bo.getPerfilesCia(filtro).get(0));
        assertTrue(bo.getPerfilesCia().contains(perfil));

        perfil.setNombre("Cambiado");
        bo.modificar(perfil);
        // The name is expected back in upper case after the change.
        assertEquals("CAMBIADO", bo.buscar(perfil.getId()).getNombre());

        bo.eliminar(perfil);
        assertNull(bo.buscar(perfil.getId()));
        Cia.rechaza("perfilCiaBo.eliminar", () -> bo.eliminar(perfil));
        Cia.rechaza("perfilCiaBo.modificar", () -> bo.modificar(perfil));
    }
}
