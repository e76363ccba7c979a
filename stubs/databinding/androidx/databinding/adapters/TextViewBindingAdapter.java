// Stand-in for androidx.databinding.adapters.TextViewBindingAdapter (in the unserved data-binding runtime).
package androidx.databinding.adapters;

import android.text.TextUtils;
import android.widget.TextView;

public class TextViewBindingAdapter {
    /** Sets the text unless it already shows the same characters (null and "" count as equal). */
    public static void setText(TextView view, CharSequence text) {
        CharSequence old = view.getText();
        if (TextUtils.equals(text, old) || (TextUtils.isEmpty(text) && TextUtils.isEmpty(old))) return;
        view.setText(text);
    }
}
