// Stand-in for the EngageLab push SDK's core settings (com.engagelab.privates.core.api): it keeps the debug flag
// and the app key that Splash sets before it starts push; nothing is sent anywhere.
package com.engagelab.privates.core.api;

import android.content.Context;

public final class MTCorePrivatesApi {
    public static boolean debug;
    public static String appKey;

    private MTCorePrivatesApi() {}

    public static void configDebugMode(Context context, boolean enable) { debug = enable; }

    public static void configAppKey(Context context, String key) { appKey = key; }
}
