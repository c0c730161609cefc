/*
 * Parses the url, appends each non-null entry through Uri.Builder and returns the rebuilt string;
 * with no entries the url is returned untouched.
 */
package com.elsazo.luckyomp.base.utils;

import android.net.Uri;

import java.util.Map;

/**
 * Adds query parameters to a page url, encoded, after any the url already has.
 */
public final class UrlBuilder {
    private UrlBuilder() {
    }

    /** The url with each entry appended as key=value; entries with a null value are left out. */
    public static String build(String url, Map<String, ?> params) {
        if (params == null || params.isEmpty()) {
            return url;
        }
        Uri.Builder builder = Uri.parse(url).buildUpon();
        for (Map.Entry<String, ?> entry : params.entrySet()) {
            if (entry.getValue() != null) {
                // Values are turned to text with String.valueOf and encoded: "/page?a=1" with b =
                // "x y" becomes "/page?a=1&b=x%20y".
                builder.appendQueryParameter(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        return builder.build().toString();
    }
}
