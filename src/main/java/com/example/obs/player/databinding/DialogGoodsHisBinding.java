/*
 * Holds the history dialog's title, empty text and list, looked up through v(...) after the super
 * constructor, with a static bind for an inflated view.
 */
package com.example.obs.player.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.example.obs.player.R;

/** Binding of R.layout.dialog_goods_his: a game's last periods (GoodsHisDialog). */
public class DialogGoodsHisBinding extends ViewOnlyBinding {
    public final TextView tvTitle = v(R.id.tvTitle), tvEmpty = v(R.id.tvEmpty);
    public final RecyclerView rv = v(R.id.rv);

    public DialogGoodsHisBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    public static DialogGoodsHisBinding bind(@NonNull View view) {
        // No binding component is passed; the cast requires a view inflated from dialog_goods_his.
        return (DialogGoodsHisBinding) bind(null, view, R.layout.dialog_goods_his);
    }
}
