// Stand-in for androidx.databinding.adapters.ImageViewBindingAdapter (in the unserved data-binding runtime).
package androidx.databinding.adapters;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class ImageViewBindingAdapter {
    public static void setImageDrawable(ImageView view, Drawable drawable) { view.setImageDrawable(drawable); }
}
