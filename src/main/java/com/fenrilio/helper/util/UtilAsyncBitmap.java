/*
 * Loads images from URLs into ImageViews through a disk cache, showing a placeholder first and
 * decoding the cached file downsampled toward screen size. The constructor prepares the cache
 * folder and wires the callback listener, but only when the sign check passes. get tags the view
 * with its URL, so the success callback skips results for a view since reused for another URL. A
 * per-view placeholder resource can be stored under the keyId tag; otherwise the shared drawable
 * is shown.
 */
package com.fenrilio.helper.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

import cn.trinea.android.common.entity.FailedReason;
import cn.trinea.android.common.service.impl.FileNameRuleImageUrl;
import cn.trinea.android.common.service.impl.ImageSDCardCache;
import cn.trinea.android.common.service.impl.RemoveTypeLastUsedTimeFirst;

import com.fenrilio.helper.sign.Sign;
import com.fenrilio.helper.sign.SignHelper;
import com.fenrilio.helper.sign.SignValue;

import java.io.File;

@Sign(SignValue.value)
public class UtilAsyncBitmap {

    ImageSDCardCache IMAGE_SD_CACHE = new ImageSDCardCache(5 * 1024, 10);
    private int[] screen;
    Drawable drawable;
    int keyId;
    private String cache;

    public UtilAsyncBitmap(Context c, String cache, int tagId, int draw) {
        if (SignHelper.sign(c, this)) {
            this.keyId = tagId;
            screen = UtilScreen.screenSize(c);
            String path = UtilSDCard.getSDCardPath() + cache;
            // Creates the cache folder and a .nomedia entry inside it, both as directories via
            // mkdirs.
            createFilePath(path + File.separator);
            createFilePath(path + File.separator + ".nomedia");
            IMAGE_SD_CACHE.setCacheFolder(path);
            IMAGE_SD_CACHE.initData(c, this.cache = cache);
            IMAGE_SD_CACHE.setContext(c);
            IMAGE_SD_CACHE.setOnImageSDCallbackListener(imageCallBack);
            IMAGE_SD_CACHE.setCacheFullRemoveType(new RemoveTypeLastUsedTimeFirst());
            IMAGE_SD_CACHE.setFileNameRule(new FileNameRuleImageUrl());
            // 10 * 60 * 1000 milliseconds is ten minutes.
            IMAGE_SD_CACHE.setHttpReadTimeOut(10 * 60 * 1000);
            IMAGE_SD_CACHE.setOpenWaitingQueue(true);
            IMAGE_SD_CACHE.setValidTime(-1L);
            // Shared placeholder used when a view has no keyId tag.
            drawable = c.getResources().getDrawable(draw);
        }
    }

    private void createFilePath(String path) {
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
    }

    /**
     * Doubles the sample factor while either dimension is at or above the screen's, decoding only
     * bounds, not pixels. A 4000×3000 file on a 1080×1920 screen tries 1, then 2, and stops at 4
     * (1000×750). Unreadable files report -1 bounds and give 1.
     */
    final int getImageScale(String path) {
        int times = 1;
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, opts);
        while (true) {
            int width = opts.outWidth / times;
            int height = opts.outHeight / times;
            if (width >= screen[0] || height >= screen[1])
                times *= 2;
            else
                return times;
        }
    }

    /**
     * Used in the constructor despite being declared after it, because field initializers run
     * before the constructor body.
     */
    private final ImageSDCardCache.OnImageSDCallbackListener imageCallBack = new ImageSDCardCache.OnImageSDCallbackListener() {

        private static final long serialVersionUID = 1L;

        @Override
        public void onPreGet(String imageUrl, View view) {
        }

        @Override
        public void onGetSuccess(String imageUrl, String filePath, View view, boolean isInAnim) {
            // Ignores the result when the view's tag no longer equals this URL; get sets that tag.
            if (view.getTag().equals(imageUrl)) {
                BitmapFactory.Options opts = new BitmapFactory.Options();
                // Decodes at the power-of-two factor from getImageScale to limit memory.
                opts.inSampleSize = getImageScale(filePath);
                Bitmap bmp = BitmapFactory.decodeFile(filePath, opts);
                if (bmp != null) {
                    ((ImageView) view).setImageBitmap(bmp);
                }
            }
        }

        @Override
        public void onGetNotInCache(String imageUrl, View view) {
            // A placeholder resource id stored under keyId wins over the shared drawable.
            if (view != null && view instanceof ImageView) {
                ImageView image = (ImageView) view;
                Object keyTag = image.getTag(keyId);
                if (keyTag != null)
                    image.setImageResource((Integer) keyTag);
                else
                    image.setImageDrawable(drawable);
            }
        }

        @Override
        public void onGetFailed(String imageUrl, String filePath, View view, FailedReason failedReason) {
            IMAGE_SD_CACHE.remove(imageUrl);
        }
    };

    private AlphaAnimation getInAlphaAnimation(long animationTime) {
        AlphaAnimation inAlphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        inAlphaAnimation.setDuration(animationTime);
        return inAlphaAnimation;
    }

    public void clear() {
        IMAGE_SD_CACHE.clear();
    }

    /**
     * Shows the placeholder immediately, before the cache reports anything, then starts the
     * lookup.
     */
    public void get(String url, View view) {
        view.setTag(url);
        imageCallBack.onGetNotInCache("", view);
        IMAGE_SD_CACHE.get(url, view);
    }

    /**
     * keyId must be an app resource id, as View.setTag(int, Object) requires; the value is read
     * back by onGetNotInCache.
     */
    public void get(String url, View view, int tagId) {
        view.setTag(keyId, tagId);
        get(url, view);
    }

    public void remove(String file) {
        IMAGE_SD_CACHE.remove(file);
    }

    /**
     * Records are saved under the cache name given to the constructor.
     */
    public void saveDataToDb(Context context) {
        IMAGE_SD_CACHE.saveDataToDb(context, cache);
    }
}
