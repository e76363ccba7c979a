// Stand-in for Tencent XGPush's XGPushConfig (not served; push services get a plain stand-in): its settings
// go nowhere.
package com.tencent.android.tpush;

import android.content.Context;

public class XGPushConfig {
    public static void enableDebug(Context context, boolean debug) {}

    public static void enableShowInMsg(Context context, boolean show) {}

    public static void enableOtherPush(Context context, boolean enable) {}

    public static void setAccessId(Context context, long accessId) {}

    public static void setAccessKey(Context context, String accessKey) {}
}
