// Stand-in for androidx.viewbinding.ViewBinding (the unserved view-binding runtime), which PermissionX's
// default dialog binding implements.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
