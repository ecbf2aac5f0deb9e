/*
 * Builds Struts ActionForwards whose paths carry extra request parameters. The source is either a
 * named forward in an ActionMapping or a raw path that becomes a redirect. Both
 * forwardWithParameters overloads make sure the path contains '?' and then append the text from
 * buildParameters. The forwardWithMessage variants pass a one-entry map under the key "message".
 */
package com.zaldavan.framework.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ActionForwardHelper
{
    public static ActionForward forwardWithParameters(ActionMapping mapping,
            String forward, Map parameters)
    {
        // An unknown forward name gives null rather than an exception.
        ActionForward actionForward = mapping.findForward(forward);
        if (actionForward == null)
        {
            return null;
        }
        // Path changes go to this new ActionForward, not to the one the mapping holds.
        ActionForward rslt = new ActionForward(actionForward);
        String path = rslt.getPath();
        if (path.indexOf("?") < 0)
        {
            path = new StringBuffer(path).append("?").toString();
        }
        path = new StringBuffer(path).append(buildParameters(parameters)).toString();
        rslt.setPath(path);
        return rslt;
    }

    public static ActionForward forwardWithParameters(String path, Map parameters)
    {
        // The second argument marks the forward as a redirect.
        ActionForward rslt = new ActionForward(path, true);
        if (path.indexOf("?") < 0)
        {
            path = new StringBuffer(path).append("?").toString();
        }
        path = new StringBuffer(path).append(buildParameters(parameters)).toString();
        rslt.setPath(path);
        return rslt;
    }

    public static ActionForward forwardWithMessage(ActionMapping mapping,
            String forward,
            String message)
    {
        Map params = new HashMap();
        params.put("message", message);
        return forwardWithParameters(mapping, forward, params);
    }

    public static ActionForward forwardWithMessage(String path,
            String message)
    {
        Map params = new HashMap();
        params.put("message", message);
        return forwardWithParameters(path, params);
    }

    /**
     * Each pair gets an '&' in front, so "/list.do" with {message=ok} becomes
     * "/list.do?&message=ok". Pairs come in the map's key iteration order. Keys and values are
     * cast, so both must be Strings.
     */
    private static String buildParameters(Map parameters)
    {
        Set s = parameters.keySet();
        String strParams = "";
        for (Iterator it = s.iterator(); it.hasNext(); )
        {
            String key = (String) it.next();
            String value = (String)parameters.get(key);
            try
            {
                strParams = new StringBuffer(strParams).
                        append("&").append(key).append("=").append(
                        URLEncoder.encode(value, "GBK")).toString();
            }
            catch (UnsupportedEncodingException ex)
            {
                // If GBK is unsupported, the value is appended unencoded.
                strParams = new StringBuffer(strParams).
                        append("&").append(key).append("=").append(value).toString();
            }
        }
        return strParams;
    }
}
