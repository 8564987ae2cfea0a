<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f" %>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h" %>
<%@ taglib uri="http://java.sun.com/jsp/jstl/functions" prefix="fn" %>
<f:view beforePhase="#{opcionPerfilCiaController.beforePhase}">
<html>
<head><title>CIA - Opciones por perfil</title></head>
<body>
<h:form id="form1">
  <input type="hidden" name="popup" value="${fn:escapeXml(param.popup)}"${empty param.popup ? ' disabled="disabled"' : ''}/>
  <h2>Opciones por perfil</h2>
  <h:outputLink value="main.jsf" rendered="#{empty param.popup}">Men&uacute; principal</h:outputLink>
  <h:messages id="mensajes"/>
  <h:panelGrid columns="3">
    <h:outputLabel for="cmbAplicacionCia" value="Aplicaci&oacute;n" escape="false"/>
    <h:selectOneMenu id="cmbAplicacionCia" value="#{opcionPerfilCiaController.opcionPerfilCia.perfilCia.id.aplicacionCia.id}" onchange="submit()">
      <f:selectItems value="#{aplicacionCiaController.aplicacionCiaItems}"/>
    </h:selectOneMenu>
    <h:message for="cmbAplicacionCia"/>
    <h:outputLabel for="cmbPerfilCia" value="Perfil"/>
    <h:selectOneMenu id="cmbPerfilCia" value="#{opcionPerfilCiaController.opcionPerfilCia.perfilCia.id.id}">
      <f:selectItems value="#{opcionPerfilCiaController.perfilCiaItems}"/>
    </h:selectOneMenu>
    <h:message for="cmbPerfilCia"/>
    <h:outputLabel for="cmbOpcionCia" value="Opci&oacute;n" escape="false"/>
    <h:panelGroup>
      <h:selectOneMenu id="cmbOpcionCia" value="#{opcionPerfilCiaController.opcionPerfilCia.codigoOpcionCia}">
        <f:selectItems value="#{opcionPerfilCiaController.opcionCiaItems}"/>
      </h:selectOneMenu>
      <h:commandLink id="lnkAbrirPopUpOpcionCia" value="Buscar opción"
                     action="#{opcionPerfilCiaController.abrirPopUpOpcionCia}" target="popupCia">
        <f:param name="popup" value="form1:btnCerrarPopUpOpcionCia"/>
      </h:commandLink>
      <h:commandButton id="btnCerrarPopUpOpcionCia" value="Cerrar" action="#{opcionPerfilCiaController.cerrarPopUpOpcionCia}" style="display:none"/>
    </h:panelGroup>
    <h:message for="cmbOpcionCia"/>
  </h:panelGrid>
  <h:panelGroup>
    <h:commandButton id="btnBuscar" value="Buscar" action="#{opcionPerfilCiaController.buscar}"/>
    <h:commandButton id="btnBuscarTodos" value="Ver todos" action="#{opcionPerfilCiaController.buscarTodos}"/>
    <h:commandButton id="btnNuevo" value="Nuevo" action="#{opcionPerfilCiaController.agregarNuevo}" rendered="#{empty param.popup}"/>
    <h:commandButton id="btnAgregar" value="Agregar" action="#{opcionPerfilCiaController.agregar}" rendered="#{opcionPerfilCiaController.agregando and empty param.popup}"/>
    <h:commandButton id="btnModificar" value="Modificar" action="#{opcionPerfilCiaController.modificar}" rendered="#{!opcionPerfilCiaController.agregando and empty param.popup}"/>
    <h:commandButton id="btnEliminar" value="Eliminar" action="#{opcionPerfilCiaController.eliminar}" rendered="#{!opcionPerfilCiaController.agregando and empty param.popup}"/>
    <h:commandButton id="btnRegresar" value="Regresar" action="#{opcionPerfilCiaController.regresar}"/>
  </h:panelGroup>
  <h:dataTable id="tableOpcionPerfilCia" binding="#{opcionPerfilCiaController.opcionesPerfilCiaDataTable}"
               value="#{opcionPerfilCiaController.opcionesPerfilCia}" var="fila" border="1">
    <h:column>
      <f:facet name="header"><h:outputText value="C&oacute;digo" escape="false"/></f:facet>
      <h:commandLink id="lnkCargar" value="#{fila.id}" action="#{opcionPerfilCiaController.cargarObjeto}"/>
    </h:column>
    <h:column>
      <f:facet name="header"><h:outputText value="Aplicaci&oacute;n" escape="false"/></f:facet>
      <h:outputText value="#{fila.perfilCia.id.aplicacionCia.nombre}"/>
    </h:column>
    <h:column>
      <f:facet name="header"><h:outputText value="Perfil"/></f:facet>
      <h:outputText value="#{fila.perfilCia.nombre} - #{fila.perfilCia.id.id}"/>
    </h:column>
    <h:column>
      <f:facet name="header"><h:outputText value="Opci&oacute;n" escape="false"/></f:facet>
      <h:outputText value="#{fila.opcionCia.nombre} - #{fila.codigoOpcionCia}"/>
    </h:column>
  </h:dataTable>
</h:form>
</body>
</html>
</f:view>
