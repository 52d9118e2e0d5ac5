// Stand-in for the Baidu Location SDK's LocationClient (com.baidu.location), under the member names
// the project uses (it drives the client through its handler g, as the SDK's own start() does).
// It plays the device: the position is taken from the System property care.location, written
// "lat,lon,city" (the city is not used); when it is unset or unreadable, the location delivered
// has type 62, "no position". Messages to g: 3 sets the option (obj), 1300 registers a listener
// (obj), 1400 removes one, 2 stops the client; d_2().start() asks for one position, which every
// registered listener receives on the main thread unless the client has stopped (q).
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

public final class LocationClient {

    public static final String LOCATION_PROPERTY = "care.location";

    private static final int MSG_LOCATE = 1;
    private static final int TYPE_NO_POSITION = 62;

    /** Set by callers before the client starts. */
    public static boolean A;

    public final Context e;
    public final Handler g;
    public LocationClientOption c_3;
    /** true once the client has stopped. */
    public boolean q;
    /** Nothing the stand-in starts needs releasing, so this stays null. */
    public Object u;

    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();

    public LocationClient(Context context) {
        e = context;
        g = new Handler(Looper.getMainLooper(), this::handle);
    }

    /** Starts the client: asks for one position. */
    public final class d_2 {
        public void start() {
            g.sendEmptyMessage(MSG_LOCATE);
        }
    }

    private boolean handle(Message msg) {
        switch (msg.what) {
            case 2:
                q = true;
                g.removeMessages(MSG_LOCATE);
                break;
            case 3:
                c_3 = new LocationClientOption((LocationClientOption) msg.obj);
                break;
            case 1300:
                if (!listeners.contains(msg.obj)) {
                    listeners.add((BDAbstractLocationListener) msg.obj);
                }
                break;
            case 1400:
                listeners.remove(msg.obj);
                break;
            case MSG_LOCATE:
                if (!q) {
                    BDLocation location = readLocation();
                    for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
                        listener.onReceiveLocation(location);
                    }
                }
                break;
            default:
                return false;
        }
        return true;
    }

    private static BDLocation readLocation() {
        BDLocation location = new BDLocation();
        location.a = TYPE_NO_POSITION;
        String value = System.getProperty(LOCATION_PROPERTY);
        if (value != null) {
            String[] parts = value.split(",");
            try {
                location.c = Double.parseDouble(parts[0].trim());
                location.d = Double.parseDouble(parts[1].trim());
                location.a = BDLocation.TypeNetWorkLocation;
            } catch (RuntimeException e) {
                location.c = 0;
                location.d = 0;
            }
        }
        return location;
    }
}
