package com.example.obs.player.ui.activity.live;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebChromeClient;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** The web engine's reading of a picker's answer, which Robolectric lacks: the item picked. */
@Implements(WebChromeClient.FileChooserParams.class)
public class ShadowFileChooserParams {
    @Implementation
    protected static Uri[] parseResult(int resultCode, Intent data) {
        return data == null || data.getData() == null ? null : new Uri[] {data.getData()};
    }
}
