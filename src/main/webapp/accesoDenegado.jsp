<%@ page contentType="text/html; charset=UTF-8" %>
<html>
<head><title>CIA - Acceso denegado</title></head>
<body>
<h2>Acceso denegado</h2>
<p>Su perfil no tiene acceso a la p&aacute;gina solicitada.</p>
<p><a href="main.jsf">Men&uacute; principal</a></p>
</body>
</html>
