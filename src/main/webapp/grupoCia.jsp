<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f" %>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h" %>
<%@ taglib uri="http://java.sun.com/jsp/jstl/functions" prefix="fn" %>
<f:view beforePhase="#{grupoCiaController.beforePhase}">
<html>
<head><title>CIA - Grupos</title></head>
<body>
<h:form id="form1">
  <%-- disabled when empty, so a popup opened from here gets only the f:param popup value --%>
  <input type="hidden" name="popup" value="${fn:escapeXml(param.popup)}" ${empty param.popup ? 'disabled="disabled"' : ''}/>
  <h2>Grupos</h2>
  <h:outputLink value="main.jsf" rendered="#{empty param.popup}">Men&uacute; principal</h:outputLink>
  <h:messages id="mensajes"/>
  <h:panelGrid columns="3">
    <h:outputLabel for="txtId" value="C&oacute;digo" escape="false"/>
    <h:inputText id="txtId" value="#{grupoCiaController.grupoCia.id}" disabled="#{!grupoCiaController.agregando}"/>
    <h:message for="txtId"/>
    <h:outputLabel for="txtDescripcion" value="Descripci&oacute;n" escape="false"/>
    <h:inputText id="txtDescripcion" value="#{grupoCiaController.grupoCia.descripcion}"/>
    <h:message for="txtDescripcion"/>
    <h:outputLabel for="cmbEstado" value="Estado"/>
    <h:selectOneMenu id="cmbEstado" value="#{grupoCiaController.grupoCia.estado}">
      <f:selectItems value="#{grupoCiaController.estadoItems}"/>
    </h:selectOneMenu>
    <h:message for="cmbEstado"/>
  </h:panelGrid>
  <h:panelGroup>
    <h:commandButton id="btnBuscar" value="Buscar" action="#{grupoCiaController.buscar}"/>
    <h:commandButton id="btnNuevo" value="Nuevo" action="#{grupoCiaController.agregarNuevo}" rendered="#{empty param.popup}"/>
    <h:commandButton id="btnAgregar" value="Agregar" action="#{grupoCiaController.agregar}" rendered="#{grupoCiaController.agregando and empty param.popup}"/>
    <h:commandButton id="btnModificar" value="Modificar" action="#{grupoCiaController.modificar}" rendered="#{!grupoCiaController.agregando and empty param.popup}"/>
    <h:commandButton id="btnEliminar" value="Eliminar" action="#{grupoCiaController.eliminar}" rendered="#{!grupoCiaController.agregando and empty param.popup}"/>
    <h:commandButton id="btnRegresar" value="Regresar" action="#{grupoCiaController.regresar}"/>
  </h:panelGroup>

  <%-- not tied to param.popup: the links below post it to open their popups; in popup mode no
       group gets loaded, so agregando stays true --%>
  <h:panelGroup id="panelListas" rendered="#{!grupoCiaController.agregando}">
    <h3>Perfiles del grupo</h3>
    <h:commandLink id="lnkAbrirPopUpPerfilCia" value="Agregar perfil" action="#{grupoCiaController.abrirPopUpPerfilCia}" target="popupCia">
      <f:param name="popup" value="form1:btnCerrarPopUpPerfilCia"/><f:param name="init" value="1"/>
    </h:commandLink>
    <h:commandButton id="btnCerrarPopUpPerfilCia" value="Cerrar" action="#{grupoCiaController.cerrarPopUpPerfilCia}" style="display:none"/>
    <h:dataTable id="tablePerfilGrupoCia" binding="#{grupoCiaController.perfilGrupoCiaDataTable}"
                 value="#{grupoCiaController.perfilGrupoCiaList}" var="fila" border="1">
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
        <h:selectOneMenu id="cmbPerfilGrupoCiaEstado" value="#{fila.estado}">
          <f:selectItems value="#{perfilGrupoCiaController.estadoCiaItems}"/>
        </h:selectOneMenu>
        <h:message for="cmbPerfilGrupoCiaEstado"/>
      </h:column>
      <h:column>
        <f:facet name="header"><h:outputText value="Expira (dd/mm/aaaa)"/></f:facet>
        <h:inputText id="txtPerfilGrupoCiaFechaExpiracion" value="#{fila.fechaExpiracion}">
          <f:convertDateTime pattern="dd/MM/yyyy"/>
        </h:inputText>
        <h:message for="txtPerfilGrupoCiaFechaExpiracion"/>
      </h:column>
      <h:column>
        <f:facet name="header"><h:outputText value="Ingresos"/></f:facet>
        <h:outputText value="#{fila.cantidadIngresos}"/>
      </h:column>
      <h:column>
        <f:facet name="header"><h:outputText value="&Uacute;ltimo ingreso" escape="false"/></f:facet>
        <h:outputText value="#{fila.fechaUltimoIngreso}"><f:convertDateTime pattern="dd/MM/yyyy"/></h:outputText>
      </h:column>
      <h:column>
        <h:commandLink id="lnkEliminarPerfilGrupoCia" value="Quitar" action="#{grupoCiaController.eliminarPerfilGrupoCia}"/>
      </h:column>
    </h:dataTable>
    <h:commandButton id="btnGuardarPerfilGrupoCiaList" value="Guardar perfiles" action="#{grupoCiaController.guardarPerfilGrupoCiaList}"/>
    <h:message for="btnGuardarPerfilGrupoCiaList"/>

    <h3>Usuarios del grupo</h3>
    <h:commandLink id="lnkAbrirPopUpUsuarioCia" value="Agregar usuario" action="#{grupoCiaController.abrirPopUpUsuarioCia}" target="popupCia">
      <f:param name="popup" value="form1:btnCerrarPopUpUsuarioCia"/><f:param name="init" value="1"/>
    </h:commandLink>
    <h:commandButton id="btnCerrarPopUpUsuarioCia" value="Cerrar" action="#{grupoCiaController.cerrarPopUpUsuarioCia}" style="display:none"/>
    <h:dataTable id="tableUsuarioGrupoCia" binding="#{grupoCiaController.usuarioGrupoCiaDataTable}"
                 value="#{grupoCiaController.usuarioGrupoCiaList}" var="fila" border="1">
      <h:column>
        <f:facet name="header"><h:outputText value="Usuario"/></f:facet>
        <h:outputText value="#{fila.id.usuarioCia.usuario}"/>
      </h:column>
      <h:column>
        <f:facet name="header"><h:outputText value="Nombre completo"/></f:facet>
        <h:outputText value="#{fila.id.usuarioCia.nombreCompleto}"/>
      </h:column>
      <h:column>
        <h:commandLink id="lnkEliminarUsuarioGrupoCia" value="Quitar" action="#{grupoCiaController.eliminarUsuarioGrupoCia}"/>
      </h:column>
    </h:dataTable>
    <h:commandButton id="btnGuardarUsuarioGrupoCiaList" value="Guardar usuarios" action="#{grupoCiaController.guardarUsuarioGrupoCiaList}"/>
    <h:message for="btnGuardarUsuarioGrupoCiaList"/>

    <h3>Aplicaciones del grupo</h3>
    <h:commandLink id="lnkAbrirPopUpAplicacionCia" value="Agregar aplicación" action="#{grupoCiaController.abrirPopUpAplicacionCia}" target="popupCia">
      <f:param name="popup" value="form1:btnCerrarPopUpAplicacionCia"/><f:param name="init" value="1"/>
    </h:commandLink>
    <h:commandButton id="btnCerrarPopUpAplicacionCia" value="Cerrar" action="#{grupoCiaController.cerrarPopUpAplicacionCia}" style="display:none"/>
    <h:dataTable id="tableAplicacionGrupoCia" binding="#{grupoCiaController.aplicacionGrupoCiaDataTable}"
                 value="#{grupoCiaController.aplicacionGrupoCiaList}" var="fila" border="1">
      <h:column>
        <f:facet name="header"><h:outputText value="C&oacute;digo" escape="false"/></f:facet>
        <h:outputText value="#{fila.id.aplicacionCia.id}"/>
      </h:column>
      <h:column>
        <f:facet name="header"><h:outputText value="Aplicaci&oacute;n" escape="false"/></f:facet>
        <h:outputText value="#{fila.id.aplicacionCia.nombre}"/>
      </h:column>
      <h:column>
        <h:commandLink id="lnkEliminarAplicacionGrupoCia" value="Quitar" action="#{grupoCiaController.eliminarAplicacionGrupoCia}"/>
      </h:column>
    </h:dataTable>
    <h:commandButton id="btnGuardarAplicacionGrupoCiaList" value="Guardar aplicaciones" action="#{grupoCiaController.guardarAplicacionGrupoCiaList}"/>
    <h:message for="btnGuardarAplicacionGrupoCiaList"/>
  </h:panelGroup>

  <h3>Grupos</h3>
  <h:dataTable id="tableGrupoCia" binding="#{grupoCiaController.gruposCiaDataTable}"
               value="#{grupoCiaController.gruposCia}" var="fila" border="1">
    <h:column>
      <f:facet name="header"><h:outputText value="C&oacute;digo" escape="false"/></f:facet>
      <h:commandLink id="lnkCargar" value="#{fila.id}" action="#{grupoCiaController.cargarObjeto}" rendered="#{empty param.popup}"/>
      <h:outputText value="#{fila.id}" rendered="#{not empty param.popup}"/>
    </h:column>
    <h:column>
      <f:facet name="header"><h:outputText value="Descripci&oacute;n" escape="false"/></f:facet>
      <h:outputText value="#{fila.descripcion}"/>
    </h:column>
    <h:column>
      <f:facet name="header"><h:outputText value="Estado"/></f:facet>
      <h:outputText value="#{fila.estadoDescripcion}"/>
    </h:column>
    <h:column rendered="#{not empty param.popup}">
      <h:commandLink id="lnkSeleccionar" value="Seleccionar" action="#{grupoCiaController.cargarObjetoPopUp}"/>
    </h:column>
  </h:dataTable>
</h:form>
</body>
</html>
</f:view>
