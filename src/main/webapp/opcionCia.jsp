<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f" %>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h" %>
<%@ taglib uri="http://java.sun.com/jsp/jstl/functions" prefix="fn" %>
<f:view beforePhase="#{opcionCiaController.beforePhase}">
<html>
<head><title>CIA - Opciones</title></head>
<body>
<h:form id="form1">
  <input type="hidden" name="popup" value="${fn:escapeXml(param.popup)}" ${empty param.popup ? 'disabled="disabled"' : ''}/>
  <h2>Opciones</h2>
  <h:outputLink value="main.jsf" rendered="#{empty param.popup}">Men&uacute; principal</h:outputLink>
  <h:messages id="mensajes"/>
  <h:panelGrid columns="3">
    <h:outputLabel for="cmbAplicacionCia" value="Aplicaci&oacute;n" escape="false"/>
    <h:selectOneMenu id="cmbAplicacionCia" value="#{opcionCiaController.opcionCia.id.aplicacionCia.id}"
                     disabled="#{opcionCiaController.disabledAplicacionCia or !opcionCiaController.agregando}">
      <f:selectItems value="#{aplicacionCiaController.aplicacionCiaItems}"/>
    </h:selectOneMenu>
    <h:message for="cmbAplicacionCia"/>
    <h:outputLabel for="txtId" value="C&oacute;digo" escape="false"/>
    <h:inputText id="txtId" value="#{opcionCiaController.opcionCia.id.id}" disabled="#{!opcionCiaController.agregando}"/>
    <h:message for="txtId"/>
    <h:outputLabel for="txtNombre" value="Nombre"/>
    <h:inputText id="txtNombre" value="#{opcionCiaController.opcionCia.nombre}"/>
    <h:message for="txtNombre"/>
    <h:outputLabel for="txtDescripcion" value="Descripci&oacute;n" escape="false"/>
    <h:inputText id="txtDescripcion" value="#{opcionCiaController.opcionCia.descripcion}"/>
    <h:message for="txtDescripcion"/>
    <h:outputLabel for="cmbEstado" value="Estado"/>
    <h:selectOneMenu id="cmbEstado" value="#{opcionCiaController.opcionCia.estado}">
      <f:selectItems value="#{opcionCiaController.estadoItems}"/>
    </h:selectOneMenu>
    <h:message for="cmbEstado"/>
    <h:outputLabel for="txtIdPadre" value="Opci&oacute;n padre" escape="false"/>
    <h:inputText id="txtIdPadre" value="#{opcionCiaController.opcionCia.idPadre}"/>
    <h:message for="txtIdPadre"/>
  </h:panelGrid>
  <h:panelGroup>
    <h:commandButton id="btnBuscar" value="Buscar" action="#{opcionCiaController.buscar}"/>
    <h:commandButton id="btnNuevo" value="Nuevo" action="#{opcionCiaController.agregarNuevo}"/>
    <h:commandButton id="btnAgregar" value="Agregar" action="#{opcionCiaController.agregar}" rendered="#{opcionCiaController.agregando and empty param.popup}"/>
    <h:commandButton id="btnModificar" value="Modificar" action="#{opcionCiaController.modificar}" rendered="#{!opcionCiaController.agregando and empty param.popup}"/>
    <h:commandButton id="btnEliminar" value="Eliminar" action="#{opcionCiaController.eliminar}" rendered="#{!opcionCiaController.agregando and empty param.popup}"/>
    <h:commandButton id="btnRegresar" value="Regresar" action="#{opcionCiaController.regresar}" rendered="#{empty param.popup}"/>
  </h:panelGroup>

  <%-- in popup mode the pages are hidden; the open link's own postback carries its popup parameter --%>
  <h:panelGroup rendered="#{!opcionCiaController.agregando and (empty param.popup or param.popup == 'form1:btnCerrarPopUpPaginaCia')}">
    <h3>P&aacute;ginas de la opci&oacute;n</h3>
    <h:commandLink id="lnkAbrirPopUpPaginaCia" value="Agregar página" action="#{opcionCiaController.abrirPopUpPaginaCia}" target="popupCia">
      <f:param name="popup" value="form1:btnCerrarPopUpPaginaCia"/>
    </h:commandLink>
    <h:commandButton id="btnCerrarPopUpPaginaCia" action="#{opcionCiaController.cerrarPopUpPaginaCia}" value="Cerrar" style="display:none"/>
    <h:dataTable id="tablePaginaCia" binding="#{opcionCiaController.paginaCiaDataTable}"
                 value="#{opcionCiaController.paginaCiaList}" var="pagina" border="1">
      <h:column>
        <f:facet name="header"><h:outputText value="P&aacute;gina" escape="false"/></f:facet>
        <h:outputText value="#{pagina.nombre}"/>
      </h:column>
      <h:column>
        <f:facet name="header"><h:outputText value="Descripci&oacute;n" escape="false"/></f:facet>
        <h:outputText value="#{pagina.descripcion}"/>
      </h:column>
      <h:column>
        <f:facet name="header"><h:outputText value="Principal"/></f:facet>
        <h:outputText id="txtPrincipal" value="Principal" rendered="#{pagina == opcionCiaController.paginaCiaList[opcionCiaController.principalIndex]}"/>
        <h:commandLink id="lnkPrincipal" value="Marcar principal" action="#{opcionCiaController.setPaginaCiaPrincipal}"
                       rendered="#{pagina != opcionCiaController.paginaCiaList[opcionCiaController.principalIndex]}"/>
      </h:column>
      <h:column>
        <h:commandLink id="lnkEliminarPagina" value="Quitar" action="#{opcionCiaController.eliminarPaginaOpcionCia}"/>
      </h:column>
    </h:dataTable>
    <h:commandButton id="btnGuardarPaginaOpcionCiaList" value="Guardar páginas" action="#{opcionCiaController.guardarPaginaOpcionCiaList}"/>
    <h:message for="btnGuardarPaginaOpcionCiaList"/>
  </h:panelGroup>

  <h:dataTable id="tableOpcionCia" binding="#{opcionCiaController.opcionCiasDataTable}"
               value="#{opcionCiaController.opcionCias}" var="fila" border="1">
    <h:column>
      <f:facet name="header"><h:outputText value="C&oacute;digo" escape="false"/></f:facet>
      <h:commandLink id="lnkCargar" value="#{fila.id.id}" action="#{opcionCiaController.cargarObjeto}"/>
    </h:column>
    <h:column>
      <f:facet name="header"><h:outputText value="Aplicaci&oacute;n" escape="false"/></f:facet>
      <h:outputText value="#{fila.id.aplicacionCia.nombre}"/>
    </h:column>
    <h:column>
      <f:facet name="header"><h:outputText value="Nombre"/></f:facet>
      <h:outputText value="#{fila.nombre}"/>
    </h:column>
    <h:column>
      <f:facet name="header"><h:outputText value="Descripci&oacute;n" escape="false"/></f:facet>
      <h:outputText value="#{fila.descripcion}"/>
    </h:column>
    <h:column>
      <f:facet name="header"><h:outputText value="Estado"/></f:facet>
      <h:outputText value="#{fila.estadoDescripcion}"/>
    </h:column>
    <h:column rendered="#{not empty param.popup}">
      <h:commandLink id="lnkSeleccionar" value="Seleccionar" action="#{opcionCiaController.cargarObjetoPopUp}"/>
    </h:column>
  </h:dataTable>
</h:form>
</body>
</html>
</f:view>
