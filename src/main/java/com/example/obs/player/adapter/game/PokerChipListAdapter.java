/*
 * Shows the chips as a grid and keeps one selected by id. onBindViewHolder enlarges the selected
 * chip and draws each chip's amount, or a settings mark for a custom chip with no amount yet. A
 * tap reports the chip to the listener, then moves the selection and redraws every item. getSelect
 * looks the selected chip up by id in the current data.
 */
package com.example.obs.player.adapter.game;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.example.obs.player.R;
import com.example.obs.player.adapter.BaseRecyclerAdapter;
import com.example.obs.player.adapter.ViewDataBindingViewHolder;
import com.example.obs.player.databinding.PokerChipItemBinding;
import com.example.obs.player.interfaces.BaseItemOnClickListener;
import com.example.obs.player.model.Chip;
import com.example.obs.player.utils.MathUtilsKt;

import java.math.BigDecimal;
import java.util.List;

/** The chip picker's grid: the chip of id {@link #currentPokerChipId} is selected; a tap tells the listener, then selects. */
public class PokerChipListAdapter extends BaseRecyclerAdapter<ViewDataBindingViewHolder<PokerChipItemBinding>, Chip> {
    public int currentPokerChipId = -1;
    public BaseItemOnClickListener<Chip> itemOnClickListener;

    public PokerChipListAdapter(Context context) {
        super(context);
    }

    public Chip getSelect() {
        // Returns null when no chip in the list has the selected id, for example after setDataList
        // brings a list without it.
        for (Chip chip : getDataList()) if (chip.getId() == currentPokerChipId) return chip;
        return null;
    }

    /**
     * Replaces the items in place without notifying the adapter, so the caller has to redraw.
     */
    public void setDataList(List<Chip> list) {
        getDataList().clear();
        getDataList().addAll(list);
    }

    @NonNull
    @Override
    public ViewDataBindingViewHolder<PokerChipItemBinding> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewDataBindingViewHolder<>(LayoutInflater.from(parent.getContext()).inflate(R.layout.poker_chip_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewDataBindingViewHolder<PokerChipItemBinding> holder, int position) {
        Chip chip = getDataList().get(position);
        PokerChipItemBinding binding = holder.getBinding();
        boolean selected = chip.getId() == currentPokerChipId;
        binding.rlRoot.setScaleX(selected ? 1.2f : 1f);
        binding.rlRoot.setScaleY(selected ? 1.2f : 1f);
        binding.pokerNum.setBackgroundResource(chip.getIconWithPadding());
        // A custom chip whose number is zero counts as unset: its text is empty and its settings
        // icon shows. A custom chip of 50, or any non-custom chip, shows its formatted amount
        // instead.
        boolean unset = chip.isCustom() && chip.getNumber().compareTo(BigDecimal.ZERO) == 0;
        binding.pokerNum.setText(unset ? "" : MathUtilsKt.formatMoneyWithSuffix(chip.getNumber().toString(), true));
        binding.pokerSetting.setVisibility(unset ? View.VISIBLE : View.INVISIBLE);
        binding.llUseCurrency.setVisibility(View.INVISIBLE);
        binding.rlRoot.setOnClickListener(v -> {
            // The listener runs before the selection changes, so getSelect still returns the
            // previous chip while it runs.
            if (itemOnClickListener != null) itemOnClickListener.onItemOnClick(chip, holder.getBindingAdapterPosition());
            currentPokerChipId = chip.getId();
            notifyDataSetChanged();
        });
    }
}
