// Stand-in for the TopOn self-render binding info: the title, button, image and app-info views the app names.
package com.anythink.nativead.api;

import android.view.View;

import java.util.List;

public class ATNativePrepareExInfo extends ATNativePrepareInfo {
    private View titleView;
    private View ctaView;
    private View mainImageView;
    private List<View> appInfoClickViewList;
    private List<View> permissionClickViewList;
    private List<View> privacyClickViewList;

    public View getTitleView() {
        return titleView;
    }

    public void setTitleView(View titleView) {
        this.titleView = titleView;
    }

    public View getCtaView() {
        return ctaView;
    }

    public void setCtaView(View ctaView) {
        this.ctaView = ctaView;
    }

    public View getMainImageView() {
        return mainImageView;
    }

    public void setMainImageView(View mainImageView) {
        this.mainImageView = mainImageView;
    }

    public List<View> getAppInfoClickViewList() {
        return appInfoClickViewList;
    }

    public void setAppInfoClickViewList(List<View> views) {
        appInfoClickViewList = views;
    }

    public List<View> getPermissionClickViewList() {
        return permissionClickViewList;
    }

    public void setPermissionClickViewList(List<View> views) {
        permissionClickViewList = views;
    }

    public List<View> getPrivacyClickViewList() {
        return privacyClickViewList;
    }

    public void setPrivacyClickViewList(List<View> views) {
        privacyClickViewList = views;
    }
}
