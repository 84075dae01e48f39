/*
 * Holds a set of selected filter tags: four lists of id-and-name pairs for interest, work stage,
 * skill and star tags, plus a single sex tag. The outer object and every nested tag type implement
 * Parcelable, so the whole selection can be written to a Parcel and rebuilt from it. writeToParcel
 * and the Parcel constructor must keep the same field order. clear() drops every selection by
 * emptying and then nulling the lists. The setters store the caller's list reference as given.
 */
package xin.jmspace.coworking.ui.feed.vo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class FifterVo implements Parcelable {

    /**
     * Each list may be null: it starts null, clear() resets it to null, and a null list comes back
     * as null after a parcel round trip.
     */
    private ArrayList<InterestTagsView> interestTagsViews;
    private ArrayList<WorkstagesView> workstagesViews;
    private ArrayList<SkillTagsView> skillTagsViews;
    private ArrayList<StarTagsView> starTagsViews;
    /**
     * Only one sex tag is held, not a list.
     */
    private SexTagsView sexTagsView;

    public ArrayList<InterestTagsView> getInterestTagsViews() {
        return interestTagsViews;
    }

    public void setInterestTagsViews(ArrayList<InterestTagsView> interestTagsViews) {
        this.interestTagsViews = interestTagsViews;
    }

    public ArrayList<WorkstagesView> getWorkstagesViews() {
        return workstagesViews;
    }

    public void setWorkstagesViews(ArrayList<WorkstagesView> workstagesViews) {
        this.workstagesViews = workstagesViews;
    }

    public ArrayList<SkillTagsView> getSkillTagsViews() {
        return skillTagsViews;
    }

    public void setSkillTagsViews(ArrayList<SkillTagsView> skillTagsViews) {
        this.skillTagsViews = skillTagsViews;
    }

    public ArrayList<StarTagsView> getStarTagsViews() {
        return starTagsViews;
    }

    public void setStarTagsViews(ArrayList<StarTagsView> starTagsViews) {
        this.starTagsViews = starTagsViews;
    }

    public SexTagsView getSexTagsView() {
        return sexTagsView;
    }

    public void setSexTagsView(SexTagsView sexTagsView) {
        this.sexTagsView = sexTagsView;
    }

    /**
     * Each list is emptied before being dropped, so a list the caller passed to a setter is
     * emptied too; a list of three interest tags given to setInterestTagsViews has size 0 after
     * clear().
     */
    public void clear() {
        if (interestTagsViews != null) {
            interestTagsViews.clear();
            interestTagsViews = null;
        }
        if (workstagesViews != null) {
            workstagesViews.clear();
            workstagesViews = null;
        }
        if (skillTagsViews != null) {
            skillTagsViews.clear();
            skillTagsViews = null;
        }
        if (starTagsViews != null) {
            starTagsViews.clear();
            starTagsViews = null;
        }
        // After clear() every getter returns null, so callers that iterate the lists must check
        // for null.
        sexTagsView = null;


    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList writes a length, or -1 for null, and then each element through its own
        // writeToParcel. No class names are stored, so the reader must name the element type.
        dest.writeTypedList(this.interestTagsViews);
        dest.writeTypedList(this.workstagesViews);
        dest.writeTypedList(this.skillTagsViews);
        dest.writeTypedList(this.starTagsViews);
        // writeParcelable stores the class name before the data, which is why the reader passes a
        // class loader for this field only.
        dest.writeParcelable(this.sexTagsView, flags);
    }

    public FifterVo() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them: four typed lists, then the
     * sex tag. Reordering either side would make a list be read with the wrong CREATOR.
     */
    protected FifterVo(Parcel in) {
        // createTypedArrayList returns null when -1 was written, so null lists stay null.
        this.interestTagsViews = in.createTypedArrayList(InterestTagsView.CREATOR);
        this.workstagesViews = in.createTypedArrayList(WorkstagesView.CREATOR);
        this.skillTagsViews = in.createTypedArrayList(SkillTagsView.CREATOR);
        this.starTagsViews = in.createTypedArrayList(StarTagsView.CREATOR);
        this.sexTagsView = in.readParcelable(SexTagsView.class.getClassLoader());
    }

    /**
     * Used by Parcel to rebuild a FifterVo, including when it is read as a nested Parcelable.
     */
    public static final Parcelable.Creator<FifterVo> CREATOR = new Parcelable.Creator<FifterVo>() {
        @Override
        public FifterVo createFromParcel(Parcel source) {
            return new FifterVo(source);
        }

        @Override
        public FifterVo[] newArray(int size) {
            return new FifterVo[size];
        }
    };

    /**
     * Interest tag: an id and a display name, parceled as int then string.
     */
    public static class InterestTagsView implements Parcelable {

        private int id;
        private String tagName;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTagName() {
            return tagName;
        }

        public void setTagName(String tagName) {
            this.tagName = tagName;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order here must match the Parcel constructor below: id, then tagName.
            dest.writeInt(this.id);
            dest.writeString(this.tagName);
        }

        public InterestTagsView() {
        }

        protected InterestTagsView(Parcel in) {
            this.id = in.readInt();
            this.tagName = in.readString();
        }

        public static final Parcelable.Creator<InterestTagsView> CREATOR = new Parcelable.Creator<InterestTagsView>() {
            @Override
            public InterestTagsView createFromParcel(Parcel source) {
                return new InterestTagsView(source);
            }

            @Override
            public InterestTagsView[] newArray(int size) {
                return new InterestTagsView[size];
            }
        };
    }

    /**
     * Work stage tag with the same int-then-string layout as InterestTagsView; because the tag
     * types are separate classes, each list is rebuilt with its own CREATOR.
     */
    public static class WorkstagesView implements Parcelable {

        private int id;
        private String tagName;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTagName() {
            return tagName;
        }

        public void setTagName(String tagName) {
            this.tagName = tagName;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.id);
            dest.writeString(this.tagName);
        }

        public WorkstagesView() {
        }

        protected WorkstagesView(Parcel in) {
            this.id = in.readInt();
            this.tagName = in.readString();
        }

        public static final Parcelable.Creator<WorkstagesView> CREATOR = new Parcelable.Creator<WorkstagesView>() {
            @Override
            public WorkstagesView createFromParcel(Parcel source) {
                return new WorkstagesView(source);
            }

            @Override
            public WorkstagesView[] newArray(int size) {
                return new WorkstagesView[size];
            }
        };
    }

    /**
     * Skill tag with the same id-and-name parcel layout.
     */
    public static class SkillTagsView implements Parcelable {

        private int id;
        private String tagName;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTagName() {
            return tagName;
        }

        public void setTagName(String tagName) {
            this.tagName = tagName;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.id);
            dest.writeString(this.tagName);
        }

        public SkillTagsView() {
        }

        protected SkillTagsView(Parcel in) {
            this.id = in.readInt();
            this.tagName = in.readString();
        }

        public static final Parcelable.Creator<SkillTagsView> CREATOR = new Parcelable.Creator<SkillTagsView>() {
            @Override
            public SkillTagsView createFromParcel(Parcel source) {
                return new SkillTagsView(source);
            }

            @Override
            public SkillTagsView[] newArray(int size) {
                return new SkillTagsView[size];
            }
        };
    }

    /**
     * Star tag with the same id-and-name parcel layout.
     */
    public static class StarTagsView implements Parcelable {

        private int id;
        private String tagName;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTagName() {
            return tagName;
        }

        public void setTagName(String tagName) {
            this.tagName = tagName;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.id);
            dest.writeString(this.tagName);
        }

        public StarTagsView() {
        }

        protected StarTagsView(Parcel in) {
            this.id = in.readInt();
            this.tagName = in.readString();
        }

        public static final Parcelable.Creator<StarTagsView> CREATOR = new Parcelable.Creator<StarTagsView>() {
            @Override
            public StarTagsView createFromParcel(Parcel source) {
                return new StarTagsView(source);
            }

            @Override
            public StarTagsView[] newArray(int size) {
                return new StarTagsView[size];
            }
        };
    }

    /**
     * Sex tag; its fields are named sexid and sextagName but are parceled the same way, int then
     * string.
     */
    public static class SexTagsView implements Parcelable {

        private int sexid;
        private String sextagName;

        public int getSexid() {
            return sexid;
        }

        public void setSexid(int sexid) {
            this.sexid = sexid;
        }

        public String getSextagName() {
            return sextagName;
        }

        public void setSextagName(String sextagName) {
            this.sextagName = sextagName;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.sexid);
            dest.writeString(this.sextagName);
        }

        public SexTagsView() {
        }

        /**
         * Reads sexid then sextagName, mirroring writeToParcel.
         */
        protected SexTagsView(Parcel in) {
            this.sexid = in.readInt();
            this.sextagName = in.readString();
        }

        public static final Parcelable.Creator<SexTagsView> CREATOR = new Parcelable.Creator<SexTagsView>() {
            @Override
            public SexTagsView createFromParcel(Parcel source) {
                return new SexTagsView(source);
            }

            @Override
            public SexTagsView[] newArray(int size) {
                return new SexTagsView[size];
            }
        };
    }
}
