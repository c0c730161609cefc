/*
 * Reports whether a path names an existing regular file, and returns false or null where the check
 * would otherwise throw. getExistingFile builds a File from the path and hands the test to
 * isExistingFile, and callers reach both through the shared INSTANCE.
 */
package com.elsazo.luckyomp.base.kt;

import androidx.compose.runtime.internal.StabilityInferred;

import java.io.File;

import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(
   parameters = 0
)
public final class FileUtils {
   public static final int $stable = 0;
   @NotNull
   public static final FileUtils INSTANCE = new FileUtils();

   public final boolean isExistingFile(@Nullable File file) {
      if (file == null) {
         return false;
      } else {
         boolean exists;
         try {
            // A directory exists but fails isFile(), so it yields false.
            if (file.exists() && file.isFile()) {
               exists = true;
            } else {
               exists = false;
            }
         } catch (Exception e) {
            exists = false;
         }

         return exists;
      }
   }

   @Nullable
   public final File getExistingFile(@Nullable String filePath) {
      File result = null;
      if (filePath != null) {
         // A whitespace-only path such as "   " returns null before any File is created.
         if (StringsKt.isBlank(filePath)) {
            return result;
         }

         try {
            File file = new File(filePath);
            if (isExistingFile(file)) {
               result = file;
            }
         } catch (Exception e) {
            return null;
         }
      }

      return result;
   }
}
