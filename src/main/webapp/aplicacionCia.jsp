<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f" %>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h" %>
<%@ taglib uri="http://java.sun.com/jsp/jstl/functions" prefix="fn" %>
<f:view beforePhase="#{aplicacionCiaController.beforePhase}">
<html>
<head><title>CIA - Aplicaciones</title></head>
<body>
<h:form id="form1">
  <input type="hidden" name="popup" value="${fn:escapeXml(param.popup)}" ${empty param.popup ? 'disabled="disabled"' : ''}/>
  <h2>Aplicaciones</h2>
  <h:outputLink value="main.jsf" rendered="#{empty param.popup}">Men&uacute; principal</h:outputLink>
  <h:messages id="mensajes"/>
  <h:panelGrid columns="3">
    <h:outputLabel for="txtId" value="C&oacute;digo" escape="false"/>
    <h:inputText id="txtId" value="#{aplicacionCiaController.aplicacionCia.id}" disabled="#{!aplicacionCiaController.agregando}"/>
    <h:panelGroup>
      <h:message for="txtId"/>
      <h:outputText id="txtCodigoSugerido" value="#{aplicacionCiaController.codigoSugerido}" rendered="#{aplicacionCiaController.agregando}"/>
    </h:panelGroup>
    <h:outputLabel for="txtNombre" value="Nombre"/>
    <h:inputText id="txtNombre" value="#{aplicacionCiaController.aplicacionCia.nombre}"/>
    <h:message for="txtNombre"/>
    <h:outputLabel for="txtDescripcion" value="Descripci&oacute;n" escape="false"/>
    <h:inputText id="txtDescripcion" value="#{aplicacionCiaController.aplicacionCia.descripcion}"/>
    <h:message for="txtDescripcion"/>
    <h:outputLabel for="cmbEstado" value="Estado"/>
    <h:selectOneMenu id="cmbEstado" value="#{aplicacionCiaController.aplicacionCia.estado}">
      <f:selectItems value="#{aplicacionCiaController.estadoItems}"/>
    </h:selectOneMenu>
    <h:message for="cmbEstado"/>
    <h:outputLabel for="txtFechaPublicacion" value="Fecha de publicaci&oacute;n (dd/mm/aaaa)" escape="false"/>
    <h:inputText id="txtFechaPublicacion" value="#{aplicacionCiaController.aplicacionCia.fechaPublicacion}">
      <f:convertDateTime pattern="dd/MM/yyyy"/>
    </h:inputText>
    <h:message for="txtFechaPublicacion"/>
    <h:outputLabel for="txtVersion" value="Versi&oacute;n" escape="false"/>
    <h:inputText id="txtVersion" value="#{aplicacionCiaController.aplicacionCia.version}"/>
    <h:message for="txtVersion"/>
  </h:panelGrid>
  <h:panelGroup>
    <h:commandButton id="btnBuscar" value="Buscar" action="#{aplicacionCiaController.buscar}"/>
    <h:commandButton id="btnBuscarTodos" value="Ver todos" action="#{aplicacionCiaController.buscarTodos}"/>
    <h:commandButton id="btnNuevo" value="Nuevo" action="#{aplicacionCiaController.agregarNuevo}"/>
    <h:commandButton id="btnAgregar" value="Agregar" action="#{aplicacionCiaController.agregar}" rendered="#{aplicacionCiaController.agregando and empty param.popup}"/>
    <h:commandButton id="btnModificar" value="Modificar" action="#{aplicacionCiaController.modificar}" rendered="#{!aplicacionCiaController.agregando and empty param.popup}"/>
    <h:commandButton id="btnEliminar" value="Eliminar" action="#{aplicacionCiaController.eliminar}" rendered="#{!aplicacionCiaController.agregando and empty param.popup}"/>
    <h:commandButton id="btnRegresar" value="Regresar" action="#{aplicacionCiaController.regresar}"/>
  </h:panelGroup>
  <h:dataTable id="tableAplicacionCia" binding="#{aplicacionCiaController.aplicacionesCiaDataTable}"
               value="#{aplicacionCiaController.aplicacionesCia}" var="fila" border="1">
    <h:column>
      <f:facet name="header"><h:outputText value="C&oacute;digo" escape="false"/></f:facet>
      <h:commandLink id="lnkCargar" value="#{fila.id}" action="#{aplicacionCiaController.cargarObjeto}"/>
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
    <h:column>
      <f:facet name="header"><h:outputText value="Publicaci&oacute;n" escape="false"/></f:facet>
      <h:outputText value="#{fila.fechaPublicacion}"><f:convertDateTime pattern="dd/MM/yyyy"/></h:outputText>
    </h:column>
    <h:column rendered="#{empty param.popup}">
      <f:facet name="header"><h:outputText value="SQL"/></f:facet>
      <h:commandLink id="lnkGenerarSQL" value="datos.sql" action="#{aplicacionCiaController.generarArhivoSQL}"/>
    </h:column>
    <h:column rendered="#{not empty param.popup}">
      <h:commandLink id="lnkSeleccionar" value="Seleccionar" action="#{aplicacionCiaController.cargarObjetoPopUp}"/>
    </h:column>
  </h:dataTable>
</h:form>
</body>
</html>
</f:view>
