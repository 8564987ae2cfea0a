<%@ page contentType="text/html; charset=UTF-8" %>
<html>
<head><title>CIA - Ingreso</title></head>
<body>
<h2>CIA - Control de acceso</h2>
<form id="logon" method="post" action="j_security_check">
  <label for="j_username">Usuario</label> <input type="text" id="j_username" name="j_username"/><br/>
  <label for="j_password">Contrase&ntilde;a</label> <input type="password" id="j_password" name="j_password"/><br/>
  <input type="submit" id="btnIngresar" value="Ingresar"/>
</form>
</body>
</html>
