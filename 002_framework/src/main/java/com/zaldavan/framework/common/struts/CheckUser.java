/*
 * Commons-chain command that stops a Struts request when no user is logged in. It derives the
 * login path from the servlet mapping and lets login and logout dispatches through. Otherwise, if
 * the session lacks "UserInfo", it forwards to relogin.jsp and returns true to end the chain.
 */
package com.zaldavan.framework.common.struts;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.chain.Command;
import org.apache.commons.chain.Context;
import org.apache.struts.action.ActionServlet;
import org.apache.struts.chain.contexts.ServletActionContext;
import org.apache.struts.util.RequestUtils;

public class CheckUser implements Command {

    public boolean execute(Context ctx) throws Exception {
    	ServletActionContext context=(ServletActionContext)ctx;
        HttpServletRequest request = context.getRequest();
        HttpServletResponse response = context.getResponse();
        ActionServlet servlet = context.getActionServlet();

        String servletMapping = RequestUtils.getServletMapping(servlet);

		String value = "/login";

		if (servletMapping.startsWith("*.")) {
			value = value + servletMapping.substring(1);
		}
		else if (servletMapping.endsWith("/*")) {
			value = servletMapping.substring(0, servletMapping.length()-2) + value;
		}

 
		if (request.getServletPath().equals(value)){
			String method=request.getParameter("dispatch");
			// Returning false lets the chain continue, so these two dispatch values skip the
			// session check.
			if ("login".equals(method)||"loginout".equals(method))
				return false;
		}

        Object user = context.getSessionScope().get("UserInfo");
        
        if (user == null) { // 没登录
            try {
                // Forward failures are ignored, and the chain still ends.
                request.getRequestDispatcher("/jsp/relogin.jsp").forward(request, response);
            } catch (ServletException e) {
            } catch (IOException e) {
            }
            return true;
        } else { // 已登录
            return false;
        }
    }

}
