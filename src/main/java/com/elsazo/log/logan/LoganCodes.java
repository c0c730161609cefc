/*
 * Groups string tags and negative integer codes as static constants, which callers read directly
 * or through one shared instance whose constructor is private.
 */
package com.elsazo.log.logan;

import org.jetbrains.annotations.NotNull;

/**
 * Tags of the native Logan calls and the status codes listed under each of them.
 */
public final class LoganCodes {

    @NotNull
    public static final String INIT_TAG = "clogan_init";

    @NotNull
    public static final String OPEN_TAG = "clogan_open";

    @NotNull
    public static final String WRITE_TAG = "clogan_write";

    @NotNull
    public static final String LOAD_SO_TAG = "logan_load_so";

    /**
     * The only instance, because the private constructor below stops any other from being made.
     */
    public static final LoganCodes INSTANCE = new LoganCodes();

    private LoganCodes() {
    }

    /**
     * Each code falls in the thousands block of its tag: init codes run from -1010 to -1060, open
     * codes from -2010 to -2070, write codes from -4010 to -4060, and the single load code is
     * -5020.
     */
    public static final int INIT_CODE_1010 = -1010;

    public static final int INIT_CODE_1020 = -1020;

    public static final int INIT_CODE_1030 = -1030;

    public static final int INIT_CODE_1040 = -1040;

    public static final int INIT_CODE_1050 = -1050;

    public static final int INIT_CODE_1060 = -1060;

    public static final int OPEN_CODE_2010 = -2010;

    public static final int OPEN_CODE_2020 = -2020;

    public static final int OPEN_CODE_2030 = -2030;

    public static final int OPEN_CODE_2040 = -2040;

    public static final int OPEN_CODE_2050 = -2050;

    public static final int OPEN_CODE_2060 = -2060;

    public static final int OPEN_CODE_2070 = -2070;

    public static final int WRITE_CODE_4010 = -4010;

    public static final int WRITE_CODE_4020 = -4020;

    public static final int WRITE_CODE_4030 = -4030;

    public static final int WRITE_CODE_4040 = -4040;

    public static final int WRITE_CODE_4050 = -4050;

    public static final int WRITE_CODE_4060 = -4060;

    public static final int LOAD_SO_CODE_5020 = -5020;
}
