/*
 * Tracks two dirty bits and rebinds from them: setV sets 0x1 only, setM sets 0x2 and requests a
 * rebind, and invalidateAll sets both. executeBindings takes and clears the bits under the lock
 * and, only when 0x2 is set, writes the first three list entries into the podium's name, amount
 * and win rate texts. The other views are only passed to the superclass.
 */
package com.example.obs.player.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.example.obs.player.R;
import com.example.obs.player.model.RankingModel;
import com.example.obs.player.ui.fragment.ranking.RankingFragment;

import java.util.List;

/** Binds the ranking's top three (M's first three entries) into the podium's names, amounts and win rates. */
public class FragmentRankingBindingImpl extends FragmentRankingBinding {
    /**
     * Gives the 36 ids slots 1 to 36, and the private constructor reads and casts each slot by
     * that number.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.ctlFirst, 1);
        sViewsWithIds.put(R.id.ctlFirstAvatar, 2);
        sViewsWithIds.put(R.id.ctlRankList, 3);
        sViewsWithIds.put(R.id.ctlSecond, 4);
        sViewsWithIds.put(R.id.ctlSecondAvatar, 5);
        sViewsWithIds.put(R.id.ctlThird, 6);
        sViewsWithIds.put(R.id.ctlThirdAvatar, 7);
        sViewsWithIds.put(R.id.ivBackground, 8);
        sViewsWithIds.put(R.id.ivFirstHat, 9);
        sViewsWithIds.put(R.id.ivFirstPlace, 10);
        sViewsWithIds.put(R.id.ivRankFirstNum, 11);
        sViewsWithIds.put(R.id.ivRankSecondNum, 12);
        sViewsWithIds.put(R.id.ivRankThirdNum, 13);
        sViewsWithIds.put(R.id.ivSecondHat, 14);
        sViewsWithIds.put(R.id.ivSecondPlace, 15);
        sViewsWithIds.put(R.id.ivThirdHat, 16);
        sViewsWithIds.put(R.id.ivThirdPlace, 17);
        sViewsWithIds.put(R.id.ivVipIc1, 18);
        sViewsWithIds.put(R.id.ivVipIc2, 19);
        sViewsWithIds.put(R.id.ivVipIc3, 20);
        sViewsWithIds.put(R.id.llScrollRadioGroup, 21);
        sViewsWithIds.put(R.id.rbDay, 22);
        sViewsWithIds.put(R.id.rbMoon, 23);
        sViewsWithIds.put(R.id.rbWeek, 24);
        sViewsWithIds.put(R.id.rv, 25);
        sViewsWithIds.put(R.id.state, 26);
        sViewsWithIds.put(R.id.tvFooter, 27);
        sViewsWithIds.put(R.id.tvNickname1, 28);
        sViewsWithIds.put(R.id.tvNickname2, 29);
        sViewsWithIds.put(R.id.tvNickname3, 30);
        sViewsWithIds.put(R.id.tvWin1, 31);
        sViewsWithIds.put(R.id.tvWin2, 32);
        sViewsWithIds.put(R.id.tvWin3, 33);
        sViewsWithIds.put(R.id.tvWinRate1, 34);
        sViewsWithIds.put(R.id.tvWinRate2, 35);
        sViewsWithIds.put(R.id.tvWinRate3, 36);
    }
    /**
     * Bit 0x1 marks V as changed and bit 0x2 marks M; every access holds the lock on this.
     */
    private long mDirtyFlags = 0;

    public FragmentRankingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 37 is the 36 mapped slots plus the unused slot 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 37, null, sViewsWithIds));
    }

    private FragmentRankingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the local field count: nothing is observed, so onFieldChange has nothing to
        // handle.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[20]
            , (com.example.obs.player.ui.widget.MultiLineRadioGroup) bindings[21]
            , (android.widget.RadioButton) bindings[22]
            , (android.widget.RadioButton) bindings[23]
            , (android.widget.RadioButton) bindings[24]
            , (androidx.recyclerview.widget.RecyclerView) bindings[25]
            , (com.drake.statelayout.StateLayout) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[36]
            );
        // Tags the root with this binding so DataBindingUtil can find it later.
        setRootTag(root);
        // Marks both bits, so the first pass blanks the three podium places even before any list
        // is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) { mDirtyFlags = 0x3L; }
        // Schedules executeBindings instead of running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) { return mDirtyFlags != 0; }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) { return false; }

    @Override
    public void setV(@Nullable RankingFragment V) {
        // No rebind is requested, and executeBindings skips a lone 0x1, so a new V alters no view
        // until M changes or invalidateAll runs.
        this.mV = V;
        synchronized (this) { mDirtyFlags |= 0x1L; }
    }

    @Override
    public void setM(@Nullable List<RankingModel> M) {
        // The list is not observed, so later edits to it show only when something sets bit 0x2
        // again.
        this.mM = M;
        synchronized (this) { mDirtyFlags |= 0x2L; }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Reading and zeroing the flags in one lock means a setter that runs during this pass
        // leaves its bit for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // After setV alone, the pass ends here with nothing changed.
        if ((dirtyFlags & 0x2L) == 0) return;
        TextView[][] places = {{tvNickname1, tvWin1, tvWinRate1}, {tvNickname2, tvWin2, tvWinRate2}, {tvNickname3, tvWin3, tvWinRate3}};
        for (int i = 0; i < places.length; i++) {
            // A null or short list gives null models for the missing places: with two entries,
            // places one and two show entries 0 and 1 and place three is cleared.
            RankingModel model = mM != null && i < mM.size() ? mM.get(i) : null;
            // A TextView shows empty text for null, so a missing model blanks its whole row.
            places[i][0].setText(model != null ? model.getNickname() : null);
            places[i][1].setText(model != null ? model.getAmount() : null);
            places[i][2].setText(model != null ? model.getWinRate() : null);
        }
    }
}
