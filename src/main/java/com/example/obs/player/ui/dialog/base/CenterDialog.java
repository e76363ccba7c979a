/*
 * Base dialog that sizes its window on two occasions. Before the parent onCreate runs, it sets the
 * width to the smaller of the screen's width and height. On each start in landscape it replaces
 * that width with getLandscapeDesignWidth and uses the full height. Subclasses can override
 * getLandscapeDesignWidth to change the landscape width.
 */
package com.example.obs.player.ui.dialog.base;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.example.obs.player.R;
import com.example.obs.player.ui.widget.qmui.helper.DisplayHelper;
import com.example.obs.player.utils.UiUtil;

public class CenterDialog extends BaseDialog {

    public CenterDialog(@NonNull final Context context) {
        super(context, R.style.Dialog);
    }

    public CenterDialog(@NonNull final Context context, final int themeResId) {
        super(context, themeResId);
    }

    /**
     * 横屏时的弹窗宽度
     */
    protected int getLandscapeDesignWidth() {
        // The default landscape width is the dp_375 dimension in pixels.
        return getContext().getResources().getDimensionPixelSize(R.dimen.dp_375);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 设置弹窗界面
        final Window dialogWindow = getWindow();
        final WindowManager.LayoutParams wlp = dialogWindow.getAttributes();
        int width = DisplayHelper.getScreenWidthPix(getContext());
        int height = DisplayHelper.getScreenHeightPix(getContext());
        // Takes the smaller screen side. Example: 1080×2340 gives 1080, and a rotated 2340×1080
        // also gives 1080.
        wlp.width = (width >= height) ? height : width;
        // Window attributes are written before super.onCreate is called.
        dialogWindow.setAttributes(wlp);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs after onCreate, so in landscape this layout overrides the width set there.
        if (UiUtil.isLandscape(getContext())) {
            final Window window = getWindow();
            if (window != null) {
                window.setLayout(getLandscapeDesignWidth(), ViewGroup.LayoutParams.MATCH_PARENT);
            }
        }
    }

}
