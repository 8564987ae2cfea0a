<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f" %>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h" %>
<%@ taglib uri="http://java.sun.com/jsp/jstl/functions" prefix="fn" %>
<f:view beforePhase="#{perfilCiaController.beforePhase}">
<html>
<head><title>CIA - Perfiles</title></head>
<body>
<h:form id="form1">
  <input type="hidden" name="popup" value="${fn:escapeXml(param.popup)}"${empty param.popup ? ' disabled="disabled"' : ''}/>
  <h2>Perfiles</h2>
  <h:outputLink value="main.jsf" rendered="#{empty param.popup}">Men&uacute; principal</h:outputLink>
  <h:messages id="mensajes"/>
  <h:panelGrid columns="3">
    <h:outputLabel for="cmbAplicacionCia" value="Aplicaci&oacute;n" escape="false"/>
    <h:selectOneMenu id="cmbAplicacionCia" value="#{perfilCiaController.perfilCia.id.aplicacionCia.id}" disabled="#{!perfilCiaController.agregando}">
      <f:selectItems value="#{aplicacionCiaController.aplicacionCiaItems}"/>
    </h:selectOneMenu>
    <h:message for="cmbAplicacionCia"/>
    <h:outputLabel for="txtId" value="C&oacute;digo" escape="false"/>
    <h:inputText id="txtId" value="#{perfilCiaController.perfilCia.id.id}" disabled="#{!perfilCiaController.agregando}"/>
    <h:message for="txtId"/>
    <h:outputLabel for="txtNombre" value="Nombre"/>
    <h:inputText id="txtNombre" value="#{perfilCiaController.perfilCia.nombre}"/>
    <h:message for="txtNombre"/>
    <h:outputLabel for="txtDescripcion" value="Descripci&oacute;n" escape="false"/>
    <h:inputText id="txtDescripcion" value="#{perfilCiaController.perfilCia.descripcion}"/>
    <h:message for="txtDescripcion"/>
    <h:outputLabel for="txtMenu" value="Men&uacute; (HTML)" escape="false"/>
    <h:inputTextarea id="txtMenu" value="#{perfilCiaController.perfilCia.menu}" rows="10" cols="80"/>
    <h:message for="txtMenu"/>
  </h:panelGrid>
  <h:panelGroup>
    <h:commandButton id="btnBuscar" value="Buscar" action="#{perfilCiaController.buscar}"/>
    <h:commandButton id="btnBuscarTodos" value="Ver todos" action="#{perfilCiaController.buscarTodos}"/>
    <h:commandButton id="btnNuevo" value="Nuevo" action="#{perfilCiaController.agregarNuevo}" rendered="#{empty param.popup}"/>
    <h:commandButton id="btnAgregar" value="Agregar" action="#{perfilCiaController.agregar}" rendered="#{perfilCiaController.agregando and empty param.popup}"/>
    <h:commandButton id="btnModificar" value="Modificar" action="#{perfilCiaController.modificar}" rendered="#{!perfilCiaController.agregando and empty param.popup}"/>
    <h:commandButton id="btnEliminar" value="Eliminar" action="#{perfilCiaController.eliminar}" rendered="#{!perfilCiaController.agregando and empty param.popup}"/>
    <h:commandButton id="btnRegresar" value="Regresar" action="#{perfilCiaController.regresar}"/>
  </h:panelGroup>

  <%-- Hidden in popup mode; but the request of lnkAbrirPopUpOpcionCia carries the popup parameter
       too, and the link must still be found then. --%>
  <h:panelGroup id="pnlPerfil" rendered="#{!perfilCiaController.agregando and (empty param.popup or not empty param['form1:lnkAbrirPopUpOpcionCia'])}">
    <h3>Men&uacute;</h3>
    <h:commandLink id="lnkAbrirPopUpVistaPreviaMenu" value="Vista previa del menú"
                   action="#{perfilCiaController.abrirPopUpVistaPreviaMenu}" target="popupCia"/>
    <br/>
    <h:outputLabel for="cmbPerfilCiaMenu" value="Copiar el men&uacute; del perfil" escape="false"/>
    <h:selectOneMenu id="cmbPerfilCiaMenu" value="#{perfilCiaController.codigoMenu}">
      <f:selectItems value="#{perfilCiaController.perfilCiaMenuItems}"/>
    </h:selectOneMenu>
    <h:commandButton id="btnDuplicarMenu" value="Copiar menú" action="#{perfilCiaController.duplicarMenu}"/>
    <h:message for="cmbPerfilCiaMenu"/>

    <h3>Opciones del perfil</h3>
    <h:commandLink id="lnkAbrirPopUpOpcionCia" value="Agregar opción"
                   action="#{perfilCiaController.abrirPopUpOpcionCia}" target="popupCia">
      <f:param name="popup" value="form1:btnCerrarPopUpOpcionCia"/>
    </h:commandLink>
    <h:commandButton id="btnCerrarPopUpOpcionCia" value="Cerrar" action="#{perfilCiaController.cerrarPopUpOpcionCia}" style="display:none"/>
    <h:dataTable id="tableOpcionPerfilCia" binding="#{perfilCiaController.opcionPerfilCiaDataTable}"
                 value="#{perfilCiaController.opcionPerfilCiaList}" var="opcion" border="1">
      <h:column>
        <f:facet name="header"><h:outputText value="Opci&oacute;n" escape="false"/></f:facet>
        <h:outputText value="#{opcion.opcionCia.id.id}"/>
      </h:column>
      <h:column>
        <f:facet name="header"><h:outputText value="Nombre"/></f:facet>
        <h:outputText value="#{opcion.opcionCia.nombre}"/>
      </h:column>
      <h:column>
        <f:facet name="header"><h:outputText value="Descripci&oacute;n" escape="false"/></f:facet>
        <h:outputText value="#{opcion.opcionCia.descripcion}"/>
      </h:column>
      <h:column>
        <h:commandLink id="lnkEliminarOpcionPerfilCia" value="Quitar" action="#{perfilCiaController.eliminarOpcionPerfilCia}"/>
      </h:column>
    </h:dataTable>
    <h:commandButton id="btnGuardarOpcionPerfilCiaList" value="Guardar opciones" action="#{perfilCiaController.guardarOpcionPerfilCiaList}"/>
    <h:message for="btnGuardarOpcionPerfilCiaList"/>
  </h:panelGroup>

  <h:dataTable id="tablePerfilCia" binding="#{perfilCiaController.perfilesCiaDataTable}"
               value="#{perfilCiaController.perfilesCia}" var="fila" border="1">
    <h:column>
      <f:facet name="header"><h:outputText value="Aplicaci&oacute;n" escape="false"/></f:facet>
      <h:outputText value="#{fila.id.aplicacionCia.nombre}"/>
    </h:column>
    <h:column>
      <f:facet name="header"><h:outputText value="C&oacute;digo" escape="false"/></f:facet>
      <h:commandLink id="lnkCargar" value="#{fila.id.id}" action="#{perfilCiaController.cargarObjeto}"/>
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
      <h:commandLink id="lnkSeleccionar" value="Seleccionar" action="#{perfilCiaController.cargarObjetoPopUp}"/>
    </h:column>
  </h:dataTable>
</h:form>
</body>
</html>
</f:view>
