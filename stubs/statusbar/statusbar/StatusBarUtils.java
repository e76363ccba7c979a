// Stand-in for the status-bar utility class statusbar.StatusBarUtils that the app names (its library is
// not known or served).
package statusbar;

import android.content.Context;

public class StatusBarUtils {
    /** The system's status bar height in pixels, 0 if it has none. */
    public static int getStatusBarHeight(Context context) {
        return com.drake.statusbar.StatusBarKt.getStatusBarHeight(context);
    }
}
