package xin.jmspace.coworking.ui.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One spec of a product (type 1 = colour, any other = size) with its options as id -> text, in
 * the order the server lists them.
 */
public class SkuVo implements Parcelable {
    private String name;
    private int type;
    private LinkedHashMap<String, String> map;

    public SkuVo() {
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public LinkedHashMap<String, String> getMap() {
        return map;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeInt(this.type);
        // -1 marks a null map; otherwise the size, then each key and value in order.
        dest.writeInt(this.map == null ? -1 : this.map.size());
        if (this.map != null) {
            for (Map.Entry<String, String> entry : this.map.entrySet()) {
                dest.writeString(entry.getKey());
                dest.writeString(entry.getValue());
            }
        }
    }

    protected SkuVo(Parcel in) {
        this.name = in.readString();
        this.type = in.readInt();
        int size = in.readInt();
        if (size >= 0) {
            this.map = new LinkedHashMap<>();
            for (int i = 0; i < size; i++) {
                String key = in.readString();
                this.map.put(key, in.readString());
            }
        }
    }

    public static final Creator<SkuVo> CREATOR = new Creator<SkuVo>() {
        @Override
        public SkuVo createFromParcel(Parcel source) {
            return new SkuVo(source);
        }

        @Override
        public SkuVo[] newArray(int size) {
            return new SkuVo[size];
        }
    };
}
