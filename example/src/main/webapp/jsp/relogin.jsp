<%@ page contentType="text/html; charset=UTF-8" %>
<html>
<head><title>Log in</title></head>
<body>
<p>Please log in.</p>
<form action="/login.do" method="post"><input type="hidden" name="dispatch" value="login">
User <input name="user"> <input type="submit" value="Log in"></form>
</body>
</html>
