/*
 * Holds filter options as three lists, interest tags, work stages and skill tags, each entry an id
 * with a name. Like FifterVo it is Parcelable, but it writes its lists with writeList, which
 * records each element's class, and reads them back into new ArrayLists. clear() empties the lists
 * in place and keeps them, whereas FifterVo.clear() nulls them.
 */
package xin.jmspace.coworking.ui.feed.vo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class FilterConditionVo implements Parcelable {

    /**
     * The lists are null until a setter runs; after a parcel round trip they are always non-null
     * ArrayLists.
     */
    private List<InterestTagsBean> interestTags;
    private List<WorkstagesBean> workstages;
    private List<SkillTagsBean> skillTags;

    public List<InterestTagsBean> getInterestTags() {
        return interestTags;
    }

    public void setInterestTags(List<InterestTagsBean> interestTags) {
        this.interestTags = interestTags;
    }

    public List<WorkstagesBean> getWorkstages() {
        return workstages;
    }

    public void setWorkstages(List<WorkstagesBean> workstages) {
        this.workstages = workstages;
    }

    public List<SkillTagsBean> getSkillTags() {
        return skillTags;
    }

    public void setSkillTags(List<SkillTagsBean> skillTags) {
        this.skillTags = skillTags;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeList stores each element through writeValue, so each element's class name goes into
        // the parcel and the reader needs a class loader; a null list is written as length -1.
        dest.writeList(this.interestTags);
        dest.writeList(this.workstages);
        dest.writeList(this.skillTags);
    }

    public FilterConditionVo() {
    }

    /**
     * Each list is created empty before readList fills it, so a list written as null comes back
     * empty rather than null. The read order matches the write order: interest tags, work stages,
     * skill tags.
     */
    protected FilterConditionVo(Parcel in) {
        this.interestTags = new ArrayList<>();
        in.readList(this.interestTags, InterestTagsBean.class.getClassLoader());
        this.workstages = new ArrayList<>();
        in.readList(this.workstages, WorkstagesBean.class.getClassLoader());
        this.skillTags = new ArrayList<>();
        in.readList(this.skillTags, SkillTagsBean.class.getClassLoader());
    }

    public static final Creator<FilterConditionVo> CREATOR = new Creator<FilterConditionVo>() {
        @Override
        public FilterConditionVo createFromParcel(Parcel source) {
            return new FilterConditionVo(source);
        }

        @Override
        public FilterConditionVo[] newArray(int size) {
            return new FilterConditionVo[size];
        }
    };

    /**
     * Clears whatever list objects were set, so a list the caller still holds is emptied too;
     * lists that were never set stay null and are skipped.
     */
    public void clear() {
        if (getInterestTags() != null)
            getInterestTags().clear();
        if (getWorkstages() != null)
            getWorkstages().clear();
        if (getSkillTags() != null)
            getSkillTags().clear();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Skill tag entry: id and tagName, parceled as int then string.
     */
    public static class SkillTagsBean implements Parcelable {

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

        public SkillTagsBean() {
        }

        protected SkillTagsBean(Parcel in) {
            this.id = in.readInt();
            this.tagName = in.readString();
        }

        public static final Parcelable.Creator<SkillTagsBean> CREATOR = new Parcelable.Creator<SkillTagsBean>() {
            @Override
            public SkillTagsBean createFromParcel(Parcel source) {
                return new SkillTagsBean(source);
            }

            @Override
            public SkillTagsBean[] newArray(int size) {
                return new SkillTagsBean[size];
            }
        };
    }

    /**
     * Interest tag entry with the same int-then-string layout.
     */
    public static class InterestTagsBean implements Parcelable {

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

        public InterestTagsBean() {
        }

        protected InterestTagsBean(Parcel in) {
            this.id = in.readInt();
            this.tagName = in.readString();
        }

        public static final Parcelable.Creator<InterestTagsBean> CREATOR = new Parcelable.Creator<InterestTagsBean>() {
            @Override
            public InterestTagsBean createFromParcel(Parcel source) {
                return new InterestTagsBean(source);
            }

            @Override
            public InterestTagsBean[] newArray(int size) {
                return new InterestTagsBean[size];
            }
        };
    }

    /**
     * Work stage entry; it carries stageName instead of tagName.
     */
    public static class WorkstagesBean implements Parcelable {

        private String stageName;
        private int id;

        public String getStageName() {
            return stageName;
        }

        public void setStageName(String stageName) {
            this.stageName = stageName;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // This type writes the string before the int, the reverse of the other entries. The
            // Parcel constructor reads in the same reversed order, so the two must change
            // together.
            dest.writeString(this.stageName);
            dest.writeInt(this.id);
        }

        public WorkstagesBean() {
        }

        protected WorkstagesBean(Parcel in) {
            this.stageName = in.readString();
            this.id = in.readInt();
        }

        public static final Parcelable.Creator<WorkstagesBean> CREATOR = new Parcelable.Creator<WorkstagesBean>() {
            @Override
            public WorkstagesBean createFromParcel(Parcel source) {
                return new WorkstagesBean(source);
            }

            @Override
            public WorkstagesBean[] newArray(int size) {
                return new WorkstagesBean[size];
            }
        };
    }
}
