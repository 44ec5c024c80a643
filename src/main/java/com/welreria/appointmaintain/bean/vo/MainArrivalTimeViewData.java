/*
 * Holds one arrival time slot with its date, time, booking marker, model name and the blS flag,
 * and lets Android pass it between components as a Parcel. writeToParcel writes the four strings
 * and then the flag as one byte. The Parcel constructor, reached through CREATOR, reads them back
 * in that same order, so the two methods must stay in step.
 */
package com.welreria.appointmaintain.bean.vo;

import android.os.Parcel;
import android.os.Parcelable;

public class MainArrivalTimeViewData implements Parcelable {

    public String date;
    public String time;
    public String isBook;
    public String modelName;
    /*选中的*/
    public boolean blS;

    public MainArrivalTimeViewData() {
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them. A new field has to go in at the
     * same position in both methods, or every later value is read from the wrong slot.
     */
    protected MainArrivalTimeViewData(Parcel in) {
        date = in.readString();
        time = in.readString();
        isBook = in.readString();
        modelName = in.readString();
        // The flag travels as a single byte: 1 comes back as true and 0 as false.
        blS = in.readByte() != 0;
    }

    public static final Creator<MainArrivalTimeViewData> CREATOR = new Creator<MainArrivalTimeViewData>() {
        @Override
        public MainArrivalTimeViewData createFromParcel(Parcel in) {
            return new MainArrivalTimeViewData(in);
        }

        @Override
        public MainArrivalTimeViewData[] newArray(int size) {
            return new MainArrivalTimeViewData[size];
        }
    };

    public boolean isBlS() {
        return blS;
    }

    public void setBlS(boolean blS) {
        this.blS = blS;
    }

    /**
     * 获取
     *
     * @return date
     */
    public String getDate() {
        return date;
    }

    /**
     * 设置
     *
     * @param date
     */
    public void setDate(String date) {
        this.date = date;
    }

    /**
     * 获取
     *
     * @return time
     */
    public String getTime() {
        return time;
    }

    /**
     * 设置
     *
     * @param time
     */
    public void setTime(String time) {
        this.time = time;
    }

    /**
     * 获取
     *
     * @return isBook
     */
    public String getIsBook() {
        return isBook;
    }

    /**
     * 设置
     *
     * @param isBook
     */
    public void setIsBook(String isBook) {
        this.isBook = isBook;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(date);
        dest.writeString(time);
        dest.writeString(isBook);
        dest.writeString(modelName);
        dest.writeByte((byte) (blS ? 1 : 0));
    }
}
