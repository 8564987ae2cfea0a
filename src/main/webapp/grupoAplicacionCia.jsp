<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f" %>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h" %>
<%@ taglib uri="http://java.sun.com/jsp/jstl/functions" prefix="fn" %>
<f:view beforePhase="#{grupoAplicacionCiaController.beforePhase}">
<html>
<head><title>CIA - Grupos por aplicaci&oacute;n</title></head>
<body>
<h:form id="form1">
  <%-- disabled when empty, so a popup opened from here gets only the f:param popup value --%>
  <input type="hidden" name="popup" value="${fn:escapeXml(param.popup)}" ${empty param.popup ? 'disabled="disabled"' : ''}/>
  <h2>Grupos por aplicaci&oacute;n</h2>
  <h:outputLink value="main.jsf" rendered="#{empty param.popup}">Men&uacute; principal</h:outputLink>
  <h:messages id="mensajes"/>
  <h:panelGrid columns="4">
    <h:outputText value="Grupo"/>
    <h:panelGroup><h:outputText id="cmbGrupoCia" value="#{grupoAplicacionCiaController.grupoAplicacionCia.id.grupoCia.id} - #{grupoAplicacionCiaController.grupoAplicacionCia.id.grupoCia.descripcion}" rendered="#{not empty grupoAplicacionCiaController.grupoAplicacionCia.id.grupoCia.id}"/></h:panelGroup>
    <h:panelGroup>
      <h:commandLink id="lnkAbrirPopUpGrupoCia" value="Elegir grupo" action="#{grupoAplicacionCiaController.abrirPopUpGrupoCia}" target="popupCia" rendered="#{grupoAplicacionCiaController.agregando}">
        <f:param name="popup" value="form1:btnCerrarPopUpGrupoCia"/><f:param name="init" value="1"/>
      </h:commandLink>
      <h:commandButton id="btnCerrarPopUpGrupoCia" value="Cerrar" action="#{grupoAplicacionCiaController.cerrarPopUpGrupoCia}" style="display:none"/>
    </h:panelGroup>
    <h:message for="cmbGrupoCia"/>
    <h:outputText value="Aplicaci&oacute;n" escape="false"/>
    <h:panelGroup><h:outputText id="cmbAplicacionCia" value="#{grupoAplicacionCiaController.grupoAplicacionCia.id.aplicacionCia.id} - #{grupoAplicacionCiaController.grupoAplicacionCia.id.aplicacionCia.nombre}" rendered="#{not empty grupoAplicacionCiaController.grupoAplicacionCia.id.aplicacionCia.id}"/></h:panelGroup>
    <h:panelGroup>
      <h:commandLink id="lnkAbrirPopUpAplicacionCia" value="Elegir aplicación" action="#{grupoAplicacionCiaController.abrirPopUpAplicacionCia}" target="popupCia" rendered="#{grupoAplicacionCiaController.agregando}">
        <f:param name="popup" value="form1:btnCerrarPopUpAplicacionCia"/><f:param name="init" value="1"/>
      </h:commandLink>
      <h:commandButton id="btnCerrarPopUpAplicacionCia" value="Cerrar" action="#{grupoAplicacionCiaController.cerrarPopUpAplicacionCia}" style="display:none"/>
    </h:panelGroup>
    <h:message for="cmbAplicacionCia"/>
  </h:panelGrid>
  <h:panelGroup>
    <h:commandButton id="btnBuscar" value="Buscar" action="#{grupoAplicacionCiaController.buscar}"/>
    <h:commandButton id="btnBuscarPorGrupo" value="Buscar por grupo" action="#{grupoAplicacionCiaController.buscarPorGrupo}"/>
    <h:commandButton id="btnBuscarPorUsuario" value="Buscar por aplicación" action="#{grupoAplicacionCiaController.buscarPorUsuario}"/>
    <h:commandButton id="btnNuevo" value="Nuevo" action="#{grupoAplicacionCiaController.agregarNuevo}"/>
    <h:commandButton id="btnAgregar" value="Agregar" action="#{grupoAplicacionCiaController.agregar}" rendered="#{grupoAplicacionCiaController.agregando}"/>
    <h:commandButton id="btnModificar" value="Modificar" action="#{grupoAplicacionCiaController.modificar}" rendered="#{!grupoAplicacionCiaController.agregando}"/>
    <h:commandButton id="btnEliminar" value="Eliminar" action="#{grupoAplicacionCiaController.eliminar}" rendered="#{!grupoAplicacionCiaController.agregando}"/>
    <h:commandButton id="btnRegresar" value="Regresar" action="#{grupoAplicacionCiaController.regresar}"/>
  </h:panelGroup>
  <h:dataTable id="tableGrupoAplicacionCia" binding="#{grupoAplicacionCiaController.gruposAplicacionCiaDataTable}"
               value="#{grupoAplicacionCiaController.gruposAplicacionCia}" var="fila" border="1">
    <h:column>
      <f:facet name="header"><h:outputText value="Grupo"/></f:facet>
      <h:commandLink id="lnkCargar" value="#{fila.id.grupoCia.id} - #{fila.id.grupoCia.descripcion}" action="#{grupoAplicacionCiaController.cargarObjeto}"/>
    </h:column>
    <h:column>
      <f:facet name="header"><h:outputText value="C&oacute;digo" escape="false"/></f:facet>
      <h:outputText value="#{fila.id.aplicacionCia.id}"/>
    </h:column>
    <h:column>
      <f:facet name="header"><h:outputText value="Aplicaci&oacute;n" escape="false"/></f:facet>
      <h:outputText value="#{fila.id.aplicacionCia.nombre}"/>
    </h:column>
  </h:dataTable>
</h:form>
</body>
</html>
</f:view>
