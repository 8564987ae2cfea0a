<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f" %>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h" %>
<%@ taglib uri="http://java.sun.com/jsp/jstl/functions" prefix="fn" %>
<f:view beforePhase="#{paginaOpcionCiaController.beforePhase}">
<html>
<head><title>CIA - P&aacute;ginas por opci&oacute;n</title></head>
<body>
<h:form id="form1">
  <input type="hidden" name="popup" value="${fn:escapeXml(param.popup)}" ${empty param.popup ? 'disabled="disabled"' : ''}/>
  <h2>P&aacute;ginas por opci&oacute;n</h2>
  <h:outputLink value="main.jsf">Men&uacute; principal</h:outputLink>
  <h:messages id="mensajes"/>
  <h:panelGrid columns="3">
    <h:outputLabel for="txtId" value="C&oacute;digo" escape="false"/>
    <h:inputText id="txtId" value="#{paginaOpcionCiaController.paginaOpcionCia.id}" disabled="#{!paginaOpcionCiaController.agregando}"/>
    <h:message for="txtId"/>
    <h:outputLabel for="cmbAplicacionCia" value="Aplicaci&oacute;n" escape="false"/>
    <h:selectOneMenu id="cmbAplicacionCia" value="#{paginaOpcionCiaController.paginaOpcionCia.opcionCia.id.aplicacionCia.id}"
                     onchange="this.form.submit()" disabled="#{!paginaOpcionCiaController.agregando}">
      <f:selectItems value="#{aplicacionCiaController.aplicacionCiaItems}"/>
    </h:selectOneMenu>
    <h:message for="cmbAplicacionCia"/>
    <h:outputLabel for="cmbOpcionCia" value="Opci&oacute;n" escape="false"/>
    <h:panelGroup>
      <h:selectOneMenu id="cmbOpcionCia" value="#{paginaOpcionCiaController.paginaOpcionCia.opcionCia.id.id}" disabled="#{!paginaOpcionCiaController.agregando}">
        <f:selectItems value="#{paginaOpcionCiaController.opcionCiaItems}"/>
      </h:selectOneMenu>
      <h:commandLink id="lnkAbrirPopUpOpcionCia" value="Buscar opción" action="#{paginaOpcionCiaController.abrirPopUpOpcionCia}"
                     target="popupCia" rendered="#{paginaOpcionCiaController.agregando}">
        <f:param name="popup" value="form1:btnCerrarPopUpOpcionCia"/>
      </h:commandLink>
      <h:commandButton id="btnCerrarPopUpOpcionCia" action="#{paginaOpcionCiaController.cerrarPopUpOpcionCia}" value="Cerrar" style="display:none"/>
    </h:panelGroup>
    <h:message for="cmbOpcionCia"/>
    <h:outputLabel for="txtURL" value="P&aacute;gina" escape="false"/>
    <h:panelGroup>
      <h:inputText id="txtURL" value="#{paginaOpcionCiaController.paginaOpcionCia.paginaCia.nombre}" disabled="true"/>
      <h:commandLink id="lnkAbrirPopUpPaginaCia" value="Buscar página" action="#{paginaOpcionCiaController.abrirPopUpPaginaCia}" target="popupCia">
        <f:param name="popup" value="form1:btnCerrarPopUpPaginaCia"/>
      </h:commandLink>
      <h:commandButton id="btnCerrarPopUpPaginaCia" action="#{paginaOpcionCiaController.cerrarPopUpPaginaCia}" value="Cerrar" style="display:none"/>
    </h:panelGroup>
    <h:message for="txtURL"/>
    <h:outputLabel for="cmbEstado" value="Tipo de p&aacute;gina" escape="false"/>
    <h:selectOneMenu id="cmbEstado" value="#{paginaOpcionCiaController.paginaOpcionCia.estado}">
      <f:selectItems value="#{paginaOpcionCiaController.estadoItems}"/>
    </h:selectOneMenu>
    <h:message for="cmbEstado"/>
  </h:panelGrid>
  <h:panelGroup>
    <h:commandButton id="btnBuscar" value="Buscar" action="#{paginaOpcionCiaController.buscar}"/>
    <h:commandButton id="btnNuevo" value="Nuevo" action="#{paginaOpcionCiaController.agregarNuevo}"/>
    <h:commandButton id="btnAgregar" value="Agregar" action="#{paginaOpcionCiaController.agregar}" rendered="#{paginaOpcionCiaController.agregando}"/>
    <h:commandButton id="btnModificar" value="Modificar" action="#{paginaOpcionCiaController.modificar}" rendered="#{!paginaOpcionCiaController.agregando}"/>
    <h:commandButton id="btnEliminar" value="Eliminar" action="#{paginaOpcionCiaController.eliminar}" rendered="#{!paginaOpcionCiaController.agregando}"/>
    <h:commandButton id="btnRegresar" value="Regresar" action="#{paginaOpcionCiaController.regresar}"/>
  </h:panelGroup>
  <h:dataTable id="tablePaginaOpcionCia" binding="#{paginaOpcionCiaController.paginasOpcionCiaDataTable}"
               value="#{paginaOpcionCiaController.paginasOpcionCia}" var="fila" border="1">
    <h:column>
      <f:facet name="header"><h:outputText value="C&oacute;digo" escape="false"/></f:facet>
      <h:commandLink id="lnkCargar" value="#{fila.id}" action="#{paginaOpcionCiaController.cargarObjeto}"/>
    </h:column>
    <h:column>
      <f:facet name="header"><h:outputText value="Aplicaci&oacute;n" escape="false"/></f:facet>
      <h:outputText value="#{fila.opcionCia.id.aplicacionCia.nombre}"/>
    </h:column>
    <h:column>
      <f:facet name="header"><h:outputText value="Opci&oacute;n" escape="false"/></f:facet>
      <h:outputText value="#{fila.opcionCia.nombre}"/>
    </h:column>
    <h:column>
      <f:facet name="header"><h:outputText value="P&aacute;gina" escape="false"/></f:facet>
      <h:outputText value="#{fila.paginaCia.nombre}"/>
    </h:column>
    <h:column>
      <f:facet name="header"><h:outputText value="Tipo"/></f:facet>
      <h:outputText value="#{fila.estadoDescripcion}"/>
    </h:column>
  </h:dataTable>
</h:form>
</body>
</html>
</f:view>
