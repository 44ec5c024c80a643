/*
 * Carries one date with its list of time windows, each a start and end string, as Parcelable
 * objects that can travel in an Intent or Bundle. The constructors are protected and there are no
 * setters, so instances are built only from a Parcel through CREATOR. Whatever writeToParcel
 * writes is read back by the constructor in the same field order.
 */
package com.welreria.pickupcar.bean.vo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class SendTimeRegionViewData implements Parcelable {

    private String date;
    private List<TimeBean> time;

    /**
     * Reads date and then the list, the order writeToParcel writes them; changing one side without
     * the other garbles every later field.
     */
    protected SendTimeRegionViewData(Parcel in) {
        date = in.readString();
        // Rebuilds each element with TimeBean.CREATOR; a null list written by writeTypedList reads
        // back as null, not as an empty list.
        time = in.createTypedArrayList(TimeBean.CREATOR);
    }

    public static final Creator<SendTimeRegionViewData> CREATOR = new Creator<SendTimeRegionViewData>() {
        @Override
        public SendTimeRegionViewData createFromParcel(Parcel in) {
            return new SendTimeRegionViewData(in);
        }

        @Override
        public SendTimeRegionViewData[] newArray(int size) {
            return new SendTimeRegionViewData[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(date);
        dest.writeTypedList(time);
    }

    public String getDate() {
        return date;
    }

    public List<TimeBean> getTime() {
        return time;
    }

    public static class TimeBean implements Parcelable {

        private String startTime;
        private String endTime;

        /**
         * Reads startTime before endTime, the same order that writeToParcel uses below.
         */
        protected TimeBean(Parcel in) {
            startTime = in.readString();
            endTime = in.readString();
        }

        public static final Creator<TimeBean> CREATOR = new Creator<TimeBean>() {
            @Override
            public TimeBean createFromParcel(Parcel in) {
                return new TimeBean(in);
            }

            @Override
            public TimeBean[] newArray(int size) {
                return new TimeBean[size];
            }
        };

        public String getEndTime() {
            return endTime;
        }

        public String getStartTime() {
            return startTime;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(startTime);
            dest.writeString(endTime);
        }
    }
}
