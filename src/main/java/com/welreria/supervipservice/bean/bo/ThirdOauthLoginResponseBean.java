/*
 * Carries a return code and a content string, and lets Android pass them between components as a
 * Parcel. writeToParcel writes RtnCode and then content, and the protected constructor reads them
 * back in that same order, so changing one sequence without the other swaps the two values. The
 * only constructor takes a Parcel, so instances are built through CREATOR.
 */
package com.welreria.supervipservice.bean.bo;

import android.os.Parcel;
import android.os.Parcelable;

public class ThirdOauthLoginResponseBean implements Parcelable {

    public String RtnCode; //	返回码
    public String content; //	返回内容

    public String getRtnCode() {
        return RtnCode;
    }

    public void setRtnCode(String rtnCode) {
        RtnCode = rtnCode;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    protected ThirdOauthLoginResponseBean(Parcel in) {
        RtnCode = in.readString();
        content = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(RtnCode);
        dest.writeString(content);
    }

    @Override
    public int describeContents() {
        // Returns 0 because only strings are written, with no file descriptors.
        return 0;
    }

    public static final Creator<ThirdOauthLoginResponseBean> CREATOR = new Creator<ThirdOauthLoginResponseBean>() {
        @Override
        public ThirdOauthLoginResponseBean createFromParcel(Parcel in) {
            return new ThirdOauthLoginResponseBean(in);
        }

        @Override
        public ThirdOauthLoginResponseBean[] newArray(int size) {
            return new ThirdOauthLoginResponseBean[size];
        }
    };
}
