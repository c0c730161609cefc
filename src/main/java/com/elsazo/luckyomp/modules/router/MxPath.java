/*
 * Parses a router URL string into a path, a map of query parameters and a flag saying whether
 * RouterPaths recognises the path; MxRouter builds one per URL and switches on the path. The
 * no-argument constructor leaves every field null and match false, which navigateToTab maps to the
 * home tab. Setters only assign: they never re-parse the URL or recompute match.
 */
package com.elsazo.luckyomp.modules.router;

import android.net.Uri;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class MxPath implements Serializable {

    private static final long serialVersionUID = -5731659153462125382L;

    public MxPath() {}

    public MxPath(String url) {
        this.url = url;
        initPath(url);
    }

    /**
     * A null or empty URL returns early, leaving path and params null and match false.
     */
    private void initPath(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        Uri uri = Uri.parse(url);
        if (url.contains("?")) {
            Set<String> paramKeySet = uri.getQueryParameterNames();
            if (paramKeySet != null && !paramKeySet.isEmpty()) {
                // params stays null when there is no query, so readers must null-check it; for a
                // repeated key only the first value, as returned by Uri.getQueryParameter, is
                // kept.
                params = new HashMap<>();
                for (String key : paramKeySet) {
                    params.put(key, uri.getQueryParameter(key));
                }
            }
        }

        if(url.startsWith("http")){
            path = uri.getPath();
        }else if (url.contains("?")) {
            path = url.substring(0, url.indexOf("?")).replace(RouterPaths.SCHEME, "/");
        } else {
            path = url.replace(RouterPaths.SCHEME, "/");
        }

        match = RouterPaths.isKnownPath(path);
    }

    private String url;

    private String path;

    private Map<String, String> params;

    private boolean match;

    public Map<String, String> getParams() {
        return params;
    }

    public String getPath() {
        return path;
    }

    public String getUrl() {
        return url;
    }

    public boolean isMatch() {
        return match;
    }

    public void setMatch(boolean match) {
        this.match = match;
    }

    public void setParams(Map<String, String> params) {
        this.params = params;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
