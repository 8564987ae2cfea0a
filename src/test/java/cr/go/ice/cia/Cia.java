package cr.go.ice.cia;

import com.vvs.bussiness.BussinessError;

import cr.go.ice.cia.bo.UsuarioCiaBo;
import cr.go.ice.cia.dominio.UsuarioCia;

import java.util.Collections;
import java.util.Map;

import javassist.util.proxy.MethodHandler;
import javassist.util.proxy.ProxyFactory;
import javassist.util.proxy.ProxyObject;

import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;

import org.h2.jdbcx.JdbcDataSource;
import org.junit.Assert;
import org.springframework.context.ApplicationContext;
import org.springframework.context.support.FileSystemXmlApplicationContext;
import org.springframework.mock.jndi.SimpleNamingContextBuilder;
import org.springframework.mock.web.MockHttpSession;

/**
 * Test helper: the real WEB-INF/applicationContext.xml, loaded once per JVM on an in-memory H2 bound
 * as java:comp/env/jdbc/ciaDS, and a current FacesContext whose session holds a seeded user.
 */
public final class Cia {

    private static final String URL = "jdbc:h2:mem:ciatest;MODE=Oracle;DB_CLOSE_DELAY=-1";

    private static ApplicationContext contexto;

    private Cia() {
    }

    public static synchronized ApplicationContext contexto() {
        if (contexto == null) {
            try {
                JdbcDataSource ds = new JdbcDataSource();
                ds.setURL(URL);
                SimpleNamingContextBuilder jndi = SimpleNamingContextBuilder.emptyActivatedContextBuilder();
                jndi.bind("java:comp/env/jdbc/ciaDS", ds);
                contexto = new FileSystemXmlApplicationContext("src/main/webapp/WEB-INF/applicationContext.xml");
                // the DataSource is already looked up: give JNDI back to whoever else needs it
                jndi.deactivate();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        return contexto;
    }

    @SuppressWarnings("unchecked")
    public static <T> T bean(String nombre) {
        return (T) contexto().getBean(nombre);
    }

    /** Makes a current FacesContext whose session holds the seeded user of that name. */
    public static UsuarioCia sesion(String usuario) {
        UsuarioCia filtro = new UsuarioCia();
        filtro.setUsuario(usuario);
        final UsuarioCia usuarioCia = Cia.<UsuarioCiaBo>bean("usuarioCiaBo").buscar(filtro);
        final MockHttpSession session = new MockHttpSession();
        session.setAttribute(UsuarioCia.KEY_USUARIO_CIA, usuarioCia);
        final Map<String, Object> mapa = Collections.<String, Object>singletonMap(UsuarioCia.KEY_USUARIO_CIA, usuarioCia);
        final ExternalContext ec = crear(ExternalContext.class, "getSession", session, "getSessionMap", mapa);
        Fijar.actual(crear(FacesContext.class, "getExternalContext", ec, null, null));
        return usuarioCia;
    }

    /** A call of a business object. */
    public interface Accion {
        void run() throws Exception;
    }

    /** Asserts that the call is refused with a BussinessError under that key. */
    public static void rechaza(String clave, Accion accion) {
        try {
            accion.run();
            Assert.fail("no BussinessError " + clave);
        } catch (BussinessError e) {
            Assert.assertEquals(clave, e.getErrores().get(0)[0]);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** A subclass of an abstract JSF class answering two methods; the others give null. */
    private static <T> T crear(Class<T> clase, final String m1, final Object r1, final String m2, final Object r2) {
        try {
            ProxyFactory f = new ProxyFactory();
            f.setSuperclass(clase);
            Object o = f.createClass().getConstructor().newInstance();
            ((ProxyObject) o).setHandler(new MethodHandler() {
                public Object invoke(Object self, java.lang.reflect.Method m, java.lang.reflect.Method proceed, Object[] args)
                        throws Throwable {
                    if (m.getName().equals(m1)) {
                        return r1;
                    }
                    if (m.getName().equals(m2)) {
                        return r2;
                    }
                    return proceed != null ? proceed.invoke(self, args) : null;
                }
            });
            return clase.cast(o);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Reaches FacesContext's protected setCurrentInstance. */
    private abstract static class Fijar extends FacesContext {
        static void actual(FacesContext fc) {
            setCurrentInstance(fc);
        }
    }
}
