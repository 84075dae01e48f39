/*
 * Holds a version string and a list of permission objects and carries them between Android
 * components as a Parcelable. writeToParcel writes the version and then the list, and the Parcel
 * constructor reads them back in that same order, which both sides must keep. Equality and hashing
 * look only at the version.
 */
package xin.jmspace.coworking.ui.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class BluetoothVo implements Parcelable{
    private String version;
    private List<BluetoothPermissionsVo> permissions;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public List<BluetoothPermissionsVo> getPermissions() {
        return permissions;
    }

    public void setPermissions(List<BluetoothPermissionsVo> permissions) {
        this.permissions = permissions;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.version);
        dest.writeList(this.permissions);
    }

    public BluetoothVo() {
    }

    /**
     * Reading fills a fresh ArrayList rather than assigning one, so the list field is non-null
     * after unparceling. The class loader lets the parcel rebuild BluetoothPermissionsVo entries.
     */
    protected BluetoothVo(Parcel in) {
        this.version = in.readString();
        this.permissions = new ArrayList<BluetoothPermissionsVo>();
        in.readList(this.permissions, BluetoothPermissionsVo.class.getClassLoader());
    }

    public static final Parcelable.Creator<BluetoothVo> CREATOR = new Parcelable.Creator<BluetoothVo>() {
        @Override
        public BluetoothVo createFromParcel(Parcel source) {
            return new BluetoothVo(source);
        }

        @Override
        public BluetoothVo[] newArray(int size) {
            return new BluetoothVo[size];
        }
    };

    /**
     * Two instances with the same version but different permission lists are equal, and two null
     * versions also compare equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof BluetoothVo)) return false;

        BluetoothVo that = (BluetoothVo) o;

        return version != null ? version.equals(that.version) : that.version == null;

    }

    @Override
    public int hashCode() {
        return version != null ? version.hashCode() : 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
