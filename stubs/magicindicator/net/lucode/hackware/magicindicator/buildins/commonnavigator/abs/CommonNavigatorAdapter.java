// Stand-in for MagicIndicator's CommonNavigatorAdapter (not served): gives CommonNavigator its tab titles
// and indicator (which may be null).
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;

public abstract class CommonNavigatorAdapter {
    IPagerNavigator navigator;

    public abstract int getCount();

    public abstract IPagerTitleView getTitleView(Context context, int index);

    public abstract IPagerIndicator getIndicator(Context context);

    public void setNavigator(IPagerNavigator navigator) { this.navigator = navigator; }

    public final void notifyDataSetChanged() {
        if (navigator != null) navigator.notifyDataSetChanged();
    }
}
