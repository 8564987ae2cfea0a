/*
 * Stand-in for the maker's library com.vvs (not available): a small working replacement of
 * BussinessError, written from its callers in cr.go.ice.cia. It carries the (key, text) pairs
 * that a BussinessObject recorded before throwing it.
 */
package com.vvs.bussiness;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BussinessError extends Exception {

    private static final long serialVersionUID = 1L;

    private final List<String[]> errores;

    public BussinessError(List<String[]> errores) {
        super(errores.isEmpty() ? null : errores.get(0)[1]);
        this.errores = Collections.unmodifiableList(new ArrayList<String[]>(errores));
    }

    /** Each element is {key, text}. */
    public List<String[]> getErrores() {
        return errores;
    }
}
