// Stand-in for BRVAH 2.x's BaseViewHolder (com.chad.library.adapter.base, not served): an item's holder that
// finds its views by id.
package com.chad.library.adapter.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder extends RecyclerView.ViewHolder {
    public BaseViewHolder(View view) { super(view); }

    public <T extends View> T getView(int viewId) { return itemView.findViewById(viewId); }
}
