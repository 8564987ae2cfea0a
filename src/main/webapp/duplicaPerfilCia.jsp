<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f" %>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h" %>
<%@ taglib uri="http://java.sun.com/jsp/jstl/functions" prefix="fn" %>
<f:view beforePhase="#{duplicaPerfilCiaController.beforePhase}">
<html>
<head><title>CIA - Duplicar perfil</title></head>
<body>
<h:form id="form1">
  <input type="hidden" name="popup" value="${fn:escapeXml(param.popup)}"${empty param.popup ? ' disabled="disabled"' : ''}/>
  <h2>Duplicar perfil</h2>
  <h:outputLink value="main.jsf" rendered="#{empty param.popup}">Men&uacute; principal</h:outputLink>
  <h:messages id="mensajes"/>
  <h:panelGrid columns="3">
    <h:outputLabel for="cmbAplicacionCia" value="Aplicaci&oacute;n" escape="false"/>
    <h:selectOneMenu id="cmbAplicacionCia" value="#{duplicaPerfilCiaController.perfilCia.id.aplicacionCia.id}" onchange="submit()">
      <f:selectItems value="#{aplicacionCiaController.aplicacionCiaItems}"/>
    </h:selectOneMenu>
    <h:message for="cmbAplicacionCia"/>
    <h:outputLabel for="cmbPerfilCia" value="Perfil origen"/>
    <h:selectOneMenu id="cmbPerfilCia" value="#{duplicaPerfilCiaController.perfilCia.id.id}" onchange="submit()">
      <f:selectItems value="#{duplicaPerfilCiaController.perfilCiaItems}"/>
    </h:selectOneMenu>
    <h:message for="cmbPerfilCia"/>
    <h:outputLabel for="cmbDuplicaPerfilCia" value="Perfil destino"/>
    <h:selectOneMenu id="cmbDuplicaPerfilCia" value="#{duplicaPerfilCiaController.duplicaPerfilCia.id.id}"
                     valueChangeListener="#{duplicaPerfilCiaController.obtieneOpciones}" onchange="submit()">
      <f:selectItems value="#{duplicaPerfilCiaController.duplicaPerfilCiaItems}"/>
    </h:selectOneMenu>
    <h:message for="cmbDuplicaPerfilCia"/>
  </h:panelGrid>
  <h:commandButton id="btnDuplicar" value="Duplicar" action="#{duplicaPerfilCiaController.duplicar}"/>

  <h3>Opciones del perfil origen</h3>
  <h:dataTable id="tableOpcionPerfilCia" binding="#{duplicaPerfilCiaController.opcionesPerfilesCiaDataTable}"
               value="#{duplicaPerfilCiaController.opcionesPerfilCia}" var="fila" border="1">
    <h:column>
      <f:facet name="header"><h:outputText value="Opci&oacute;n" escape="false"/></f:facet>
      <h:outputText value="#{fila.opcionCia.id.id}"/>
    </h:column>
    <h:column>
      <f:facet name="header"><h:outputText value="Nombre"/></f:facet>
      <h:outputText value="#{fila.opcionCia.nombre}"/>
    </h:column>
  </h:dataTable>

  <h3>Opciones a copiar al perfil destino</h3>
  <h:dataTable id="tableDuplicaOpcionPerfilCia" binding="#{duplicaPerfilCiaController.duplicaOpcionesPerfilesCiaDataTable}"
               value="#{duplicaPerfilCiaController.opcionesPerfilCiaDuplicado}" var="duplicado" border="1">
    <h:column>
      <f:facet name="header"><h:outputText value="Copiar"/></f:facet>
      <h:selectBooleanCheckbox id="chkSeleccionado" value="#{duplicado.seleccionado}"/>
    </h:column>
    <h:column>
      <f:facet name="header"><h:outputText value="Opci&oacute;n" escape="false"/></f:facet>
      <h:outputText value="#{duplicado.opcionCia.id.id}"/>
    </h:column>
    <h:column>
      <f:facet name="header"><h:outputText value="Nombre"/></f:facet>
      <h:outputText value="#{duplicado.opcionCia.nombre}"/>
    </h:column>
  </h:dataTable>
</h:form>
</body>
</html>
</f:view>
