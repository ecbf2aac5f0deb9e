<%@ page contentType="text/html; charset=UTF-8" import="java.util.*,com.zaldavan.framework.util.QueryStringUtil,org.apache.struts.taglib.TagUtils" %>
<%@ taglib prefix="html" uri="http://struts.apache.org/tags-html" %>
<%!
    /** A link to url with name set to value. */
    String link(String url, String name, Object value, String text) {
        return "<a href=\"" + QueryStringUtil.getURL(QueryStringUtil.getUrl(url, name), name, String.valueOf(value))
                + "\">" + text + "</a>";
    }
%>
<%
    Map filter = (Map) request.getAttribute("filter");
    int totalRows = ((Integer) request.getAttribute("totalRows")).intValue();
    int pageSize = ((Integer) filter.get("pageSize")).intValue();
    int startRow = ((Integer) filter.get("startRow")).intValue();
    String url = QueryStringUtil.getURL("/item.do?" + QueryStringUtil.getQueryString(request, "message;totalRows"),
            "totalRows", String.valueOf(totalRows));
    String message = request.getParameter("message");
%>
<html>
<head><title>Items</title></head>
<body>
<html:errors/>
<p><%= message == null ? "" : TagUtils.getInstance().filter(message) %></p>
<form action="/item.do"><input type="hidden" name="dispatch" value="list">
Name contains <input name="filter_name"> <input type="submit" value="Filter"></form>
<table border="1">
<tr><th>Id <%= link(url, "sort_id", "asc", "&uarr;") %> <%= link(url, "sort_id", "desc", "&darr;") %></th>
<th>Name <%= link(url, "sort_name", "asc", "&uarr;") %> <%= link(url, "sort_name", "desc", "&darr;") %></th></tr>
<% for (Iterator it = ((List) request.getAttribute("items")).iterator(); it.hasNext(); ) {
       Map item = (Map) it.next(); %>
<tr><td><a href="/item.do?dispatch=show&id=<%= item.get("ID") %>"><%= item.get("ID") %></a></td>
<td><%= TagUtils.getInstance().filter((String) item.get("NAME")) %></td></tr>
<% } %>
</table>
<p>Rows <%= startRow + 1 %> to <%= filter.get("endRow") %> of <%= totalRows %>. Page
<% for (int p = 1; p == 1 || (p - 1) * pageSize < totalRows; p++) { %><%= link(url, "page", new Integer(p), String.valueOf(p)) %> <% } %></p>
<form action="/item.do" method="post"><input type="hidden" name="dispatch" value="add">
Add names, comma separated <input name="names"> <input type="submit" value="Add"></form>
<form action="/item.do"><input type="hidden" name="dispatch" value="show">
Show id <input name="id"> <input type="submit" value="Show"></form>
<p><a href="/index.jsp">Home</a></p>
</body>
</html>
