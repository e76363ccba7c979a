/*
 * Holds the recharge screen's views, found by id on root in field order, and stores the page set
 * through setV as the listener of the marquee strip only.
 */
package com.example.obs.player.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.drake.statelayout.StateLayout;
import com.example.obs.player.R;
import com.example.obs.player.ui.activity.mine.recharge.RechargeActivity;

/** Binding of R.layout.activity_recharge: the marquee, the pay channels, the range tip and the form's container; the marquee's clicks go to v. */
public class ActivityRechargeBinding extends ViewOnlyBinding {
    @NonNull public final ConstraintLayout constraintMarquee;
    /**
     * name and tvTip are looked up like the others; no listener or text is set on them here.
     */
    @NonNull public final TextView tvMarquee, name, tvTip;
    @NonNull public final RecyclerView rvChannel;
    @NonNull public final StateLayout state;
    @NonNull public final FrameLayout container;
    /**
     * Null until setV is called; getV returns whatever was last set.
     */
    @Nullable protected RechargeActivity mV;

    public ActivityRechargeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        constraintMarquee = root.findViewById(R.id.constraintMarquee);
        tvMarquee = root.findViewById(R.id.tvMarquee);
        name = root.findViewById(R.id.name);
        tvTip = root.findViewById(R.id.tvTip);
        rvChannel = root.findViewById(R.id.rvChannel);
        state = root.findViewById(R.id.state);
        container = root.findViewById(R.id.container);
    }

    @Nullable
    public RechargeActivity getV() {
        return mV;
    }

    public void setV(@Nullable RechargeActivity v) {
        mV = v;
        // Only the marquee strip gets the page as its listener; the channel list and the other
        // views are left for the page to wire.
        constraintMarquee.setOnClickListener(v);
    }
}
