// Stand-in for the crash SDK's report header (com.ralnevan.insight.entity.Header): its JSON.
package com.ralnevan.insight.entity;

import org.json.JSONObject;

public final class Header {
    public final JSONObject json;

    public Header(JSONObject json) {
        this.json = json;
    }
}
