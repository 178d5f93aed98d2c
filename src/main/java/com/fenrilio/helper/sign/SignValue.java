/*
 * Expected digest that the helper classes carry in Sign.
 */
package com.fenrilio.helper.sign;

public class SignValue {

    /** 加密之后的签名的Md5值 */
    public static final String value = "0afb1e82eb04ca11dc9649e682bf1507";
}
