/*
 * Stand-in for the maker's library com.vvs (not available): a small working replacement of
 * BussinessObject, the base of the business objects. addError records a (key, text) pair;
 * throwBussinessError throws them in a BussinessError and clears them.
 */
package com.vvs.bussiness;

import java.util.ArrayList;
import java.util.List;

public abstract class BussinessObject {

    private final List<String[]> errores = new ArrayList<String[]>();

    protected void addError(String key, String text) {
        errores.add(new String[] { key, text });
    }

    protected void throwBussinessError() throws BussinessError {
        BussinessError error = new BussinessError(errores);
        errores.clear();
        throw error;
    }
}
