/*
 * Stand-in for the maker's library com.vvs (not available): a small working replacement of the
 * base of the JSF controllers. Messages become FacesMessages on the client ids that the
 * controller's getPropertyFieldName gives; a page runs init(FacesContext) by naming the
 * controller's beforePhase in its f:view.
 */
package com.vvs.jsf;

import com.vvs.bussiness.BussinessError;

import javax.faces.application.FacesMessage;
import javax.faces.context.FacesContext;
import javax.faces.event.PhaseEvent;
import javax.faces.event.PhaseId;

public abstract class AbstractFacesController {

    public abstract void init(FacesContext context);

    protected abstract void resetController();

    protected abstract String getPropertyFieldName(String property);

    /** f:view beforePhase: runs init when the page is rendered. */
    public void beforePhase(PhaseEvent event) {
        if (event.getPhaseId() == PhaseId.RENDER_RESPONSE) {
            init(event.getFacesContext());
        }
    }

    public FacesContext getFacesContext() {
        return FacesContext.getCurrentInstance();
    }

    private void addMessage(FacesMessage.Severity severity, String clientId, String text) {
        getFacesContext().addMessage(clientId, new FacesMessage(severity, text, text));
    }

    protected void addError(String clientId, String text) {
        addMessage(FacesMessage.SEVERITY_ERROR, clientId, text);
    }

    protected void addWarning(String clientId, String text) {
        addMessage(FacesMessage.SEVERITY_WARN, clientId, text);
    }

    protected void addInfo(String clientId, String text) {
        addMessage(FacesMessage.SEVERITY_INFO, clientId, text);
    }

    protected void processBussinessError(BussinessError be) {
        for (String[] error : be.getErrores()) {
            addError(getPropertyFieldName(error[0]), error[1]);
        }
    }
}
