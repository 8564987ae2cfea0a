/*
 * Adds option 50 to application 1 and takes it through find, search, a change of state and delete.
 * Duplicate and stale calls must be refused.
 */
package cr.go.ice.cia.bo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import cr.go.ice.cia.Cia;
import cr.go.ice.cia.dominio.AplicacionCia;
import cr.go.ice.cia.dominio.OpcionCia;
import cr.go.ice.cia.dominio.OpcionCiaId;

import org.junit.Before;
import org.junit.Test;

public class OpcionCiaBoTest {

    private final OpcionCiaBo bo = Cia.bean("opcionCiaBo");

    @Before
    public void sesion() {
        Cia.sesion("admin");
    }

    @Test
    public void agregaBuscaModificaElimina() throws Exception {
        AplicacionCia cia = Cia.<AplicacionCiaBo>bean("aplicacionCiaBo").buscar(1);
        final OpcionCia opcion = new OpcionCia(new OpcionCiaId(50, cia), OpcionCia.ESTADO_ACTIVO, "Prueba", "Opcion de prueba", null);
        bo.agregar(opcion);
        // The refusal keys of this business object start with a capital O, unlike the others, so
        // rechaza must be given them exactly as written.
        Cia.rechaza("OpcionCiaBo.agregar", () -> bo.agregar(opcion));
        // A new id object with the same number and application is expected to find the row, so ids
        // are compared by value.
        assertEquals("Prueba", bo.buscar(new OpcionCiaId(50, cia)).getNombre());

        OpcionCia filtro = new OpcionCia();
        filtro.setNombre("prueba");
        // The lower-case name filter is expected to find Prueba.
        assertEquals(opcion, bo.getOpcionsCia(filtro).get(0));
        assertTrue(bo.getOpcionsCia().contains(opcion));

        opcion.setEstado(OpcionCia.ESTADO_INACTIVO);
        // The change of state is expected to reach the stored row.
        bo.modificar(opcion);
        assertEquals(OpcionCia.ESTADO_INACTIVO, bo.buscar(opcion.getId()).getEstado());

        bo.eliminar(opcion);
        assertNull(bo.buscar(opcion.getId()));
        Cia.rechaza("OpcionCiaBo.eliminar", () -> bo.eliminar(opcion));
        Cia.rechaza("OpcionCiaBo.modificar", () -> bo.modificar(opcion));
    }
}
