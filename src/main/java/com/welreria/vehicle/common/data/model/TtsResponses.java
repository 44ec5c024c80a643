package com.welreria.vehicle.common.data.model;

import com.cyderen.sdk.audioclone.bean.DisclaimerBean;
import com.welreria.vehicle.base.BaseResponseBean;
import com.welreria.vehicle.base.IKeepBean;
import com.welreria.vehicle.common.data.bean.VoiceBean2;

import java.util.List;

/**
 * Replies of the voice clone service.
 */
public final class TtsResponses {

    private TtsResponses() {
    }

    /** The user's voices and unfinished task. */
    public static class VoiceList extends BaseResponseBean<List<VoiceBean2>> {
    }

    /** A new clone task with the sentences to record. */
    public static class Voice extends BaseResponseBean<VoiceBean2> {
    }

    /** The user agreement of the voice clone. */
    public static class Protocol extends BaseResponseBean<DisclaimerBean> {
    }

    /** A call with nothing to return but success. */
    public static class Result extends BaseResponseBean<Object> {
    }

    /** Check of one recorded sentence. */
    public static class Sentence extends BaseResponseBean<SentenceResult> {
    }

    /**
     * Whether a sentence was read well; if not, the text with the wrong words marked and what to
     * do better.
     */
    public static class SentenceResult implements IKeepBean {
        public boolean pass;
        public String markedText;
        public String feedback;
    }
}
