/*
 * Represents one level of the region picker and can be passed as a Parcelable. getCode returns the
 * deepest code that is set. equals and hashCode compare the five text fields but not check. The
 * Parcel methods write check as one byte after the strings.
 */
package com.telrolin.telrolin.common.data.address;

import android.os.Parcel;
import android.text.TextUtils;

/**
 * A province, city or district. code_p/code_c/code_a are the province, city and district codes
 * (a city carries its province code too). check is only the row's selection on screen.
 */
public class Area implements IArea {
    private String id;
    private String name;
    private String code_p;
    private String code_c;
    private String code_a;
    /**
     * Screen state only; it is left out of equals and hashCode, so selecting a row does not change
     * how it compares.
     */
    private boolean check;

    public Area() {
    }

    public Area(String name) {
        this.name = name;
    }

    @Override
    public String getId() {
        return id;
    }

    /**
     * The most precise code this area has.
     */
    @Override
    public String getCode() {
        // Example: code_a empty, code_c "C" and code_p "P" give "C"; with all three empty the
        // method returns code_p as it is, possibly null.
        if (!TextUtils.isEmpty(code_a)) {
            return code_a;
        }
        return !TextUtils.isEmpty(code_c) ? code_c : code_p;
    }

    @Override
    public String getName() {
        return name;
    }

    public String getCode_p() {
        return code_p;
    }

    public void setCode_p(String code_p) {
        this.code_p = code_p;
    }

    public String getCode_c() {
        return code_c;
    }

    public void setCode_c(String code_c) {
        this.code_c = code_c;
    }

    public String getCode_a() {
        return code_a;
    }

    public void setCode_a(String code_a) {
        this.code_a = code_a;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Area)) return false;
        Area area = (Area) o;
        return TextUtils.equals(id, area.id) && TextUtils.equals(name, area.name)
                && TextUtils.equals(code_p, area.code_p) && TextUtils.equals(code_c, area.code_c)
                && TextUtils.equals(code_a, area.code_a);
    }

    @Override
    public int hashCode() {
        // Combines the same five fields that equals compares: 31 times the running value plus each
        // field's hash, with null counting as 0, so equal areas get equal hashes.
        int result = 0;
        for (String s : new String[]{id, name, code_p, code_c, code_a}) {
            result = 31 * result + (s == null ? 0 : s.hashCode());
        }
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(code_p);
        dest.writeString(code_c);
        dest.writeString(code_a);
        // check goes out as the byte 1 or 0, and any nonzero byte reads back as true.
        dest.writeByte((byte) (check ? 1 : 0));
    }

    protected Area(Parcel in) {
        id = in.readString();
        name = in.readString();
        code_p = in.readString();
        code_c = in.readString();
        code_a = in.readString();
        check = in.readByte() != 0;
    }

    public static final Creator<Area> CREATOR = new Creator<Area>() {
        @Override
        public Area createFromParcel(Parcel in) {
            return new Area(in);
        }

        @Override
        public Area[] newArray(int size) {
            return new Area[size];
        }
    };
}
