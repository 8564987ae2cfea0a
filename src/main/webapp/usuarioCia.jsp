<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f" %>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h" %>
<%@ taglib uri="http://java.sun.com/jsp/jstl/functions" prefix="fn" %>
<f:view beforePhase="#{usuarioCiaController.beforePhase}">
<html>
<head><title>CIA - Usuarios</title></head>
<body>
<h:form id="form1">
  <%-- disabled when empty, so a popup opened from here gets only the f:param popup value --%>
  <input type="hidden" name="popup" value="${fn:escapeXml(param.popup)}" ${empty param.popup ? 'disabled="disabled"' : ''}/>
  <h2>Usuarios</h2>
  <h:outputLink value="main.jsf" rendered="#{empty param.popup}">Men&uacute; principal</h:outputLink>
  <h:messages id="mensajes"/>
  <h:panelGrid columns="3">
    <h:outputLabel for="txtId" value="Usuario"/>
    <h:inputText id="txtId" value="#{usuarioCiaController.usuarioCia.usuario}"/>
    <h:message for="txtId"/>
    <h:outputLabel for="txtCedula" value="C&eacute;dula" escape="false"/>
    <h:inputText id="txtCedula" value="#{usuarioCiaController.usuarioCia.cedula}"/>
    <h:message for="txtCedula"/>
    <h:outputLabel for="txtNombre" value="Nombre"/>
    <h:inputText id="txtNombre" value="#{usuarioCiaController.usuarioCia.nombre}"/>
    <h:message for="txtNombre"/>
    <h:outputLabel for="txtApellidoPrimero" value="Primer apellido"/>
    <h:inputText id="txtApellidoPrimero" value="#{usuarioCiaController.usuarioCia.apellidoPrimero}"/>
    <h:message for="txtApellidoPrimero"/>
    <h:outputLabel for="txtApellidoSegundo" value="Segundo apellido"/>
    <h:inputText id="txtApellidoSegundo" value="#{usuarioCiaController.usuarioCia.apellidoSegundo}"/>
    <h:message for="txtApellidoSegundo"/>
    <h:outputLabel for="txtIniciales" value="Iniciales"/>
    <h:inputText id="txtIniciales" value="#{usuarioCiaController.usuarioCia.iniciales}"/>
    <h:message for="txtIniciales"/>
    <h:outputLabel for="txtEmail" value="Correo electr&oacute;nico" escape="false"/>
    <h:inputText id="txtEmail" value="#{usuarioCiaController.usuarioCia.email}"/>
    <h:message for="txtEmail"/>
    <h:outputLabel for="txtTelefono" value="Tel&eacute;fono" escape="false"/>
    <h:inputText id="txtTelefono" value="#{usuarioCiaController.usuarioCia.telefono}"/>
    <h:message for="txtTelefono"/>
    <h:outputLabel for="cmbEstado" value="Estado"/>
    <h:selectOneMenu id="cmbEstado" value="#{usuarioCiaController.usuarioCia.estado}">
      <f:selectItems value="#{usuarioCiaController.estadoItems}"/>
    </h:selectOneMenu>
    <h:message for="cmbEstado"/>
    <h:outputLabel for="cmbNivelAcceso" value="Nivel de acceso"/>
    <h:selectOneMenu id="cmbNivelAcceso" value="#{usuarioCiaController.usuarioCia.nivelAcceso}">
      <f:selectItems value="#{usuarioCiaController.nivelAccesoItems}"/>
    </h:selectOneMenu>
    <h:message for="cmbNivelAcceso"/>
    <h:outputLabel for="txtFechaExpiracion" value="Fecha de expiraci&oacute;n (dd/mm/aaaa)" escape="false"/>
    <h:inputText id="txtFechaExpiracion" value="#{usuarioCiaController.usuarioCia.fechaExpiracion}">
      <f:convertDateTime pattern="dd/MM/yyyy"/>
    </h:inputText>
    <h:message for="txtFechaExpiracion"/>
    <h:outputLabel for="txtContrasena" value="Contrase&ntilde;a" escape="false" rendered="#{usuarioCiaController.agregando and empty param.popup}"/>
    <h:inputSecret id="txtContrasena" value="#{usuarioCiaController.usuarioCia.contrasena}" rendered="#{usuarioCiaController.agregando and empty param.popup}"/>
    <h:message for="txtContrasena" rendered="#{usuarioCiaController.agregando and empty param.popup}"/>
    <h:outputText value="Ingresos"/>
    <h:outputText id="txtCantidadIngresos" value="#{usuarioCiaController.usuarioCia.cantidadIngresos}"/>
    <h:outputText value=""/>
    <h:outputText value="Fecha de ingreso"/>
    <h:outputText id="txtFechaIngreso" value="#{usuarioCiaController.usuarioCia.fechaIngreso}"><f:convertDateTime pattern="dd/MM/yyyy"/></h:outputText>
    <h:outputText value=""/>
    <h:outputText value="&Uacute;ltimo ingreso" escape="false"/>
    <h:outputText id="txtFechaUltimoIngreso" value="#{usuarioCiaController.usuarioCia.fechaUltimoIngreso}"><f:convertDateTime pattern="dd/MM/yyyy"/></h:outputText>
    <h:outputText value=""/>
  </h:panelGrid>
  <h:panelGroup>
    <h:commandButton id="btnBuscar" value="Buscar" action="#{usuarioCiaController.buscar}"/>
    <h:commandButton id="btnNuevo" value="Nuevo" action="#{usuarioCiaController.agregarNuevo}" rendered="#{empty param.popup}"/>
    <h:commandButton id="btnAgregar" value="Agregar" action="#{usuarioCiaController.agregar}" rendered="#{usuarioCiaController.agregando and empty param.popup}"/>
    <h:commandButton id="btnModificar" value="Modificar" action="#{usuarioCiaController.modificar}" rendered="#{!usuarioCiaController.agregando and empty param.popup}"/>
    <h:commandButton id="btnEliminar" value="Eliminar" action="#{usuarioCiaController.eliminar}" rendered="#{!usuarioCiaController.agregando and empty param.popup}"/>
    <h:commandButton id="btnCambiarContrasena" value="Cambiar contraseña" action="#{usuarioCiaController.cambiarContrasena}" rendered="#{!usuarioCiaController.agregando and empty param.popup}"/>
    <h:commandButton id="btnRegresar" value="Regresar" action="#{usuarioCiaController.regresar}"/>
  </h:panelGroup>
  <h:panelGrid id="panelContrasena" columns="3" rendered="#{!usuarioCiaController.agregando and empty param.popup}">
    <h:outputLabel for="txtContrasenaActual" value="Contrase&ntilde;a actual" escape="false"/>
    <h:inputSecret id="txtContrasenaActual" value="#{usuarioCiaController.contrasenaActual}"/>
    <h:message for="txtContrasenaActual"/>
    <h:outputLabel for="txtContrasenaNueva" value="Contrase&ntilde;a nueva" escape="false"/>
    <h:inputSecret id="txtContrasenaNueva" value="#{usuarioCiaController.contrasenaNueva}"/>
    <h:message for="txtContrasenaNueva"/>
    <h:outputLabel for="txtContrasenaConfirmar" value="Confirmar contrase&ntilde;a" escape="false"/>
    <h:inputSecret id="txtContrasenaConfirmar" value="#{usuarioCiaController.contrasenaConfirmar}"/>
    <h:message for="txtContrasenaConfirmar"/>
    <h:outputText value=""/>
    <h:commandButton id="btnModificarContrasena" value="Guardar contraseña" action="#{usuarioCiaController.modificarContrasena}"/>
    <h:outputText value=""/>
  </h:panelGrid>
  <h:dataTable id="tableUsuarioCia" binding="#{usuarioCiaController.usuariosCiaDataTable}"
               value="#{usuarioCiaController.usuariosCia}" var="fila" border="1">
    <h:column>
      <f:facet name="header"><h:outputText value="Usuario"/></f:facet>
      <h:commandLink id="lnkCargar" value="#{fila.usuario}" action="#{usuarioCiaController.cargarObjeto}"/>
    </h:column>
    <h:column>
      <f:facet name="header"><h:outputText value="C&eacute;dula" escape="false"/></f:facet>
      <h:outputText value="#{fila.cedula}"/>
    </h:column>
    <h:column>
      <f:facet name="header"><h:outputText value="Nombre completo"/></f:facet>
      <h:outputText value="#{fila.nombreCompleto}"/>
    </h:column>
    <h:column>
      <f:facet name="header"><h:outputText value="Correo"/></f:facet>
      <h:outputText value="#{fila.email}"/>
    </h:column>
    <h:column>
      <f:facet name="header"><h:outputText value="Estado"/></f:facet>
      <h:outputText value="#{fila.estadoDescripcion}"/>
    </h:column>
    <h:column>
      <f:facet name="header"><h:outputText value="Nivel"/></f:facet>
      <h:outputText value="#{fila.nivelAccesoDescripcion}"/>
    </h:column>
    <h:column>
      <f:facet name="header"><h:outputText value="Expira"/></f:facet>
      <h:outputText value="#{fila.fechaExpiracion}"><f:convertDateTime pattern="dd/MM/yyyy"/></h:outputText>
    </h:column>
    <h:column rendered="#{not empty param.popup}">
      <h:commandLink id="lnkSeleccionar" value="Seleccionar" action="#{usuarioCiaController.cargarObjetoPopUp}"/>
    </h:column>
  </h:dataTable>
</h:form>
</body>
</html>
</f:view>
