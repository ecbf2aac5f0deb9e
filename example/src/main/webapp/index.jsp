<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="view" uri="http://zaldavan.com/framework/view" %>
<html>
<head>
<title>Example</title>
<script src="/framework/view.js"></script>
<style>.tabSelected { background: #FFFFFF; font-weight: bold; } .tabUnSelected { background: #DDDDDD; }</style>
</head>
<body>
<p>User: <%= session.getAttribute("UserInfo") %> |
<a href="/item.do?dispatch=list">Items</a> | <a href="/login.do?dispatch=loginout">Log out</a></p>

<form name="dates">
<view:date-input name="birth" startYear="2000" endYear="2030" empty="true"/>
</form>

<view:tabbed-pane id="pane" height="220px">
  <view:tabbed-pane-item id="items" title="Items" link="/item.do?dispatch=list"/>
  <view:tabbed-pane-item id="about" title="About" selected="true">The second tab has a body.</view:tabbed-pane-item>
</view:tabbed-pane>

<p>The image held in the session after login, served once:</p>
<p><view:attachment mode="image" class="pic" alt="image" width="60" height="20">
  <view:parameter name="name" value="image"/>
</view:attachment></p>
<p><view:attachment title="Image link" key="ab" target="_blank">
  <view:parameter name="name" value="image"/>
</view:attachment> |
<view:attachment title="Image window" open="yes" width="120" height="80">
  <view:parameter name="name" value="image"/>
</view:attachment></p>
</body>
</html>
