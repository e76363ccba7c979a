// Stand-in for EasyWindow (com.hjq.window, not served): a floating window holding one view, over one activity, or
// over every app when made with the Application (an overlay window, which needs SYSTEM_ALERT_WINDOW).
package com.hjq.window;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

@SuppressWarnings("unchecked")
public class EasyWindow<X extends EasyWindow<?>> {
    private final WindowManager windowManager;
    private final WindowManager.LayoutParams params = new WindowManager.LayoutParams();
    private View contentView;
    private boolean showing;

    private EasyWindow(Context context, int type) {
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        params.type = type;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        params.format = PixelFormat.TRANSLUCENT;
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
    }

    public static EasyWindow<?> with(Activity activity) {
        return new EasyWindow<>(activity, WindowManager.LayoutParams.TYPE_APPLICATION);
    }

    /**
     * Always uses TYPE_APPLICATION_OVERLAY, which exists only from Android 8 on; EasyWindow picks
     * an older overlay type on earlier versions.
     */
    public static EasyWindow<?> with(Application application) {
        return new EasyWindow<>(application, WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
    }

    public X setContentView(View view) {
        if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
        contentView = view;
        return (X) this;
    }

    public X setGravity(int gravity) {
        params.gravity = gravity;
        return (X) this;
    }

    public void show() {
        if (showing || contentView == null) return;
        windowManager.addView(contentView, params);
        showing = true;
    }

    public void cancel() {
        if (!showing) return;
        windowManager.removeViewImmediate(contentView);
        showing = false;
    }

    /** Cancels and lets the content view go. */
    public void recycle() {
        cancel();
        contentView = null;
    }
}
