/*
 * Tests the chain command that checks for a logged-in user. check builds a servlet action context
 * whose servlet reports a "*.do" mapping, sets the path and dispatch, and runs the command; false
 * lets the chain go on, true stops it.
 */
package com.zaldavan.framework.common.struts;

import static org.junit.Assert.*;

import javax.servlet.ServletConfig;

import org.apache.struts.Globals;
import org.apache.struts.action.ActionServlet;
import org.apache.struts.chain.Constants;
import org.apache.struts.chain.contexts.ServletActionContext;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockServletConfig;

public class CheckUserTest {
    private MockHttpServletRequest request = new MockHttpServletRequest();
    private MockHttpServletResponse response = new MockHttpServletResponse();

    private boolean check(String servletPath, String dispatch) throws Exception {
        final MockServletConfig servletConfig = new MockServletConfig();
        servletConfig.getServletContext().setAttribute(Globals.SERVLET_KEY, "*.do");
        ServletActionContext context = new ServletActionContext(servletConfig.getServletContext(), request, response);
        context.put(Constants.ACTION_SERVLET_KEY, new ActionServlet() {
            public ServletConfig getServletConfig() {
                return servletConfig;
            }
        });
        request.setServletPath(servletPath);
        request.setParameter("dispatch", dispatch);
        // request and response are fields shared by every call, so a forward set in one call is
        // still seen by later assertions.
        return new CheckUser().execute(context);
    }

    @Test
    public void onlyLoginPassesWithoutUserInfo() throws Exception {
        assertFalse(check("/login.do", "login"));
        assertFalse(check("/login.do", "loginout"));
        assertNull(response.getForwardedUrl());

        // Only the login path passes without a session user; any other path forwards to the
        // relogin page, even with dispatch login.
        assertTrue(check("/item.do", "login"));
        assertEquals("/jsp/relogin.jsp", response.getForwardedUrl());

        // Once UserInfo is in the session, other paths pass.
        request.getSession().setAttribute("UserInfo", "tom");
        assertFalse(check("/item.do", "list"));
    }
}
