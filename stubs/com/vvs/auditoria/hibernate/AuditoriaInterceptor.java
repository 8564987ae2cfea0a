/*
 * Stand-in for the maker's library com.vvs (not available): a small working replacement of the
 * audit interceptor. On every insert, update and delete of an Auditable it asks the subclass for
 * the current user (only when a FacesContext is current) and logs who did what to which entity.
 */
package com.vvs.auditoria.hibernate;

import com.vvs.auditoria.domain.Auditable;

import java.io.Serializable;
import java.util.logging.Logger;

import javax.faces.context.FacesContext;

import org.hibernate.EmptyInterceptor;
import org.hibernate.type.Type;

public abstract class AuditoriaInterceptor extends EmptyInterceptor {

    private static final long serialVersionUID = 1L;

    public static final Logger LOG = Logger.getLogger("com.vvs.auditoria");

    protected abstract Long getCurrentUser(FacesContext ctx);

    private void auditar(String operacion, Object entity, Serializable id) {
        if (entity instanceof Auditable) {
            FacesContext ctx = FacesContext.getCurrentInstance();
            Long usuario = ctx == null ? null : getCurrentUser(ctx);
            LOG.info("AUDITORIA " + operacion + " " + entity.getClass().getName() + " id=" + id + " usuario=" + usuario);
        }
    }

    @Override
    public boolean onSave(Object entity, Serializable id, Object[] state, String[] propertyNames, Type[] types) {
        auditar("INSERT", entity, id);
        return false;
    }

    @Override
    public boolean onFlushDirty(Object entity, Serializable id, Object[] currentState, Object[] previousState,
            String[] propertyNames, Type[] types) {
        auditar("UPDATE", entity, id);
        return false;
    }

    @Override
    public void onDelete(Object entity, Serializable id, Object[] state, String[] propertyNames, Type[] types) {
        auditar("DELETE", entity, id);
    }
}
