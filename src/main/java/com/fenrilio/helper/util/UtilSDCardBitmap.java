/*
 * Loads bitmaps from local file paths into ImageViews through the ImageCache from CacheManager. It
 * shows a placeholder while a file is read and fades in bitmaps that were not already cached. The
 * constructor installs three listeners on that cache only when the sign check passes. One picks a
 * sample size from file size, one decodes the file, and one updates the view. get tags each view
 * with its path so results for reused views are skipped.
 */
package com.fenrilio.helper.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

import cn.trinea.android.common.entity.CacheObject;
import cn.trinea.android.common.entity.FailedReason;
import cn.trinea.android.common.service.impl.ImageCache;
import cn.trinea.android.common.service.impl.ImageMemoryCache;
import cn.trinea.android.common.service.impl.PreloadDataCache;
import cn.trinea.android.common.util.CacheManager;
import cn.trinea.android.common.util.FileUtils;

import com.fenrilio.helper.sign.Sign;
import com.fenrilio.helper.sign.SignHelper;
import com.fenrilio.helper.sign.SignValue;

@Sign(SignValue.value)
public class UtilSDCardBitmap {

    final ImageCache IMAGE_CACHE = CacheManager.getImageCache();

    private final ImageCache.CompressListener COMPRESS = new ImageCache.CompressListener() {
        @Override
        public int getCompressSize(String filePath) {
            // Doubles the sample size until bytes ÷ size is at most 500000. A 1,800,000-byte file
            // tries 1, then 2, and stops at 4 (450000). A missing file returns 1.
            if (FileUtils.isFileExist(filePath)) {
                int times = 1;
                long size = FileUtils.getFileSize(filePath);
                while (size / times > 500000L)
                    times *= 2;
                return times;
            }
            return 1;
        }
    };

    private final PreloadDataCache.OnGetDataListener GET_DATA = new PreloadDataCache.OnGetDataListener() {
        private static final long serialVersionUID = 1L;

        @Override
        @SuppressWarnings("unchecked")
        public CacheObject onGetData(Object objectKey) {
            // The untyped cache key is treated as a file path string.
            return onGetData((String) objectKey);
        }

        public CacheObject onGetData(String key) {
            Bitmap bmp = null;
            CacheObject cacheBitmap = null;
            // Returns null for a missing or undecodable file.
            if (FileUtils.isFileExist(key)) {
                ImageCache.CompressListener compressListener = IMAGE_CACHE.getCompressListener();
                // Without a compress listener the size is 0, which takes the full-size decode
                // branch just as 1 does.
                int inSampleSize = compressListener == null ? 0 : compressListener.getCompressSize(key);
                if (inSampleSize > 1) {
                    BitmapFactory.Options opts = new BitmapFactory.Options();
                    opts.inSampleSize = inSampleSize;
                    bmp = BitmapFactory.decodeFile(key, opts);
                } else {
                    bmp = BitmapFactory.decodeFile(key);
                }
                if (bmp != null)
                    cacheBitmap = new CacheObject(bmp);
            }
            return cacheBitmap;
        }
    };
    /**
     * Placeholder resource shown while an image is not yet in the cache.
     */
    int drawableId;

    public UtilSDCardBitmap(Context c, int drawable) {
        if (SignHelper.sign(c, this)) {
            this.drawableId = drawable;
            IMAGE_CACHE.setCompressListener(COMPRESS);
            IMAGE_CACHE.setOnGetDataListener(GET_DATA);
            IMAGE_CACHE.setOnImageCallbackListener(IMAGE_CALL_BACK);
        }
    }

    /**
     * Referenced in the constructor despite being declared later, because field initializers run
     * before the constructor body.
     */
    private final ImageMemoryCache.OnImageCallbackListener IMAGE_CALL_BACK = new ImageMemoryCache.OnImageCallbackListener() {

        @Override
        public void onPreGet(String imageUrl, View view) {

        }

        @Override
        public void onGetSuccess(String imageUrl, Bitmap loadedBitmap, View view, boolean isInCache) {
            // Skips results when the view's tag now names a different path; get sets that tag.
            if (view.getTag().equals(imageUrl)) {
                if (view != null && loadedBitmap != null) {
                    ImageView imageView = (ImageView) view;
                    imageView.setImageBitmap(loadedBitmap);
                    // Fades in over 1000 ms only for bitmaps freshly decoded, not those served
                    // from cache.
                    if (!isInCache)
                        imageView.startAnimation(getInAlphaAnimation(1000));
                }
            }
        }

        @Override
        public void onGetNotInCache(String imageUrl, View view) {
            if (view != null && view instanceof ImageView) {
                ImageView image = (ImageView) view;
                image.setImageResource(drawableId);
            }
        }

        @Override
        public void onGetFailed(String imageUrl, Bitmap loadedBitmap, View view, FailedReason failedReason) {

        }
    };

    /**
     * Builds a fade from fully transparent to opaque lasting the given milliseconds.
     */
    final AlphaAnimation getInAlphaAnimation(long animationTime) {
        AlphaAnimation inAlphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        inAlphaAnimation.setDuration(animationTime);
        return inAlphaAnimation;
    }

    public void get(String url, View view) {
        // The tag is set before the cache call because onGetSuccess matches results against it.
        view.setTag(url);
        IMAGE_CACHE.get(url, view);
    }

}
