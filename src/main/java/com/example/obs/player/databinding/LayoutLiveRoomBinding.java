/*
 * Builds the live room's view references in one tree walk. The static table maps each view id to a
 * slot, mapBindings fills a 37-slot array from the inflated layout, and the private constructor
 * casts each slot into a typed public field. Nothing is bound or observed here: callers drive the
 * player, fee bar, gift, seat and chat views directly. Adding a view means a new id entry, a new
 * field and a cast that reads the same slot number.
 */
package com.example.obs.player.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.example.obs.player.R;
import com.example.obs.player.ui.widget.ClearScreenLayout;
import com.example.obs.player.ui.widget.LuckySpinBannerView;
import com.opensource.svgaplayer.SVGAImageView;

import streamplayer.StreamPlayerView;

/** Binding for R.layout.layout_live_room: the live room over its stream: anchor, fee, paid-room layout, back-to-room and the interaction views. */
public class LayoutLiveRoomBinding extends ViewOnlyBinding {
    /**
     * Filled once by the static initializer before any instance exists, so every constructor sees
     * the full table; keys are view ids and values are slot indexes in the bindings array.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.player, 1);
        sViewsWithIds.put(R.id.tvAnchorName, 2);
        sViewsWithIds.put(R.id.tvPkInTopTitle, 3);
        sViewsWithIds.put(R.id.playerAuto, 4);
        sViewsWithIds.put(R.id.playerTime, 5);
        sViewsWithIds.put(R.id.ivOtherAnchorFlow, 6);
        sViewsWithIds.put(R.id.tvBackRoom, 7);
        sViewsWithIds.put(R.id.llPayFee, 8);
        sViewsWithIds.put(R.id.tvPayFee, 9);
        sViewsWithIds.put(R.id.cbAutoPay, 10);
        sViewsWithIds.put(R.id.tvPay, 11);
        sViewsWithIds.put(R.id.ivWheel, 12);
        sViewsWithIds.put(R.id.animateBroadcast, 13);
        sViewsWithIds.put(R.id.animateSpinBanner, 14);
        sViewsWithIds.put(R.id.enterMyWin, 15);
        sViewsWithIds.put(R.id.rvDanmu, 16);
        sViewsWithIds.put(R.id.ivAnchorAvatar, 17);
        sViewsWithIds.put(R.id.llGift, 18);
        sViewsWithIds.put(R.id.tvGiftName, 19);
        sViewsWithIds.put(R.id.ivGiftIcon, 20);
        sViewsWithIds.put(R.id.tvGiftMulti, 21);
        sViewsWithIds.put(R.id.tvGiftCount, 22);
        sViewsWithIds.put(R.id.tvInput, 23);
        sViewsWithIds.put(R.id.tvMenu, 24);
        sViewsWithIds.put(R.id.ivGift, 25);
        sViewsWithIds.put(R.id.tvGame, 26);
        // Slots jump from 26 to 30: 27, 28 and 29 are never mapped or read, so they stay null.
        // Slot numbers only have to match the casts below; they need not be consecutive.
        sViewsWithIds.put(R.id.llOtherAnchor, 30);
        sViewsWithIds.put(R.id.tvOtherAnchorName, 31);
        sViewsWithIds.put(R.id.ivOtherAnchorVoice, 32);
        sViewsWithIds.put(R.id.llPkSeats, 33);
        sViewsWithIds.put(R.id.llVoiceChat, 34);
        sViewsWithIds.put(R.id.llVoiceSeats, 35);
        sViewsWithIds.put(R.id.tvVoiceApply, 36);
    }

    public final ClearScreenLayout sampleClearRootLayout;
    public final StreamPlayerView player;
    public final TextView tvAnchorName;
    public final TextView tvPkInTopTitle;
    public final TextView playerAuto;
    public final TextView playerTime;
    public final ImageView ivOtherAnchorFlow;
    public final TextView tvBackRoom;
    public final LinearLayout llPayFee;
    public final TextView tvPayFee;
    public final CheckBox cbAutoPay;
    public final TextView tvPay;
    public final SVGAImageView ivWheel;
    public final SVGAImageView animateBroadcast;
    public final LuckySpinBannerView animateSpinBanner;
    public final TextView enterMyWin;
    public final RecyclerView rvDanmu;
    public final ImageView ivAnchorAvatar;
    public final LinearLayout llGift;
    public final TextView tvGiftName;
    public final ImageView ivGiftIcon;
    public final TextView tvGiftMulti;
    public final TextView tvGiftCount;
    public final TextView tvInput;
    public final TextView tvMenu;
    public final ImageView ivGift;
    public final TextView tvGame;
    public final LinearLayout llOtherAnchor;
    public final TextView tvOtherAnchorName;
    public final ImageView ivOtherAnchorVoice;
    public final LinearLayout llPkSeats;
    public final LinearLayout llVoiceChat;
    public final LinearLayout llVoiceSeats;
    public final TextView tvVoiceApply;

    public LayoutLiveRoomBinding(DataBindingComponent bindingComponent, View root) {
        // The array is computed in the this(...) argument because Java allows no statement before
        // this or super; 37 slots hold indexes 0 to 36.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 37, null, sViewsWithIds));
    }

    private LayoutLiveRoomBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        // Slot 0 is read as the root ClearScreenLayout and has no entry in sViewsWithIds. A slot
        // whose view the layout lacks stays null, and a view of another type throws
        // ClassCastException here.
        sampleClearRootLayout = (ClearScreenLayout) bindings[0];
        player = (StreamPlayerView) bindings[1];
        tvAnchorName = (TextView) bindings[2];
        tvPkInTopTitle = (TextView) bindings[3];
        playerAuto = (TextView) bindings[4];
        playerTime = (TextView) bindings[5];
        ivOtherAnchorFlow = (ImageView) bindings[6];
        tvBackRoom = (TextView) bindings[7];
        llPayFee = (LinearLayout) bindings[8];
        tvPayFee = (TextView) bindings[9];
        cbAutoPay = (CheckBox) bindings[10];
        tvPay = (TextView) bindings[11];
        ivWheel = (SVGAImageView) bindings[12];
        animateBroadcast = (SVGAImageView) bindings[13];
        animateSpinBanner = (LuckySpinBannerView) bindings[14];
        enterMyWin = (TextView) bindings[15];
        rvDanmu = (RecyclerView) bindings[16];
        ivAnchorAvatar = (ImageView) bindings[17];
        llGift = (LinearLayout) bindings[18];
        tvGiftName = (TextView) bindings[19];
        ivGiftIcon = (ImageView) bindings[20];
        tvGiftMulti = (TextView) bindings[21];
        tvGiftCount = (TextView) bindings[22];
        tvInput = (TextView) bindings[23];
        tvMenu = (TextView) bindings[24];
        ivGift = (ImageView) bindings[25];
        tvGame = (TextView) bindings[26];
        // For example, R.id.llOtherAnchor was put at 30, so bindings[30] holds that view; the
        // table and the casts must agree slot for slot.
        llOtherAnchor = (LinearLayout) bindings[30];
        tvOtherAnchorName = (TextView) bindings[31];
        ivOtherAnchorVoice = (ImageView) bindings[32];
        llPkSeats = (LinearLayout) bindings[33];
        llVoiceChat = (LinearLayout) bindings[34];
        llVoiceSeats = (LinearLayout) bindings[35];
        tvVoiceApply = (TextView) bindings[36];
    }

    /**
     * Inflates the layout and returns its binding; with attachToParent true the root is also added
     * to parent.
     */
    public static LayoutLiveRoomBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.layout_live_room, parent, attachToParent);
    }
}
