// Stand-in for androidx.databinding DataBindingUtil (in the unserved data-binding runtime). With no
// generated mapper, a layout's binding class is found by name: layout item_home_notify binds through
// <app package>.databinding.ItemHomeNotifyBinding[<Qualifier>]Impl (or a concrete ItemHomeNotifyBinding)
// and its (DataBindingComponent, View) constructor; the qualifier comes from a root tag such as
// "layout-land/item_home_notify_0". A layout with no binding class gives null.
package androidx.databinding;

import android.app.Activity;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Modifier;

public class DataBindingUtil {
    private DataBindingUtil() {}

    /**
     * Always null here, since this stub has no setDefaultComponent; the library returns the
     * component last set through that method.
     */
    public static DataBindingComponent getDefaultComponent() { return null; }

    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent,
            boolean attachToParent) {
        return inflate(inflater, layoutId, parent, attachToParent, getDefaultComponent());
    }

    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent,
            boolean attachToParent, DataBindingComponent component) {
        View view = inflater.inflate(layoutId, parent, attachToParent);
        // Only the last child added to the parent is bound here, whereas the library binds every
        // view that a merge layout adds.
        if (parent != null && attachToParent) view = parent.getChildAt(parent.getChildCount() - 1);
        return bind(component, view, layoutId);
    }

    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId) {
        activity.setContentView(layoutId);
        ViewGroup content = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        return bind(getDefaultComponent(), content.getChildAt(content.getChildCount() - 1), layoutId);
    }

    /** The binding already on {@code root}, or a new one for the layout its tag "layout/NAME_0" names. */
    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T bind(View root) {
        Object tag = root.getTag();
        if (tag instanceof ViewDataBinding) return (T) tag;
        if (!(tag instanceof String) || !((String) tag).startsWith("layout")) {
            throw new IllegalArgumentException("View is not a binding layout. Tag: " + tag);
        }
        String name = ((String) tag).substring(((String) tag).indexOf('/') + 1, ((String) tag).lastIndexOf('_'));
        // An unknown layout name gives id 0 here and only fails later, when its resource name is
        // looked up; the library throws IllegalArgumentException for such a tag.
        int layoutId = root.getResources().getIdentifier(name, "layout", root.getContext().getPackageName());
        return bind(getDefaultComponent(), root, layoutId);
    }

    @SuppressWarnings("unchecked")
    static <T extends ViewDataBinding> T bind(DataBindingComponent component, View root, int layoutId) {
        Resources res = root.getResources();
        String base = res.getResourcePackageName(layoutId) + ".databinding."
                + camel(res.getResourceEntryName(layoutId).split("_")) + "Binding";
        String variant = "";
        Object tag = root.getTag();
        if (tag instanceof String && ((String) tag).startsWith("layout-")) {
            variant = camel(((String) tag).substring(7, ((String) tag).indexOf('/')).split("-"));
        }
        Class<?> type = load(base + variant + "Impl");
        if (type == null) type = load(base + "Impl");
        if (type == null && (type = load(base)) != null && Modifier.isAbstract(type.getModifiers())) type = null;
        if (type == null) return null;
        try {
            return (T) type.getConstructor(DataBindingComponent.class, View.class).newInstance(component, root);
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof RuntimeException) throw (RuntimeException) e.getCause();
            throw new RuntimeException(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No (DataBindingComponent, View) constructor in " + type.getName(), e);
        }
    }

    private static String camel(String[] parts) {
        StringBuilder sb = new StringBuilder();
        for (String p : parts) if (!p.isEmpty()) sb.append(Character.toUpperCase(p.charAt(0))).append(p.substring(1));
        return sb.toString();
    }

    private static Class<?> load(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            return null;
        }
    }
}
