// Stand-in for the Hyphenate IM SDK (not served): a media stream in a conference.
package com.hyphenate.chat;

/**
 * Nothing here sets memberName or streamType, so getMemberName gives null and getStreamType
 * NORMAL, unlike the SDK, which fills both per stream.
 */
public class EMConferenceStream {

    public enum StreamType {NORMAL, DESKTOP}

    private String streamId;
    private String streamName;
    private String username;
    private String memberName;
    private StreamType streamType = StreamType.NORMAL;
    private boolean audioOff;
    private boolean videoOff;

    public String getStreamId() {
        return streamId;
    }

    public void setStreamId(String streamId) {
        this.streamId = streamId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getMemberName() {
        return memberName;
    }

    public StreamType getStreamType() {
        return streamType;
    }

    public boolean isAudioOff() {
        return audioOff;
    }

    public void setAudioOff(boolean audioOff) {
        this.audioOff = audioOff;
    }

    public boolean isVideoOff() {
        return videoOff;
    }

    public void setVideoOff(boolean videoOff) {
        this.videoOff = videoOff;
    }
}
