// Stand-in for an internal of the Baidu Location SDK under a renamed package (app.location.net
// LocConfig), with only what NewsTabViewModel uses: the copied option values and decode.
package app.location.net;

public final class LocConfig {

    public static int optionD;
    public static int optionE;
    public static int optionF;
    public static int optionG;

    private LocConfig() {
    }

    /** The stand-in's stored config is plain, so decoding gives the bytes back. */
    public static byte[] decode(byte[] bytes) {
        return bytes;
    }
}
