/*
 * Holds one shared Holders instance, created when InstanceHolder is first initialized.
 */
package app.config;

public final class Holders {
    public static final class InstanceHolder {
        public static final Holders instance = new Holders();
    }
}
