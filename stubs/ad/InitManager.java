// Stand-in for the GroMore GDT adapter's init manager (decompiled adapter, class missing from the tree): starts GDT and reports the start time.
package ad;

import com.bytedance.msdk.adapter.gdt.GdtAdapterConfiguration;
import com.bytedance.msdk.adapter.gdt.base.config.MediationInitConfig;
import com.qq.e.comm.managers.GDTAdSdk;

import java.util.HashMap;
import java.util.Map;

public final class InitManager {
    public MediationInitConfig initConfig;
    private final GdtAdapterConfiguration adapterConfiguration = new GdtAdapterConfiguration();

    public void startInit(MediationInitConfig config) {
        initConfig = config;
        GDTAdSdk.start(new InitTimeListener(adapterConfiguration, System.currentTimeMillis()));
    }

    public static Map parseOriginalMapResult(Map originalMap) {
        return originalMap == null ? new HashMap() : new HashMap(originalMap);
    }
}
