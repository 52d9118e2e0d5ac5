// Stand-in for the device-info helper (device.DeviceInfo) of a closed SDK, with only what
// UrlConfigManager.collectDeviceInfo reads: storage sizes in MB, CPU and version strings, all
// taken from the device's own Build, StatFs and os.version.
package device;

import android.os.Build;
import android.os.Environment;
import android.os.StatFs;

public final class DeviceInfo {
    /** Total and available size of the external storage, in MB. */
    public static long[] getSdCardSize() {
        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
        return new long[]{stat.getTotalBytes() / 1024 / 1024, stat.getAvailableBytes() / 1024 / 1024};
    }

    /** CPU name and its first supported ABI. */
    public static String[] getCpuInfo() {
        return new String[]{Build.HARDWARE, Build.SUPPORTED_ABIS.length > 0 ? Build.SUPPORTED_ABIS[0] : ""};
    }

    /** Kernel version, firmware version, model and system version. */
    public static String[] getVersionInfo() {
        return new String[]{System.getProperty("os.version"), Build.VERSION.RELEASE, Build.MODEL, Build.DISPLAY};
    }
}
