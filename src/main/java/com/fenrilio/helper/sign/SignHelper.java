/*
 * Returns true only when the object's Sign value equals the UtilMD5 digest of SignKey.value, a dot
 * and the app's package name. Any exception, including a missing annotation, yields false.
 */
package com.fenrilio.helper.sign;

import android.content.Context;

import com.fenrilio.helper.util.UtilMD5;

/**
 * 包名签名
 */
public class SignHelper {

    public static boolean sign(Context c, Object context) {
        boolean result = false;
        Sign sign = context.getClass().getAnnotation(Sign.class);
        try {
            String packageName = SignKey.value + "." + c.getPackageManager().getPackageInfo(c.getPackageName(), 0).packageName;
            result = sign.value().equals(UtilMD5.getMessageDigest(packageName.getBytes()));
        } catch (Exception e) {
        }
        return result;
    }
}
