<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f" %>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h" %>
<%@ taglib uri="http://java.sun.com/jsp/jstl/functions" prefix="fn" %>
<f:view beforePhase="#{perfilGrupoCiaController.beforePhase}">
<html>
<head><title>CIA - Perfiles por grupo</title></head>
<body>
<h:form id="form1">
  <%-- disabled when empty, so a popup opened from here gets only the f:param popup value --%>
  <input type="hidden" name="popup" value="${fn:escapeXml(param.popup)}" ${empty param.popup ? 'disabled="disabled"' : ''}/>
  <h2>Perfiles por grupo</h2>
  <h:outputLink value="main.jsf" rendered="#{empty param.popup}">Men&uacute; principal</h:outputLink>
  <h:messages id="mensajes"/>
  <h:panelGrid columns="3">
    <h:outputText value="Grupo"/>
    <h:panelGroup>
      <h:outputText id="cmbGrupoCia" value="#{perfilGrupoCiaController.perfilGrupoCia.id.grupoCia.id} - #{perfilGrupoCiaController.perfilGrupoCia.id.grupoCia.descripcion}" rendered="#{not empty perfilGrupoCiaController.perfilGrupoCia.id.grupoCia.id}"/>
      <h:commandLink id="lnkAbrirPopUpGrupoCia" value="Elegir grupo" action="#{perfilGrupoCiaController.abrirPopUpGrupoCia}" target="popupCia" rendered="#{perfilGrupoCiaController.agregando}">
        <f:param name="popup" value="form1:btnCerrarPopUpGrupoCia"/><f:param name="init" value="1"/>
      </h:commandLink>
      <h:commandButton id="btnCerrarPopUpGrupoCia" value="Cerrar" action="#{perfilGrupoCiaController.cerrarPopUpGrupoCia}" style="display:none"/>
    </h:panelGroup>
    <h:message for="cmbGrupoCia"/>
    <h:outputLabel for="cmbAplicacionCia" value="Aplicaci&oacute;n" escape="false"/>
    <h:selectOneMenu id="cmbAplicacionCia" value="#{perfilGrupoCiaController.perfilGrupoCia.id.aplicacionCia.id}" disabled="#{!perfilGrupoCiaController.agregando}" onchange="submit()">
      <f:selectItems value="#{aplicacionCiaController.aplicacionCiaItems}"/>
    </h:selectOneMenu>
    <h:message for="cmbAplicacionCia"/>
    <h:outputLabel for="cmbPerfilCia" value="Perfil"/>
    <h:selectOneMenu id="cmbPerfilCia" value="#{perfilGrupoCiaController.perfilGrupoCia.codigoPerfilCia}">
      <f:selectItems value="#{perfilGrupoCiaController.perfilCiaItems}"/>
    </h:selectOneMenu>
    <h:message for="cmbPerfilCia"/>
    <h:outputLabel for="cmbEstado" value="Estado"/>
    <h:selectOneMenu id="cmbEstado" value="#{perfilGrupoCiaController.perfilGrupoCia.estado}">
      <f:selectItems value="#{perfilGrupoCiaController.estadoCiaItems}"/>
    </h:selectOneMenu>
    <h:message for="cmbEstado"/>
    <h:outputLabel for="txtFechaExpiracion" value="Fecha de expiraci&oacute;n (dd/mm/aaaa)" escape="false"/>
    <h:inputText id="txtFechaExpiracion" value="#{perfilGrupoCiaController.perfilGrupoCia.fechaExpiracion}">
      <f:convertDateTime pattern="dd/MM/yyyy"/>
    </h:inputText>
    <h:message for="txtFechaExpiracion"/>
    <h:outputLabel for="txtFechaUltimoIngreso" value="&Uacute;ltimo ingreso (dd/mm/aaaa)" escape="false"/>
    <h:inputText id="txtFechaUltimoIngreso" value="#{perfilGrupoCiaController.perfilGrupoCia.fechaUltimoIngreso}">
      <f:convertDateTime pattern="dd/MM/yyyy"/>
    </h:inputText>
    <h:message for="txtFechaUltimoIngreso"/>
    <h:outputText value="Ingresos"/>
    <h:outputText id="txtCantidadIngresos" value="#{perfilGrupoCiaController.perfilGrupoCia.cantidadIngresos}"/>
    <h:message for="txtCantidadIngresos"/>
  </h:panelGrid>
  <h:panelGroup>
    <h:commandButton id="btnBuscar" value="Buscar" action="#{perfilGrupoCiaController.buscar}"/>
    <h:commandButton id="btnNuevo" value="Nuevo" action="#{perfilGrupoCiaController.agregarNuevo}"/>
    <h:commandButton id="btnAgregar" value="Agregar" action="#{perfilGrupoCiaController.agregar}" rendered="#{perfilGrupoCiaController.agregando}"/>
    <h:commandButton id="btnModificar" value="Modificar" action="#{perfilGrupoCiaController.modificar}" rendered="#{!perfilGrupoCiaController.agregando}"/>
    <h:commandButton id="btnEliminar" value="Eliminar" action="#{perfilGrupoCiaController.eliminar}" rendered="#{!perfilGrupoCiaController.agregando}"/>
    <h:commandButton id="btnRegresar" value="Regresar" action="#{perfilGrupoCiaController.regresar}"/>
  </h:panelGroup>
  <h:dataTable id="tablePerfilGrupoCia" binding="#{perfilGrupoCiaController.perfilGruposCiaDataTable}"
               value="#{perfilGrupoCiaController.perfilGruposCia}" var="fila" border="1">
    <h:column>
      <f:facet name="header"><h:outputText value="Grupo"/></f:facet>
      <h:commandLink id="lnkCargar" value="#{fila.id.grupoCia.id} - #{fila.id.grupoCia.descripcion}" action="#{perfilGrupoCiaController.cargarObjeto}"/>
    </h:column>
    <h:column>
      <f:facet name="header"><h:outputText value="Aplicaci&oacute;n" escape="false"/></f:facet>
      <h:outputText value="#{fila.id.aplicacionCia.id} - #{fila.id.aplicacionCia.nombre}"/>
    </h:column>
    <h:column>
      <f:facet name="header"><h:outputText value="Perfil"/></f:facet>
      <h:outputText value="#{fila.perfilCia.id.id} - #{fila.perfilCia.nombre}"/>
    </h:column>
    <h:column>
      <f:facet name="header"><h:outputText value="Estado"/></f:facet>
      <h:outputText value="#{fila.estadoDescripcion}"/>
    </h:column>
    <h:column>
      <f:facet name="header"><h:outputText value="Expira"/></f:facet>
      <h:outputText value="#{fila.fechaExpiracion}"><f:convertDateTime pattern="dd/MM/yyyy"/></h:outputText>
    </h:column>
    <h:column>
      <f:facet name="header"><h:outputText value="&Uacute;ltimo ingreso" escape="false"/></f:facet>
      <h:outputText value="#{fila.fechaUltimoIngreso}"><f:convertDateTime pattern="dd/MM/yyyy"/></h:outputText>
    </h:column>
    <h:column>
      <f:facet name="header"><h:outputText value="Ingresos"/></f:facet>
      <h:outputText value="#{fila.cantidadIngresos}"/>
    </h:column>
  </h:dataTable>
</h:form>
</body>
</html>
</f:view>
