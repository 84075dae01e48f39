/*
 * Represents one row of the workstage picker, where id 0 marks a city header rather than a
 * workstage, and passes it between screens as a Parcelable. equals and hashCode follow that split,
 * so list lookups compare headers by city and workstages by id.
 */
package xin.jmspace.coworking.ui.buy.models;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * One row of the workstage picker: a workstage (id, name, city) or, with id 0, the header row
 * of a city.
 */
public class WorkStageItemVo implements Parcelable {
    private int id;
    private String stageName;
    private String city;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getStageName() {
        return stageName;
    }

    public void setStageName(String stageName) {
        this.stageName = stageName;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    /**
     * Workstages are the same when their ids are; city header rows (id 0) when their cities are.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WorkStageItemVo)) {
            return false;
        }
        WorkStageItemVo other = (WorkStageItemVo) obj;
        // The ids must match first. For a non-zero id that is enough; for id 0 the cities must
        // also match, and TextUtils.equals treats two null cities as equal. Example: id 5 with
        // city A equals id 5 with city B, but id 0 with city A does not equal id 0 with city B.
        return id == other.id && (id != 0 || TextUtils.equals(city, other.city));
    }

    @Override
    public int hashCode() {
        // Returning the id gives equal rows equal hashes. All header rows share hash 0, which is
        // allowed because they still compare by city.
        return id;
    }

    public WorkStageItemVo() {
    }

    protected WorkStageItemVo(Parcel in) {
        id = in.readInt();
        stageName = in.readString();
        city = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(stageName);
        dest.writeString(city);
    }

    public static final Creator<WorkStageItemVo> CREATOR = new Creator<WorkStageItemVo>() {
        @Override
        public WorkStageItemVo createFromParcel(Parcel in) {
            return new WorkStageItemVo(in);
        }

        @Override
        public WorkStageItemVo[] newArray(int size) {
            return new WorkStageItemVo[size];
        }
    };
}
