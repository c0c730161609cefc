/*
 * Writes a 40×30 red PNG into a temporary folder and opens ImageTouchPreviewActivity with the
 * file's absolute path under IMAGE_PATH_EXTRA. It polls until the ImageView has a drawable, then
 * checks that a click on the image finishes the activity. NATIVE graphics mode makes Bitmap
 * creation and compression produce real pixel data, so the file is a decodable PNG.
 */
package com.elsazo.luckyomp.modules.recommend.image;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.widget.ImageView;

import com.elsazo.luckyomp.R;
import com.elsazo.luckyomp.base.AppContext;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/** The preview screen shows the image its path names, and a tap on it closes the screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageTouchPreviewTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void showsTheImageAndClosesOnTap() throws Exception {
        // No login helper runs here, so the application context is set directly; the intent below
        // is built from it.
        AppContext.application = RuntimeEnvironment.getApplication();
        File image = folder.newFile("shop.png");
        Bitmap red = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        // try-with-resources closes the stream, so the PNG is fully written before the activity
        // reads the path.
        try (FileOutputStream out = new FileOutputStream(image)) {
            red.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent intent = new Intent(AppContext.application, ImageTouchPreviewActivity.class)
                .putExtra(ImageTouchPreviewActivity.IMAGE_PATH_EXTRA, image.getAbsolutePath());
        ImageTouchPreviewActivity preview = Robolectric.buildActivity(ImageTouchPreviewActivity.class, intent).setup().get();

        ImageView imageView = preview.findViewById(R.id.imageView);
        // The drawable is not there right after setup. The loop idles the main looper up to 100
        // times with 20 ms sleeps, about two seconds, and stops as soon as a drawable is present.
        for (int i = 0; i < 100 && imageView.getDrawable() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull("the image was not shown", imageView.getDrawable());
        imageView.performClick();
        assertTrue(preview.isFinishing());
    }
}
