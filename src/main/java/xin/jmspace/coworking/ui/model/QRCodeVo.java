/*
 * Holds three strings, did, pid and opr, and passes them between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor handle them in the same did, pid, opr
 * order. That order must stay matched because the parcel stores values by position, not by name.
 */
package xin.jmspace.coworking.ui.model;

import android.os.Parcel;
import android.os.Parcelable;

public class QRCodeVo implements Parcelable{
    private String did;
    private String pid;
    private String opr;

    public String getDid() {
        return did;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getOpr() {
        return opr;
    }

    public void setOpr(String opr) {
        this.opr = opr;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.did);
        dest.writeString(this.pid);
        dest.writeString(this.opr);
    }

    public QRCodeVo() {
    }

    /**
     * Any field written as null comes back as null.
     */
    protected QRCodeVo(Parcel in) {
        this.did = in.readString();
        this.pid = in.readString();
        this.opr = in.readString();
    }

    public static final Parcelable.Creator<QRCodeVo> CREATOR = new Parcelable.Creator<QRCodeVo>() {
        @Override
        public QRCodeVo createFromParcel(Parcel source) {
            return new QRCodeVo(source);
        }

        @Override
        public QRCodeVo[] newArray(int size) {
            return new QRCodeVo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
