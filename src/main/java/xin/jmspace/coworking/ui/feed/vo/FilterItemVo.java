/*
 * A single filter entry that can come from a tag or a work stage; it is Parcelable, and its four
 * fields are written and read in the same order.
 */
package xin.jmspace.coworking.ui.feed.vo;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class FilterItemVo implements Parcelable {

    private int id;
    private String tagName;
    private String stageName;
    private String filterName;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public String getStageName() {
        return stageName;
    }

    public void setStageName(String stageName) {
        this.stageName = stageName;
    }

    /**
     * Returns the first non-empty value of tagName, stageName and filterName. With tagName empty
     * and stageName "Seed", it returns "Seed" even if filterName was set. filterName is returned
     * only when both others are null or empty, and it may itself be null.
     */
    public String getFilterName() {
        if (!TextUtils.isEmpty(tagName))
            return tagName;
        if (!TextUtils.isEmpty(stageName))
            return stageName;
        return filterName;
    }

    public void setFilterName(String filterName) {
        this.filterName = filterName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the Parcel constructor: id, tagName, stageName, filterName. The raw
        // filterName is parceled, not the result of getFilterName.
        dest.writeInt(this.id);
        dest.writeString(this.tagName);
        dest.writeString(this.stageName);
        dest.writeString(this.filterName);
    }

    public FilterItemVo() {
    }

    protected FilterItemVo(Parcel in) {
        this.id = in.readInt();
        this.tagName = in.readString();
        this.stageName = in.readString();
        this.filterName = in.readString();
    }

    public static final Parcelable.Creator<FilterItemVo> CREATOR = new Parcelable.Creator<FilterItemVo>() {
        @Override
        public FilterItemVo createFromParcel(Parcel source) {
            return new FilterItemVo(source);
        }

        @Override
        public FilterItemVo[] newArray(int size) {
            return new FilterItemVo[size];
        }
    };
}
