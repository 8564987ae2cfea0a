<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f" %>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h" %>
<f:view>
<html>
<head><title>CIA - Acceso inactivo</title></head>
<body>
<h:form id="form1">
  <h2><h:outputText id="txtTituloCia" value="#{autorizacionCiaController.titulo}"/></h2>
  <p><h:outputText id="txtMensajeCia" value="#{autorizacionCiaController.mensaje}"/></p>
</h:form>
</body>
</html>
</f:view>
