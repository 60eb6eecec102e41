// Stand-in for the Baidu navigation SDK: its log switch.
package com.baidu.navisdk.adapter;

public class BNOuterLogUtil {

    private static boolean logOn;

    public static void setLogSwitcher(boolean on) {
        logOn = on;
    }

    public static boolean isLogOn() {
        return logOn;
    }
}
