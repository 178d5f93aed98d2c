/*
 * Fixed prefix joined to the package name before hashing.
 */
package com.fenrilio.helper.sign;

public class SignKey {

    /** 加密之前的签名对象 */
    public static final String value = "cl";
}
