package com.dravilor.care.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * Holds the views of the rendered ad layout; every field is final and set once in the constructor.
 */
public final class ViewRenderAdBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ShapeableImageView adImage;

    @NonNull
    public final TextView adTitle;

    @NonNull
    public final TextView adBody;

    @NonNull
    public final Group adGroup;

    @NonNull
    public final TextView adCallToAction;

    @NonNull
    public final TextView adAdvertiser;

    @NonNull
    public final TextView adStore;

    @NonNull
    public final View adDivider;

    @NonNull
    public final TextView adBadge;

    @NonNull
    public final FrameLayout adMediaContainer;

    @NonNull
    public final TextView adSponsorText;

    /**
     * Takes an extra ImageView argument that is not stored; the other views map one to one onto
     * fields.
     */
    public ViewRenderAdBinding(
            @NonNull FrameLayout rootView,
            @NonNull ImageView view,
            @NonNull ShapeableImageView adImage,
            @NonNull TextView adTitle,
            @NonNull TextView adBody,
            @NonNull Group adGroup,
            @NonNull TextView adCallToAction,
            @NonNull TextView adAdvertiser,
            @NonNull TextView adStore,
            @NonNull View adDivider,
            @NonNull TextView adBadge,
            @NonNull FrameLayout adMediaContainer,
            @NonNull TextView adSponsorText) {
        this.rootView = rootView;
        this.adImage = adImage;
        this.adTitle = adTitle;
        this.adBody = adBody;
        this.adGroup = adGroup;
        this.adCallToAction = adCallToAction;
        this.adAdvertiser = adAdvertiser;
        this.adStore = adStore;
        this.adDivider = adDivider;
        this.adBadge = adBadge;
        this.adMediaContainer = adMediaContainer;
        this.adSponsorText = adSponsorText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // The outer FrameLayout passed in is the root handed to whoever attaches this binding.
        return rootView;
    }
}
