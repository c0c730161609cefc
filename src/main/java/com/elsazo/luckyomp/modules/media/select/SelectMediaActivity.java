/*
 * Opens the system content chooser for images or videos, then reports the first picked file's
 * local path and media type to MediaService under the callback id it was started with. onCreate
 * reads the callback id and accepted MIME types from intent extras and launches the picker.
 * onActivityResult hands the picker result to handleMediaResult, which finishes the activity
 * whether or not anything was picked.
 */
package com.elsazo.luckyomp.modules.media.select;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;
import android.webkit.MimeTypeMap;

import androidx.annotation.Nullable;

import com.elsazo.luckyomp.R;
import com.elsazo.luckyomp.base.AppContext;
import com.elsazo.luckyomp.base.utils.FileUtils;
import com.elsazo.luckyomp.modules.media.MediaService;
import com.elsazo.service.ServiceManager;

/**
 * 透明页面：打开系统选择器选取图片或视频，并把结果回调给 MediaService
 */
public class SelectMediaActivity extends Activity {

    /**
     * Tags the picker request so results for any other request code are ignored.
     */
    public static final int REQUEST_CODE = 0x0f;
    private String callBackId;
    private String[] acceptTypes;

    /**
     * Classifies a path as "video", "image" or "" from the MIME type of its extension. If the
     * URL-style extension lookup gives no type, the text after the last dot is tried; with no dot,
     * lastIndexOf gives -1, so the whole path is tried. For example "/sdcard/a.mp4" gives
     * video/mp4 and returns "video".
     */
    private String getMediaTypeByPath(String pathName) {
        if (TextUtils.isEmpty(pathName)) {
            return "";
        }
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(pathName));
        if (type == null) {
            String extension = pathName.substring(pathName.lastIndexOf(".") + 1);
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        }
        if (type != null) {
            if (type.contains("video")) {
                return "video";
            } else if (type.contains("image")) {
                return "image";
            }
        }
        return "";
    }

    private void handleMediaResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE) {
            return;
        }
        // Stays null on cancel or a missing intent, so no callback is sent and the page simply
        // finishes.
        Uri[] results = null;
        if (resultCode == Activity.RESULT_OK) {
            if (data != null) {
                String dataString = data.getDataString();
                ClipData clipData = data.getClipData();
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                // When both are present, the single data URI replaces the clip list built above.
                if (dataString != null) {
                    results = new Uri[]{Uri.parse(dataString)};
                }
            }
        }

        MediaService service = ServiceManager.getService(MediaService.class);
        if (results != null && results.length > 0) {
            // Only the first selection is reported, even after a multi-pick.
            Uri uri = results[0];
            String path = FileUtils.getPathFromUri(AppContext.application, uri);
            // The type comes from the resolved path, not the URI. A null or empty path, or a file
            // that is neither video nor image, sends no callback.
            if ("video".equals(getMediaTypeByPath(path))) {
                service.onMediaCallback(callBackId, MediaService.MediaType.VIDEO, path);
            } else if ("image".equals(getMediaTypeByPath(path))) {
                service.onMediaCallback(callBackId, MediaService.MediaType.PHOTO, path);
            }
        }
        finish();
    }

    private void openMediaPicker() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        // A missing or empty extra falls back to all images and videos.
        if (acceptTypes == null || acceptTypes.length < 1) {
            acceptTypes = new String[]{"image/*", "video/*"};
        }
        intent.putExtra(Intent.EXTRA_MIME_TYPES, acceptTypes);
        Intent chooserInt = Intent.createChooser(intent, "图片选择");
        startActivityForResult(chooserInt, REQUEST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE) {
            handleMediaResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_media);

        // Touches outside the window do not close it, and dim amount 0 removes the dimming behind
        // it.
        setFinishOnTouchOutside(false);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setDimAmount(0);

        Intent intent = getIntent();
        // The callback id is passed back unchanged to MediaService so the caller can match the
        // result.
        callBackId = intent.getStringExtra("media_call_back_id");
        acceptTypes = intent.getStringArrayExtra("media_accept_type");

        openMediaPicker();
    }
}
