/*
 * Describes one feedback category (code, two descriptions, numeric id, creation date) and lets
 * Android pass it between components as a Parcelable. writeToParcel flattens the fields, and the
 * protected Parcel constructor, reached through CREATOR, reads them back in the same order.
 */
package com.rm.module.feedback.bean.bo;

import android.os.Parcel;
import android.os.Parcelable;

public class FeedbackTypeBo implements Parcelable {

    private String code;
    private String admin_desc;
    private String app_desc;
    private int id;
    private String create_date;

    public String getCreate_date() {
        return create_date;
    }

    public void setCreate_date(String create_date) {
        this.create_date = create_date;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getAdmin_desc() {
        return admin_desc;
    }

    public void setAdmin_desc(String admin_desc) {
        this.admin_desc = admin_desc;
    }

    public String getApp_desc() {
        return app_desc;
    }

    public void setApp_desc(String app_desc) {
        this.app_desc = app_desc;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public FeedbackTypeBo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.code);
        dest.writeString(this.admin_desc);
        dest.writeString(this.app_desc);
        dest.writeInt(this.id);
        dest.writeString(this.create_date);
    }

    protected FeedbackTypeBo(Parcel in) {
        this.code = in.readString();
        this.admin_desc = in.readString();
        this.app_desc = in.readString();
        this.id = in.readInt();
        this.create_date = in.readString();
    }

    /**
     * Android finds this field by name to rebuild instances, and newArray supplies typed arrays
     * for parcelled lists.
     */
    public static final Creator<FeedbackTypeBo> CREATOR = new Creator<FeedbackTypeBo>() {
        @Override
        public FeedbackTypeBo createFromParcel(Parcel source) {
            return new FeedbackTypeBo(source);
        }

        @Override
        public FeedbackTypeBo[] newArray(int size) {
            return new FeedbackTypeBo[size];
        }
    };
}
