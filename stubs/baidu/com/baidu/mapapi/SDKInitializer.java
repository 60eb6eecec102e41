// Stand-in for the Baidu map SDK: global set-up, which only remembers that it ran and the coordinate type.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    private static boolean initialized;
    private static CoordType coordType = CoordType.BD09LL;

    public static void initialize(Context ctx) {
        initialized = ctx != null;
    }

    public static void setCoordType(CoordType type) {
        coordType = type;
    }

    public static CoordType getCoordType() {
        return coordType;
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
