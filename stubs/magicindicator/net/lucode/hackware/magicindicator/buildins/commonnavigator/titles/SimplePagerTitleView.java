// Stand-in for MagicIndicator's SimplePagerTitleView (not served): a centered tab title whose color marks
// the selected tab.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class SimplePagerTitleView extends TextView implements IPagerTitleView {
    private int mSelectedColor;
    private int mNormalColor;

    /**
     * Unlike MagicIndicator, which pads each title 10 dp on both sides and ellipsizes it at the
     * end, this stub sets neither.
     */
    public SimplePagerTitleView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setSingleLine();
    }

    public int getSelectedColor() { return mSelectedColor; }

    public void setSelectedColor(int color) { mSelectedColor = color; }

    public int getNormalColor() { return mNormalColor; }

    public void setNormalColor(int color) { mNormalColor = color; }

    @Override
    public void onSelected(int index, int totalCount) { setTextColor(mSelectedColor); }

    @Override
    public void onDeselected(int index, int totalCount) { setTextColor(mNormalColor); }
}
