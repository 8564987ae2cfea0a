/*
 * Checks the page business object. A page added with no number is found by name within application
 * 1, searched through a filter, changed and deleted. The pages of application 1 must include a
 * given list of JSP names, and an application without pages must give an empty list.
 */
package cr.go.ice.cia.bo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cr.go.ice.cia.Cia;
import cr.go.ice.cia.dominio.PaginaCia;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

public class PaginaCiaBoTest {

    private final PaginaCiaBo bo = Cia.bean("paginaCiaBo");

    @Before
    public void sesion() {
        Cia.sesion("admin");
    }

    /** The page id is left null and the database gives it. */
    @Test
    public void agregaBuscaModificaElimina() throws Exception {
        final PaginaCia pagina = new PaginaCia();
        pagina.getId().setAplicacionCia(Cia.<AplicacionCiaBo>bean("aplicacionCiaBo").buscar(1));
        // The page belongs to module 1, whose loaded module is expected to be named CIA.
        pagina.setCodigoModuloCia(1);
        pagina.setNombre("pruebaPagina.jsp");
        pagina.setDescripcion("Pagina de prueba");
        bo.agregar(pagina);
        // A second add of the same object must be refused.
        Cia.rechaza("paginaCiaBo.agregar", () -> bo.agregar(pagina));

        // The name lookup is expected to ignore the leading space and the case, and to find
        // exactly this page in application 1.
        List<PaginaCia> halladas = bo.getPaginaCia(" pruebapag", 1);
        assertEquals(1, halladas.size());
        final PaginaCia guardada = halladas.get(0);
        // The number the database gives is expected to be at least 100.
        assertTrue(guardada.getId().getId() >= 100);
        assertEquals("CIA", guardada.getModuloCia().getNombre());

        PaginaCia filtro = new PaginaCia();
        // The getters are chained without null checks, so PaginaCia's constructor must already
        // create the id and its application; otherwise this line and the one setting the
        // application above would throw.
        filtro.getId().getAplicacionCia().setId(1);
        filtro.setNombre("PRUEBA");
        // The filter search must return the same list as the name lookup.
        assertEquals(halladas, bo.getPaginaCia(filtro));
        assertTrue(bo.getPaginaCia().contains(guardada));

        guardada.setDescripcion("Cambiada");
        bo.modificar(guardada);
        // Unlike the other business objects, this one is expected to return the description as
        // written, not in upper case.
        assertEquals("Cambiada", bo.getPaginaCia("pruebaPagina", 1).get(0).getDescripcion());

        bo.eliminar(guardada);
        // The delete is shown by an empty name lookup, since the page is never looked up by id
        // here.
        assertTrue(bo.getPaginaCia("pruebaPagina", 1).isEmpty());
        Cia.rechaza("paginaCiaBo.eliminar", () -> bo.eliminar(guardada));
        Cia.rechaza("paginaCiaBo.modificar", () -> bo.modificar(guardada));
    }

    @Test
    public void paginasDeUnaAplicacion() {
        List<String> nombres = new ArrayList<String>();
        for (PaginaCia pagina : bo.getPaginaCia(1)) {
            assertEquals(Integer.valueOf(1), pagina.getId().getAplicacionCia().getId());
            nombres.add(pagina.getNombre());
        }
        assertTrue(nombres.containsAll(Arrays.asList("main.jsp", "checkDatosCia.jsp", "accesoInactivo.jsp",
                "accesoDenegado.jsp", "cerrarPopUp.jsp", "vistaPreviaMenu.jsp", "aplicacionCia.jsp", "moduloCia.jsp",
                "paginaCia.jsp", "opcionCia.jsp", "paginaOpcionCia.jsp", "perfilCia.jsp", "opcionPerfilCia.jsp",
                "duplicaPerfilCia.jsp", "grupoCia.jsp", "grupoAplicacionCia.jsp", "grupoUsuarioCia.jsp",
                "perfilGrupoCia.jsp", "usuarioCia.jsp")));
        // Application 99 is expected to have no pages.
        assertTrue(bo.getPaginaCia(99).isEmpty());
    }
}
