// Stand-in for the Kuaishou loader: pages and elements are plain local ones made from the position id, answered at once.
package com.kwad.sdk.api;

public class KsLoadManager {

    public interface KsHotSpotPageListener {
        void onError(int code, String msg);

        void onKsHotspotPageLoad(KsHotspotPage page);
    }

    public interface EntryElementListener<T> {
        void onError(int code, String msg);

        void onEntryLoad(T element);
    }

    public KsContentPage loadContentPage(KsScene scene) {
        return new KsContentPage(scene.getPosId());
    }

    public KsFeedPage loadFeedPage(KsScene scene) {
        return new KsFeedPage(scene.getPosId());
    }

    public KsHorizontalFeedPage loadHorizontalFeedPage(KsScene scene) {
        return new KsHorizontalFeedPage(scene.getPosId());
    }

    public void loadHotspotPage(KsScene scene, KsHotSpotPageListener listener) {
        listener.onKsHotspotPageLoad(new KsHotspotPage());
    }

    public void loadEntryElement(KsScene scene, EntryElementListener<KsEntryElement> listener) {
        listener.onEntryLoad(new KsEntryElement());
    }
}
