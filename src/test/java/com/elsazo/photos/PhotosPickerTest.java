/*
 * Runs the photo picker end to end under Robolectric against a fake MediaStore. MediaProvider
 * serves one row per file the test writes to a temporary folder, and the test opens PhotosActivity
 * through Photos.selectPhoto. It waits for the grid to load, then selects in the grid and in
 * PreviewActivity. Robolectric only records the activities that get started, so the test builds
 * each one itself and hands results back with receiveResult. The static file list is the state the
 * test and the provider share, so it is cleared and refilled before the provider is registered.
 */
package com.elsazo.photos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.elsazo.photos.album.entity.Photo;
import com.elsazo.photos.callback.SelectCallback;
import com.elsazo.photos.ui.PhotosActivity;
import com.elsazo.photos.ui.PreviewActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The picker's job end to end: three pictures in the MediaStore, a limit of two, one chosen in the
 * grid, one in the preview, and the two coming back to the caller's SelectCallback in that order.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotosPickerTest {

    /**
     * Holds the three picture files; JUnit deletes the folder after the test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** The MediaStore rows the picker reads: one per file in {@link #files}. */
    public static class MediaProvider extends ContentProvider {
        /**
         * Static because Robolectric constructs the provider itself, so the test can reach its
         * rows only through the class; the list outlives one test and must be cleared first.
         */
        static final List<File> files = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Columns come back in whatever order and number the picker asks for: each known name
            // gets its value, and any other column gets 0.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (int i = 0; i < files.size(); i++) {
                File file = files.get(i);
                Object[] row = new Object[projection.length];
                for (int c = 0; c < projection.length; c++) {
                    switch (projection[c]) {
                        // The id is the list position plus one, so c.jpg gets id 3, the 3 at the
                        // end of the content URI checked at the end of the test.
                        case MediaStore.MediaColumns._ID: row[c] = i + 1L; break;
                        case MediaStore.MediaColumns.DATA: row[c] = file.getPath(); break;
                        case MediaStore.MediaColumns.DISPLAY_NAME: row[c] = file.getName(); break;
                        case MediaStore.MediaColumns.MIME_TYPE: row[c] = "image/jpeg"; break;
                        case MediaStore.MediaColumns.SIZE: row[c] = file.length(); break;
                        case MediaStore.MediaColumns.BUCKET_DISPLAY_NAME: row[c] = "Camera"; break;
                        // Each file is one second older than the one before, so a newest-first
                        // order keeps a, b and c at grid positions 0, 1 and 2, which the later
                        // clicks and assertions rely on.
                        case MediaStore.MediaColumns.DATE_MODIFIED: row[c] = 1700000000L - i; break;
                        default: row[c] = 0; break;
                    }
                }
                cursor.addRow(row);
            }
            return cursor;
        }

        /**
         * The picker only queries, so the other operations answer null or 0 and change nothing.
         */
        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void choosesWithinTheLimitInGridAndPreviewAndReturnsToCaller() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Grants the image and video read permissions up front, so no permission request stands
        // between opening the picker and loading the grid.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        MediaProvider.files.clear();
        for (String name : new String[]{"a.jpg", "b.jpg", "c.jpg"}) {
            File file = folder.newFile(name);
            try (FileOutputStream out = new FileOutputStream(file)) {
                // Three bytes make each file non-empty, so its SIZE column is 3 rather than 0.
                out.write(new byte[]{1, 2, 3});
            }
            MediaProvider.files.add(file);
        }
        Robolectric.setupContentProvider(MediaProvider.class, "media");

        // The caller opens the picker for two photos.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<Photo> returned = new ArrayList<>();
        // The callback only collects what it is given; it runs when the host receives the picker's
        // result near the end of the test.
        Photos.selectPhoto(host, 2).start(new SelectCallback() {
            @Override
            public void onResult(List<Photo> photos, boolean isOriginal) {
                returned.addAll(photos);
            }

            @Override
            public void onCancel() {
            }
        });
        // Robolectric records the started activity instead of launching it; its intent carries the
        // request, a limit of 2, into the picker built next.
        Intent pickerIntent = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(PhotosActivity.class.getName(), pickerIntent.getComponent().getClassName());

        ActivityController<PhotosActivity> controller = Robolectric.buildActivity(PhotosActivity.class, pickerIntent).setup();
        PhotosActivity picker = controller.get();
        RecyclerView grid = picker.findViewById(R.id.photosRecyclerView);
        // The grid is filled asynchronously, so the loop alternates idling the main looper with 20
        // ms sleeps until three items appear. It gives up after 250 rounds, about 5 s of sleeping,
        // and leaves the failure to the assertion below.
        for (int i = 0; i < 250 && (grid.getAdapter() == null || grid.getAdapter().getItemCount() < 3); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // One more idle lets any posted adapter or layout update run before the count is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, grid.getAdapter().getItemCount());

        // a.jpg is chosen in the grid and gets number 1.
        cell(grid, 0).findViewById(R.id.selectorView).performClick();
        // The selector's click is handled before the idle; the idle lets the cell's redraw run
        // before its number and the confirm label are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1", ((TextView) cell(grid, 0).findViewById(R.id.indicatorView)).getText().toString());
        assertEquals("确定(1)", ((TextView) picker.findViewById(R.id.confirmView)).getText().toString());

        // c.jpg is chosen in the preview opened on it.
        cell(grid, 2).findViewById(R.id.photoView).performClick();
        // Tapping the photo itself, not its selector, opens the preview at that position; 3/3
        // shows it opened on the third picture.
        Intent previewIntent = shadowOf(picker).getNextStartedActivityForResult().intent;
        assertEquals(PreviewActivity.class.getName(), previewIntent.getComponent().getClassName());
        PreviewActivity preview = Robolectric.buildActivity(PreviewActivity.class, previewIntent).setup().get();
        assertEquals("3/3", ((TextView) preview.findViewById(R.id.indexView)).getText().toString());
        preview.findViewById(R.id.selectorView).performClick();
        preview.findViewById(R.id.confirmView).performClick();
        // The preview's result is checked but never delivered: the picker is given RESULT_CANCELED
        // with no data. Since the picker still counts c.jpg, the preview's choice must reach it by
        // some path other than this result.
        assertEquals(Activity.RESULT_OK, shadowOf(preview).getResultCode());

        // Back in the grid a third one is refused: the limit is two.
        shadowOf(picker).receiveResult(previewIntent, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        // b.jpg would be a third choice; the picker refuses it with a toast instead of selecting
        // it.
        cell(grid, 1).findViewById(R.id.selectorView).performClick();
        assertEquals("最多只能选择2张照片", ShadowToast.getTextOfLatestToast());

        // Confirming returns both, in the order chosen, to the caller's callback.
        picker.findViewById(R.id.confirmView).performClick();
        // Confirming finishes the picker with RESULT_OK and the chosen photos in its result
        // intent.
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // Handing the picker's result to the host by hand is what makes the SelectCallback run.
        shadowOf(host).receiveResult(pickerIntent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals(2, returned.size());
        // The list is in the order chosen, a then c, not grid order; c's URI is built from its id
        // 3 under the external images collection.
        assertEquals(MediaProvider.files.get(0).getPath(), returned.get(0).getPath());
        assertEquals(MediaProvider.files.get(2).getPath(), returned.get(1).getPath());
        assertEquals(Uri.parse("content://media/external/images/media/3"), returned.get(1).getUri());
    }

    /**
     * findViewHolderForAdapterPosition gives null when that position isn't laid out, and the
     * assertion names the position that was missing.
     */
    private static View cell(RecyclerView grid, int position) {
        RecyclerView.ViewHolder holder = grid.findViewHolderForAdapterPosition(position);
        assertNotNull("grid cell " + position, holder);
        return holder.itemView;
    }
}
