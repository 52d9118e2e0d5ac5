/*
 * Turns raw GNSS navigation messages into per-satellite text records and sends the complete ones
 * as one upload. onNavMessage builds a key from a constellation letter and the satellite number.
 * It finds or creates that satellite's Ephemeris in the shared EphemerisStore singleton, resets it
 * when it is stale or inconsistent, and stores the message bytes in the slot given by the subframe
 * or page number. upload is called separately and acts only within 20 seconds of the last message.
 * It joins the complete records, leaves out satellites whose text repeats what was first sent, and
 * hands the payload to a single reusable UploadTask, whose uploaded flag blocks another send until
 * onResult clears it.
 */
package app.config;

import android.annotation.TargetApi;
import android.location.GnssNavigationMessage;
import android.os.Build;
import android.text.TextUtils;

import app.location.net.LocationHttpTask;
import app.location.net.LocationIdentity;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class GnssNavCollector {
    /**
     * Wall-clock milliseconds of the last onNavMessage call; it stays zero until the first message
     * arrives, and upload does nothing while it is zero.
     */
    public long lastReceiveTime;
    /**
     * Caller-supplied timestamp of the last message; upload copies it into the task, which sends
     * it as the gnsst query value.
     */
    public long lastTimestamp;
    /**
     * Created lazily by upload and then reused for every later send.
     */
    public UploadTask uploadTask;

    @TargetApi(24)
    public final void onNavMessage(GnssNavigationMessage message, long timestamp) {
        EphemerisStore store = EphemerisStore.Holder.instance;
        String sat_type;
        int type = message.getType();
        int sat_id = message.getSvid();
        // Maps the message type to a key prefix. Any other type gets "none", and the key check
        // below then drops the message without touching the store, though the receive times at the
        // end are still updated.
        switch (type) {
            case GnssNavigationMessage.TYPE_GPS_L1CA: {
                sat_type = "G";
                break;
            }
            case GnssNavigationMessage.TYPE_GLO_L1CA: {
                sat_type = "R";
                break;
            }
            case GnssNavigationMessage.TYPE_BDS_D1: {
                sat_type = "CO";
                break;
            }
            case GnssNavigationMessage.TYPE_BDS_D2: {
                sat_type = "CT";
                break;
            }
            case GnssNavigationMessage.TYPE_GAL_I: {
                sat_type = "E";
                break;
            }
            default: {
                sat_type = "none";
            }
        }

        // For example, GPS satellite 5 gives the key "G5" and BeiDou D2 satellite 3 gives "CT3".
        String key = sat_type + sat_id;
        if(!key.contains("none")){
            // With no ephemeris map the message is ignored, apart from the time update at the end.
            if (store.ephemerides != null) {
                if (!store.ephemerides.containsKey(key)) {
                    EphemerisStore.Ephemeris ephemeris = new EphemerisStore.Ephemeris();
                    // A new entry starts with week, times and offsets at zero and an empty
                    // Position, so upload can read them before any Galileo word fills them in.
                    ephemeris.reset(sat_id, type);
                    ephemeris.week = 0;
                    ephemeris.toe = 0.0;
                    ephemeris.offsetSeconds1 = 0.0;
                    ephemeris.offsetSeconds4 = 0.0;
                    ephemeris.position = new EphemerisStore.Position();
                    store.ephemerides.put(key, ephemeris);
                }

                EphemerisStore.Ephemeris sat_history = store.ephemerides.get(key);
                int satType = message.getType();
                sat_id = message.getSvid();
                int submessageId = message.getSubmessageId();
                byte[] data = message.getData();
                // Collection for this satellite restarts when more than 1200 time units have
                // passed since its last stored page, when upload has already used it (dirty), when
                // it has no record slots, or when its stored type or satellite number differs from
                // this message.
                if (timestamp - sat_history.lastTime > 1200L || sat_history.dirty == true || sat_history.records.size() == 0 || satType != sat_history.type || sat_id != sat_history.svid) {
                    sat_history.reset(sat_id, satType);
                }
                // BeiDou pages must have been stored in order, otherwise collection starts over
                if (satType == GnssNavigationMessage.TYPE_BDS_D2 || satType == GnssNavigationMessage.TYPE_BDS_D1) {
                    // A null index list counts as out of order. For example, indices [0,1,2] pass,
                    // while [0,2] fails at position 1 and forces a reset.
                    boolean inOrder = sat_history.indices != null;
                    if (inOrder) {
                        for (int idx = 0; idx < sat_history.indices.size(); ++idx) {
                            if (sat_history.indices.get(idx).intValue() != idx) {
                                inOrder = false;
                                break;
                            }
                        }
                    }

                    if (!inOrder) {
                        sat_history.reset(sat_id, satType);
                    }
                }

                // Records are written only when slots exist. index shifts the page number so that
                // Galileo numbers map from slot 0 and other systems from slot 1; for example, GPS
                // subframe 3 goes to slot 2.
                if (sat_history.records.size() != 0) {
                    int msgType = sat_history.type;
                    int index = msgType == GnssNavigationMessage.TYPE_GAL_I ? 0 : 1;

                    if (msgType == GnssNavigationMessage.TYPE_BDS_D2) {
                        // For BeiDou D2 only submessage 1 is stored; any other submessage just
                        // refreshes the receive times and returns.
                        if (submessageId != 1) {
                            lastReceiveTime = System.currentTimeMillis();
                            lastTimestamp = timestamp;
                            return;
                        }

                        // the page number is taken from the raw navigation bits
                        StringBuilder msg_content = new StringBuilder();
                        byte[] eph_data = message.getData();

                        // Each byte becomes eight binary digits with leading zeros, e.g. 5 becomes
                        // "00000101". Every fourth byte, starting with the first, keeps only its
                        // last six digits, and the page number is then read from the four digits
                        // at position 42.
                        for (int j = 0; j < eph_data.length; ++j) {
                            String byteBits = String.format("%8s", Integer.toBinaryString(eph_data[j] & 255)).replace(' ', '0');
                            if (j % 4 == 0) {
                                byteBits = byteBits.substring(2, 8);
                            }

                            msg_content.append(byteBits);
                        }

                        String msgContent = msg_content.toString();
                        String pageBits = msgContent.substring(42, 46);
                        // Parsed with radix 2; for example, "0011" gives page 3, which is stored
                        // in slot 2.
                        submessageId = Integer.parseInt(pageBits, 2);
                    }

                    int recordIndex = submessageId - index;
                    // Pages whose slot lies outside records are ignored.
                    if (recordIndex >= 0 && recordIndex < sat_history.records.size()) {
                        StringBuilder record_result = new StringBuilder();
                        boolean is_first = true;

                        // The record is the signed byte values joined by commas, so a byte 0xFF is
                        // written as -1; for example, bytes {1,-1,16} give "1,-1,16".
                        for (int j = 0; j < data.length; ++j) {
                            int value = data[j];
                            if (is_first == true) {
                                is_first = false;
                            } else {
                                record_result.append(',');
                            }

                            record_result.append(value);
                        }

                        String record = record_result.toString();
                        sat_history.records.set(recordIndex, record);
                        // Only BeiDou pages append their slot to indices, which the order check
                        // reads on the next message. Storing slot 1 before slot 0 therefore makes
                        // that check fail and reset the entry.
                        if (satType == GnssNavigationMessage.TYPE_BDS_D1 || satType == GnssNavigationMessage.TYPE_BDS_D2) {
                            sat_history.indices.add(Integer.valueOf(recordIndex));
                        }

                        // Galileo: read week, toe and time offsets from the word type
                        if (sat_history.type == GnssNavigationMessage.TYPE_GAL_I) {
                            StringBuilder records_result = new StringBuilder();
                            byte[] records_data = message.getData();

                            // Unlike the BeiDou path, every byte here keeps all eight digits.
                            for (int j = 0; j < records_data.length; ++j) {
                                String record_binary = String.format("%8s", Integer.toBinaryString(records_data[j] & 255)).replace(' ', '0');
                                records_result.append(record_binary);
                            }

                            String records = records_result.toString();
                            char temp_first = records.charAt(0);
                            char temp_mid = records.charAt(120);
                            String temp_useful = null;
                            // The digits at positions 0 and 120 select the layout. The first
                            // layout joins 16 digits from position 2 with 112 from 122, and the
                            // second joins 112 from 2 with 16 from 122, giving 128 either way. Any
                            // other pair leaves temp_useful null and skips the parse.
                            if (temp_first == '1' && temp_mid == '0') {
                                temp_useful = records.substring(2, 18);
                                temp_useful = temp_useful + records.substring(122, 234);
                            } else if (temp_first == '0' && temp_mid == '1') {
                                temp_useful = records.substring(2, 114);
                                temp_useful = temp_useful + records.substring(122, 138);
                            }

                            if (temp_useful != null) {
                                // The first six digits choose the word. Word 0 sets week from
                                // digits 96 to 107 and toe from digits 108 to 127. Words 1 and 4
                                // take a 14-digit value and multiply it by 60, so a value of 10
                                // gives 600.0.
                                int temp_frame_id = Integer.parseInt(temp_useful.substring(0, 6), 2);
                                if (temp_frame_id == 0) {
                                    int time_packet_week = Integer.parseInt(temp_useful.substring(96, 108), 2);
                                    sat_history.week = time_packet_week;
                                    long time_packet_toe = Long.parseLong(temp_useful.substring(108, 128), 2);
                                    sat_history.toe = (double) time_packet_toe;
                                } else if (temp_frame_id == 1) {
                                    long t_0TOC = Long.parseLong(temp_useful.substring(16, 30), 2);
                                    sat_history.offsetSeconds1 = (double) t_0TOC * 60.0D;
                                } else if (temp_frame_id == 4) {
                                    long parsed_result = Long.parseLong(temp_useful.substring(54, 68), 2);
                                    sat_history.offsetSeconds4 = (double) (parsed_result * 60L);
                                }
                            }
                        }

                        // The entry is complete only when it has slots and none of them contains
                        // "None"; a single such slot leaves it incomplete, and upload then skips
                        // it.
                        boolean has_record = true;
                        if (sat_history.records.size() != 0) {
                            int j = 0;

                            while (true) {
                                if (j >= sat_history.records.size()) {
                                    has_record = true;
                                    break;
                                }

                                if (sat_history.records.get(j).contains("None")) {
                                    has_record = false;
                                    break;
                                }

                                ++j;
                            }
                        } else {
                            has_record = false;
                        }

                        sat_history.complete = has_record;
                        // lastTime changes only when a page is stored, so the staleness check
                        // measures from the last stored page.
                        sat_history.lastTime = timestamp;
                    }
                }
            }
        }

        lastReceiveTime = System.currentTimeMillis();
        lastTimestamp = timestamp;
    }

    public final void upload() {
        // Math.abs also treats a wall clock moved back by 20000 ms or more as too old.
        if (this.lastReceiveTime != 0L && Math.abs(System.currentTimeMillis() - this.lastReceiveTime) < 20000L) {
            if (this.uploadTask == null) {
                UploadTask task = new UploadTask();
                task.uploaded = false;
                task.payload = null;
                task.timestamp = 0L;
                task.params = new HashMap<>();
                this.uploadTask = task;
            }

            UploadTask currentTask = this.uploadTask;
            // A task still flagged as uploaded has not had onResult run yet, so no new payload is
            // built.
            if (currentTask != null && !currentTask.uploaded) {
                EphemerisStore store = EphemerisStore.Holder.instance;
                ArrayList<String> entries = new ArrayList<>();
                for (Map.Entry<String, EphemerisStore.Ephemeris> entry : store.ephemerides.entrySet()) {
                    String key = entry.getKey();
                    EphemerisStore.Ephemeris ephemeris = entry.getValue();
                    StringBuilder builder = new StringBuilder();
                    String line;
                    // An incomplete entry yields an empty line, which the length check below
                    // drops.
                    if (!ephemeris.complete) {
                        line = builder.toString();
                    } else {
                        if (ephemeris.type == GnssNavigationMessage.TYPE_GAL_I) {
                            // For Galileo, the positions at toe and at offsetSeconds1 are compared
                            // to adjust week, and then the position at offsetSeconds4 replaces the
                            // stored one. Other systems keep the Position they already have.
                            EphemerisStore.Position current_position = ephemeris.positionAt(ephemeris.week, ephemeris.toe);
                            EphemerisStore.Position before_now_position = ephemeris.positionAt(ephemeris.week, ephemeris.offsetSeconds1);
                            double time_diff = before_now_position.x - current_position.x + before_now_position.y - current_position.y;
                            // correct the week across a week rollover (half a week in seconds)
                            if (time_diff > 302400.0D) {
                                ephemeris.week = ephemeris.week - 1;
                            } else if (time_diff < -302400.0D) {
                                ephemeris.week = ephemeris.week + 1;
                            }

                            ephemeris.position = ephemeris.positionAt(ephemeris.week, ephemeris.offsetSeconds4);
                        }

                        // The line is position.x, a bar, then the records joined by commas; the
                        // key and another bar are put in front when the line is added to entries.
                        builder.append(ephemeris.position.x);
                        builder.append('|');
                        boolean first = true;
                        for (int i = 0; i < ephemeris.records.size(); ++i) {
                            if (first) {
                                first = false;
                            } else {
                                builder.append(',');
                            }
                            builder.append(ephemeris.records.get(i));
                        }

                        // Marking the entry dirty makes the next onNavMessage for this satellite
                        // reset it, so a fresh set of pages is collected after each build.
                        ephemeris.dirty = true;
                        line = builder.toString();
                    }

                    if (line != null && line.length() != 0) {
                        // sentKeys keeps the first line built for each key and is never replaced
                        // here; any later line whose first 100 characters equal it is left out.
                        if (!store.sentKeys.containsKey(key)) {
                            store.sentKeys.put(key, line);
                        } else {
                            String previous = store.sentKeys.get(key);
                            if (line.substring(0, 100).equals(previous.substring(0, 100))) {
                                continue;
                            }
                        }

                        entries.add(key + "|" + line);
                    }
                }

                if (entries.size() > 0) {
                    // Entries are joined with semicolons and no trailing separator; for example,
                    // two entries give "A;B".
                    StringBuffer payload = new StringBuffer();
                    int count = 0;
                    for (String item : entries) {
                        payload.append(item);
                        ++count;
                        if (count != entries.size()) {
                            payload.append(";");
                        }
                    }

                    UploadTask uploadTaskEntry = this.uploadTask;
                    String payloadString = payload.toString();
                    long lastTimestampEntry = this.lastTimestamp;
                    if (!uploadTaskEntry.uploaded) {
                        // Setting uploaded before send keeps another upload call from replacing
                        // payload until onResult clears the flag.
                        uploadTaskEntry.uploaded = true;
                        uploadTaskEntry.payload = payloadString;
                        uploadTaskEntry.timestamp = lastTimestampEntry;
                        synchronized (Holders.InstanceHolder.instance) {
                        }
                        uploadTaskEntry.send("https://ofloc.map.baidu.com/locnu");
                    }
                }
            }
        }
    }

    /**
     * Takes params, response and send from LocationHttpTask; prepare and onResult are the two
     * hooks it overrides.
     */
    public final class UploadTask extends LocationHttpTask {
        public boolean uploaded;
        public String payload;
        public long timestamp;

        @Override
        public final void prepare() {
            LocationIdentity instance = LocationIdentity.Holder.instance;
            StringBuffer query = new StringBuffer(200);
            // A missing cuid sends im=null in place of cu.
            if (instance.cuid != null) {
                query.append("&cu=");
                query.append(instance.cuid);
            } else {
                query.append("&im=null");
            }

            try {
                query.append("&mb=");
                query.append(Build.MODEL);
            } catch (Exception ignored) {
            }

            query.append("&pack=");
            try {
                query.append(LocationIdentity.packageName);
            } catch (Exception ignored) {
            }

            query.append("&sdk=9.653");
            String info = query.toString();
            if (info != null) {
                StringBuilder withTime = new StringBuilder();
                withTime.append(info);
                withTime.append("&gnsst=");
                withTime.append(this.timestamp);
                info = withTime.toString();
            }

            String signedInfo = RequestSigner.Holder.instance.sign(info);
            // An empty signature becomes the text "null"; otherwise surrounding whitespace and
            // every CR and LF are removed so the value stays on one line.
            if (TextUtils.isEmpty(signedInfo)) {
                signedInfo = "null";
            } else {
                signedInfo = signedInfo.trim().replaceAll("\r|\n", "");
            }

            String signedPayload = RequestSigner.Holder.instance.sign(this.payload);
            if (TextUtils.isEmpty(signedPayload)) {
                signedPayload = "null";
            } else {
                signedPayload = signedPayload.trim().replaceAll("\r|\n", "");
            }

            // An encoding failure is swallowed; if the first put fails, neither parameter is set.
            try {
                this.params.put("info", URLEncoder.encode(signedInfo, "utf-8"));
                this.params.put("enl", URLEncoder.encode(signedPayload, "utf-8"));
            } catch (Exception ignored) {
            }
        }

        @Override
        public final void onResult(boolean success) {
            if (success) {
                if (this.response != null) {
                    try {
                        new JSONObject(this.response);
                    } catch (Throwable ignored) {
                    }
                }
            }

            if (this.params != null) {
                this.params.clear();
            }

            this.uploaded = false;
        }
    }

    /**
     * Holds the one shared collector, created with both times at zero so that upload stays idle
     * until the first message.
     */
    public static final class Holder {
        public static final GnssNavCollector instance;

        static {
            GnssNavCollector collector = new GnssNavCollector();
            collector.lastReceiveTime = 0L;
            collector.lastTimestamp = 0L;
            instance = collector;
        }
    }
}
