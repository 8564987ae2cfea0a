<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f" %>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h" %>
<f:view>
<html>
<head><title>CIA - Verificando datos</title></head>
<body>
<h:form id="form1">
  <h:outputText id="txtUsuario" value="#{autorizacionCiaController.usuario}"/>
</h:form>
</body>
</html>
</f:view>
