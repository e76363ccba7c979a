/*
 * Binds one followed anchor row. setM observes the record and invalidates, and a change in the
 * record marks the row dirty and asks for a rebind. executeBindings then writes the nickname and
 * picks the follow text from isFocus. A single mDirty flag covers everything, so every pass
 * rewrites both texts.
 */
package com.example.obs.player.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.example.obs.player.R;
import com.example.obs.player.model.UserFocusAnchorData;

/** Binding for R.layout.item_follow_lives: a followed anchor's row (m), whose follow button shows m.isFocus. */
public class ItemFollowLivesBinding extends ViewDataBinding {
    /**
     * Four ids take slots 1 to 4, and slot 0 is read as the root item.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.img, 1);
        sViewsWithIds.put(R.id.tvNickname, 2);
        sViewsWithIds.put(R.id.llFollow, 3);
        sViewsWithIds.put(R.id.tvFollow, 4);
    }

    public final ConstraintLayout item;
    public final ImageView img;
    public final TextView tvNickname;
    public final LinearLayout llFollow;
    public final TextView tvFollow;
    protected UserFocusAnchorData.Record mM;
    /**
     * Starts true so a new binding counts as pending before its first pass.
     */
    private boolean mDirty = true;

    public ItemFollowLivesBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private ItemFollowLivesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, slot 0, is reserved for observing m.
        super(bindingComponent, root, 1);
        item = (ConstraintLayout) bindings[0];
        img = (ImageView) bindings[1];
        tvNickname = (TextView) bindings[2];
        llFollow = (LinearLayout) bindings[3];
        tvFollow = (TextView) bindings[4];
        setRootTag(root);
    }

    public static ItemFollowLivesBinding bind(View view) {
        return (ItemFollowLivesBinding) bind(null, view, R.layout.item_follow_lives);
    }

    public UserFocusAnchorData.Record getM() { return mM; }

    public void setM(UserFocusAnchorData.Record m) {
        // Moves the listener from the old record to m, so later changes to m reach onFieldChange
        // with local field id 0.
        updateRegistration(0, m);
        mM = m;
        invalidateAll();
    }

    /** Variable m is id 22. */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId != 22) return false;
        // Throws ClassCastException if variable is not a Record.
        setM((UserFocusAnchorData.Record) variable);
        return true;
    }

    @Override
    public void invalidateAll() {
        mDirty = true;
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() { return mDirty; }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        mDirty = true;
        // Returning true makes the library request a rebind, so the row refreshes after any change
        // in m.
        return true;
    }

    @Override
    protected void executeBindings() {
        mDirty = false;
        // A null m leaves both texts as they were, so a reused row keeps its previous values.
        if (mM == null) return;
        tvNickname.setText(mM.getNickname());
        // Passes a string resource id, so setText looks the text up in the current resources.
        tvFollow.setText(mM.isFocus() ? R.string.follow_following : R.string.follow_follow);
    }
}
