<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="html" uri="http://struts.apache.org/tags-html" %>
<html>
<head><title>Error</title></head>
<body>
<p><%= request.getAttribute("msg") == null ? "" : request.getAttribute("msg") %></p>
<html:errors/>
<% Exception appException = (Exception) request.getAttribute("BaseAppException"); %>
<p><%= appException == null ? "" : appException.getMessage() %></p>
<p><a href="/index.jsp">Home</a></p>
</body>
</html>
