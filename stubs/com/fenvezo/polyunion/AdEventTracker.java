// Stand-in (ad core) for the ad event reporter: keeps every event it is given, in order.
package com.fenvezo.polyunion;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class AdEventTracker {
    public static final List<Event> events = Collections.synchronizedList(new ArrayList<>());

    public static final class Event {
        public final String name;
        public final String slotId;
        public final Map<String, String> data;
        public final JSONObject extras;

        Event(String name, String slotId, Map<String, String> data, JSONObject extras) {
            this.name = name;
            this.slotId = slotId;
            this.data = data;
            this.extras = extras;
        }
    }

    public static void report(Context context, AdReporter.AdItem item, String name, Map<String, String> data, JSONObject extras) {
        events.add(new Event(name, item == null ? null : item.getSlotId(), data, extras));
    }

    public static void track(Context context, AdReporter.AdItem item, String name, Map<String, String> data, JSONObject extras) {
        report(context, item, name, data, extras);
    }

    /** Extras naming the kind of ad object an event is about. */
    public static JSONObject extrasOf(Object ad) {
        JSONObject extras = new JSONObject();
        try {
            extras.put("ad_type", ad == null ? "" : ad.getClass().getSimpleName());
        } catch (JSONException ignored) {
        }
        return extras;
    }

    public static JSONObject selfRenderExtrasOf(Object ad) {
        JSONObject extras = extrasOf(ad);
        try {
            extras.put("self_render", true);
        } catch (JSONException ignored) {
        }
        return extras;
    }
}
