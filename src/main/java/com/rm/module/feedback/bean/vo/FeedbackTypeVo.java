/*
 * Holds the same category data as FeedbackTypeBo, with camelCase field names, and is Parcelable so
 * Android can pass it between components. Its fields are written and read with the same sequence
 * of value types as FeedbackTypeBo.
 */
package com.rm.module.feedback.bean.vo;

import android.os.Parcel;
import android.os.Parcelable;

public class FeedbackTypeVo implements Parcelable {

    private String code;
    private String adminDesc;
    private String appDesc;
    private int id;
    private String createDate;

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getAdminDesc() {
        return adminDesc;
    }

    public void setAdminDesc(String adminDesc) {
        this.adminDesc = adminDesc;
    }

    public String getAppDesc() {
        return appDesc;
    }

    public void setAppDesc(String appDesc) {
        this.appDesc = appDesc;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public FeedbackTypeVo(){
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.code);
        dest.writeString(this.adminDesc);
        dest.writeString(this.appDesc);
        dest.writeInt(this.id);
        dest.writeString(this.createDate);
    }

    protected FeedbackTypeVo(Parcel in) {
        this.code = in.readString();
        this.adminDesc = in.readString();
        this.appDesc = in.readString();
        this.id = in.readInt();
        this.createDate = in.readString();
    }

    /**
     * Android locates this static field by name when unparcelling, and createFromParcel delegates
     * to the protected constructor.
     */
    public static final Creator<FeedbackTypeVo> CREATOR = new Creator<FeedbackTypeVo>() {
        @Override
        public FeedbackTypeVo createFromParcel(Parcel source) {
            return new FeedbackTypeVo(source);
        }

        @Override
        public FeedbackTypeVo[] newArray(int size) {
            return new FeedbackTypeVo[size];
        }
    };
}
