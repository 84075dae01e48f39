/*
 * Holds the login response fields complete, userId and token and makes them Parcelable.
 * writeToParcel writes them as int, int, string, and the Parcel constructor reads them back in
 * that same order. Any new field must follow that order in both places. CREATOR rebuilds instances
 * through that constructor.
 */
package com.brarevio.chat.debug;

import android.os.Parcel;
import android.os.Parcelable;

public class LoginRespVo implements Parcelable {
    private int complete;
    private int userId;
    private String token;

    public int getComplete() {
        return this.complete;
    }

    public void setComplete(int complete) {
        this.complete = complete;
    }

    public int getUserId() {
        return this.userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getToken() {
        return this.token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are set.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.complete);
        dest.writeInt(this.userId);
        dest.writeString(this.token);
    }

    public LoginRespVo() {
    }

    protected LoginRespVo(Parcel in) {
        this.complete = in.readInt();
        this.userId = in.readInt();
        this.token = in.readString();
    }

    public static final Parcelable.Creator<LoginRespVo> CREATOR = new Creator<LoginRespVo>() {
        @Override
        public LoginRespVo[] newArray(int size) {
            return new LoginRespVo[size];
        }

        @Override
        public LoginRespVo createFromParcel(Parcel source) {
            return new LoginRespVo(source);
        }
    };
}
