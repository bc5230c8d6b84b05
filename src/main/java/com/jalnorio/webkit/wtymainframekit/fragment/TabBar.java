/*
 * Builds a bottom tab strip as a horizontal row of inflated views, one per BasicConfigBean passed
 * under "info" in the fragment arguments, and restyles the tabs when one is chosen. The container,
 * item list, default index, last index and listener are static, so every TabBar instance shares
 * them. setDefaultSelect must run before the view is created, because setData parses defaultSelect
 * as an int for each item. A click reports (lastIndex, clicked index) to the SelectInterFace,
 * recolors all tabs and then records the clicked index as lastIndex.
 */
package com.jalnorio.webkit.wtymainframekit.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jalnorio.webkit.baselib.constant.BaseConstants;
import com.jalnorio.webkit.baselib.fragment.BaseFragment;
import com.jalnorio.webkit.wtymainframekit.R;
import com.jalnorio.webkit.wtymainframekit.bean.BasicConfigBean;
import com.jalnorio.webkit.wtymainframekit.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 使用LinearLayout代替tab
 */
public class TabBar extends BaseFragment {

    /**
     * Reassigned by each setData call to the container of whichever instance built its view last;
     * setTabDefult reads children from it by position.
     */
    private static LinearLayout linearLayout;
    private static ArrayList<BasicConfigBean> info;
    private static String defaultSelect;
    /**
     * Stored as a string and parsed on each use; it is the old index passed to the listener.
     */
    private static String lastIndex;
    public static SelectInterFace selectInterFace;

    /**
     * The bundle should carry the tab list under "info", which onViewCreated reads.
     */
    public static TabBar getInstance(Bundle bundle) {
        TabBar fragment = new TabBar();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getContentLayout() {
        return R.layout.mo_whatymainframekit_tabbar_view_layout;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        info = getArguments().getParcelableArrayList("info");
        LogUtil.e("123", "defaultSelect = " + defaultSelect);
        setData(info);

    }

    public void setData(List<BasicConfigBean> list) {
        // Appends one child per item without clearing the container, so children line up with list
        // positions only if this runs once per container.
        linearLayout = rootView.findViewById(R.id.ll_rbtn_contain);
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                LogUtil.e("123", "defaultSelect = " + defaultSelect);
                final int index = i;
                RelativeLayout relativeLayout = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.mo_wtymainframekit_tab_bottom_layout, null);
                ImageView iv_tab = relativeLayout.findViewById(R.id.iv_tab);
                TextView tv_tab = relativeLayout.findViewById(R.id.tv_tab);
                // The selected tab gets the theme text color and the selected icon, and the others
                // get colorDefult and the normal icon; both icons load with memory and disk
                // caching off, so every restyle fetches the image again.
                if (Integer.parseInt(defaultSelect) == i) {

                    // Only a #RRGGBB value is applied: "#45c01a" passes, while "#fff" or an empty
                    // string keeps the layout's text color.
                    if (BaseConstants.THEMECOLOR_STRING.startsWith("#")) {
                        if (BaseConstants.THEMECOLOR_STRING.length() == 7) {
                            tv_tab.setTextColor(Color.parseColor(BaseConstants.THEMECOLOR_STRING));
                        }
                    }
                    Glide.with(mContext).load(list.get(i).getSelectIamgeUrl()).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(iv_tab);
                } else {
                    tv_tab.setTextColor(mContext.getResources().getColor(R.color.colorDefult));
                    Glide.with(mContext).load(list.get(i).getImageUrl()).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(iv_tab);
                }
                relativeLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With no listener set, a click does nothing, not even restyling.
                        if (selectInterFace != null) {
                            selectInterFace.select(Integer.parseInt(lastIndex), index);
                            setTabDefult(list, index);
                            lastIndex = String.valueOf(index);
                        }
                    }
                });
                tv_tab.setText(list.get(i).getTabName());
                // Zero width with weight 1 gives every tab an equal share of the row.
                LinearLayout.LayoutParams btnlp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
                try {
                    linearLayout.addView(relativeLayout, btnlp);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
    }

    public void setTabDefult(List<BasicConfigBean> list, int index) {

        // Falls back to the main activity when the fragment has no context.
        if (mContext == null) {
            mContext = BaseConstants.mainActivity;
        }
        // Assumes linearLayout holds at least list.size() children in list order.
        for (int i = 0; i < list.size(); i++) {
            RelativeLayout mLayout = (RelativeLayout) linearLayout.getChildAt(i);
            TextView textView = mLayout.findViewById(R.id.tv_tab);
            ImageView iv_tab = mLayout.findViewById(R.id.iv_tab);
            if (i == index) {
                if (BaseConstants.THEMECOLOR_STRING.startsWith("#")) {
                    if (BaseConstants.THEMECOLOR_STRING.length() == 7) {
                        textView.setTextColor(Color.parseColor(BaseConstants.THEMECOLOR_STRING));
                    }
                }
                Glide.with(mContext).load(list.get(i).getSelectIamgeUrl()).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(iv_tab);
            } else {
                textView.setTextColor(mContext.getResources().getColor(R.color.colorDefult));
                Glide.with(mContext).load(list.get(i).getImageUrl()).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(iv_tab);
            }
        }
    }

    /**
     * Same restyling steps as setTabDefult.
     */
    public void setTabDefult_(List<BasicConfigBean> list, int index) {

        if (mContext == null) {
            mContext = BaseConstants.mainActivity;
        }
        for (int i = 0; i < list.size(); i++) {
            RelativeLayout mLayout = (RelativeLayout) linearLayout.getChildAt(i);
            TextView textView = mLayout.findViewById(R.id.tv_tab);
            ImageView iv_tab = mLayout.findViewById(R.id.iv_tab);
            if (i == index) {
                if (BaseConstants.THEMECOLOR_STRING.startsWith("#")) {
                    if (BaseConstants.THEMECOLOR_STRING.length() == 7) {
                        textView.setTextColor(Color.parseColor(BaseConstants.THEMECOLOR_STRING));
                    }
                }
                Glide.with(mContext).load(list.get(i).getSelectIamgeUrl()).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(iv_tab);
            } else {
                textView.setTextColor(mContext.getResources().getColor(R.color.colorDefult));
                Glide.with(mContext).load(list.get(i).getImageUrl()).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(iv_tab);
            }
        }
    }

    /**
     * Sets both indexes, so the first click reports this id as the old index.
     */
    public void setDefaultSelect(String id) {
        defaultSelect = id;
        lastIndex = id;
    }

    /**
     * Reports a change from 5 to id and restyles the shared info list. For example,
     * setDefaultSelect_("2") calls select(5, 2), highlights tab 2 and sets lastIndex to "2".
     * Without a listener, lastIndex stays "5" and no restyle happens.
     */
    public void setDefaultSelect_(String id) {
        defaultSelect = id;
        lastIndex = "5";
        if (selectInterFace != null) {
            selectInterFace.select(Integer.parseInt(lastIndex), Integer.parseInt(id));
            setTabDefult(info, Integer.parseInt(id));
            lastIndex = String.valueOf(id);
        }
    }

    public void setSelectInterface(SelectInterFace selectInterface) {
        selectInterFace = selectInterface;
    }

    @Override
    public void onClean() {

    }


    /**
     * Receives the previous and the newly chosen tab positions.
     */
    public interface SelectInterFace {
        void select(int oldIndex, int newIndex);
    }
}
