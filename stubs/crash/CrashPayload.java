// Stand-in for the crash SDK's crash body (R8-named package crash): its JSON.
package crash;

import org.json.JSONObject;

public final class CrashPayload {
    public final JSONObject json;

    public CrashPayload(JSONObject json) {
        this.json = json;
    }
}
