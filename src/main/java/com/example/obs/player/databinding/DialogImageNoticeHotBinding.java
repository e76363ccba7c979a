/*
 * Holds three views of the hot image notice layout: a root view, a banner typed to home notice
 * entries with their image adapter, and a close icon.
 */
package com.example.obs.player.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;

import com.example.obs.player.R;
import com.example.obs.player.adapter.NoticeImageBannerAdapter;
import com.example.obs.player.model.HomeModel;
import com.youth.banner.Banner;

/** Binding of R.layout.dialog_image_notice_hot: the home's notice dialog (HotImageNoticeDialog). */
public class DialogImageNoticeHotBinding extends ViewOnlyBinding {
    /**
     * These initializers run in declaration order, just after super(bindingComponent, root) has
     * returned.
     */
    public final View rootView = v(R.id.rootView);
    public final Banner<HomeModel.HomeNoticeDTOS, NoticeImageBannerAdapter> bannerNotice = v(R.id.bannerNotice);
    public final ImageView ivClose = v(R.id.ivClose);

    public DialogImageNoticeHotBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
