/*
 * Shows one message's title: variable id 22, through ItemModelBinding.setVariable, reaches show,
 * which writes the record's title into tvTitle.
 */
package com.example.obs.player.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.example.obs.player.R;
import com.example.obs.player.model.NotificationDetailModel;

/** Binding for R.layout.item_notification_event: a message's title. */
public class ItemNotificationEventBinding extends ItemModelBinding {
    public final View itemNotice;
    public final TextView tvTitle;

    public ItemNotificationEventBinding(DataBindingComponent bindingComponent, View root) {
        super(root);
        itemNotice = root.findViewById(R.id.itemNotice);
        tvTitle = root.findViewById(R.id.tvTitle);
    }

    @Override
    protected void show(Object m) {
        // Only the title is set; itemNotice is left to the caller.
        tvTitle.setText(((NotificationDetailModel.Record) m).getTitle());
    }
}
