/*
 * Holds the main screen's views, found by id on root, and sets the login label's text once in the
 * constructor. setV later hands one listener to the five tabs and the login entry, so a single
 * click handler serves all six.
 */
package com.example.obs.player.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager.widget.ViewPager;

import com.example.obs.player.R;
import com.example.obs.player.ui.activity.main.MainActivity;
import com.example.obs.player.utils.LanguageKt;

/** Binding of R.layout.activity_main: the tab pager, the bottom bar and the login entry, whose clicks go to v. */
public class ActivityMainBinding extends ViewOnlyBinding {
    /**
     * Each tab has a container (bottomX) and an icon (xImg); bottomBg is found but never gets a
     * listener here.
     */
    @NonNull public final View bottomBg, bottomHome, bottomLive, bottomGame, bottomActivities, bottomMy;
    @NonNull public final ImageView homeImg, liveImg, gameImg, activitiesImg, myImg;
    @NonNull public final TextView tvLogin;
    @NonNull public final ViewPager vp;
    @Nullable protected MainActivity mV;

    public ActivityMainBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        bottomBg = root.findViewById(R.id.bottomBg);
        bottomHome = root.findViewById(R.id.bottomHome);
        bottomLive = root.findViewById(R.id.bottomLive);
        bottomGame = root.findViewById(R.id.bottomGame);
        bottomActivities = root.findViewById(R.id.bottomActivities);
        bottomMy = root.findViewById(R.id.bottomMy);
        homeImg = root.findViewById(R.id.homeImg);
        liveImg = root.findViewById(R.id.liveImg);
        gameImg = root.findViewById(R.id.gameImg);
        activitiesImg = root.findViewById(R.id.activitiesImg);
        myImg = root.findViewById(R.id.myImg);
        tvLogin = root.findViewById(R.id.tvLogin);
        vp = root.findViewById(R.id.vp);
        // The label is written only here, so it carries the language that was current when the
        // binding was built.
        tvLogin.setText(LanguageKt.languageString("common.login"));
    }

    @Nullable
    public MainActivity getV() {
        return mV;
    }

    public void setV(@Nullable MainActivity v) {
        mV = v;
        // A fresh array lists the six clickable views; passing null to setV removes all their
        // listeners.
        for (View view : new View[] {bottomHome, bottomLive, bottomGame, bottomActivities, bottomMy, tvLogin}) {
            view.setOnClickListener(v);
        }
    }
}
