// Stand-in for the Hyphenate IM SDK (not served): a conference (call room), as the conference engine (EMConferenceManager) creates or joins it.
package com.hyphenate.chat;

public class EMConference {
    private final String conferenceId;
    private final String password;
    private String pubStreamId;

    EMConference(String conferenceId, String password) {
        this.conferenceId = conferenceId;
        this.password = password;
    }

    public String getConferenceId() {
        return conferenceId;
    }

    public String getPassword() {
        return password;
    }

    public void setPubStreamId(String streamId, EMConferenceStream.StreamType type) {
        this.pubStreamId = streamId;
    }
}
