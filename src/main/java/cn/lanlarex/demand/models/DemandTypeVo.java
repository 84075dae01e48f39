package cn.lanlarex.demand.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A demand type (a post company label). Two types with the same id are equal, so a type taken
 * from a demand matches the same type in the filter's list.
 */
public class DemandTypeVo implements Parcelable {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof DemandTypeVo && ((DemandTypeVo) o).id == id;
    }

    @Override
    public int hashCode() {
        return id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.name);
    }

    protected DemandTypeVo(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
    }

    public static final Creator<DemandTypeVo> CREATOR = new Creator<DemandTypeVo>() {
        @Override
        public DemandTypeVo createFromParcel(Parcel source) {
            return new DemandTypeVo(source);
        }

        @Override
        public DemandTypeVo[] newArray(int size) {
            return new DemandTypeVo[size];
        }
    };
}
