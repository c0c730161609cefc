/*
 * Declares a source of localized text that reports its supported language codes and looks up
 * strings by key, returning null when a key is absent.
 */
package com.elsazo.photos.language;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface LanguageProvider {

    @NotNull
    List<String> getSupportedLanguages();

    @Nullable
    String getString(@NotNull String key);
}
