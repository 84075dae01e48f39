/*
 * Models one feed post with counters, authorship, timestamps, group details, reply and like lists,
 * and view-side values such as a prepared SpannableString and layout flags. The setters for
 * content, replytop3 and imgUrl trim their input, while every other setter stores its value as
 * given. Equality and hashing depend on the post id alone. writeToParcel and the Parcel
 * constructor carry every instance field except contextSpan, in one fixed order, and CREATOR
 * rebuilds instances from a Parcel.
 */
package com.brarevio.loginpersonal.ui.personal.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.SpannableString;

import cn.lanlarex.businessbase.user.beans.UserVo;

import com.brarevio.sociality.feed.model.FeedLikedVo;
import com.brarevio.sociality.feed.model.FeedReplyVo;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class FeedVo implements Parcelable {
    /**
     * 帖子列表过滤为全部
     **/
    public static final String FEED_LIST_FILTER_ALL = "1";
    /**
     * 帖子列表过滤为关注
     **/
    public static final String FEED_LIST_FILTER_FOLLOW = "2";
    /**
     * 帖子列表过滤为与我相关
     **/
    public static final String FEED_LIST_FILTER_RELEVANT = "3";

    private int flag;

    private int isLiked;

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    /**
     * Never written to or read from a Parcel, so a copy rebuilt through CREATOR always has this
     * field null.
     */
    private SpannableString contextSpan;
    private boolean isMaxLine;

    public SpannableString getContextSpan() {
        return contextSpan;
    }

    public void setContextSpan(SpannableString contextSpan) {
        this.contextSpan = contextSpan;
    }

    public boolean isMaxLine() {
        return isMaxLine;
    }

    public void setMaxLine(boolean maxLine) {
        isMaxLine = maxLine;
    }

    public ArrayList<FeedReplyVo> getReplytop3s() {
        return replytop3s;
    }

    public void setReplytop3s(ArrayList<FeedReplyVo> replytop3s) {
        this.replytop3s = replytop3s;
    }

    private String content;
    private String replytop3;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        // Trims surrounding whitespace and keeps null as null. The Parcel constructor assigns the
        // field directly and does not pass it through this setter.
        this.content = content == null ? null : content.trim();
    }

    public String getReplytop3() {
        return replytop3;
    }

    public void setReplytop3(String replytop3) {
        this.replytop3 = replytop3 == null ? null : replytop3.trim();
    }

    private ArrayList<UserVo> useIds;

    public int getIsLiked() {
        return isLiked;
    }

    public void setIsLiked(int islikeId) {
        this.isLiked = islikeId;
    }

    public ArrayList<UserVo> getUseIds() {
        return useIds;
    }

    public void setUseIds(ArrayList<UserVo> useIds) {
        this.useIds = useIds;
    }

    private String imgUrl;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        // Trimmed in the same way as content and replytop3; the imgInfo and groupName setters, by
        // contrast, store their input untouched.
        this.imgUrl = imgUrl == null ? null : imgUrl.trim();
    }

    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    private int id;
    private int userId;
    private int replyCnt;
    private int likedCnt;
    private int status;
    private Date createAt;
    private int createBy;
    private Date updateAt;
    private int updateBy;
    private UserVo postUser;
    /**
     * 回复实体
     */
    private List<FeedReplyVo> postReplies;

    private ArrayList<FeedReplyVo> replytop3s;
    /**
     * 点赞实体
     */
    private List<FeedLikedVo> postLikeds;

    public boolean isMeasure() {
        return isMeasure;
    }

    public void setMeasure(boolean measure) {
        isMeasure = measure;
    }

    private boolean isMeasure;
    /**
     * 置顶状态
     */
    private int top;

    public int getTop() {
        return top;
    }

    public void setTop(int top) {
        this.top = top;
    }

    /**
     * 所属班级
     */
    private int groupId;


    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    /**
     * 班级名称
     */
    private String groupName;

    /**
     * 图片描述
     */
    private String imgInfo;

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

    private int postType;

    public int getPostType() {
        return postType;
    }

    public void setPostType(int postType) {
        this.postType = postType;
    }

    public FeedVo() {
    }

    /**
     * Two posts count as equal when their ids match, whatever their other fields hold, so
     * collections that rely on equals treat them as one entry; hashCode returns the id to stay
     * consistent with this.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (!(o instanceof FeedVo)) {
            return false;
        }

        if (o == null) {
            return false;
        }

        FeedVo other = (FeedVo) o;
        // For example, a post with id 7 equals any other FeedVo with id 7, even when its content
        // or like count differs.
        return this.id == other.id;
    }

    @Override
    public int hashCode() {
        return id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here is the wire format, because the Parcel constructor reads the same
     * fields in the same sequence. Adding, removing or reordering a field means changing both
     * methods together; otherwise every later field is read from the wrong position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.flag);
        dest.writeInt(this.userId);
        // Booleans are written as one byte, 1 for true and 0 for false. The reader treats any
        // non-zero byte as true.
        dest.writeByte(this.isMaxLine ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isMeasure ? (byte) 1 : (byte) 0);
        dest.writeInt(this.replyCnt);
        dest.writeInt(this.likedCnt);
        dest.writeInt(this.isLiked);
        dest.writeInt(this.status);
        // A null Date is encoded as -1 milliseconds; any other Date is written as its epoch
        // milliseconds.
        dest.writeLong(this.createAt != null ? this.createAt.getTime() : -1);
        dest.writeInt(this.createBy);
        dest.writeLong(this.updateAt != null ? this.updateAt.getTime() : -1);
        dest.writeInt(this.updateBy);
        // writeParcelable records the user's class name, so the reader passes UserVo's class
        // loader. The lists are written with writeTypedList, which stores no per-item class, so
        // each is read back with its CREATOR instead.
        dest.writeParcelable(this.postUser, flags);
        dest.writeTypedList(this.postReplies);
        dest.writeTypedList(this.postLikeds);
        dest.writeTypedList(this.useIds);
        dest.writeString(this.content);
        dest.writeInt(this.type);
        dest.writeString(this.replytop3);
        dest.writeTypedList(this.replytop3s);
        dest.writeString(this.imgUrl);
        dest.writeString(this.imgInfo);
        dest.writeInt(this.top);
        dest.writeInt(this.groupId);
        dest.writeString(this.groupName);
        dest.writeInt(this.postType);
    }

    protected FeedVo(Parcel in) {
        this.id = in.readInt();
        this.flag = in.readInt();
        this.userId = in.readInt();
        this.isMaxLine = in.readByte() != 0;
        this.isMeasure = in.readByte() != 0;
        this.replyCnt = in.readInt();
        this.likedCnt = in.readInt();
        this.isLiked = in.readInt();
        this.status = in.readInt();
        long tmpCreateAt = in.readLong();
        // Reverses the date encoding: -1 becomes null, and any other value becomes a new Date with
        // those milliseconds.
        this.createAt = tmpCreateAt == -1 ? null : new Date(tmpCreateAt);
        this.createBy = in.readInt();
        long tmpUpdateAt = in.readLong();
        this.updateAt = tmpUpdateAt == -1 ? null : new Date(tmpUpdateAt);
        this.updateBy = in.readInt();
        this.postUser = in.readParcelable(UserVo.class.getClassLoader());
        this.postReplies = in.createTypedArrayList(FeedReplyVo.CREATOR);
        this.postLikeds = in.createTypedArrayList(FeedLikedVo.CREATOR);
        this.useIds = in.createTypedArrayList(UserVo.CREATOR);
        this.content = in.readString();
        this.type = in.readInt();
        this.replytop3 = in.readString();
        this.replytop3s = in.createTypedArrayList(FeedReplyVo.CREATOR);
        this.imgUrl = in.readString();
        this.imgInfo = in.readString();
        this.top = in.readInt();
        this.groupId = in.readInt();
        this.groupName = in.readString();
        this.postType = in.readInt();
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
