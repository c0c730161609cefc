/*
 * Integer codes and string tags shared across the photo picker, grouped into load status,
 * permission outcomes, request codes, a log code and text lookup tags.
 */
package com.elsazo.photos.constant;

public final class Code {
    private Code() {
    }

    /**
     * The private constructor makes this the only instance, though every constant here is static
     * and can be read without it.
     */
    public static final Code INSTANCE = new Code();

    /**
     * Load codes sit in the 2000 range, permission codes in the 1000 range and request codes below
     * 20, so codes from different groups never share a value.
     */
    public static final int LOAD_PROGRESS = 2002;
    public static final int LOAD_COMPLETED = 2001;

    /**
     * The first three describe the current level of access, such as full, partial or none; the
     * REQUEST_ codes describe the outcome of asking for it.
     */
    public static final int PERMISSION_ALLOW = 1001;
    public static final int PERMISSION_PARTIAL_ACCESS = 1002;
    public static final int PERMISSION_DENIAL = 1003;
    public static final int REQUEST_PERMISSION_ALLOW = 1004;
    public static final int REQUEST_PERMISSION_DENIAL = 1005;
    public static final int REQUEST_PERMISSION_SHOW_UI = 1006;

    public static final int REQUEST_CAMERA = 11;
    public static final int REQUEST_PERMISSION = 12;
    public static final int REQUEST_PREVIEW_ACTIVITY = 13;
    public static final int REQUEST_SETTING_APP_DETAILS = 14;

    public static final int LOG_PRINT = 9999;

    /**
     * String keys, one per text item; most match an R.string entry by name, for example
     * TAG_ALL_PHOTO and photos_all_photo, but TAG_PERMISSION_MESSAGE has no such entry.
     */
    public static final String TAG_ALL_PHOTO = "tag_all_photo";
    public static final String TAG_ALL_VIDEO = "tag_all_video";
    public static final String TAG_ALL_IMAGE_VIDEO = "tag_all_image_video";
    public static final String TAG_ALL_IMAGE = "tag_all_image";
    public static final String TAG_GIF = "tag_gif";
    public static final String TAG_ALBUM_NAME_UNKNOWN = "tag_album_name_unknown";

    public static final String TAG_COMPLETED = "tag_completed";
    public static final String TAG_PREVIEW = "tag_preview";
    public static final String TAG_SELECT_PHOTO = "tag_select_photo";
    public static final String TAG_CHOOSE = "tag_choose";
    public static final String TAG_LOADING = "tag_loading";
    public static final String TAG_MAX_SELECT_IMAGE = "tag_max_select_image";
    public static final String TAG_MAX_SELECT_VIDEO = "tag_max_select_video";
    public static final String TAG_MAX_SELECT_SAME = "tag_max_select_same";
    public static final String TAG_OUT_MAX_SELECT = "tag_out_max_select";

    public static final String TAG_PERMISSION_MEDIA_REQUIRED = "tag_permission_media_required";
    public static final String TAG_PERMISSION_MEDIA_REQUIRED_MESSAGE = "tag_permission_media_required_message";
    public static final String TAG_PARTIAL_PERMISSION = "tag_partial_permission";
    public static final String TAG_PARTIAL_PERMISSION_MESSAGE = "tag_partial_permission_message";
    public static final String TAG_PERMISSION_MESSAGE = "tag_permission_message";
    public static final String TAG_STORAGE_PERMISSION_REQUIRED = "tag_storage_permission_required";
    public static final String TAG_STORAGE_PERMISSION_MESSAGE = "tag_storage_permission_message";
    public static final String TAG_GO_TO_SETTINGS = "tag_go_to_settings";
    public static final String TAG_GO_TO_PERMISSION = "tag_go_to_permission";
}
