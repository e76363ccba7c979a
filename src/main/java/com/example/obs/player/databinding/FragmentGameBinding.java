/*
 * Resolves the game page's nine views through a table of ids on construction: a reward button, a
 * state layout, a menu list, the hot tab row and its labels, a history list, a paging layout and
 * the game list. bind reaches the same class through the library's mapper for the layout id. No
 * data is bound here, so callers drive each view themselves.
 */
package com.example.obs.player.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.drake.brv.PageRefreshLayout;
import com.drake.statelayout.StateLayout;
import com.example.obs.player.R;

/** Binding for R.layout.fragment_game: reward button, state, menus, hot tabs, history strip and the game page. */
public class FragmentGameBinding extends ViewOnlyBinding {
    /**
     * Slots run from 1 to 9 in the order the constructor reads them. Adding a view means a new id
     * here, a larger size below and a new read.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.btReward, 1);
        sViewsWithIds.put(R.id.state, 2);
        sViewsWithIds.put(R.id.rvMenu, 3);
        sViewsWithIds.put(R.id.llHotTabs, 4);
        sViewsWithIds.put(R.id.tvHotGames, 5);
        sViewsWithIds.put(R.id.tvHistory, 6);
        sViewsWithIds.put(R.id.rvGameHistory, 7);
        sViewsWithIds.put(R.id.page, 8);
        sViewsWithIds.put(R.id.rvGame, 9);
    }

    public final Button btReward;
    public final StateLayout state;
    public final RecyclerView rvMenu;
    public final LinearLayout llHotTabs;
    public final TextView tvHotGames;
    public final TextView tvHistory;
    public final RecyclerView rvGameHistory;
    public final PageRefreshLayout page;
    public final RecyclerView rvGame;

    public FragmentGameBinding(DataBindingComponent bindingComponent, View root) {
        // The size 10 is the nine mapped slots plus slot 0, which no entry fills.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    private FragmentGameBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        btReward = (Button) bindings[1];
        state = (StateLayout) bindings[2];
        rvMenu = (RecyclerView) bindings[3];
        llHotTabs = (LinearLayout) bindings[4];
        tvHotGames = (TextView) bindings[5];
        tvHistory = (TextView) bindings[6];
        rvGameHistory = (RecyclerView) bindings[7];
        page = (PageRefreshLayout) bindings[8];
        rvGame = (RecyclerView) bindings[9];
    }

    public static FragmentGameBinding bind(View view) {
        // The cast throws ClassCastException if the mapper returns another class.
        return (FragmentGameBinding) bind(null, view, R.layout.fragment_game);
    }
}
