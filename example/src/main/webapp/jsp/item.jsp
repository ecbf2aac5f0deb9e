<%@ page contentType="text/html; charset=UTF-8" import="java.util.Map,org.apache.struts.taglib.TagUtils" %>
<% Map item = (Map) request.getAttribute("item"); %>
<html>
<head><title>Item</title></head>
<body>
<p>Item <%= item.get("ID") %>: <%= TagUtils.getInstance().filter((String) item.get("NAME")) %></p>
<p><a href="/item.do?dispatch=list">All items</a></p>
</body>
</html>
