<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f" %>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h" %>
<%@ taglib uri="http://java.sun.com/jsp/jstl/functions" prefix="fn" %>
<%-- Menu preview popup of Perfiles: the profile's menu HTML rendered as it is. --%>
<f:view>
<html>
<head><title>CIA - Vista previa del men&uacute;</title></head>
<body>
<h:form id="form1">
  <input type="hidden" name="popup" value="${fn:escapeXml(param.popup)}"${empty param.popup ? ' disabled="disabled"' : ''}/>
  <h2>Vista previa del men&uacute;</h2>
  <h:messages id="mensajes"/>
  <h:panelGroup id="pnlMenu" layout="block">
    <h:outputText id="txtMenu" value="#{perfilCiaController.perfilCia.menu}" escape="false"/>
  </h:panelGroup>
  <h:commandButton id="btnCerrar" value="Cerrar" action="#{perfilCiaController.cerrarPopUpVistaPreviaMenu}"/>
</h:form>
</body>
</html>
</f:view>
