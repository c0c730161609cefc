/*
 * Acts as a short-lived bridge between the service and the system image picker or camera. On a
 * fresh start onCreate launches one of the two for a result; onActivityResult forwards the outcome
 * to the SelectImageService registered with ServiceManager and then finishes. The request type,
 * multi-select flag and camera target URI are saved in onSaveInstanceState and read back in
 * onCreate. This lets a recreated instance still route a result that arrives after recreation.
 */
package com.elsazo.selectimage;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import com.elsazo.luckyomp.base.utils.FileSizeUtils;
import com.elsazo.service.ServiceManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class SelectImageActivity extends Activity {
    public static final int REQUEST_CODE_PICK = 1;
    public static final int REQUEST_CODE_CAPTURE = 2;

    public static final String TYPE_TAKE_PHOTO = "takePhoto";
    public static final String TYPE_CHOOSE_IMAGE = "chooseImage";

    /**
     * Target file the camera writes into. The capture result is delivered from this field rather
     * than from the returned Intent, so it must survive recreation.
     */
    private Uri photoUri;
    /**
     * Overwritten in onCreate from the "type" extra. If that extra is absent it becomes null,
     * which sends onCreate down the camera branch.
     */
    private String imageType = TYPE_CHOOSE_IMAGE;
    public boolean multiSelect = false;

    @Override
    public void onActivityResult(int requestCode, int resultCode,@Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed result reaches no callback, but the activity still finishes below.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_PICK && data != null) {
                if (multiSelect) {
                    ClipData clipData = data.getClipData();
                    // With multi-select on, ClipData is read first. A single pick returned as plain
                    // data is delivered as a one-item list.
                    if (clipData != null) {
                        List<Uri> uriList = new ArrayList<>();
                        for (int i = 0; i < clipData.getItemCount(); i++) {
                            uriList.add(clipData.getItemAt(i).getUri());
                        }
                        ServiceManager.getService(SelectImageService.class).receiveImages(uriList);
                    } else if (data.getData() != null) {
                        List<Uri> uriList = new ArrayList<>();
                        uriList.add(data.getData());
                        ServiceManager.getService(SelectImageService.class).receiveImages(uriList);
                    }
                } else {
                    // In single mode the picked URI is passed as is, so a result without data
                    // delivers null to the callback.
                    ServiceManager.getService(SelectImageService.class).receiveImage(imageType, data.getData());
                }
            } else if (requestCode == REQUEST_CODE_CAPTURE && photoUri != null) {
                ServiceManager.getService(SelectImageService.class).receiveImage(imageType, photoUri);
            }
        }
        // Finishing on every path, including cancel and unmatched request codes, keeps this
        // activity from lingering over the caller.
        finish();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("type", imageType);
        outState.putBoolean("multi", multiSelect);
        outState.putParcelable("photoUri", photoUri);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the picker or camera already launched is still pending, so state is only
        // restored and nothing is relaunched.
        if (savedInstanceState != null) {
            imageType = savedInstanceState.getString("type");
            multiSelect = savedInstanceState.getBoolean("multi", false);
            photoUri = savedInstanceState.getParcelable("photoUri");
            return;
        }
        imageType = getIntent().getStringExtra("type");
        // Only the exact TYPE_CHOOSE_IMAGE string opens the picker; every other value, including
        // null, opens the camera.
        if (Objects.equals(TYPE_CHOOSE_IMAGE, imageType)) {
            multiSelect = getIntent().getBooleanExtra("multi", false);
            Intent localIntent = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            localIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            localIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, multiSelect);
            localIntent.putExtra("android.intent.extra.ALARM_COUNT", 4);
            startActivityForResult(localIntent, REQUEST_CODE_PICK);
        } else {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The millisecond timestamp gives each capture its own file, for example
            // photo_1700000000000.jpg.
            String fileName = "photo_" + System.currentTimeMillis() + ".jpg";
            String dirPath = FileSizeUtils.getDirPath("image");
            FileSizeUtils.ensureDirectory(dirPath);
            File file = new File(dirPath, fileName);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                photoUri = Uri.fromFile(file);
            } else {
                photoUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider",
                        file);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            startActivityForResult(intent, REQUEST_CODE_CAPTURE);
        }
    }
}
