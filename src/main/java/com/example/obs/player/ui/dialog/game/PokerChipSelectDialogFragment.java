/*
 * Bottom sheet that lists chips in a four-column grid and reports the chosen one. The chip list is
 * copied in the constructor and pushed to the adapter on every start. The preselected chip id
 * travels from the arguments through the view model to the adapter. Tapping an already selected
 * custom chip opens an amount dialog that rewrites that chip's number and gold. The confirm button
 * passes the selection to the listener unless its gold is zero, and onDestroy calls the listener's
 * onDismiss.
 */
package com.example.obs.player.ui.dialog.game;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import com.example.obs.player.R;
import com.example.obs.player.adapter.game.PokerChipListAdapter;
import com.example.obs.player.constant.UserConfig;
import com.example.obs.player.databinding.DialogPokerChipSelectBinding;
import com.example.obs.player.interfaces.BaseItemOnClickListener;
import com.example.obs.player.model.Chip;
import com.example.obs.player.ui.dialog.base.BottomDialogFragment;
import com.example.obs.player.ui.widget.dialog.PokerChipInputDialog;
import com.example.obs.player.utils.MathUtilsKt;
import com.example.obs.player.vm.game.PokerChipSelectViewModel;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 筹码选择
 **/
public class PokerChipSelectDialogFragment extends BottomDialogFragment {

    /**
     * 项目选择回调
     */
    public interface onItemSelectListener {
        /**
         * 选择筹码
         */
        void onSelectPokerChip(DialogFragment dialogFragment, Chip pokerChipEntity);

        /**
         * 关闭
         */
        void onDismiss();
    }

    private PokerChipListAdapter adapter;
    /**
     * A copy of the list given to the constructor; the no-arg constructor leaves it empty.
     */
    private final List<Chip> pokerChipEntityList = new ArrayList<>();
    private DialogPokerChipSelectBinding binding;
    private PokerChipSelectViewModel viewModel;
    /**
     * May be null; in that case confirming only dismisses the sheet.
     */
    private onItemSelectListener onItemSelectListener;

    public onItemSelectListener getOnItemSelectListener() {
        return onItemSelectListener;
    }

    public PokerChipSelectDialogFragment() {
    }

    public PokerChipSelectDialogFragment(List<Chip> pokerChipEntityList) {
        this.pokerChipEntityList.clear();
        // Copies the list's entries so that later adds or removals in the caller's list are not
        // seen, but the Chip objects are shared, so edits made by the amount dialog reach the
        // caller's chips.
        this.pokerChipEntityList.addAll(pokerChipEntityList);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(PokerChipSelectViewModel.class);
        // Arguments must be set before onCreate runs, or getInt is called on null; a missing key
        // yields -1.
        viewModel.currentPokerChipId = getArguments().getInt("currentPokerChipId", -1);
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates with an inflater built from getContext(), not with the inflater passed in.
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.dialog_poker_chip_select, container, false);
        initView();
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    private void initView() {
        adapter = new PokerChipListAdapter(getContext());
        // Gives the adapter the preselected chip id before any data is set.
        adapter.currentPokerChipId = viewModel.currentPokerChipId;
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4);
        binding.pokerChipList.setLayoutManager(layoutManager);
        binding.pokerChipList.setAdapter(adapter);
        adapter.itemOnClickListener = new BaseItemOnClickListener<Chip>() {
            @Override
            public void onItemOnClick(Chip entity, int position) {
                // Only custom chips react here. A tap does nothing in this listener unless the
                // tapped chip's id matches the adapter's current selection.
                if (entity.isCustom()) {
                    if (adapter.getSelect()!=null&&adapter.getSelect().getId()==entity.getId()){
                        // 自定义金额
                        PokerChipInputDialog dialog = new PokerChipInputDialog(getContext(), "");
                        dialog.onPokerChipListener = new PokerChipInputDialog.OnPokerChipListener() {
                            @Override
                            public void onCancel(Dialog dialog1) {
                                dialog1.dismiss();
                            }

                            @Override
                            public void onYes(Dialog dialogFragment, BigDecimal pokerChip) {
                                dialogFragment.dismiss();
                                entity.setNumber(pokerChip);
                                // Converts the entered amount to gold through the user's price
                                // method, with the flag set to true, then multiplies the result by
                                // MathUtilsKt's HUNDRED.
                                BigDecimal price = UserConfig.getPriceMethod().coercePriceMethodToGold(String.valueOf(pokerChip), true)
                                        .multiply(MathUtilsKt.getHUNDRED());
                                entity.setGold(price);
                                // Redraws the whole grid so that the edited chip shows its new
                                // values.
                                adapter.notifyDataSetChanged();
                            }
                        };
                        dialog.show();
                    }
                }
            }
        };
        binding.close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        binding.yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Chip select = adapter.getSelect();
                // With nothing selected, it shows a toast and keeps the sheet open.
                if (select == null) {
                    String string = getStringResource("chip.custom.select");
                    showToast(string);
                    return;
                }
                if (onItemSelectListener != null) {
                    // A chip whose gold equals zero closes the sheet without notifying the
                    // listener; compareTo ignores scale, so 0.00 also counts as zero.
                    if (select.getGold().compareTo(BigDecimal.ZERO) == 0) {
                        dismiss();
                        return;
                    }
                    onItemSelectListener.onSelectPokerChip(PokerChipSelectDialogFragment.this, select);
                }
                // Dismisses after the callback, so the listener runs while the sheet is still
                // showing.
                dismiss();
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // The copied list is reapplied on every start, including when the sheet returns from the
        // background.
        adapter.setDataList(pokerChipEntityList);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // onDismiss fires when the fragment is destroyed, not at the moment it is dismissed, so it
        // also fires whenever the fragment is destroyed for other reasons.
        if (onItemSelectListener != null) {
            onItemSelectListener.onDismiss();
        }
    }

    /**
     * Must be set before the user confirms, or the selection is dropped.
     */
    public void setOnItemSelectListener(PokerChipSelectDialogFragment.onItemSelectListener onItemSelectListener) {
        this.onItemSelectListener = onItemSelectListener;
    }
}
