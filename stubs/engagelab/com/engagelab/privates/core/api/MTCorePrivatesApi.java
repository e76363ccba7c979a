// Stand-in for the EngageLab push SDK's core settings (com.engagelab.privates.core.api): Splash sets the debug flag
// and the app key before it starts push; with no push service here, they go nowhere.
package com.engagelab.privates.core.api;

import android.content.Context;

public final class MTCorePrivatesApi {
    private MTCorePrivatesApi() {}

    public static void configDebugMode(Context context, boolean enable) {}

    public static void configAppKey(Context context, String key) {}
}
