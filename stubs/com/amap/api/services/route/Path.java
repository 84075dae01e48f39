// Stand-in for the AMap search SDK's Path (com.amap.api.services.route): the AMap SDK can't be had
// here. A route's length (m) and time (s).
package com.amap.api.services.route;

import android.os.Parcel;
import android.os.Parcelable;

public abstract class Path implements Parcelable {
    private float distance;
    private long duration;

    protected Path(Parcel in) {
        distance = in.readFloat();
        duration = in.readLong();
    }

    public float getDistance() {
        return distance;
    }

    public long getDuration() {
        return duration;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(distance);
        dest.writeLong(duration);
    }
}
