/*
 * Builds the upload endpoints by appending a fixed path to EnvConfig.getBaseUrl on every call, so
 * they follow an environment switch. The privacy page URL is a fixed constant and does not.
 */
package com.elsazo.luckyomp.network;

/**
 * URLs the app opens or posts to outside the Retrofit loaders.
 */
public final class ApiUrls {

    /** The privacy policy page shown from the consent dialogs and the about screen. */
    public static final String PRIVACY_POLICY_URL = "https://omp.example/h5/privacy.html";

    private ApiUrls() {
    }

    /** Multipart image upload (form part "file"); answers {data:{cloudUrl}}. */
    public static String getUploadUrl() {
        return EnvConfig.getBaseUrl() + "omp/oss/api/file/uploadImage";
    }

    /** Multipart file upload (form part "file") used by the upload queue by default. */
    public static String getUploadFileUrl() {
        return EnvConfig.getBaseUrl() + "omp/oss/api/file/upload";
    }
}
