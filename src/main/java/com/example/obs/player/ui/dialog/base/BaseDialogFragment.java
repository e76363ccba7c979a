/*
 * Base dialog fragment that extends DialogFragmentFix with shared helpers for subclasses. It shows
 * itself only while the fragment manager's state is unsaved, and it holds one loading bubble in
 * tipDialog that each show call replaces and cancelLoadToast clears. It also provides toasts,
 * string lookup by key, and click throttling through one last-click timestamp shared by both
 * noMoreClick overloads.
 */
package com.example.obs.player.ui.dialog.base;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.drake.tooltip.ToastKt;
import com.drake.tooltip.dialog.BubbleDialog;
import com.example.obs.player.base.App;
import com.example.obs.player.utils.ResourceUtils;

public class BaseDialogFragment extends DialogFragmentFix {

    /**
     * Holds at most one loading bubble at a time; the show methods replace it and cancelLoadToast
     * sets it back to null.
     */
    private BubbleDialog tipDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }


    @Override
    public void show(FragmentManager manager, String tag) {
        // After state is saved, committing the show transaction would throw, so the request is
        // dropped without any error.
        if (manager.isStateSaved()) {
            return;
        }
        try {
            // Removes any earlier instance of this fragment first so that show does not add it
            // twice; an exception from either step is swallowed, so a failed show leaves no trace.
            manager.beginTransaction().remove(this).commitAllowingStateLoss();
            super.show(manager, tag);
        } catch (Exception ignored) {
        }
    }

    /**
     * 显示加载中提示
     */
    protected void showLoadToast() {
        showLoadToast(getStringResource("toast.loading"));
    }

    /**
     * 显示加载中提示
     */
    public void showLoadToast(String msg) {
        if (this.tipDialog != null) {
            // Dismisses the previous bubble so that two bubbles never stack and the old one is not
            // left on screen without a reference.
            this.tipDialog.dismiss();
        }
        // requireActivity throws if the fragment is not attached, so call this only while it is
        // attached.
        this.tipDialog = new BubbleDialog(requireActivity(), msg);
        this.tipDialog.show();
    }

    /**
     * 显示加载中提示
     */
    public void showLoadUnCancelToast(String msg) {
        if (this.tipDialog != null) {
            this.tipDialog.dismiss();
        }
        this.tipDialog = new BubbleDialog(requireActivity(), msg);
        // Back presses and outside touches cannot close this bubble; only cancelLoadToast or
        // another show call removes it.
        this.tipDialog.setCancelable(false);
        this.tipDialog.setCanceledOnTouchOutside(false);
        this.tipDialog.show();
    }

    /**
     * 取消显示加载提示
     */
    public void cancelLoadToast() {
        if (this.tipDialog != null) {
            // Calling this when no bubble is showing does nothing beyond clearing the field.
            this.tipDialog.cancel();
        }
        this.tipDialog = null;
    }

    /**
     * The duration argument is ignored; the message goes straight to the tooltip library's toast.
     */
    public void showToast(String msg, int duration) {
        ToastKt.toast(msg);
    }

    /**
     * 提示消息
     */
    public void showToast(String text) {
        // Null or empty text shows nothing.
        if (TextUtils.isEmpty(text))
            return;
        // Posts to the main looper so that callers on any thread can use it, and builds the toast
        // from the application context rather than this fragment.
        new Handler(Looper.getMainLooper())
                .post(new Runnable() {
                    @Override
                    public void run() {
                        Toast toast = Toast.makeText(App.getApplication(), text, Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    }
                });
    }

    public String getStringResource(String key) {
        return ResourceUtils.getString(key);
    }

    /**
     * Time of the last accepted or rejected click in milliseconds; it starts at 0, so the first
     * call always passes.
     */
    final long[] mLastClickTime = new long[] {0};

    /**
     * Returns true for a tap within 500 ms of the previous one. Example: taps at 1000 and 1300
     * give 300 < 500, so this returns true, shows a toast and moves the timestamp to 1300, which
     * means steady rapid tapping keeps being rejected.
     */
    protected boolean noMoreClick() {
        if (System.currentTimeMillis() - mLastClickTime[0] < 500) {
            showToast(getStringResource("toast.click.fast"));
            mLastClickTime[0] = System.currentTimeMillis();
            return true;
        }
        mLastClickTime[0] = System.currentTimeMillis();
        return false;
    }

    /**
     * Works like the 500 ms check, with a window given by the caller and no toast.
     */
    protected boolean noMoreClick(long time) {
        if (System.currentTimeMillis() - mLastClickTime[0] < time) {
            mLastClickTime[0] = System.currentTimeMillis();
            return true;
        }
        mLastClickTime[0] = System.currentTimeMillis();
        return false;
    }
}
