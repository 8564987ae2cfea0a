/*
 * Links the seeded profile 2 of application 1 to option 10 and finds that link through a filter on
 * both codes. The link is then moved to option 11, a second move to option 1 must be refused, and
 * the link is deleted.
 */
package cr.go.ice.cia.bo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import cr.go.ice.cia.Cia;
import cr.go.ice.cia.dominio.AplicacionCia;
import cr.go.ice.cia.dominio.OpcionCia;
import cr.go.ice.cia.dominio.OpcionCiaId;
import cr.go.ice.cia.dominio.OpcionPerfilCia;
import cr.go.ice.cia.dominio.PerfilCia;
import cr.go.ice.cia.dominio.PerfilCiaId;

import java.util.Collections;
import java.util.HashSet;

import org.junit.Before;
import org.junit.Test;

/** The seeded profile 2 (Consulta) lacks option 10 (Grupos) and 11. */
public class OpcionPerfilCiaBoTest {

    private final OpcionPerfilCiaBo bo = Cia.bean("opcionPerfilCiaBo");

    @Before
    public void sesion() {
        Cia.sesion("admin");
    }

    @Test
    public void agregaBuscaModificaElimina() throws Exception {
        AplicacionCia cia = Cia.<AplicacionCiaBo>bean("aplicacionCiaBo").buscar(1);
        PerfilCia consulta = Cia.<PerfilCiaBo>bean("perfilCiaBo").buscar(new PerfilCiaId(2, cia));
        OpcionCia grupos = Cia.<OpcionCiaBo>bean("opcionCiaBo").buscar(new OpcionCiaId(10, cia));
        // Option 10 is absent from profile 2, so the first add goes through and the identical
        // second one must be refused.
        bo.agregar(new OpcionPerfilCia(consulta, grupos));
        Cia.rechaza("opcionPerfilCiaBo.agregar", () -> bo.agregar(new OpcionPerfilCia(consulta, grupos)));

        // The added object was not kept. The link is therefore read back through a filter on
        // profile 2 and option 10, which should match only this link.
        OpcionPerfilCia filtro = new OpcionPerfilCia(2, cia);
        filtro.setCodigoOpcionCia(10);
        final OpcionPerfilCia guardada = bo.getOpcionesPerfilCia(filtro).get(0);
        assertEquals("Grupos", bo.buscar(guardada.getId()).getOpcionCia().getNombre());
        assertTrue(bo.getOpcionesPerfilCia().contains(guardada));
        // the saved link and its unsaved twin are one element of a hash set
        assertTrue(new HashSet<OpcionPerfilCia>(Collections.singleton(guardada)).contains(new OpcionPerfilCia(consulta, grupos)));

        // Changing the option code moves the link to option 11, which profile 2 also lacks.
        guardada.setCodigoOpcionCia(11);
        bo.modificar(guardada);
        assertEquals(Integer.valueOf(11), bo.buscar(guardada.getId()).getCodigoOpcionCia());
        // A second load of the link is set to option 1, and that change must be refused. guardada
        // keeps code 11 and is deleted below.
        final OpcionPerfilCia repetida = bo.buscar(guardada.getId());
        repetida.setCodigoOpcionCia(1);
        Cia.rechaza("opcionPerfilCiaBo.modificar", () -> bo.modificar(repetida));

        bo.eliminar(guardada);
        assertNull(bo.buscar(guardada.getId()));
        Cia.rechaza("opcionPerfilCiaBo.eliminar", () -> bo.eliminar(guardada));
    }
}
