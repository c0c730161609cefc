/*
 * Gives every TextWatcher callback an empty body, so a subclass overrides only the callbacks it
 * needs. Because the class is abstract, it must be subclassed before use.
 */
package com.elsazo.luckyomp.base.listener;

import android.text.Editable;
import android.text.TextWatcher;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(
   parameters = 0
)
public abstract class SimpleTextWatcher implements TextWatcher {
   public static final int $stable = 0;

   @Override
   public void afterTextChanged(@Nullable Editable s) {
   }

   @Override
   public void beforeTextChanged(@Nullable CharSequence s, int start, int count, int after) {
   }

   @Override
   public void onTextChanged(@Nullable CharSequence s, int start, int before, int count) {
   }
}
