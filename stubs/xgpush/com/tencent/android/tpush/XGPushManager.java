// Stand-in for Tencent XGPush's XGPushManager (not served; push services get a plain stand-in):
// registration reaches no push server and gives no token.
package com.tencent.android.tpush;

import android.content.Context;

public class XGPushManager {
    public static void registerPush(Context context) {}
}
