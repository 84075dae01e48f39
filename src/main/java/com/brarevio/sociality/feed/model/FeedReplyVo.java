/*
 * Extends the info reply with the current user's like flag and the reply's like count, both held
 * as ints and parceled after everything InfoReplyVo writes. Both sides start with the superclass,
 * writeToParcel through super and the Parcel constructor through super(in), so the base fields and
 * these two stay aligned. CREATOR is redeclared so a parcel is rebuilt as a FeedReplyVo rather
 * than as the base type.
 */
package com.brarevio.sociality.feed.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.brarevio.infoflow.models.InfoReplyVo;

/**
 * A reply to a feed post: an info reply with its likes.
 */
public class FeedReplyVo extends InfoReplyVo {
    private int isLiked;
    private int likedCnt;

    public int getIsLiked() {
        return isLiked;
    }

    public void setIsLiked(int isLiked) {
        this.isLiked = isLiked;
    }

    public int getLikedCnt() {
        return likedCnt;
    }

    public void setLikedCnt(int likedCnt) {
        this.likedCnt = likedCnt;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.isLiked);
        dest.writeInt(this.likedCnt);
    }

    public FeedReplyVo() {
    }

    protected FeedReplyVo(Parcel in) {
        // super(in) must consume the base fields before isLiked and likedCnt are read, mirroring
        // the order in writeToParcel.
        super(in);
        this.isLiked = in.readInt();
        this.likedCnt = in.readInt();
    }

    public static final Parcelable.Creator<FeedReplyVo> CREATOR = new Parcelable.Creator<FeedReplyVo>() {
        @Override
        public FeedReplyVo createFromParcel(Parcel source) {
            return new FeedReplyVo(source);
        }

        @Override
        public FeedReplyVo[] newArray(int size) {
            return new FeedReplyVo[size];
        }
    };
}
