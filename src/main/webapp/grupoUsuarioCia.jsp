<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f" %>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h" %>
<%@ taglib uri="http://java.sun.com/jsp/jstl/functions" prefix="fn" %>
<f:view beforePhase="#{grupoUsuarioCiaController.beforePhase}">
<html>
<head><title>CIA - Usuarios por grupo</title></head>
<body>
<h:form id="form1">
  <%-- disabled when empty, so a popup opened from here gets only the f:param popup value --%>
  <input type="hidden" name="popup" value="${fn:escapeXml(param.popup)}" ${empty param.popup ? 'disabled="disabled"' : ''}/>
  <h2>Usuarios por grupo</h2>
  <h:outputLink value="main.jsf" rendered="#{empty param.popup}">Men&uacute; principal</h:outputLink>
  <h:messages id="mensajes"/>
  <h:panelGrid columns="4">
    <h:outputText value="Grupo"/>
    <h:panelGroup><h:outputText id="cmbGrupoCia" value="#{grupoUsuarioCiaController.grupoUsuarioCia.id.grupoCia.id} - #{grupoUsuarioCiaController.grupoUsuarioCia.id.grupoCia.descripcion}" rendered="#{not empty grupoUsuarioCiaController.grupoUsuarioCia.id.grupoCia.id}"/></h:panelGroup>
    <h:panelGroup>
      <h:commandLink id="lnkAbrirPopUpGrupoCia" value="Elegir grupo" action="#{grupoUsuarioCiaController.abrirPopUpGrupoCia}" target="popupCia" rendered="#{grupoUsuarioCiaController.agregando}">
        <f:param name="popup" value="form1:btnCerrarPopUpGrupoCia"/><f:param name="init" value="1"/>
      </h:commandLink>
      <h:commandButton id="btnCerrarPopUpGrupoCia" value="Cerrar" action="#{grupoUsuarioCiaController.cerrarPopUpGrupoCia}" style="display:none"/>
    </h:panelGroup>
    <h:message for="cmbGrupoCia"/>
    <h:outputText value="Usuario"/>
    <h:panelGroup><h:outputText id="cmbUsuarioCia" value="#{grupoUsuarioCiaController.grupoUsuarioCia.id.usuarioCia.id} - #{grupoUsuarioCiaController.grupoUsuarioCia.id.usuarioCia.usuario}" rendered="#{not empty grupoUsuarioCiaController.grupoUsuarioCia.id.usuarioCia.id}"/></h:panelGroup>
    <h:panelGroup>
      <h:commandLink id="lnkAbrirPopUpUsuarioCia" value="Elegir usuario" action="#{grupoUsuarioCiaController.abrirPopUpUsuarioCia}" target="popupCia" rendered="#{grupoUsuarioCiaController.agregando}">
        <f:param name="popup" value="form1:btnCerrarPopUpUsuarioCia"/><f:param name="init" value="1"/>
      </h:commandLink>
      <h:commandButton id="btnCerrarPopUpUsuarioCia" value="Cerrar" action="#{grupoUsuarioCiaController.cerrarPopUpUsuarioCia}" style="display:none"/>
    </h:panelGroup>
    <h:message for="cmbUsuarioCia"/>
  </h:panelGrid>
  <h:panelGroup>
    <h:commandButton id="btnBuscar" value="Buscar" action="#{grupoUsuarioCiaController.buscar}"/>
    <h:commandButton id="btnBuscarPorGrupo" value="Buscar por grupo" action="#{grupoUsuarioCiaController.buscarPorGrupo}"/>
    <h:commandButton id="btnBuscarPorUsuario" value="Buscar por usuario" action="#{grupoUsuarioCiaController.buscarPorUsuario}"/>
    <h:commandButton id="btnNuevo" value="Nuevo" action="#{grupoUsuarioCiaController.agregarNuevo}"/>
    <h:commandButton id="btnAgregar" value="Agregar" action="#{grupoUsuarioCiaController.agregar}" rendered="#{grupoUsuarioCiaController.agregando}"/>
    <h:commandButton id="btnModificar" value="Modificar" action="#{grupoUsuarioCiaController.modificar}" rendered="#{!grupoUsuarioCiaController.agregando}"/>
    <h:commandButton id="btnEliminar" value="Eliminar" action="#{grupoUsuarioCiaController.eliminar}" rendered="#{!grupoUsuarioCiaController.agregando}"/>
    <h:commandButton id="btnRegresar" value="Regresar" action="#{grupoUsuarioCiaController.regresar}"/>
  </h:panelGroup>
  <h:dataTable id="tableGrupoUsuarioCia" binding="#{grupoUsuarioCiaController.gruposUsuarioCiaDataTable}"
               value="#{grupoUsuarioCiaController.gruposUsuarioCia}" var="fila" border="1">
    <h:column>
      <f:facet name="header"><h:outputText value="Grupo"/></f:facet>
      <h:commandLink id="lnkCargar" value="#{fila.id.grupoCia.id} - #{fila.id.grupoCia.descripcion}" action="#{grupoUsuarioCiaController.cargarObjeto}"/>
    </h:column>
    <h:column>
      <f:facet name="header"><h:outputText value="Usuario"/></f:facet>
      <h:outputText value="#{fila.id.usuarioCia.usuario}"/>
    </h:column>
    <h:column>
      <f:facet name="header"><h:outputText value="Nombre completo"/></f:facet>
      <h:outputText value="#{fila.id.usuarioCia.nombreCompleto}"/>
    </h:column>
  </h:dataTable>
</h:form>
</body>
</html>
</f:view>
