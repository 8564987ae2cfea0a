/*
 * Links singrupo to group 2 through guardar and checks each query of the link business object.
 * This includes the lookup in GrupoCiaBo, which now finds the group for that user. The link is
 * then deleted and stale calls are refused, so the shared database again holds singrupo without a
 * group.
 */
package cr.go.ice.cia.bo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import cr.go.ice.cia.Cia;
import cr.go.ice.cia.dominio.GrupoCia;
import cr.go.ice.cia.dominio.GrupoUsuarioCia;
import cr.go.ice.cia.dominio.UsuarioCia;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;

/** Gives the seeded user without a group (singrupo) the group of limitado, and takes it away. */
public class GrupoUsuarioCiaBoTest {

    private final GrupoUsuarioCiaBo bo = Cia.bean("grupoUsuarioCiaBo");

    @Before
    public void sesion() {
        Cia.sesion("admin");
    }

    @Test
    public void guardaBuscaModificaElimina() throws Exception {
        GrupoCiaBo grupoCiaBo = Cia.bean("grupoCiaBo");
        GrupoCia consulta = grupoCiaBo.buscar(2L);
        UsuarioCia filtro = new UsuarioCia();
        filtro.setUsuario("singrupo");
        UsuarioCia singrupo = Cia.<UsuarioCiaBo>bean("usuarioCiaBo").buscar(filtro);

        bo.guardar(Arrays.asList(new GrupoUsuarioCia(consulta, singrupo)));
        // This is an unsaved twin of the saved link. Its id is expected to locate the stored row.
        final GrupoUsuarioCia enlace = new GrupoUsuarioCia(consulta, singrupo);
        Cia.rechaza("grupoUsuarioCiaBo.agregar", () -> bo.agregar(enlace));
        assertEquals("singrupo", bo.buscar(enlace.getId()).getId().getUsuarioCia().getUsuario());
        assertEquals(Arrays.asList(enlace), bo.getPorUsuarioCia(singrupo));
        assertTrue(bo.getPorGrupoCia(consulta).contains(enlace));
        // A filter holding only the user is expected to give this link first.
        assertEquals(enlace, bo.getGrupoUsuariosCia(new GrupoUsuarioCia(null, singrupo)).get(0));
        assertTrue(bo.getGrupoUsuariosCia().contains(enlace));
        // While the link exists, the module lookup for singrupo on /cia is expected to give group
        // 2 instead of null.
        assertEquals(consulta, grupoCiaBo.buscar("singrupo", "/cia"));
        bo.modificar(enlace);

        // the profiles of the user's groups whose application group 1 also reaches
        assertEquals(Integer.valueOf(2), bo.verificarPerfilesUsuarioCia(
                new GrupoUsuarioCia(grupoCiaBo.buscar(1L), singrupo)).get(0).getCodigoPerfilCia());

        // Deleting here matters because GrupoCiaBoTest expects singrupo to have no group. The
        // context and the in-memory database are shared by every test in the JVM.
        bo.eliminar(enlace);
        assertNull(bo.buscar(enlace.getId()));
        Cia.rechaza("grupoUsuarioCiaBo.eliminar", () -> bo.eliminar(enlace));
        Cia.rechaza("grupoUsuarioCiaBo.modificar", () -> bo.modificar(enlace));
    }
}
