// Stand-in for the AMap search SDK's route steps (com.amap.api.services.route): the AMap SDK can't
// be had here. What DriveStep, WalkStep and RideStep share: the instruction ("向东步行120米"), the
// action ("直行", "左转", ...), distance (m), duration (s) and the line of the step.
package com.amap.api.services.route;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

public abstract class RouteStep implements Parcelable {
    private String instruction;
    private String action;
    private float distance;
    private float duration;
    private List<LatLonPoint> polyline = new ArrayList<>();

    protected RouteStep() {
    }

    protected RouteStep(Parcel in) {
        instruction = in.readString();
        action = in.readString();
        distance = in.readFloat();
        duration = in.readFloat();
        polyline = in.createTypedArrayList(LatLonPoint.CREATOR);
    }

    public String getInstruction() {
        return instruction;
    }

    public String getAction() {
        return action;
    }

    public float getDistance() {
        return distance;
    }

    public float getDuration() {
        return duration;
    }

    public List<LatLonPoint> getPolyline() {
        return polyline;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(instruction);
        dest.writeString(action);
        dest.writeFloat(distance);
        dest.writeFloat(duration);
        dest.writeTypedList(polyline);
    }
}
