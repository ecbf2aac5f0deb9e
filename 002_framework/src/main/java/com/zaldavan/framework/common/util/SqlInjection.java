/*
 * Servlet filter that screens the parameters of requests for .shtml and .jsp pages. It joins every
 * parameter into one lowercase name=value&... string and passes it with the sqlkey list to
 * StringUtil.foundSqlInjection. On a hit it forwards to /jsp/error.jsp with a message in the "msg"
 * attribute; otherwise the request continues down the chain.
 */
package com.zaldavan.framework.common.util;

import java.io.IOException;
import java.util.Enumeration;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class SqlInjection implements Filter {
    public SqlInjection() {
    }

    private FilterConfig filterConfig;
    protected String encodingName;
    //存放关键字，例如and、or、chr、char、delete、insert、count
    protected String sqlkey = "|and|exec|insert|drop|delete|update|count|*|chr|mid|master|truncate|char|declare|;|or|-|+|'|<|>|"+"script|"+"%23|"+"\n|"+"\0|"+"<script|"+"<script>";


    public void destroy() {
    }

    public void doFilter(ServletRequest servletRequest, ServletResponse servletResponse,
                         FilterChain chain) throws IOException, ServletException {
        HttpServletRequest request = (HttpServletRequest)servletRequest;
        HttpServletResponse response = (HttpServletResponse)servletResponse;
        // A path parameter such as ;jsessionid=... is left out, so that it does not hide the suffix.
        String url = request.getRequestURI().split(";")[0];
        // Only these two suffixes are checked, and any other URI goes straight to the chain in the
        // else branch.
        if(url.endsWith(".shtml") || url.endsWith(".jsp")){
                //定义Stringbuffer存储URL
                StringBuffer sb =new StringBuffer("");
                String paramName="";
                String paramValue="";
                int i=0;
                //通过Key获取Enumeration实例
                @SuppressWarnings("rawtypes")
                Enumeration e =request.getParameterNames();
                // Each parameter name is added once, in the order the container enumerates them.
                // With user=Bob and id given twice as 1 and 2, the buffer becomes
                // "user=Bob&id=1&id=2".
                while(e.hasMoreElements()){
         //获取传参的键值对儿分别为name和value
                paramName=(String)e.nextElement();
                // Every value of a repeated parameter goes into the checked string, as name=a&name=b.
                paramValue=String.join("&"+paramName+"=", request.getParameterValues(paramName));
       //放入Stringbuffer，形成如name=aaa&pword=bbb的数据
                if (i==0){
                    //第一个参数前不拼接&
                    sb.append(paramName+"=");
                }else{
                    sb.append("&"+paramName+"=");
                }
                sb.append(paramValue);
                i++;
            }
                // Stays false when there are no parameters, so such requests always pass.
                boolean flag = false;
                String paramString = sb.toString();
                // Lowercasing lets uppercase input such as "DROP" be compared against the
                // all-lowercase entries of sqlkey.
                paramString = paramString.toLowerCase(); //转换为小写
                if(!"".equals(paramString)){
                    //调用判断输入的字符串是否含有系统定义的特殊字符或字符串的方法
                    flag = StringUtil.foundSqlInjection(paramString, sqlkey);
            }
            if (flag) {
                request.setAttribute("msg", "您提交的数据中有非法字符！");
                // The forward takes the place of the chain call, so the requested page never runs
                // for a flagged request.
                request.getRequestDispatcher("/jsp/error.jsp").forward(request, response);
            } else {
                chain.doFilter(servletRequest, servletResponse);
            }
            }else{
                chain.doFilter(servletRequest, servletResponse);
        }
    }

    public void init(FilterConfig filterConfig) throws ServletException {
        this.filterConfig = filterConfig;
        loadConfigParams();
    }

    private void loadConfigParams() {
    }
}
