<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f" %>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h" %>
<%@ taglib uri="http://java.sun.com/jsp/jstl/functions" prefix="fn" %>
<f:view beforePhase="#{paginaCiaController.beforePhase}">
<html>
<head><title>CIA - P&aacute;ginas</title></head>
<body>
<h:form id="form1">
  <input type="hidden" name="popup" value="${fn:escapeXml(param.popup)}" ${empty param.popup ? 'disabled="disabled"' : ''}/>
  <h2>P&aacute;ginas</h2>
  <h:outputLink value="main.jsf" rendered="#{empty param.popup}">Men&uacute; principal</h:outputLink>
  <h:messages id="mensajes"/>
  <h:panelGrid columns="3">
    <h:outputLabel for="cmbAplicacionCia" value="Aplicaci&oacute;n" escape="false"/>
    <h:selectOneMenu id="cmbAplicacionCia" value="#{paginaCiaController.paginaCia.id.aplicacionCia.id}" onchange="this.form.submit()"
                     disabled="#{paginaCiaController.disabledAplicacionCia or !paginaCiaController.agregando}">
      <f:selectItems value="#{aplicacionCiaController.aplicacionCiaItems}"/>
    </h:selectOneMenu>
    <h:message for="cmbAplicacionCia"/>
    <h:outputLabel for="cmbModuloCia" value="M&oacute;dulo" escape="false"/>
    <h:selectOneMenu id="cmbModuloCia" value="#{paginaCiaController.paginaCia.codigoModuloCia}">
      <f:selectItems value="#{paginaCiaController.moduloCiaItems}"/>
    </h:selectOneMenu>
    <h:message for="cmbModuloCia"/>
    <h:outputLabel for="txtNombre" value="Nombre (xxx.jsp)"/>
    <h:inputText id="txtNombre" value="#{paginaCiaController.paginaCia.nombre}"/>
    <h:message for="txtNombre"/>
    <h:outputLabel for="txtDescripcion" value="Descripci&oacute;n" escape="false"/>
    <h:inputText id="txtDescripcion" value="#{paginaCiaController.paginaCia.descripcion}"/>
    <h:message for="txtDescripcion"/>
  </h:panelGrid>
  <h:panelGroup>
    <h:commandButton id="btnBuscar" value="Buscar" action="#{paginaCiaController.buscar}"/>
    <h:commandButton id="btnNuevo" value="Nuevo" action="#{paginaCiaController.agregarNuevo}"/>
    <h:commandButton id="btnAgregar" value="Agregar" action="#{paginaCiaController.agregar}" rendered="#{paginaCiaController.agregando and empty param.popup}"/>
    <h:commandButton id="btnModificar" value="Modificar" action="#{paginaCiaController.modificar}" rendered="#{!paginaCiaController.agregando and empty param.popup}"/>
    <h:commandButton id="btnEliminar" value="Eliminar" action="#{paginaCiaController.eliminar}" rendered="#{!paginaCiaController.agregando and empty param.popup}"/>
    <h:commandButton id="btnRegresar" value="Regresar" action="#{paginaCiaController.regresar}" rendered="#{empty param.popup}"/>
  </h:panelGroup>
  <h:panelGrid columns="3" rendered="#{not empty param.popup}">
    <h:outputLabel for="txtBuscar" value="Criterio de b&uacute;squeda" escape="false"/>
    <h:inputText id="txtBuscar" value="#{paginaCiaController.criterioBusqueda}"/>
    <h:panelGroup>
      <h:message for="txtBuscar"/>
      <h:commandButton id="btnBuscarNombre" value="Por nombre" action="#{paginaCiaController.buscarNombre}"/>
      <h:commandButton id="btnBuscarAplicacion" value="Por aplicación" action="#{paginaCiaController.buscarApliacion}"/>
      <h:commandButton id="btnBuscarPopUp" value="Con el formulario" action="#{paginaCiaController.buscarPopUp}"/>
    </h:panelGroup>
    <h:outputLabel for="txtCodigoPerfilCia" value="C&oacute;digo de aplicaci&oacute;n" escape="false"/>
    <h:inputText id="txtCodigoPerfilCia" value="#{paginaCiaController.codigoPerfilCia}"/>
    <h:panelGroup>
      <h:message for="txtCodigoPerfilCia"/>
      <h:commandButton id="btnCargarPopUp" value="Cargar páginas" action="#{paginaCiaController.cargarPopUp}"/>
    </h:panelGroup>
  </h:panelGrid>
  <h:dataTable id="tablePaginaCia" binding="#{paginaCiaController.paginasCiaDataTable}"
               value="#{paginaCiaController.paginasCia}" var="fila" border="1">
    <h:column>
      <f:facet name="header"><h:outputText value="C&oacute;digo" escape="false"/></f:facet>
      <h:commandLink id="lnkCargar" value="#{fila.id.id}" action="#{paginaCiaController.cargarObjeto}"/>
    </h:column>
    <h:column>
      <f:facet name="header"><h:outputText value="Aplicaci&oacute;n" escape="false"/></f:facet>
      <h:outputText value="#{fila.id.aplicacionCia.nombre}"/>
    </h:column>
    <h:column>
      <f:facet name="header"><h:outputText value="M&oacute;dulo" escape="false"/></f:facet>
      <h:outputText value="#{fila.moduloCia.nombre}"/>
    </h:column>
    <h:column>
      <f:facet name="header"><h:outputText value="Nombre"/></f:facet>
      <h:outputText value="#{fila.nombre}"/>
    </h:column>
    <h:column>
      <f:facet name="header"><h:outputText value="Descripci&oacute;n" escape="false"/></f:facet>
      <h:outputText value="#{fila.descripcion}"/>
    </h:column>
    <h:column rendered="#{not empty param.popup}">
      <h:commandLink id="lnkSeleccionar" value="Seleccionar" action="#{paginaCiaController.cargarObjetoPopUp}"/>
    </h:column>
  </h:dataTable>
</h:form>
</body>
</html>
</f:view>
