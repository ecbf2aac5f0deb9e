package com.zaldavan.framework.common.util;

import java.util.StringTokenizer;

public class StringUtil {
    /**
     * True when text holds any of the '|'-separated keys; empty keys match nothing.
     */
    public static boolean foundSqlInjection(String text, String keys) {
        StringTokenizer st = new StringTokenizer(keys, "|");
        while (st.hasMoreTokens()) {
            if (text.indexOf(st.nextToken()) >= 0) {
                return true;
            }
        }
        return false;
    }
}
