/*
 * Servlet filter that chooses the request character encoding from the servlet path, then passes
 * the request on. init copies every filter init parameter into encodingMap. doFilter reads the
 * "postfix" entry as the list of handled suffixes and looks up the path's first segment as a key,
 * falling back to UTF-8.
 */
package com.zaldavan.framework.common.util;

import java.io.IOException;
import java.util.Enumeration;
import java.util.HashMap;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;

/**
 * 字符标类型过滤器
 */
public class SetCharacterEncodingFilter implements Filter {
    public SetCharacterEncodingFilter() {
    }


    private FilterConfig filterConfig;
    /**
     * Holds every init parameter by name: the "postfix" key holds the suffix list, and other keys
     * are first path segments such as "/jsp" mapped to charset names.
     */
    private HashMap encodingMap;
    private final static String DEFAULT_ENCODING = "UTF-8"; //默认编码

    public void destroy() {
    }

    public void doFilter(ServletRequest servletRequest, ServletResponse servletResponse,
                         FilterChain chain) throws IOException, ServletException {
        HttpServletRequest request = (HttpServletRequest)servletRequest;
        String servletPath = request.getServletPath();
        String encodingStr = null;
        //请求类型(后缀)的位置
        int period = servletPath.lastIndexOf(".");

        //请求路径不为空、不含Servlet且带有类型时，才按路径从map获取编码
        if (servletPath != null && !servletPath.equals("") &&
            servletPath.indexOf("Servlet") <= 0 && period != -1) {
            String postfix = servletPath.substring(period);
            String postfixs = (String)encodingMap.get("postfix");
            if (postfixs.indexOf(postfix) >= 0) {
                // For "/jsp/main/treeBuilder.jsp" the dot is at 21, so the path becomes
                // "/jsp/main/treeBuilder". The next slash after index 0 is at 4, so the key is
                // "/jsp"; a one-segment path such as "/index" is used whole. The suffix test above
                // is a substring search in the configured text.
                String path = servletPath.substring(0, period);
                // 获取路径的第一段，主要为了去除项目名称 例如：[/css_twelve]/jsp/main/treeBuilder
                //经过处理后为：/jsp
                int index = path.indexOf("/", 1);
                if (index != -1) {
                    path = path.substring(0, index);
                }
                encodingStr = (String)encodingMap.get(path);
            }
        }
        // Reached when the path was excluded, the suffix is not listed, or the segment has no map
        // entry.
        if (encodingStr == null) {
            encodingStr = DEFAULT_ENCODING;
        }
        // Set before the chain runs because the servlet API applies it only if the request body
        // has not yet been read.
        request.setCharacterEncoding(encodingStr);
        chain.doFilter(servletRequest, servletResponse);
    }

    public void init(FilterConfig filterConfig) throws ServletException {
        this.filterConfig = filterConfig;
        loadConfigParams();
    }

    /**
     * 初始化编码字符集对应路径
     */
    private void loadConfigParams() {
        encodingMap = new HashMap();
        Enumeration names = filterConfig.getInitParameterNames();
        while (names.hasMoreElements()) {
            String paramName = (String)names.nextElement();
            String paramValue = filterConfig.getInitParameter(paramName);
            encodingMap.put(paramName, paramValue);
        }
    }
}
