// Stand-in (ad core) for the record of one attempt at a network for a slot.
package com.fenvezo.polyunion;

public class AdRequestRecord {
    private final String appId;
    private final String slotId;
    private String reason;
    private final String source;

    public AdRequestRecord(String appId, String slotId, String reason, String source) {
        this.appId = appId;
        this.slotId = slotId;
        this.reason = reason;
        this.source = source;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setFailReason(String reason) {
        this.reason = reason;
    }

    @Override
    public String toString() {
        return appId + "/" + slotId + "/" + source + ": " + reason;
    }
}
