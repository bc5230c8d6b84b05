/*
 * Robolectric tests for TabBar built the way an app builds it: three named tabs passed as
 * parcelled BasicConfigBeans, the first selected, and a listener recording each (old, new)
 * selection. They cover tab labels, which tab wears the theme colour, which colour strings take
 * effect, and what setDefaultSelect_ reports.
 */
package com.jalnorio.webkit.wtymainframekit.fragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnorio.webkit.baselib.constant.BaseConstants;
import com.jalnorio.webkit.wtymainframekit.R;
import com.jalnorio.webkit.wtymainframekit.bean.BasicConfigBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TabBarTest {

    /**
     * Each entry is {oldIndex, newIndex}, in the order the listener was called.
     */
    private final List<int[]> selections = new ArrayList<>();
    private TabBar tabBar;
    private LinearLayout tabs;

    /** A TabBar as an app makes it: three tabs, the first selected. */
    public static TabBar newTabBar(TabBar.SelectInterFace listener) {
        // Only names are set, so both image URLs stay null and cross the Parcel as null.
        ArrayList<BasicConfigBean> beans = new ArrayList<>();
        for (String name : new String[]{"首页", "课程", "我的"}) {
            BasicConfigBean bean = new BasicConfigBean();
            bean.setTabName(name);
            beans.add(bean);
        }
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("info", beans);
        TabBar tabBar = TabBar.getInstance(bundle);
        // The index is passed as a string: "0" selects the first tab.
        tabBar.setDefaultSelect("0");
        tabBar.setSelectInterface(listener);
        return tabBar;
    }

    private void showTabs(String themeColor) {
        BaseConstants.THEMECOLOR_STRING = themeColor;
        tabBar = newTabBar((oldIndex, newIndex) -> selections.add(new int[]{oldIndex, newIndex}));
        // A fresh activity on each call, so calling showTabs twice in one test starts over with a
        // new TabBar and new tabs.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.getFragmentManager().beginTransaction().add(android.R.id.content, tabBar).commitNow();
        tabs = activity.findViewById(R.id.ll_rbtn_contain);
    }

    private TextView tab(int index) {
        return tabs.getChildAt(index).findViewById(R.id.tv_tab);
    }

    private int defaultColor() {
        // The colour an unselected tab is expected to show.
        return tabs.getResources().getColor(R.color.colorDefult);
    }

    @Test
    public void tabsCarryNamesAndTheThemeColourFollowsTheClick() {
        showTabs("#ff0000");
        assertEquals(3, tabs.getChildCount());
        assertEquals("课程", tab(1).getText().toString());
        // "#ff0000" parses to 0xffff0000, which is Color.RED.
        assertEquals(Color.RED, tab(0).getCurrentTextColor());
        assertEquals(defaultColor(), tab(1).getCurrentTextColor());

        tabs.getChildAt(2).performClick();
        // The click reports old index 0 and new index 2, and the colours move with it.
        assertArrayEquals(new int[]{0, 2}, selections.get(0));
        assertEquals(Color.RED, tab(2).getCurrentTextColor());
        assertEquals(defaultColor(), tab(0).getCurrentTextColor());
    }

    @Test
    public void themeColourWithoutHashOrOfOtherLengthIsNotApplied() {
        // The first string lacks the '#'; the second has eight hex digits with alpha. The test
        // expects neither one to recolour the selected tab.
        showTabs("ff0000");
        assertNotEquals(Color.RED, tab(0).getCurrentTextColor());
        showTabs("#80ff0000");
        // Color.parseColor accepts this eight-digit form, so the inequality shows that TabBar
        // itself leaves the colour unapplied.
        assertNotEquals(Color.parseColor("#80ff0000"), tab(0).getCurrentTextColor());
    }

    @Test
    public void setDefaultSelectUnderscoreReportsFiveThenSelects() {
        showTabs("#ff0000");
        tabBar.setDefaultSelect_("1");
        // The first report is expected to carry 5 as the old index rather than the current 0; the
        // click that follows reports from 1, showing that tab 1 really was selected.
        assertArrayEquals(new int[]{5, 1}, selections.get(0));
        assertEquals(Color.RED, tab(1).getCurrentTextColor());
        tabs.getChildAt(0).performClick();
        assertArrayEquals(new int[]{1, 0}, selections.get(1));
    }
}
