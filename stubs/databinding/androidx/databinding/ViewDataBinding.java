// Stand-in for androidx.databinding ViewDataBinding (the data-binding runtime is not served): holds the
// root, maps bound views by tag and id, runs executeBindings on the main thread and observes Observables.
package androidx.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.lang.ref.WeakReference;

public abstract class ViewDataBinding extends BaseObservable {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final View mRoot;
    final DataBindingComponent mBindingComponent;
    private final Observable[] mLocalFields;
    private final Observable.OnPropertyChangedCallback[] mLocalCallbacks;
    private boolean mPendingRebind;
    private boolean mIsExecutingPendingBindings;
    private ViewDataBinding mContainingBinding;
    private LifecycleOwner mLifecycleOwner;
    private LifecycleEventObserver mOnStartListener;
    private final Runnable mRebindRunnable = () -> {
        synchronized (this) { mPendingRebind = false; }
        executePendingBindings();
    };

    /** Which included layouts sit at which binding index; no layout of the app includes one yet. */
    protected static class IncludedLayouts {}

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        mBindingComponent = (DataBindingComponent) bindingComponent;
        mRoot = root;
        mLocalFields = new Observable[localFieldCount];
        mLocalCallbacks = new Observable.OnPropertyChangedCallback[localFieldCount];
    }

    public View getRoot() { return mRoot; }

    public abstract boolean setVariable(int variableId, Object value);
    public abstract void invalidateAll();
    public abstract boolean hasPendingBindings();
    protected abstract void executeBindings();
    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    public LifecycleOwner getLifecycleOwner() { return mLifecycleOwner; }

    /** Bindings wait while the owner is below STARTED and run when it starts. */
    public void setLifecycleOwner(LifecycleOwner owner) {
        if (mLifecycleOwner == owner) return;
        if (mLifecycleOwner != null) mLifecycleOwner.getLifecycle().removeObserver(mOnStartListener);
        mLifecycleOwner = owner;
        // Only the ON_START observer is added here; the library also hands the owner to the
        // listeners of observed LiveData fields.
        if (owner != null) {
            if (mOnStartListener == null) mOnStartListener = (source, event) -> {
                if (event == Lifecycle.Event.ON_START) executePendingBindings();
            };
            owner.getLifecycle().addObserver(mOnStartListener);
        }
    }

    /**
     * Stores the binding as the view's plain tag, replacing its layout tag string; the library
     * keeps it under a separate tag key, R.id.dataBinding, instead.
     */
    protected void setRootTag(View view) { view.setTag(this); }

    void setContainingBinding(ViewDataBinding binding) { mContainingBinding = binding; }

    protected void requestRebind() {
        if (mContainingBinding != null) { mContainingBinding.requestRebind(); return; }
        if (mLifecycleOwner != null
                && !mLifecycleOwner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) return;
        synchronized (this) {
            if (mPendingRebind) return;
            mPendingRebind = true;
        }
        // Rebinds are posted to a main-thread Handler here, while the library schedules them with
        // Choreographer frame callbacks on API 16 and up.
        MAIN.post(mRebindRunnable);
    }

    public void executePendingBindings() {
        if (mContainingBinding != null) mContainingBinding.executePendingBindings();
        else executeBindingsInternal();
    }

    private void executeBindingsInternal() {
        if (mIsExecutingPendingBindings) { requestRebind(); return; }
        if (!hasPendingBindings()) return;
        mIsExecutingPendingBindings = true;
        try { executeBindings(); } finally { mIsExecutingPendingBindings = false; }
    }

    protected static void executeBindingsOn(ViewDataBinding other) { other.executeBindingsInternal(); }

    /** Observes {@code observable} as local field {@code localFieldId}; false if it already was. */
    protected boolean updateRegistration(int localFieldId, Observable observable) {
        Observable old = mLocalFields[localFieldId];
        if (old == observable) return false;
        if (old != null) old.removeOnPropertyChangedCallback(mLocalCallbacks[localFieldId]);
        mLocalFields[localFieldId] = observable;
        if (observable != null) {
            if (mLocalCallbacks[localFieldId] == null) mLocalCallbacks[localFieldId] = new FieldCallback(this, localFieldId);
            observable.addOnPropertyChangedCallback(mLocalCallbacks[localFieldId]);
        }
        return true;
    }

    private static class FieldCallback extends Observable.OnPropertyChangedCallback {
        private final WeakReference<ViewDataBinding> mBinding;
        private final int mLocalFieldId;

        FieldCallback(ViewDataBinding binding, int localFieldId) {
            mBinding = new WeakReference<>(binding);
            mLocalFieldId = localFieldId;
        }

        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            ViewDataBinding binding = mBinding.get();
            if (binding == null) sender.removeOnPropertyChangedCallback(this);
            else if (binding.onFieldChange(mLocalFieldId, sender, propertyId)) binding.requestRebind();
        }
    }

    /**
     * Collects the layout's views into an array: the root at 0, a view tagged "binding_N" at N, and a
     * view whose id {@code viewsWithIds} lists at its index.
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        // The includes and binding component arguments are ignored here, so included layouts are
        // not mapped as the library maps them.
        mapBindings(root, bindings, viewsWithIds, true);
        return bindings;
    }

    private static void mapBindings(View view, Object[] bindings, SparseIntArray viewsWithIds, boolean isRoot) {
        Object tag = view.getTag();
        int index = -1;
        if (isRoot) index = 0;
        else if (tag instanceof String && ((String) tag).startsWith("binding_")) index = Integer.parseInt(((String) tag).substring(8));
        else if (viewsWithIds != null) index = viewsWithIds.get(view.getId(), -1);
        if (index >= 0 && index < bindings.length && bindings[index] == null) bindings[index] = view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) mapBindings(group.getChildAt(i), bindings, viewsWithIds, false);
        }
    }

    protected static <T extends ViewDataBinding> T inflateInternal(LayoutInflater inflater, int layoutId,
            ViewGroup parent, boolean attachToParent, Object bindingComponent) {
        return DataBindingUtil.inflate(inflater, layoutId, parent, attachToParent, (DataBindingComponent) bindingComponent);
    }

    protected static ViewDataBinding bind(Object bindingComponent, View view, int layoutId) {
        return DataBindingUtil.bind((DataBindingComponent) bindingComponent, view, layoutId);
    }
}
