/*
 * Carries the current user's relationship to a company: integer flags such as canApply, canClaim
 * and isAdmin, a list of head image strings, a display flag, a manager count and the CompanyVo
 * itself. It is Parcelable, and writeToParcel and the Parcel constructor must keep the same field
 * order, since each read takes the next value written.
 */
package xin.jmspace.coworking.ui.company.models;

import android.os.Parcel;
import android.os.Parcelable;

import cn.lanlarex.businessbase.beans.CompanyVo;

import java.util.ArrayList;

public class UserCompanyVo implements Parcelable {
    /**
     * Starts at 1 for objects made with the no-argument constructor; the Parcel constructor
     * overwrites it with the written value.
     */
    private int canApply = 1;
    private int canClaim;
    private int isAdmin;
    private ArrayList<String> userHeadImages;
    private boolean showAliYun;
    private int companyManagerCnt;

    public int getCanApply() {
        return canApply;
    }

    public void setCanApply(int canApply) {
        this.canApply = canApply;
    }

    public int getCanClaim() {
        return canClaim;
    }

    public void setCanClaim(int canClaim) {
        this.canClaim = canClaim;
    }

    public int getIsAdmin() {
        return isAdmin;
    }

    public void setIsAdmin(int isAdmin) {
        this.isAdmin = isAdmin;
    }

    public ArrayList<String> getUserHeadImages() {
        return userHeadImages;
    }

    public void setUserHeadImages(ArrayList<String> userHeadImages) {
        this.userHeadImages = userHeadImages;
    }

    public boolean isShowAliYun() {
        return showAliYun;
    }

    public void setShowAliYun(boolean showAliYun) {
        this.showAliYun = showAliYun;
    }

    public int getCompanyManagerCnt() {
        return companyManagerCnt;
    }

    public void setCompanyManagerCnt(int companyManagerCnt) {
        this.companyManagerCnt = companyManagerCnt;
    }

    public CompanyVo getCompany() {
        return company;
    }

    public void setCompany(CompanyVo company) {
        this.company = company;
    }

    /**
     * Public as well as exposed through getCompany and setCompany; the fragments read the
     * company's id and name through getCompany.
     */
    public CompanyVo company;

    public UserCompanyVo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.canApply);
        dest.writeInt(this.canClaim);
        dest.writeInt(this.isAdmin);
        dest.writeStringList(this.userHeadImages);
        // showAliYun is written as a byte, 1 for true and 0 for false, and the reader treats any
        // non-zero byte as true.
        dest.writeByte(this.showAliYun ? (byte) 1 : (byte) 0);
        dest.writeInt(this.companyManagerCnt);
        // writeParcelable records the company's class along with its data, so the reader passes
        // CompanyVo's class loader to rebuild it.
        dest.writeParcelable(this.company, flags);
    }

    protected UserCompanyVo(Parcel in) {
        this.canApply = in.readInt();
        this.canClaim = in.readInt();
        this.isAdmin = in.readInt();
        // A null head image list written by writeStringList comes back as null.
        this.userHeadImages = in.createStringArrayList();
        this.showAliYun = in.readByte() != 0;
        this.companyManagerCnt = in.readInt();
        this.company = in.readParcelable(CompanyVo.class.getClassLoader());
    }

    public static final Creator<UserCompanyVo> CREATOR = new Creator<UserCompanyVo>() {
        @Override
        public UserCompanyVo createFromParcel(Parcel source) {
            return new UserCompanyVo(source);
        }

        @Override
        public UserCompanyVo[] newArray(int size) {
            return new UserCompanyVo[size];
        }
    };
}
