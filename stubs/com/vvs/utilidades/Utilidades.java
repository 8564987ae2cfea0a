/*
 * Stand-in for the maker's library com.vvs (not available): getContextVariable looks a name up in
 * the web application's JNDI environment (java:comp/env/).
 */
package com.vvs.utilidades;

import javax.naming.InitialContext;
import javax.naming.NamingException;

public class Utilidades {

    public static Object getContextVariable(String name) {
        try {
            return new InitialContext().lookup("java:comp/env/" + name);
        } catch (NamingException e) {
            throw new IllegalStateException(e);
        }
    }
}
