/*
 * Inflates the layout that a subclass names through getContentLayout into rootView when the view
 * is created, without attaching it, because the fragment manager adds the view to the container
 * itself. onClean runs after the view is destroyed, so subclasses release view-bound resources
 * there while the fragment object itself may live on.
 */
package com.jalnorio.webkit.baselib.fragment;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseFragment extends Fragment {

    protected View rootView;
    protected Context mContext;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity();
        rootView = inflater.inflate(getContentLayout(), container, false);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        onClean();
    }

    public abstract int getContentLayout();

    /**
     * 视图销毁时释放资源
     */
    public abstract void onClean();
}
