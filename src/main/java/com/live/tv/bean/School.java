/*
 * A school's course, parsed from JSON and passed between screens as a Parcelable. School nests an
 * AgencyBean, which holds a list of PricesBean. At each level writeToParcel writes the fields and
 * the Parcel constructor reads them back in the same order. Each of the three CREATOR fields
 * rebuilds its level: School's constructor gets the agency through readParcelable, and
 * AgencyBean's gets the prices through createTypedArrayList. studentsCount is the only field with
 * a setter.
 */
package com.live.tv.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/** Course of a school with its agency and prices (Parcelable: passed in bundles). */
public class School implements Parcelable {
    private int id;
    private String path;
    private String title;
    private String summary;
    private String studentsCount;
    private AgencyBean agency;
    private String advantage;
    private String target;

    public int getId() {
        return id;
    }

    public String getPath() {
        return path;
    }

    public String getTitle() {
        return title;
    }

    public String getSummary() {
        return summary;
    }

    public String getStudentsCount() {
        return studentsCount;
    }

    /**
     * The only mutable field; a changed count goes along when the object is parcelled again.
     */
    public void setStudentsCount(String studentsCount) {
        this.studentsCount = studentsCount;
    }

    public AgencyBean getAgency() {
        return agency;
    }

    public String getAdvantage() {
        return advantage;
    }

    public String getTarget() {
        return target;
    }

    /**
     * Reads in exactly the order writeToParcel writes: int id, then path, title, summary and
     * studentsCount, then agency, advantage and target. Reordering only one side shifts every
     * later value, so path would receive title's string.
     */
    protected School(Parcel in) {
        id = in.readInt();
        path = in.readString();
        title = in.readString();
        summary = in.readString();
        studentsCount = in.readString();
        // Passes AgencyBean's class loader so the nested class can be resolved; a null agency
        // written by writeParcelable reads back as null.
        agency = in.readParcelable(AgencyBean.class.getClassLoader());
        advantage = in.readString();
        target = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(path);
        dest.writeString(title);
        dest.writeString(summary);
        dest.writeString(studentsCount);
        // Nested write: flags pass through to AgencyBean.writeToParcel.
        dest.writeParcelable(agency, flags);
        dest.writeString(advantage);
        dest.writeString(target);
    }

    @Override
    public int describeContents() {
        // No file descriptors are held at any level, so 0.
        return 0;
    }

    /**
     * Android needs a public static field named exactly CREATOR to rebuild School from a Parcel.
     */
    public static final Creator<School> CREATOR = new Creator<School>() {
        @Override
        public School createFromParcel(Parcel in) {
            return new School(in);
        }

        @Override
        public School[] newArray(int size) {
            return new School[size];
        }
    };

    /**
     * Agency that offers the course, with phone and price list; it is parcelled inside School and
     * also has its own CREATOR.
     */
    public static class AgencyBean implements Parcelable {
        private String id;
        private String title;
        private String phone;
        private List<PricesBean> prices;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getPhone() {
            return phone;
        }

        public List<PricesBean> getPrices() {
            return prices;
        }

        protected AgencyBean(Parcel in) {
            id = in.readString();
            title = in.readString();
            phone = in.readString();
            // Pairs with writeTypedList: a null list written there reads back as null, and an
            // empty list as an empty list.
            prices = in.createTypedArrayList(PricesBean.CREATOR);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(title);
            dest.writeString(phone);
            dest.writeTypedList(prices);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<AgencyBean> CREATOR = new Creator<AgencyBean>() {
            @Override
            public AgencyBean createFromParcel(Parcel in) {
                return new AgencyBean(in);
            }

            @Override
            public AgencyBean[] newArray(int size) {
                return new AgencyBean[size];
            }
        };
    }

    /**
     * One price entry: an int type and the price string as the server sends it.
     */
    public static class PricesBean implements Parcelable {
        private int type;
        private String price;

        public int getType() {
            return type;
        }

        public String getPrice() {
            return price;
        }

        /**
         * int type first, then string price, matching writeToParcel.
         */
        protected PricesBean(Parcel in) {
            type = in.readInt();
            price = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(type);
            dest.writeString(price);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<PricesBean> CREATOR = new Creator<PricesBean>() {
            @Override
            public PricesBean createFromParcel(Parcel in) {
                return new PricesBean(in);
            }

            @Override
            public PricesBean[] newArray(int size) {
                return new PricesBean[size];
            }
        };
    }
}
