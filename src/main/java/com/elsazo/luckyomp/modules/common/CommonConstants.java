/*
 * Shared constants: string keys, flag values and integer codes on one final class, with an
 * INSTANCE for callers that want an object. Each string literal must match exactly wherever the
 * same key is written and read. The literals mix camelCase (shopId, callbackId) with snake_case
 * (page_from, start_date), so copy a literal rather than retype it.
 */
package com.elsazo.luckyomp.modules.common;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 0)
public final class CommonConstants {
    @NotNull
    public static final String KEY_RECOMMENDED_INFO = "key_recommended_info";
    /**
     * First page number; PageRequest also starts its page at 1.
     */
    public static final int PAGE_FIRST = 1;
    public static final int MODE_SINGLE = 1;
    public static final int TYPE_DEFAULT = 1;
    /**
     * Integer result codes: 2000 success, 1004 invalid parameter, 10001 login expired; keep each
     * value distinct so checks cannot confuse them.
     */
    public static final int CODE_LOGIN_EXPIRED = 10001;
    @NotNull
    public static final String APPOINTMENT = "appointment";
    @NotNull
    public static final CommonConstants INSTANCE = new CommonConstants();
    @NotNull
    public static final String CODE = "code";
    @NotNull
    public static final String ID = "id";
    @NotNull
    public static final String TYPE = "type";
    @NotNull
    public static final String DATA = "data";
    @NotNull
    public static final String STATUS = "status";
    @NotNull
    public static final String CONTENT = "content";
    @NotNull
    public static final String SHOP_ID = "shopId";
    @NotNull
    public static final String UPLOAD = "Upload";
    @NotNull
    public static final String STORE = "store";
    @NotNull
    public static final String RECOMMEND = "recommend";
    /**
     * Mode values run 0 none, 1 single, 2 multi; SCOPE_NONE and TYPE_DEFAULT reuse 0 and 1 but are
     * separate sets.
     */
    public static final int MODE_MULTI = 2;
    @NotNull
    public static final String RETURN = "return";

    public static final int CODE_PARAM_INVALID = 1004;
    @NotNull
    public static final String CALLBACK_ID = "callbackId";
    @NotNull
    public static final String DATE = "date";
    @NotNull
    public static final String MIXED = "mixed";
    public static final int MODE_NONE = 0;
    @NotNull
    public static final String FLAG_A = "A";

    public static final int CODE_SUCCESS = 2000;
    /**
     * 50 * 1024 * 1024 = 52,428,800 bytes, well within int range.
     */
    public static final int MAX_FILE_SIZE = 50 * 1024 * 1024;
    @NotNull
    public static final String TIME = "time";

    public static final int SCOPE_NONE = 0;
    @NotNull
    public static final String MATERIAL = "material";
    @NotNull
    public static final String PAGE_FROM = "page_from";

    @NotNull
    public static final String END_DATE = "end_date";
    @NotNull
    public static final String INPUT = "input";
    @NotNull
    public static final String SHOP_MODE = "shop_mode";
    @NotNull
    public static final String SHOP_NAME = "shopName";
    @NotNull
    public static final String SHOP_CODE = "shopCode";
    @NotNull
    public static final String START_DATE = "start_date";
    @NotNull
    public static final String TITLE = "title";
    @NotNull
    public static final String SHOP_ALL = "shop_all";

}
