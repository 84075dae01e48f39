/*
 * Holds the login response: completion flag, user id and token, and makes it Parcelable.
 * writeToParcel and the Parcel constructor must use the same order: complete, then userId, then
 * token. Changing one without the other would put values into the wrong fields.
 */
package com.brarevio.sociality.debug;

import android.os.Parcel;
import android.os.Parcelable;

public class LoginRespVo implements Parcelable {
    private int complete;
    private int userId;
    private String token;

    public int getComplete() {
        return complete;
    }

    public void setComplete(int complete) {
        this.complete = complete;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Returns 0 because no file descriptors are written to the parcel.
     */
    @Override
    public int describeContents() {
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

    public static final Parcelable.Creator<LoginRespVo> CREATOR = new Parcelable.Creator<LoginRespVo>() {
        @Override
        public LoginRespVo createFromParcel(Parcel source) {
            return new LoginRespVo(source);
        }

        @Override
        public LoginRespVo[] newArray(int size) {
            return new LoginRespVo[size];
        }
    };
}
