/*
 * Checks the group business object through add, find, search, change and delete. Also checks the
 * lookup of the group through which a user reaches a module URL.
 */
package cr.go.ice.cia.bo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import cr.go.ice.cia.Cia;
import cr.go.ice.cia.dominio.GrupoCia;

import org.junit.Before;
import org.junit.Test;

public class GrupoCiaBoTest {

    private final GrupoCiaBo bo = Cia.bean("grupoCiaBo");

    @Before
    public void sesion() {
        Cia.sesion("admin");
    }

    @Test
    public void agregaBuscaModificaElimina() throws Exception {
        final GrupoCia grupo = new GrupoCia(null, "Grupo de prueba", GrupoCia.ESTADO_ACTIVO);
        bo.agregar(grupo);
        // The id starts as null, and agregar is expected to assign one of at least 100.
        assertTrue(grupo.getId() >= 100);
        assertEquals("Grupo de prueba", bo.buscar(grupo.getId()).getDescripcion());

        // Part of the description, in a different case, is expected to match the group.
        GrupoCia filtro = new GrupoCia(null, "de PRUEBA", null);
        assertEquals(grupo, bo.getGruposCia(filtro).get(0));
        assertTrue(bo.getGruposCia().contains(grupo));

        grupo.setEstado(GrupoCia.ESTADO_INACTIVO);
        bo.modificar(grupo);
        assertEquals(GrupoCia.ESTADO_INACTIVO, bo.buscar(grupo.getId()).getEstado());

        bo.eliminar(grupo);
        assertNull(bo.buscar(grupo.getId()));
        // Once the group is deleted, deleting or changing it again must be refused under the
        // matching key.
        Cia.rechaza("grupoCiaBo.eliminar", () -> bo.eliminar(grupo));
        Cia.rechaza("grupoCiaBo.modificar", () -> bo.modificar(grupo));
    }

    /** The group through which a user reaches a module, as the access filter asks for it. */
    @Test
    public void grupoDeUnUsuarioEnUnModulo() {
        // The user name is expected to match despite the leading space and capitals. admin is
        // expected in group 1, limitado in group 2, and singrupo in none, which gives null.
        assertEquals(Long.valueOf(1), bo.buscar(" Admin", "/cia").getId());
        assertEquals(Long.valueOf(2), bo.buscar("limitado", "/cia").getId());
        assertNull(bo.buscar("singrupo", "/cia"));
    }
}
