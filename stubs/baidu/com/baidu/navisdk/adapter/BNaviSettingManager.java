// Stand-in for the Baidu navigation SDK: navigation settings, only remembered.
package com.baidu.navisdk.adapter;

import android.os.Bundle;

public class BNaviSettingManager {

    /**
     * In this stub the settings are only stored and never change navigation, whereas the SDK
     * applies them.
     */
    private static final Bundle settings = new Bundle();

    public static void setShowTotalRoadConditionBar(int mode) {
        settings.putInt("showTotalRoadConditionBar", mode);
    }

    public static void setVoiceMode(int mode) {
        settings.putInt("voiceMode", mode);
    }

    public static void setRealRoadCondition(int mode) {
        settings.putInt("realRoadCondition", mode);
    }

    public static void setIsAutoQuitWhenArrived(boolean autoQuit) {
        settings.putBoolean("autoQuitWhenArrived", autoQuit);
    }

    public static void setNaviSdkParam(Bundle params) {
        if (params != null) {
            settings.putAll(params);
        }
    }

    /**
     * A copy of everything set so far.
     */
    public static Bundle getSettings() {
        return new Bundle(settings);
    }
}
