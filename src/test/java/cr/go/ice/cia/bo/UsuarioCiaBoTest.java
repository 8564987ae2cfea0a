/*
 * Runs one user record through the user business object: add, lookup by national id, name
 * searches, modify, refused modifications, delete, and refused calls on the deleted record. Each
 * test signs in as admin first. Lookups go through filter objects whose set fields pick the match.
 */
package cr.go.ice.cia.bo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import cr.go.ice.cia.Cia;
import cr.go.ice.cia.dominio.UsuarioCia;

import org.junit.Before;
import org.junit.Test;

public class UsuarioCiaBoTest {

    private final UsuarioCiaBo bo = Cia.bean("usuarioCiaBo");

    @Before
    public void sesion() {
        Cia.sesion("admin");
    }

    /**
     * Looks a user up by login name alone; the result is null once the user is deleted.
     */
    private UsuarioCia porUsuario(String usuario) {
        UsuarioCia filtro = new UsuarioCia();
        filtro.setUsuario(usuario);
        return bo.buscar(filtro);
    }

    @Test
    public void agregaBuscaModificaElimina() throws Exception {
        final UsuarioCia nuevo = new UsuarioCia();
        nuevo.setUsuario("prueba");
        nuevo.setCedula(505550555L);
        nuevo.setNombre("Ana");
        nuevo.setApellidoPrimero("Mora");
        nuevo.setApellidoSegundo("Solis");
        nuevo.setEstado(UsuarioCia.ESTADO_ACTIVO);
        nuevo.setNivelAcceso(UsuarioCia.NIVEL_TOTAL);
        bo.agregar(nuevo);
        // New users receive ids of at least 100.
        assertTrue(nuevo.getId() >= 100);
        // Adding the same object a second time is expected to be refused.
        Cia.rechaza("usuarioCiaBo.agregar", () -> bo.agregar(nuevo));

        UsuarioCia porCedula = new UsuarioCia();
        porCedula.setCedula(505550555L);
        final UsuarioCia guardado = bo.buscar(porCedula);
        // The full name is built in upper case from the first name and both surnames: Ana, Mora,
        // Solis gives ANA MORA SOLIS.
        assertEquals("ANA MORA SOLIS", guardado.getNombreCompleto());
        UsuarioCia filtro = new UsuarioCia();
        // The partial, lower-case filter "mora s" must still find the user, matching across the
        // first and second surnames.
        filtro.setNombre("mora s");
        assertEquals(guardado, bo.getUsuariosCia(filtro).get(0));
        assertEquals(guardado, bo.buscarPorNombre("ana mora").get(0));
        assertTrue(bo.getUsuariosCia().contains(guardado));

        guardado.setEmail("ana@cia.go.cr");
        bo.modificar(guardado);
        assertEquals("ana@cia.go.cr", porUsuario("prueba").getEmail());
        // Each refused edit works on its own fresh copy, so guardado keeps its saved values for
        // the delete below.
        final UsuarioCia cedulaAjena = porUsuario("prueba");
        // 101110111 is the national id of the seeded admin, so the change must be refused as a
        // duplicate.
        cedulaAjena.setCedula(101110111L);
        Cia.rechaza("usuarioCiaBo.modificarCedula", () -> bo.modificar(cedulaAjena));
        final UsuarioCia usuarioAjeno = porUsuario("prueba");
        // The login name admin is already taken, so this change must be refused as well.
        usuarioAjeno.setUsuario("admin");
        Cia.rechaza("usuarioCiaBo.modificarUsuario", () -> bo.modificar(usuarioAjeno));

        bo.eliminar(guardado);
        assertNull(porUsuario("prueba"));
        Cia.rechaza("usuarioCiaBo.eliminar", () -> bo.eliminar(guardado));
        Cia.rechaza("usuarioCiaBo.modificar", () -> bo.modificar(guardado));
    }
}
