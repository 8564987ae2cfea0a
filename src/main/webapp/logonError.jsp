<%@ page contentType="text/html; charset=UTF-8" %>
<html>
<head><title>CIA - Error de ingreso</title></head>
<body>
<h2>Usuario o contrase&ntilde;a incorrectos</h2>
<p><a href="main.jsf">Intentar de nuevo</a></p>
</body>
</html>
