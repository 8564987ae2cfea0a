<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f" %>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h" %>
<%@ taglib uri="http://java.sun.com/jsp/jstl/functions" prefix="fn" %>
<f:view beforePhase="#{moduloCiaController.beforePhase}">
<html>
<head><title>CIA - M&oacute;dulos</title></head>
<body>
<h:form id="form1">
  <input type="hidden" name="popup" value="${fn:escapeXml(param.popup)}" ${empty param.popup ? 'disabled="disabled"' : ''}/>
  <h2>M&oacute;dulos</h2>
  <h:outputLink value="main.jsf">Men&uacute; principal</h:outputLink>
  <h:messages id="mensajes"/>
  <h:panelGrid columns="3">
    <h:outputLabel for="txtAplicacion" value="Aplicaci&oacute;n" escape="false"/>
    <h:selectOneMenu id="txtAplicacion" value="#{moduloCiaController.moduloCia.id.aplicacionCia.id}" disabled="#{!moduloCiaController.agregando}">
      <f:selectItems value="#{moduloCiaController.aplicacionCiaItems}"/>
    </h:selectOneMenu>
    <h:message for="txtAplicacion"/>
    <h:outputLabel for="txtId" value="C&oacute;digo" escape="false"/>
    <h:inputText id="txtId" value="#{moduloCiaController.moduloCia.id.id}" disabled="#{!moduloCiaController.agregando}"/>
    <h:message for="txtId"/>
    <h:outputLabel for="txtNombre" value="Nombre"/>
    <h:inputText id="txtNombre" value="#{moduloCiaController.moduloCia.nombre}"/>
    <h:message for="txtNombre"/>
    <h:outputLabel for="txtUrlModulo" value="URL del m&oacute;dulo" escape="false"/>
    <h:inputText id="txtUrlModulo" value="#{moduloCiaController.moduloCia.urlModulo}"/>
    <h:message for="txtUrlModulo"/>
    <h:outputLabel for="txtDescripcion" value="Descripci&oacute;n" escape="false"/>
    <h:inputText id="txtDescripcion" value="#{moduloCiaController.moduloCia.descripcion}"/>
    <h:message for="txtDescripcion"/>
    <h:outputLabel for="txtEstado" value="Estado"/>
    <h:selectOneMenu id="txtEstado" value="#{moduloCiaController.moduloCia.estado}">
      <f:selectItems value="#{moduloCiaController.estadoCiaItems}"/>
    </h:selectOneMenu>
    <h:message for="txtEstado"/>
    <h:outputLabel for="txtFechaPublicacion" value="Fecha de publicaci&oacute;n (dd/mm/aaaa)" escape="false"/>
    <h:inputText id="txtFechaPublicacion" value="#{moduloCiaController.moduloCia.fechaPublicacion}">
      <f:convertDateTime pattern="dd/MM/yyyy"/>
    </h:inputText>
    <h:message for="txtFechaPublicacion"/>
    <h:outputLabel for="txtVersion" value="Versi&oacute;n" escape="false"/>
    <h:inputText id="txtVersion" value="#{moduloCiaController.moduloCia.version}"/>
    <h:message for="txtVersion"/>
  </h:panelGrid>
  <h:panelGroup>
    <h:commandButton id="btnBuscar" value="Buscar" action="#{moduloCiaController.buscar}"/>
    <h:commandButton id="btnNuevo" value="Nuevo" action="#{moduloCiaController.irAgregar}"/>
    <h:commandButton id="btnAgregar" value="Agregar" action="#{moduloCiaController.agregar}" rendered="#{moduloCiaController.agregando}"/>
    <h:commandButton id="btnModificar" value="Modificar" action="#{moduloCiaController.modificar}" rendered="#{!moduloCiaController.agregando}"/>
    <h:commandButton id="btnEliminar" value="Eliminar" action="#{moduloCiaController.eliminar}" rendered="#{!moduloCiaController.agregando}"/>
    <h:commandButton id="btnRegresar" value="Regresar" action="#{moduloCiaController.regresar}"/>
  </h:panelGroup>
  <h:dataTable id="tableModuloCia" binding="#{moduloCiaController.modulosCiaDataTable}"
               value="#{moduloCiaController.modulosCia}" var="fila" border="1">
    <h:column>
      <f:facet name="header"><h:outputText value="C&oacute;digo" escape="false"/></f:facet>
      <h:commandLink id="lnkCargar" value="#{fila.id.id}" action="#{moduloCiaController.cargarObjeto}"/>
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
      <f:facet name="header"><h:outputText value="URL"/></f:facet>
      <h:outputText value="#{fila.urlModulo}"/>
    </h:column>
    <h:column>
      <f:facet name="header"><h:outputText value="Descripci&oacute;n" escape="false"/></f:facet>
      <h:outputText value="#{fila.descripcion}"/>
    </h:column>
    <h:column>
      <f:facet name="header"><h:outputText value="Estado"/></f:facet>
      <h:outputText value="#{fila.estadoDescripcion}"/>
    </h:column>
  </h:dataTable>
</h:form>
</body>
</html>
</f:view>
