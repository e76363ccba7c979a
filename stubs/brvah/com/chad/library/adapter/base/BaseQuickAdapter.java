// Stand-in for BRVAH 2.x's BaseQuickAdapter (com.chad.library.adapter.base, not served): a RecyclerView adapter
// of one item layout over a list, each item filled by convert.
package com.chad.library.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    private final int mLayoutResId;
    protected Context mContext;
    protected List<T> mData = new ArrayList<>();

    public BaseQuickAdapter(int layoutResId) { mLayoutResId = layoutResId; }

    protected abstract void convert(@NonNull K helper, T item);

    /** The holder of an item view; an adapter with its own holder type makes it here. */
    @SuppressWarnings("unchecked")
    protected K createBaseViewHolder(View view) { return (K) new BaseViewHolder(view); }

    public void setNewData(List<T> data) {
        mData = data == null ? new ArrayList<>() : data;
        notifyDataSetChanged();
    }

    public List<T> getData() { return mData; }

    @Override
    public int getItemCount() { return mData.size(); }

    @NonNull
    @Override
    public K onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        return createBaseViewHolder(LayoutInflater.from(mContext).inflate(mLayoutResId, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull K holder, int position) { convert(holder, mData.get(position)); }
}
