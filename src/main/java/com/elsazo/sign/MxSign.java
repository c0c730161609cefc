/*
 * Loads a native library when the class is first initialized and exposes its native signing method
 * through one shared instance.
 */
package com.elsazo.sign;

public class MxSign {
    private static MxSign instance = new MxSign();

    static {
        System.loadLibrary("lucky_omp_sign");
    }

    private MxSign() {
    }

    public static MxSign getInstance() {
        return instance;
    }

    public native String signLuckyOmp(String data, int first, int second);
}
