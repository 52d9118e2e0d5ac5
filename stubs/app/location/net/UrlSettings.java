// Stand-in for an internal of the Baidu Location SDK under a renamed package (app.location.net
// UrlSettings), with only what UrlConfigManager sets: the configured location, config and
// VDR-log upload urls.
package app.location.net;

public final class UrlSettings {
    public static String locUrl;
    public static String cfgsUrl;
    public static String vdrLogUpdateUrl;
}
