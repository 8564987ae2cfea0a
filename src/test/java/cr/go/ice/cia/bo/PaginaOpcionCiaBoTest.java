/*
 * Tests the links between option 3 of application 1 and its pages. Before each test the admin
 * session is set and the application and option are loaded. Helpers fetch a page by name and list
 * the links of the option. The tests add, change and delete single links, replace the whole set
 * with guardar, and compare the pages reached by a profile and by a user's groups. The count
 * assertions expect the option to hold one page before any link is added.
 */
package cr.go.ice.cia.bo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import cr.go.ice.cia.Cia;
import cr.go.ice.cia.dominio.AplicacionCia;
import cr.go.ice.cia.dominio.OpcionCia;
import cr.go.ice.cia.dominio.OpcionCiaId;
import cr.go.ice.cia.dominio.OpcionPerfilCia;
import cr.go.ice.cia.dominio.PaginaCia;
import cr.go.ice.cia.dominio.PaginaOpcionCia;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

public class PaginaOpcionCiaBoTest {

    private final PaginaOpcionCiaBo bo = Cia.bean("paginaOpcionCiaBo");
    /**
     * This is reloaded in sesion before every test, along with modulos.
     */
    private AplicacionCia cia;
    private OpcionCia modulos;

    @Before
    public void sesion() {
        Cia.sesion("admin");
        cia = Cia.<AplicacionCiaBo>bean("aplicacionCiaBo").buscar(1);
        // Option 3 of application 1 is the option whose pages every test here changes.
        modulos = Cia.<OpcionCiaBo>bean("opcionCiaBo").buscar(new OpcionCiaId(3, cia));
    }

    private PaginaCia pagina(String nombre) {
        // The first match is taken, so an IndexOutOfBoundsException is thrown if no page of
        // application 1 has that name.
        return Cia.<PaginaCiaBo>bean("paginaCiaBo").getPaginaCia(nombre, 1).get(0);
    }

    private List<PaginaOpcionCia> deModulos() {
        PaginaOpcionCia filtro = new PaginaOpcionCia();
        // Only the option is set in the filter, so the result holds the links of option 3.
        filtro.setOpcionCia(modulos);
        return bo.getPaginasOpcionCia(filtro);
    }

    @Test
    public void agregaBuscaModificaElimina() throws Exception {
        final PaginaOpcionCia nueva = new PaginaOpcionCia(modulos, pagina("paginaCia.jsp"));
        bo.agregar(nueva);
        // A second link with the same option and page must be refused, even when it is a new
        // object.
        Cia.rechaza("paginaOpcionCiaBo.agregar", () -> bo.agregar(new PaginaOpcionCia(modulos, pagina("paginaCia.jsp"))));
        // The count is the one link that was already there plus the new one.
        assertEquals(2, deModulos().size());
        final PaginaOpcionCia guardada = bo.buscar(nueva.getId());
        assertEquals("paginaCia.jsp", guardada.getPaginaCia().getNombre());
        assertTrue(bo.getPaginasOpcionCia().contains(guardada));

        // The change of state is expected to reach the stored link.
        guardada.setEstado(PaginaOpcionCia.ESTADO_ACTIVO);
        bo.modificar(guardada);
        assertEquals(PaginaOpcionCia.ESTADO_ACTIVO, bo.buscar(guardada.getId()).getEstado());

        bo.eliminar(guardada);
        assertNull(bo.buscar(guardada.getId()));
        Cia.rechaza("paginaOpcionCiaBo.eliminar", () -> bo.eliminar(guardada));
        Cia.rechaza("paginaOpcionCiaBo.modificar", () -> bo.modificar(guardada));
    }

    private PaginaOpcionCia principal() {
        PaginaOpcionCia principal = new PaginaOpcionCia(modulos, pagina("moduloCia.jsp"));
        // A new object is built on each call and marked active, so each guardar receives a fresh
        // unsaved link.
        principal.setEstado(PaginaOpcionCia.ESTADO_ACTIVO);
        return principal;
    }

    /** guardar replaces the pages of the option. */
    @Test
    public void guardaLasPaginasDeUnaOpcion() {
        bo.guardar(Arrays.asList(new PaginaOpcionCia(modulos, pagina("paginaCia.jsp")), principal()));
        // Replacing the pages with these two leaves exactly two links.
        assertEquals(2, deModulos().size());
        // saved again as loaded, with their ids
        bo.guardar(deModulos());
        assertEquals(2, deModulos().size());
        // Saving only moduloCia.jsp removes the paginaCia.jsp link and leaves one link.
        bo.guardar(Arrays.asList(principal()));
        assertEquals("moduloCia.jsp", deModulos().get(0).getPaginaCia().getNombre());
        assertEquals(1, deModulos().size());
    }

    /** The pages a profile reaches, as the access filter asks for them, and those of a user's groups. */
    @Test
    public void paginasDeUnPerfil() {
        // Profile 1 is expected to reach every page of application 1, as many as PaginaCiaBo lists
        // for it.
        List<String> administrador = nombres(bo.getPaginasOpcionCia(new OpcionPerfilCia(1, cia)));
        List<String> consulta = nombres(bo.getPaginasOpcionCia(new OpcionPerfilCia(2, cia)));
        assertEquals(Cia.<PaginaCiaBo>bean("paginaCiaBo").getPaginaCia(1).size(), administrador.size());
        assertTrue(consulta.containsAll(Arrays.asList("main.jsp", "aplicacionCia.jsp", "perfilCia.jsp", "vistaPreviaMenu.jsp")));
        // The user and group screens are expected to be out of reach for profile 2.
        assertFalse(consulta.contains("usuarioCia.jsp") || consulta.contains("grupoCia.jsp"));
        // The groups of limitado are expected to reach the same pages as profile 2. Comparing sets
        // ignores order and repeats.
        assertEquals(new HashSet<String>(consulta), new HashSet<String>(nombres(bo.getPaginasOpcionCia("limitado"))));
    }

    /**
     * Collects the page names in the order of the links, keeping any repeats.
     */
    private static List<String> nombres(List<PaginaOpcionCia> paginasOpcion) {
        List<String> nombres = new ArrayList<String>();
        for (PaginaOpcionCia paginaOpcion : paginasOpcion) {
            nombres.add(paginaOpcion.getPaginaCia().getNombre());
        }
        return nombres;
    }
}
