// Stand-in for the Hyphenate IM SDK (not served): a conference member.
package com.hyphenate.chat;

public class EMConferenceMember {
    public String memberName;
    public String memberId;
    public String extension;

    public EMConferenceMember(String memberName, String memberId, String extension) {
        this.memberName = memberName;
        this.memberId = memberId;
        this.extension = extension;
    }
}
