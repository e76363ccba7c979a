package com.example.obs.player.interfaces;

/** A tap on a list's item. */
public interface BaseItemOnClickListener<T> {
    void onItemOnClick(T entity, int position);
}
