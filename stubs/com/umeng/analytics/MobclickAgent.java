// Stand-in for Umeng analytics (com.umeng.analytics.MobclickAgent): nothing is uploaded; the events
// it is given are kept in memory, in order, and can be read back from MobclickAgent.events.
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class MobclickAgent {

    public enum PageMode {
        AUTO
    }

    /** One event: its id, and the label or the attributes it came with (else null). */
    public static final class Event {
        public final String id;
        public final String label;
        public final Map<String, Object> attributes;

        Event(String id, String label, Map<String, Object> attributes) {
            this.id = id;
            this.label = label;
            this.attributes = attributes;
        }
    }

    public static final List<Event> events = Collections.synchronizedList(new ArrayList<>());

    public static PageMode pageMode;

    /** The page started last and not ended yet, else null. */
    public static String currentPage;

    /** The signed-in profile as "provider:id", else null. */
    public static String profile;

    public static void setPageCollectionMode(PageMode mode) {
        pageMode = mode;
    }

    public static void onEvent(Context context, String eventId) {
        events.add(new Event(eventId, null, null));
    }

    public static void onEvent(Context context, String eventId, String label) {
        events.add(new Event(eventId, label, null));
    }

    public static void onEventObject(Context context, String eventId, Map<String, Object> map) {
        events.add(new Event(eventId, null, map));
    }

    /** Nothing is saved for a next start. */
    public static void onKillProcess(Context context) {
    }

    public static void onPageStart(String viewName) {
        currentPage = viewName;
    }

    public static void onPageEnd(String viewName) {
        if (viewName != null && viewName.equals(currentPage)) {
            currentPage = null;
        }
    }

    public static void onProfileSignIn(String provider, String id) {
        profile = provider + ":" + id;
    }

    public static void onProfileSignOff() {
        profile = null;
    }
}
