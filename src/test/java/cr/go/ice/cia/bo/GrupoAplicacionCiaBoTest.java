/*
 * Links a newly added group to application 1 through guardar, then checks each query of the link
 * business object and the refusal of duplicate and stale calls. The link and the group are both
 * removed at the end, so the shared in-memory database is left as it was found.
 */
package cr.go.ice.cia.bo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import cr.go.ice.cia.Cia;
import cr.go.ice.cia.dominio.AplicacionCia;
import cr.go.ice.cia.dominio.GrupoAplicacionCia;
import cr.go.ice.cia.dominio.GrupoCia;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;

public class GrupoAplicacionCiaBoTest {

    private final GrupoAplicacionCiaBo bo = Cia.bean("grupoAplicacionCiaBo");

    @Before
    public void sesion() {
        Cia.sesion("admin");
    }

    @Test
    public void guardaBuscaModificaElimina() throws Exception {
        GrupoCiaBo grupoCiaBo = Cia.bean("grupoCiaBo");
        GrupoCia grupo = new GrupoCia(null, "Grupo con aplicacion", GrupoCia.ESTADO_ACTIVO);
        // The group id starts as null. agregar is expected to fill it in, because the links below
        // use this group.
        grupoCiaBo.agregar(grupo);
        AplicacionCia cia = Cia.<AplicacionCiaBo>bean("aplicacionCiaBo").buscar(1);

        // a new link saved through guardar is inserted
        bo.guardar(Arrays.asList(new GrupoAplicacionCia(grupo, cia)));
        // This is a fresh object with the same group and application as the saved link. The
        // assertions rely on it being equal to the stored row and on its id finding that row.
        final GrupoAplicacionCia enlace = new GrupoAplicacionCia(grupo, cia);
        Cia.rechaza("grupoAplicacionCiaBo.agregar", () -> bo.agregar(enlace));
        assertEquals(enlace, bo.buscar(enlace.getId()));
        assertEquals(1, bo.getPorGrupoCia(grupo).size());
        assertTrue(bo.getPorAplicacionCia(cia).contains(enlace));
        // A filter with only the group set is expected to return this link first.
        assertEquals(enlace, bo.getGrupoUsuariosCia(new GrupoAplicacionCia(grupo)).get(0));
        assertTrue(bo.getGrupoUsuariosCia().contains(enlace));
        bo.modificar(enlace);

        bo.eliminar(enlace);
        assertNull(bo.buscar(enlace.getId()));
        Cia.rechaza("grupoAplicacionCiaBo.eliminar", () -> bo.eliminar(enlace));
        Cia.rechaza("grupoAplicacionCiaBo.modificar", () -> bo.modificar(enlace));
        // Adding the link again after the delete must succeed. It is then deleted again before the
        // group itself is removed.
        bo.agregar(enlace);
        bo.eliminar(enlace);
        grupoCiaBo.eliminar(grupo);
    }
}
