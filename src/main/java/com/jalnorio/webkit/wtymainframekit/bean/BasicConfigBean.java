/*
 * Carries one bottom tab's name plus its normal and selected image URLs, and can travel inside a
 * Bundle as a Parcelable. The Parcel constructor reads the three strings in exactly the order
 * writeToParcel writes them, so a field added to one must be added at the same position in the
 * other. Unset fields travel as null, because Parcel string writing and reading both allow null.
 */
package com.jalnorio.webkit.wtymainframekit.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 底部tab的配置：名称、图标、选中图标
 */
public class BasicConfigBean implements Parcelable {

    private String tabName;
    private String imageUrl;
    private String selectIamgeUrl;

    public BasicConfigBean() {
    }

    protected BasicConfigBean(Parcel in) {
        tabName = in.readString();
        imageUrl = in.readString();
        selectIamgeUrl = in.readString();
    }

    /**
     * Bundle and Parcel use this to rebuild each bean, for example when a tab list put with
     * putParcelableArrayList is read back.
     */
    public static final Creator<BasicConfigBean> CREATOR = new Creator<BasicConfigBean>() {
        @Override
        public BasicConfigBean createFromParcel(Parcel in) {
            return new BasicConfigBean(in);
        }

        @Override
        public BasicConfigBean[] newArray(int size) {
            return new BasicConfigBean[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(tabName);
        dest.writeString(imageUrl);
        dest.writeString(selectIamgeUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getTabName() {
        return tabName;
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getSelectIamgeUrl() {
        return selectIamgeUrl;
    }

    public void setSelectIamgeUrl(String selectIamgeUrl) {
        this.selectIamgeUrl = selectIamgeUrl;
    }
}
