/*
 * Models one user of the app and is the form in which the signed-in user is stored and handed
 * between screens. get and save convert the whole object to and from JSON with Gson, so the stored
 * text is keyed by this class's field names. writeToParcel and the Parcel constructor copy every
 * field, including the nested tag, hometown and university lists, for passing in Intents. Identity
 * rests on the id alone: equals and hashCode ignore every other field.
 */
package cn.lanlarex.businessbase.user.beans;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import cn.lanlarex.www.utils.SpUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;

/**
 * A member of the app: profile, tags, hometowns and universities, and the roles the server
 * reports for the current screen (company, group, account). The signed-in user is kept in the
 * USER_INFO preferences; see {@link #get} and {@link #save}.
 */
public class UserVo implements Parcelable {
    /**
     * Only this field takes part in equals and hashCode.
     */
    private int id;
    private String realname;
    private String userName;
    private String mobile;
    private String email;
    private String token;
    private String headImage;
    private String headImageUrl;
    /**
     * These fields have getters but no setters: backgroundImgUrl, faceImg, strSex,
     * strConstellation, followCnt, beFollowed and the two self tag lists. They are filled only by
     * Gson or the Parcel constructor.
     */
    private String backgroundImgUrl;
    private String faceImg;
    private String summary;
    private String manager;
    /**
     * Numeric codes have display strings beside them: sex/strSex and
     * constellation/strConstellation. Only the codes can be set, so the strings keep whatever the
     * JSON or Parcel supplied.
     */
    private int sex;
    private String strSex;
    private int constellation;
    private String strConstellation;
    private int type;
    private int complete;
    private int enterType;
    /**
     * Both booleans cross the Parcel as a byte, written as 1 or 0 and read back as true when not
     * 0.
     */
    private boolean member;
    private int zhimaStatus;
    private int flag;
    private int accountAuth;
    private int companyIdentity;
    private int groupIdentity;
    private int followCnt;
    private boolean beFollowed;
    /**
     * The lists stay null until set or filled from JSON or a Parcel. The getters return the stored
     * list itself, so changing it changes this user.
     */
    private ArrayList<String> corpDuties;
    private ArrayList<String> workstageNames;
    private ArrayList<UserTag> interestTags;
    private ArrayList<UserTag> skillTags;
    private ArrayList<UserTag> selfInterestTags;
    private ArrayList<UserTag> selfSkillTags;
    private ArrayList<UserHometownVo> userHometowns;
    private ArrayList<UserUniversityVo> userUniversities;

    public UserVo() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getHeadImage() {
        return headImage;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }

    public String getHeadImageUrl() {
        return headImageUrl;
    }

    public void setHeadImageUrl(String headImageUrl) {
        this.headImageUrl = headImageUrl;
    }

    public String getBackgroundImgUrl() {
        return backgroundImgUrl;
    }

    public String getFaceImg() {
        return faceImg;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getManager() {
        return manager;
    }

    public void setManager(String manager) {
        this.manager = manager;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getStrSex() {
        return strSex;
    }

    public int getConstellation() {
        return constellation;
    }

    public void setConstellation(int constellation) {
        this.constellation = constellation;
    }

    public String getStrConstellation() {
        return strConstellation;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getComplete() {
        return complete;
    }

    public void setComplete(int complete) {
        this.complete = complete;
    }

    public int getEnterType() {
        return enterType;
    }

    public void setEnterType(int enterType) {
        this.enterType = enterType;
    }

    public boolean isMember() {
        return member;
    }

    public void setMember(boolean member) {
        this.member = member;
    }

    public int getZhimaStatus() {
        return zhimaStatus;
    }

    public void setZhimaStatus(int zhimaStatus) {
        this.zhimaStatus = zhimaStatus;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public int getAccountAuth() {
        return accountAuth;
    }

    public void setAccountAuth(int accountAuth) {
        this.accountAuth = accountAuth;
    }

    public int getCompanyIdentity() {
        return companyIdentity;
    }

    public void setCompanyIdentity(int companyIdentity) {
        this.companyIdentity = companyIdentity;
    }

    public int getGroupIdentity() {
        return groupIdentity;
    }

    public void setGroupIdentity(int groupIdentity) {
        this.groupIdentity = groupIdentity;
    }

    public int getFollowCnt() {
        return followCnt;
    }

    public boolean getBeFollowed() {
        return beFollowed;
    }

    public ArrayList<String> getCorpDuties() {
        return corpDuties;
    }

    public void setCorpDuties(ArrayList<String> corpDuties) {
        this.corpDuties = corpDuties;
    }

    public ArrayList<String> getWorkstageNames() {
        return workstageNames;
    }

    public void setWorkstageNames(ArrayList<String> workstageNames) {
        this.workstageNames = workstageNames;
    }

    public ArrayList<UserTag> getInterestTags() {
        return interestTags;
    }

    public void setInterestTags(ArrayList<UserTag> interestTags) {
        this.interestTags = interestTags;
    }

    public ArrayList<UserTag> getSkillTags() {
        return skillTags;
    }

    public void setSkillTags(ArrayList<UserTag> skillTags) {
        this.skillTags = skillTags;
    }

    public ArrayList<UserTag> getSelfInterestTags() {
        return selfInterestTags;
    }

    public ArrayList<UserTag> getSelfSkillTags() {
        return selfSkillTags;
    }

    public ArrayList<UserHometownVo> getUserHometowns() {
        return userHometowns;
    }

    public void setUserHometowns(ArrayList<UserHometownVo> userHometowns) {
        this.userHometowns = userHometowns;
    }

    public ArrayList<UserUniversityVo> getUserUniversities() {
        return userUniversities;
    }

    public void setUserUniversities(ArrayList<UserUniversityVo> userUniversities) {
        this.userUniversities = userUniversities;
    }

    /**
     * The signed-in user, as last stored by {@link #save}; null when nobody is signed in (logout
     * removes the stored copy) or the stored text does not parse.
     */
    public static UserVo get(Context context) {
        // The empty-string default stands for no stored user. The cast assumes whatever is stored
        // under this key is a String.
        String json = (String) SpUtils.get(context, "USER_INFO", "USER_INFO", "");
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            // Gson fills fields by their Java names. JSON keys with no matching field are skipped,
            // and fields with no key keep 0, false or null, so text lacking some fields still
            // loads.
            return new Gson().fromJson(json, UserVo.class);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    /**
     * Stores the signed-in user as JSON under the same key the user managers read.
     */
    public static void save(Context context, UserVo user) {
        // Overwrites whatever was stored before. Renaming a field changes the key written here and
        // leaves that value unread in text already stored.
        SpUtils.put(context, "USER_INFO", "USER_INFO", new Gson().toJson(user));
    }

    /**
     * Users are the same user when their ids are equal, so a member row matches the signed-in
     * user read back from storage.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof UserVo)) return false;
        // Two objects with the same id are equal even if every other field differs. Users never
        // given an id all share 0 and so all compare equal.
        return id == ((UserVo) o).id;
    }

    @Override
    public int hashCode() {
        // Equal users have equal ids, so using the id as the hash keeps hashCode consistent with
        // equals.
        return id;
    }

    @Override
    public int describeContents() {
        // 0: none of the fields is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel stores values by position only. This sequence must match the constructor
        // below field for field, and both must change together.
        dest.writeInt(this.id);
        dest.writeString(this.realname);
        dest.writeString(this.userName);
        dest.writeString(this.mobile);
        dest.writeString(this.email);
        dest.writeString(this.token);
        dest.writeString(this.headImage);
        dest.writeString(this.headImageUrl);
        dest.writeString(this.backgroundImgUrl);
        dest.writeString(this.faceImg);
        dest.writeString(this.summary);
        dest.writeString(this.manager);
        dest.writeInt(this.sex);
        dest.writeString(this.strSex);
        dest.writeInt(this.constellation);
        dest.writeString(this.strConstellation);
        dest.writeInt(this.type);
        dest.writeInt(this.complete);
        dest.writeInt(this.enterType);
        // The booleans go in as a single byte each. The reader must take a byte at the same two
        // positions.
        dest.writeByte(this.member ? (byte) 1 : (byte) 0);
        dest.writeInt(this.zhimaStatus);
        dest.writeInt(this.flag);
        dest.writeInt(this.accountAuth);
        dest.writeInt(this.companyIdentity);
        dest.writeInt(this.groupIdentity);
        dest.writeInt(this.followCnt);
        dest.writeByte(this.beFollowed ? (byte) 1 : (byte) 0);
        // For string lists and typed lists, a null list is written as length -1 and read back as
        // null, so null and empty stay distinct.
        dest.writeStringList(this.corpDuties);
        dest.writeStringList(this.workstageNames);
        // Each element is written through its own writeToParcel, so UserTag, UserHometownVo and
        // UserUniversityVo must also keep their write and read orders matched.
        dest.writeTypedList(this.interestTags);
        dest.writeTypedList(this.skillTags);
        dest.writeTypedList(this.selfInterestTags);
        dest.writeTypedList(this.selfSkillTags);
        dest.writeTypedList(this.userHometowns);
        dest.writeTypedList(this.userUniversities);
    }

    /**
     * This mirrors writeToParcel step by step. It is protected, so outside code gets instances
     * from a Parcel through CREATOR.
     */
    protected UserVo(Parcel in) {
        this.id = in.readInt();
        this.realname = in.readString();
        this.userName = in.readString();
        this.mobile = in.readString();
        this.email = in.readString();
        this.token = in.readString();
        this.headImage = in.readString();
        this.headImageUrl = in.readString();
        this.backgroundImgUrl = in.readString();
        this.faceImg = in.readString();
        this.summary = in.readString();
        this.manager = in.readString();
        this.sex = in.readInt();
        this.strSex = in.readString();
        this.constellation = in.readInt();
        this.strConstellation = in.readString();
        this.type = in.readInt();
        this.complete = in.readInt();
        this.enterType = in.readInt();
        this.member = in.readByte() != 0;
        this.zhimaStatus = in.readInt();
        this.flag = in.readInt();
        this.accountAuth = in.readInt();
        this.companyIdentity = in.readInt();
        this.groupIdentity = in.readInt();
        this.followCnt = in.readInt();
        this.beFollowed = in.readByte() != 0;
        this.corpDuties = in.createStringArrayList();
        this.workstageNames = in.createStringArrayList();
        // Each typed list needs the element class's CREATOR to rebuild its entries. Passing the
        // wrong one would misread every value that follows.
        this.interestTags = in.createTypedArrayList(UserTag.CREATOR);
        this.skillTags = in.createTypedArrayList(UserTag.CREATOR);
        this.selfInterestTags = in.createTypedArrayList(UserTag.CREATOR);
        this.selfSkillTags = in.createTypedArrayList(UserTag.CREATOR);
        this.userHometowns = in.createTypedArrayList(UserHometownVo.CREATOR);
        this.userUniversities = in.createTypedArrayList(UserUniversityVo.CREATOR);
    }

    /**
     * The platform finds this field by its exact name and uses it whenever a UserVo is read from
     * an Intent or Bundle.
     */
    public static final Parcelable.Creator<UserVo> CREATOR = new Parcelable.Creator<UserVo>() {
        @Override
        public UserVo createFromParcel(Parcel source) {
            return new UserVo(source);
        }

        @Override
        public UserVo[] newArray(int size) {
            // The new array holds only nulls until the caller fills it.
            return new UserVo[size];
        }
    };
}
