/*
 * Shows one transaction record. ItemModelBinding.setVariable, given variable id 22, calls show
 * with the record, which writes title, amount and content into the row's text views; the other
 * views are only exposed for the caller.
 */
package com.example.obs.player.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.example.obs.player.R;
import com.example.obs.player.model.NotificationDetailModel;

/** Binding for R.layout.item_notification_business_detail: a transaction's title, amount, and its text in one line or whole. */
public class ItemNotificationBusinessDetailBinding extends ItemModelBinding {
    public final View itemNotice;
    public final View viewLine;
    public final TextView text2;
    public final TextView text3;
    public final TextView text4;
    public final TextView tvContent;

    /**
     * All six views are found once under root after ItemModelBinding's constructor has run.
     */
    public ItemNotificationBusinessDetailBinding(DataBindingComponent bindingComponent, View root) {
        super(root);
        itemNotice = root.findViewById(R.id.itemNotice);
        viewLine = root.findViewById(R.id.viewLine);
        text2 = root.findViewById(R.id.text2);
        text3 = root.findViewById(R.id.text3);
        text4 = root.findViewById(R.id.text4);
        tvContent = root.findViewById(R.id.tvContent);
    }

    @Override
    protected void show(Object m) {
        // The cast makes any model other than NotificationDetailModel.Record fail with
        // ClassCastException; other variable ids never reach here.
        NotificationDetailModel.Record record = (NotificationDetailModel.Record) m;
        text2.setText(record.getTitle());
        text3.setText(record.getAmount());
        // text4 and tvContent always receive the same content, so either can be shown without a
        // further set.
        text4.setText(record.getContent());
        tvContent.setText(record.getContent());
    }
}
