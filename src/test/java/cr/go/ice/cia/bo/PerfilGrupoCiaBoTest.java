/*
 * Exercises the business object that links a group to an application profile, against the beans
 * and seeded data that Cia provides. Before each test, the setup signs in as admin and creates a
 * new active group. Each test then builds links with perfilGrupo, drives add, lookup, search,
 * modify, delete and batch save, and removes what it created in reverse order: membership, then
 * link, then group. The tests share the group and application fields, so they depend on the setup
 * having run first.
 */
package cr.go.ice.cia.bo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import cr.go.ice.cia.Cia;
import cr.go.ice.cia.dominio.AplicacionCia;
import cr.go.ice.cia.dominio.GrupoCia;
import cr.go.ice.cia.dominio.GrupoUsuarioCia;
import cr.go.ice.cia.dominio.PerfilCiaId;
import cr.go.ice.cia.dominio.PerfilGrupoCia;
import cr.go.ice.cia.dominio.UsuarioCia;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;

public class PerfilGrupoCiaBoTest {

    /**
     * Both business objects are fetched from Cia when each test instance is built, so the fields
     * are ready before the setup method runs.
     */
    private final PerfilGrupoCiaBo bo = Cia.bean("perfilGrupoCiaBo");
    private final GrupoCiaBo grupoCiaBo = Cia.bean("grupoCiaBo");
    private AplicacionCia cia;
    private GrupoCia grupo;

    /**
     * Signs in before any business call, so the later operations run as admin, then saves a fresh
     * active group with a null id that each test links to.
     */
    @Before
    public void grupoNuevo() throws Exception {
        Cia.sesion("admin");
        cia = Cia.<AplicacionCiaBo>bean("aplicacionCiaBo").buscar(1);
        grupo = new GrupoCia(null, "Grupo con perfil", GrupoCia.ESTADO_ACTIVO);
        grupoCiaBo.agregar(grupo);
    }

    /**
     * Returns a new, unsaved, active link between the test's group and profile number perfil of
     * the loaded application. A fresh object is built on every call, so lookups such as
     * bo.buscar(perfilGrupo(2).getId()) only work because the id comes from the group and the
     * profile, not from the saved instance.
     */
    private PerfilGrupoCia perfilGrupo(int perfil) {
        PerfilGrupoCia perfilGrupo = new PerfilGrupoCia(grupo, Cia.<PerfilCiaBo>bean("perfilCiaBo").buscar(new PerfilCiaId(perfil, cia)));
        perfilGrupo.setEstado(PerfilGrupoCia.ESTADO_ACTIVO);
        return perfilGrupo;
    }

    @Test
    public void agregaBuscaModificaElimina() throws Exception {
        bo.agregar(perfilGrupo(2));
        // Once the group holds profile 2 of the application, adding profile 1 of the same
        // application is expected to be refused under the key perfilGrupoCiaBo.agregar.
        Cia.rechaza("perfilGrupoCiaBo.agregar", () -> bo.agregar(perfilGrupo(1)));
        final PerfilGrupoCia guardado = bo.buscar(perfilGrupo(2).getId());
        // In the seeded data, profile 2 of application 1 is CONSULTA and profile 1 is
        // ADMINISTRADOR.
        assertEquals("CONSULTA", guardado.getPerfilCia().getNombre());

        PerfilGrupoCia filtro = new PerfilGrupoCia(grupo);
        filtro.setCodigoPerfilCia(2);
        // Filtering by the group and profile code 2 must return the saved link as the first match.
        assertEquals(guardado, bo.getPerfilGruposCia(filtro).get(0));
        assertTrue(bo.getPerfilGruposCia().contains(guardado));

        // Switches the saved link to profile 1; the next lookup by its id must then give
        // ADMINISTRADOR.
        guardado.setCodigoPerfilCia(1);
        bo.modificar(guardado);
        assertEquals("ADMINISTRADOR", bo.buscar(guardado.getId()).getPerfilCia().getNombre());

        bo.eliminar(guardado);
        assertNull(bo.buscar(guardado.getId()));
        // After the row is gone, both deleting and modifying the same object again are expected to
        // be refused.
        Cia.rechaza("perfilGrupoCiaBo.eliminar", () -> bo.eliminar(guardado));
        Cia.rechaza("perfilGrupoCiaBo.modificar", () -> bo.modificar(guardado));
        // The group is deleted last because the link refers to it.
        grupoCiaBo.eliminar(grupo);
    }

    /** guardar refuses a profile that a member of the group already has in the same application. */
    @Test
    public void guardaSinConflictos() throws Exception {
        // Batch save of a one-element list; profile 1 has no conflict while the group has no
        // members.
        bo.guardar(Arrays.asList(perfilGrupo(1)));
        assertEquals(Integer.valueOf(1), bo.buscar(perfilGrupo(1).getId()).getCodigoPerfilCia());

        UsuarioCia filtro = new UsuarioCia();
        filtro.setUsuario("limitado");
        // Makes the seeded user limitado a member of the group, which creates the conflict checked
        // next.
        GrupoUsuarioCia miembro = new GrupoUsuarioCia(grupo, Cia.<UsuarioCiaBo>bean("usuarioCiaBo").buscar(filtro));
        GrupoUsuarioCiaBo grupoUsuarioCiaBo = Cia.bean("grupoUsuarioCiaBo");
        grupoUsuarioCiaBo.agregar(miembro);
        // Profile 2 clashes with a profile limitado already holds: the first reported conflict
        // belongs to group id 2.
        assertEquals(Long.valueOf(2), bo.verificarPerfilesUsuarioCia(perfilGrupo(2)).get(0).getId().getGrupoCia().getId());
        // Saving the conflicting profile through guardar is expected to be refused under the batch
        // key.
        Cia.rechaza("perfilGrupoCiaBo.guardarPerfilGruposCia", () -> bo.guardar(Arrays.asList(perfilGrupo(2))));

        // Cleanup runs in reverse order of creation: membership, link, group.
        grupoUsuarioCiaBo.eliminar(miembro);
        bo.eliminar(perfilGrupo(1));
        grupoCiaBo.eliminar(grupo);
    }
}
