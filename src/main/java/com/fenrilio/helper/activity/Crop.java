/*
 * Settings for the crop step of AppPictureFragment: whether to crop, the source uri, the
 * width:height ratio, the output size in pixels and the two scale flags. Setters return this so
 * calls can be chained, and startCrop copies the values into the crop Intent's extras.
 */
package com.fenrilio.helper.activity;

import android.net.Uri;

/**
 * 系统功能：Crop
 */
public class Crop {
    private int aspectX;
    private int aspectY;
    private Uri originalUri;
    private int outputX;
    private int outputY;
    private boolean scale;
    private boolean scaleUpIfNeeded;
    private boolean crop;
    final AppPictureFragment appFragment;

    /**
     * Defaults leave cropping off and ask for a 200 by 200 output with scaling and upscaling on.
     */
    public Crop(AppPictureFragment appFragment) {
        this.appFragment = appFragment;
        aspectX = 1;// default aspect XY is 1:1
        aspectY = 1;
        outputX = 200;
        outputY = 200;
        scale = true;
        scaleUpIfNeeded = true;
        crop = false;
    }

    public int getAspectX() {
        return aspectX;
    }

    public int getAspectY() {
        return aspectY;
    }

    public Uri getOriginalUri() {
        return originalUri;
    }

    public int getOutputX() {
        return outputX;
    }

    public int getOutputY() {
        return outputY;
    }

    /**
     * onActivityResult checks this to choose between cropping and returning the path at once.
     */
    public boolean isCrop() {
        return crop;
    }

    public boolean isScale() {
        return scale;
    }

    public boolean isScaleUpIfNeeded() {
        return scaleUpIfNeeded;
    }

    public Crop setAspectX(int aspectX) {
        this.aspectX = aspectX;
        return this;
    }

    public Crop setAspectY(int aspectY) {
        this.aspectY = aspectY;
        return this;
    }

    public Crop setCrop(boolean crop) {
        this.crop = crop;
        return this;
    }

    /**
     * onActivityResult sets this to the picked or captured image just before startCrop reads it.
     */
    public Crop setOriginalUri(Uri originalUri) {
        this.originalUri = originalUri;
        return this;
    }

    public Crop setOutputX(int outputX) {
        this.outputX = outputX;
        return this;
    }

    public Crop setOutputY(int outputY) {
        this.outputY = outputY;
        return this;
    }

    public Crop setScale(boolean scale) {
        this.scale = scale;
        return this;
    }

    public Crop setScaleUpIfNeeded(boolean scaleUpIfNeeded) {
        this.scaleUpIfNeeded = scaleUpIfNeeded;
        return this;
    }

}
