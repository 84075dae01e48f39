/*
 * Holds one selectable company category that can be parcelled and compared. Identity is by id
 * alone, so a bean from one list matches a bean with the same id from another. That lets selection
 * lists use contains, indexOf and remove across separately loaded instances.
 */
package xin.jmspace.coworking.ui.company.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One selectable company category (a child of a CompanyTypeVo). Two beans are equal when their
 * ids are, so the selection lists can find, add and remove them.
 */
public class ChildCompayCategoryBean implements Parcelable {
    private int id;
    private String categoryName;

    public ChildCompayCategoryBean() {
    }

    protected ChildCompayCategoryBean(Parcel in) {
        id = in.readInt();
        categoryName = in.readString();
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ChildCompayCategoryBean)) return false;
        // categoryName is ignored: two beans with id 3 are equal even if their names differ.
        return id == ((ChildCompayCategoryBean) o).id;
    }

    @Override
    public int hashCode() {
        // Uses the id so that equal beans hash the same, which keeps HashSet and HashMap lookups
        // consistent with equals.
        return id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(categoryName);
    }

    public static final Creator<ChildCompayCategoryBean> CREATOR = new Creator<ChildCompayCategoryBean>() {
        @Override
        public ChildCompayCategoryBean createFromParcel(Parcel in) {
            return new ChildCompayCategoryBean(in);
        }

        @Override
        public ChildCompayCategoryBean[] newArray(int size) {
            return new ChildCompayCategoryBean[size];
        }
    };
}
