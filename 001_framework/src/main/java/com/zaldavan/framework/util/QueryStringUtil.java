/*
 * Builds and edits URL query strings for servlet and JSP code. getQueryString rebuilds the current
 * request's parameters as an encoded name=value string and skips filtered names. getUrl strips a
 * named parameter from a URL, using indexOfParameter to find whole-name matches. getURL either
 * appends a name=value pair or returns the request URI.
 */
package com.zaldavan.framework.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Enumeration;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.PageContext;

public final class QueryStringUtil
{
    public static String getQueryString(PageContext pageContext,
                                              String filter)
    {
        HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
        return getQueryString(request, filter);
    }

    public static String getQueryString(HttpServletRequest request,
                                              String filter)
    {
        StringBuffer rc = new StringBuffer();
        Enumeration e = request.getParameterNames();
        if (e == null)
        {
            return "";
        }
        String value = "";
        String currentName = "";
        if(filter == null) filter = "";
        // Names and values are encoded with the request's character encoding, or with GBK when
        // none is set.
        String encode = request.getCharacterEncoding();
        if(encode == null || encode.trim().length()==0)
          encode = "GBK";
        // The filter is a semicolon-separated list of names, wrapped in ';' so that only whole
        // names match. For example, "page;sort" becomes ";page;sort;", which skips "page" but not
        // "pag".
        filter = new StringBuffer(";").append(filter).
            append(";").toString();
        // An unsupported encoding ends the loop, and the pairs built so far are returned.
        try
        {
            while (e.hasMoreElements())
            {
                currentName = (String) e.nextElement();
                if (filter.indexOf(new StringBuffer(";").
                                   append(currentName).
                                   append(";").
                                   toString())>=0)
                {
                    continue;
                }
                // Only the first value of a multi-valued parameter is kept.
                value = request.getParameter(currentName);
                if (value == null)
                {
                    value = "";
                }
                if (rc.length() > 0)
                {
                    rc.append("&");
                }
                rc.append(URLEncoder.encode(currentName, encode));
                rc.append("=");
                rc.append(URLEncoder.encode(value, encode));
            }
        }
        catch (UnsupportedEncodingException ex)
        {
        }
        return rc.toString();
    }

    public static String getURL(PageContext pageContext)
    {
        HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
        // The URI does not include the query string.
        return request.getRequestURI();
    }

    // Removes every "remover=..." parameter from the url and trims trailing '&'.
    public static String getUrl(String url, String remover)
    {
        if (url == null || url.trim().length() == 0)
        {
            return "";
        }
        if (remover == null || remover.trim().length() == 0)
        {
            return url;
        }
        // A match is remover followed by '=' at the start of the url or after '?' or '&', so
        // "homepage=" is no match for "page". Example: "a.do?x=1&page=2&y=3" with "page" gives
        // "a.do?x=1&y=3".
        int k = indexOfParameter(url, remover);
        while (k >= 0)
        {
            StringBuffer sb = new StringBuffer(url.substring(0, k));
            String temp = url.substring(k, url.length());
            int h = temp.indexOf("&");
            // Text after the removed pair is kept only when its '&' is neither the first nor the
            // last character. When the pair is last, nothing follows it.
            if (h > 0 && h< temp.length()-1)
            {
                sb.append(temp.substring(h + 1, temp.length()));
            }
            url = sb.toString();
            // Drops the '&' left before a removed final pair, so "a.do?x=1&page=2" becomes
            // "a.do?x=1". Removing the only pair leaves "a.do?".
            while (url.endsWith("&"))
            {
                url = url.substring(0, url.length() - 1);
            }
            // Rescans from the start, so repeated occurrences are all removed.
            k = indexOfParameter(url, remover);
        }
        return url;
    }

    /**
     * Returns the position of remover= where it starts the url or follows '?' or '&'; otherwise
     * returns -1.
     */
    private static int indexOfParameter(String url, String remover)
    {
        String pair = new StringBuffer(remover).append("=").toString();
        int k = url.indexOf(pair);
        // k == 0 is accepted as it is, because there the url begins with the name.
        while (k > 0 && url.charAt(k - 1) != '?' && url.charAt(k - 1) != '&')
        {
            k = url.indexOf(pair, k + 1);
        }
        return k;
    }
    /**
     * Appends name=value without encoding and without replacing an existing pair of that name. For
     * example, "a.do" and "a.do?" both give "a.do?n=v", and "a.do?x=1" gives "a.do?x=1&n=v".
     */
    public static String getURL(String url, String name, String value)
    {
        if (url == null || url.trim().length() == 0)
        {
            return "";
        }
        if (name == null || name.trim().length() == 0)
        {
            return url;
        }

        // A blank value, even one of only spaces, is sent as empty.
        if (value == null || value.trim().length() == 0)
        {
            value = "";
        }

        String appendant = new StringBuffer(name).append("=").append(value).toString();
        // Only a '?' after position 0 counts as an existing query.
        if (url.indexOf("?") > 0)
        {
            if (url.endsWith("?"))
            {
                return new StringBuffer(url).append(appendant).toString();
            }
            else
            {
                return new StringBuffer(url).append("&").append(appendant).toString();
            }
        }
        else
        {
            return new StringBuffer(url).append("?").append(appendant).toString();
        }
    }

}
