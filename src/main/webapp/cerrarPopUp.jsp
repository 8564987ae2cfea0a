<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f" %>
<%@ taglib uri="http://java.sun.com/jsp/jstl/functions" prefix="fn" %>
<%-- Ends a popup: runs the caller's cerrarPopUpX (the hidden button named by the popup parameter)
     in the window that opened the popup, then closes the popup. --%>
<f:view>
<html>
<head><title>CIA</title></head>
<body>
<input type="hidden" id="popup" value="${fn:escapeXml(param.popup)}"/>
<script type="text/javascript">
  var id = document.getElementById('popup').value;
  if (window.opener && id) {
    var boton = window.opener.document.getElementById(id);
    if (boton) { boton.click(); }
  }
  window.close();
</script>
</body>
</html>
</f:view>
