/*
 * Holds one like of a feed post and carries it between Android components as a Parcelable.
 * writeToParcel writes id, postId and the liking user in that order, and the Parcel constructor,
 * reached through CREATOR, reads them back in the same order. Only likedUser has a setter; in the
 * code here, id and postId are filled only by parceling.
 */
package com.brarevio.sociality.feed.model;

import android.os.Parcel;
import android.os.Parcelable;

import cn.lanlarex.businessbase.user.beans.UserVo;

/**
 * One like of a feed post: the user who liked it.
 */
public class FeedLikedVo implements Parcelable {
    private int id;
    private int postId;
    private UserVo likedUser;

    public int getId() {
        return id;
    }

    public int getPostId() {
        return postId;
    }

    public UserVo getLikedUser() {
        return likedUser;
    }

    public void setLikedUser(UserVo likedUser) {
        this.likedUser = likedUser;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.postId);
        // likedUser is written as a nested Parcelable. A null user is written as a null marker and
        // comes back as null, and the reader below needs UserVo's class loader to rebuild it.
        dest.writeParcelable(this.likedUser, flags);
    }

    public FeedLikedVo() {
    }

    protected FeedLikedVo(Parcel in) {
        // Reads must follow the write order exactly, because Parcel values carry no field names;
        // swapping two reads silently mixes up id and postId.
        this.id = in.readInt();
        this.postId = in.readInt();
        this.likedUser = in.readParcelable(UserVo.class.getClassLoader());
    }

    public static final Parcelable.Creator<FeedLikedVo> CREATOR = new Parcelable.Creator<FeedLikedVo>() {
        @Override
        public FeedLikedVo createFromParcel(Parcel source) {
            return new FeedLikedVo(source);
        }

        @Override
        public FeedLikedVo[] newArray(int size) {
            return new FeedLikedVo[size];
        }
    };
}
