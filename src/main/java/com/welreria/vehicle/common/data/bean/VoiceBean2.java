package com.welreria.vehicle.common.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.welreria.vehicle.base.IKeepBean;

import java.util.List;

/**
 * One cloned voice of the user, or the task that makes it: its name, state, sample and the
 * sentences still to record. status: "UNFINISHED" (sentences left to record), "CREATING",
 * "FAILED", "ACTIVE", "DOWNLOADED", "ACTIVATING", "ACTIVATED".
 */
public class VoiceBean2 implements Parcelable, IKeepBean {

    public String taskId;
    public String taskName;
    public String voiceId;
    public String status;
    /** "ADULT" or "CHILD". */
    public String textType;
    /** "MALE" or "FEMALE". */
    public String gender;
    public String audioUrl;
    public List<VoiceSentence> sentences;

    public VoiceBean2() {
    }

    protected VoiceBean2(Parcel in) {
        taskId = in.readString();
        taskName = in.readString();
        voiceId = in.readString();
        status = in.readString();
        textType = in.readString();
        gender = in.readString();
        audioUrl = in.readString();
        sentences = in.createTypedArrayList(VoiceSentence.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(taskId);
        dest.writeString(taskName);
        dest.writeString(voiceId);
        dest.writeString(status);
        dest.writeString(textType);
        dest.writeString(gender);
        dest.writeString(audioUrl);
        dest.writeTypedList(sentences);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<VoiceBean2> CREATOR = new Creator<VoiceBean2>() {
        @Override
        public VoiceBean2 createFromParcel(Parcel in) {
            return new VoiceBean2(in);
        }

        @Override
        public VoiceBean2[] newArray(int size) {
            return new VoiceBean2[size];
        }
    };

    /**
     * A sentence to read: its text (highlights as &lt;mark&gt;) and one pinyin syllable per
     * character ("$" for none), space separated.
     */
    public static class VoiceSentence implements Parcelable, IKeepBean {

        public String sentenceId;
        public String text;
        public String pinyin;

        public VoiceSentence() {
        }

        protected VoiceSentence(Parcel in) {
            sentenceId = in.readString();
            text = in.readString();
            pinyin = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(sentenceId);
            dest.writeString(text);
            dest.writeString(pinyin);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<VoiceSentence> CREATOR = new Creator<VoiceSentence>() {
            @Override
            public VoiceSentence createFromParcel(Parcel in) {
                return new VoiceSentence(in);
            }

            @Override
            public VoiceSentence[] newArray(int size) {
                return new VoiceSentence[size];
            }
        };
    }
}
