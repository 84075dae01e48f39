/*
 * Models a feed post on top of InfoVo, with the type parameter fixing its replies to FeedReplyVo.
 * It adds like state, a group, raw image info and three lists: replies, likes and first replies.
 * writeToParcel writes the base fields first and then the added fields in a fixed order, and the
 * protected constructor reads them back in that same order. A new field must therefore go in at
 * the same position on both sides. replytop3 has only a getter, and replytop3s only a setter.
 */
package com.brarevio.sociality.feed.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.brarevio.infoflow.models.InfoVo;

import java.util.ArrayList;
import java.util.List;

/**
 * A community feed post: an info post with its group, images, likes and first replies.
 * imgInfo is the images as the server sends them (a JSON list of urls); postType 1 is a normal
 * post, 2 a shared link. replytop3 is the first replies as a JSON string (the personal feed
 * list), parsed by the caller into replytop3s.
 */
public class FeedVo extends InfoVo<FeedReplyVo> {
    private int isLiked;
    private int likedCnt;
    private int groupId;
    private String groupName;
    private String imgInfo;
    private List<FeedReplyVo> postReplies;
    private List<FeedLikedVo> postLikeds;
    private String replytop3;
    private ArrayList<FeedReplyVo> replytop3s;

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

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getImgInfo() {
        return imgInfo;
    }

    public void setImgInfo(String imgInfo) {
        this.imgInfo = imgInfo;
    }

    /**
     * Overrides the base accessor, so code that works on InfoVo gets these FeedReplyVo replies.
     */
    @Override
    public List<FeedReplyVo> getPostReplies() {
        return postReplies;
    }

    public void setPostReplies(List<FeedReplyVo> postReplies) {
        this.postReplies = postReplies;
    }

    public List<FeedLikedVo> getPostLikeds() {
        return postLikeds;
    }

    public void setPostLikeds(List<FeedLikedVo> postLikeds) {
        this.postLikeds = postLikeds;
    }

    public String getReplytop3() {
        return replytop3;
    }

    /**
     * There is no getter for replytop3s here; once a caller sets it, the list is only carried
     * through parceling.
     */
    public void setReplytop3s(ArrayList<FeedReplyVo> replytop3s) {
        this.replytop3s = replytop3s;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.isLiked);
        dest.writeInt(this.likedCnt);
        dest.writeInt(this.groupId);
        dest.writeString(this.groupName);
        dest.writeString(this.imgInfo);
        // writeTypedList writes a null list as a null marker, and createTypedArrayList reads that
        // back as null. A null list therefore stays null after a round trip, while an empty list
        // comes back empty.
        dest.writeTypedList(this.postReplies);
        dest.writeTypedList(this.postLikeds);
        dest.writeString(this.replytop3);
        dest.writeTypedList(this.replytop3s);
    }

    public FeedVo() {
    }

    protected FeedVo(Parcel in) {
        super(in);
        this.isLiked = in.readInt();
        this.likedCnt = in.readInt();
        this.groupId = in.readInt();
        this.groupName = in.readString();
        this.imgInfo = in.readString();
        // createTypedArrayList rebuilds each element with the given CREATOR, so the CREATOR at
        // each position must match the element type written at the same position.
        this.postReplies = in.createTypedArrayList(FeedReplyVo.CREATOR);
        this.postLikeds = in.createTypedArrayList(FeedLikedVo.CREATOR);
        this.replytop3 = in.readString();
        this.replytop3s = in.createTypedArrayList(FeedReplyVo.CREATOR);
    }

    public static final Parcelable.Creator<FeedVo> CREATOR = new Parcelable.Creator<FeedVo>() {
        @Override
        public FeedVo createFromParcel(Parcel source) {
            return new FeedVo(source);
        }

        @Override
        public FeedVo[] newArray(int size) {
            return new FeedVo[size];
        }
    };
}
