/*
 * Carries the filter option lists and the chosen indices between Android components as a
 * Parcelable. There are four lists: interest, workstage, skill and constellation. There are five
 * chosen indices: the same four plus sex. The Parcel constructor and writeToParcel must handle the
 * fields in the same order, because a Parcel is read back in the order it was written.
 */
package xin.jmspace.coworking.ui.feed.vo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class FilterVo implements Parcelable {

    private ArrayList<FilterItemVo> interestTags;
    private ArrayList<FilterItemVo> workstages;
    private ArrayList<FilterItemVo> skillTags;
    private ArrayList<FilterItemVo> constellation;
    /**
     * Each selection index starts at -1 and keeps that value until its setter runs. Parcelling
     * round-trips the index unchanged.
     */
    private int selectInterest = -1;
    private int selectWorkstages = -1;
    private int selectSkillTags = -1;
    private int selectConstellation = -1;
    private int selectSex = -1;

    public FilterVo() {

    }

    /**
     * The reads mirror writeToParcel field by field: four typed lists, then five ints. Reordering
     * either side would swap values on arrival.
     */
    protected FilterVo(Parcel in) {
        // createTypedArrayList returns null when writeTypedList was given a null list, so an unset
        // list stays null after unparcelling.
        interestTags = in.createTypedArrayList(FilterItemVo.CREATOR);
        workstages = in.createTypedArrayList(FilterItemVo.CREATOR);
        skillTags = in.createTypedArrayList(FilterItemVo.CREATOR);
        constellation = in.createTypedArrayList(FilterItemVo.CREATOR);
        selectInterest = in.readInt();
        selectWorkstages = in.readInt();
        selectSkillTags = in.readInt();
        selectConstellation = in.readInt();
        selectSex = in.readInt();
    }

    /**
     * The Android framework uses CREATOR to rebuild instances from a Parcel and to allocate typed
     * arrays of them.
     */
    public static final Creator<FilterVo> CREATOR = new Creator<FilterVo>() {
        @Override
        public FilterVo createFromParcel(Parcel in) {
            return new FilterVo(in);
        }

        @Override
        public FilterVo[] newArray(int size) {
            return new FilterVo[size];
        }
    };

    public int getSelectSex() {
        return selectSex;
    }

    public void setSelectSex(int selectSex) {
        this.selectSex = selectSex;
    }

    public ArrayList<FilterItemVo> getInterestTags() {
        return interestTags;
    }

    public void setInterestTags(ArrayList<FilterItemVo> interestTags) {
        this.interestTags = interestTags;
    }

    public ArrayList<FilterItemVo> getWorkstages() {
        return workstages;
    }

    public void setWorkstages(ArrayList<FilterItemVo> workstages) {
        this.workstages = workstages;
    }

    public ArrayList<FilterItemVo> getSkillTags() {
        return skillTags;
    }

    public void setSkillTags(ArrayList<FilterItemVo> skillTags) {
        this.skillTags = skillTags;
    }

    /**
     * Empties the interest, workstage and skill lists in place, skipping any that are null. The
     * constellation list and all five selection indices are left as they are.
     */
    public void clear() {
        if (getInterestTags() != null)
            getInterestTags().clear();
        if (getWorkstages() != null)
            getWorkstages().clear();
        if (getSkillTags() != null)
            getSkillTags().clear();
    }

    public ArrayList<FilterItemVo> getConstellation() {
        return constellation;
    }

    public void setConstellation(ArrayList<FilterItemVo> constellation) {
        this.constellation = constellation;
    }

    public int getSelectInterest() {
        return selectInterest;
    }

    public void setSelectInterest(int selectInterest) {
        this.selectInterest = selectInterest;
    }

    public int getSelectWorkstages() {
        return selectWorkstages;
    }

    public void setSelectWorkstages(int selectWorkstages) {
        this.selectWorkstages = selectWorkstages;
    }

    public int getSelectSkillTags() {
        return selectSkillTags;
    }

    public void setSelectSkillTags(int selectSkillTags) {
        this.selectSkillTags = selectSkillTags;
    }

    public int getSelectConstellation() {
        return selectConstellation;
    }

    public void setSelectConstellation(int selectConstellation) {
        this.selectConstellation = selectConstellation;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the object holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the contract the protected Parcel constructor reads back. A new
        // field must be added at the same position in both places.
        dest.writeTypedList(interestTags);
        dest.writeTypedList(workstages);
        dest.writeTypedList(skillTags);
        dest.writeTypedList(constellation);
        dest.writeInt(selectInterest);
        dest.writeInt(selectWorkstages);
        dest.writeInt(selectSkillTags);
        dest.writeInt(selectConstellation);
        dest.writeInt(selectSex);
    }
}
