/*
 * Shows one kept push message: through ItemModelBinding, variable id 22 reaches show, which writes
 * the content and button text and then hides or shows the button.
 */
package com.example.obs.player.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.example.obs.player.R;
import com.example.obs.player.model.SocketBannerBean;

/** Binding for R.layout.item_socket_banner: a kept push message (SocketBannerBean) and its button. */
public class ItemSocketBannerBinding extends ItemModelBinding {
    public final TextView tvContent;
    public final TextView tvJump;

    public ItemSocketBannerBinding(DataBindingComponent bindingComponent, View root) {
        super(root);
        tvContent = root.findViewById(R.id.tvContent);
        tvJump = root.findViewById(R.id.tvJump);
    }

    public static ItemSocketBannerBinding bind(View view) {
        return (ItemSocketBannerBinding) bind(null, view, R.layout.item_socket_banner);
    }

    @Override
    protected void show(Object m) {
        // Any model that is not a SocketBannerBean fails this cast with ClassCastException.
        SocketBannerBean bean = (SocketBannerBean) m;
        tvContent.setText(bean.getContentStr());
        tvJump.setText(bean.getButtonText());
        // GONE rather than INVISIBLE, so a hidden button takes no space; for example,
        // getBtnVisibilityGONE() true gives View.GONE. The button text is set even while hidden.
        tvJump.setVisibility(bean.getBtnVisibilityGONE() ? View.GONE : View.VISIBLE);
    }
}
