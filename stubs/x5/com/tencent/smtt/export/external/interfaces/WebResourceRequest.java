// Stand-in for Tencent X5's WebResourceRequest (com.tencent.smtt, not served).
package com.tencent.smtt.export.external.interfaces;

import android.net.Uri;

public interface WebResourceRequest {
    Uri getUrl();

    boolean isForMainFrame();
}
