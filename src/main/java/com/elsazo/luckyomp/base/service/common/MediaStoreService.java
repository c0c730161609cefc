/*
 * Contract for saving a Bitmap or an existing File to the gallery. SaveOptions sets the folder,
 * file name, format and quality, and whether the gallery is notified. The direct save methods
 * return the saved File or null. The WithPermission variants report through SaveCallback instead,
 * and its onSaved also takes a nullable File.
 */
package com.elsazo.luckyomp.base.service.common;

import android.graphics.Bitmap;

import androidx.compose.runtime.internal.StabilityInferred;

import com.elsazo.service.ServiceDescriptor;

import java.io.File;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface MediaStoreService extends ServiceDescriptor {

    interface SaveCallback {
        void onSaved(@Nullable File savedFile);

        void onFailed();
    }

    @Nullable
    File saveBitmapToGallery(@NotNull Bitmap bitmap, @Nullable MediaStoreService.SaveOptions options);

    @Nullable
    File saveFileToGallery(@NotNull File sourceFile, @Nullable MediaStoreService.SaveOptions options);

    void saveBitmapToGalleryWithPermission(@Nullable Bitmap bitmap, @Nullable MediaStoreService.SaveOptions options, @NotNull MediaStoreService.SaveCallback callback);

    void saveFileToGalleryWithPermission(@NotNull File sourceFile, @Nullable MediaStoreService.SaveOptions options, @NotNull MediaStoreService.SaveCallback callback);

    @StabilityInferred(
            parameters = 0
    )
    public static final class SaveOptions {
        public static final int $stable = 8;
        /**
         * Every field is public and also has a getter and setter; both routes change the same
         * value.
         */
        @Nullable
        public String folderName;
        @Nullable
        public String fileName;
        /**
         * format starts as null; only quality and notifyGallery have defaults.
         */
        @Nullable
        public Bitmap.CompressFormat format;
        /**
         * Starts at 100; setQuality stores any int without checking its range.
         */
        public int quality = 100;
        /**
         * Defaults to true, so a caller must turn off gallery notification explicitly.
         */
        public boolean notifyGallery = true;

        @Nullable
        public final String getFileName() {
            return this.fileName;
        }

        public final void setFileName(@Nullable String fileName) {
            this.fileName = fileName;
        }

        @Nullable
        public final Bitmap.CompressFormat getFormat() {
            return this.format;
        }

        public final void setFormat(@Nullable Bitmap.CompressFormat format) {
            this.format = format;
        }

        public final int getQuality() {
            return this.quality;
        }

        public final void setQuality(int quality) {
            this.quality = quality;
        }

        @Nullable
        public final String getFolderName() {
            return this.folderName;
        }

        public final void setFolderName(@Nullable String folderName) {
            this.folderName = folderName;
        }

        public final boolean isNotifyGallery() {
            return this.notifyGallery;
        }

        public final void setNotifyGallery(boolean notifyGallery) {
            this.notifyGallery = notifyGallery;
        }
    }
}
