// Stand-in for androidx.databinding ViewStubProxy (in the unserved data-binding runtime): wraps a ViewStub
// and, once it is inflated, binds the inflated layout and rebinds the containing binding.
package androidx.databinding;

import android.view.View;
import android.view.ViewStub;

public class ViewStubProxy {
    private ViewStub mViewStub;
    private View mRoot;
    private ViewDataBinding mViewDataBinding;
    private ViewDataBinding mContainingBinding;

    public ViewStubProxy(ViewStub viewStub) {
        mViewStub = viewStub;
        viewStub.setOnInflateListener((stub, inflated) -> {
            mRoot = inflated;
            mViewDataBinding = DataBindingUtil.bind(mContainingBinding.mBindingComponent, inflated, stub.getLayoutResource());
            if (mViewDataBinding != null) mViewDataBinding.setContainingBinding(mContainingBinding);
            mViewStub = null;
            mContainingBinding.invalidateAll();
        });
    }

    public void setContainingBinding(ViewDataBinding containingBinding) { mContainingBinding = containingBinding; }

    /** The stub, or null once it is inflated. */
    public ViewStub getViewStub() { return mViewStub; }

    public View getRoot() { return mRoot; }

    public ViewDataBinding getBinding() { return mViewDataBinding; }
}
