// Stand-in for the EngageLab push SDK's start (com.engagelab.privates.push.api): it records that push was started
// for the app key set before; no push service exists here.
package com.engagelab.privates.push.api;

import android.content.Context;

public final class MTPushPrivatesApi {
    public static boolean started;

    private MTPushPrivatesApi() {}

    public static void init(Context context) { started = true; }
}
