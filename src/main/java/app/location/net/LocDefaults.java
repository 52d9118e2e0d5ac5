/*
 * Holds one shared agent string, built once by LocConfig when this class loads.
 */
package app.location.net;

public final class LocDefaults {

	public static final String agent = LocConfig.createAgent();
}
