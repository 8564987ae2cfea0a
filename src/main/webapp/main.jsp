<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f" %>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h" %>
<f:view>
<html>
<head><title>CIA</title></head>
<body>
<h:form id="form1">
  <h:outputText id="txtNombreUsuario" value="#{autorizacionCiaController.nombreUsuario}"/>
  <h:outputText id="txtMenu" value="#{autorizacionCiaController.mostrarMenu}" escape="false"/>
</h:form>
</body>
</html>
</f:view>
