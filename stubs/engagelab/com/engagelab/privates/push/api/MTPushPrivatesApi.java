// Stand-in for the EngageLab push SDK's start (com.engagelab.privates.push.api): no push service exists here, so
// starting does nothing.
package com.engagelab.privates.push.api;

import android.content.Context;

public final class MTPushPrivatesApi {
    private MTPushPrivatesApi() {}

    public static void init(Context context) {}
}
