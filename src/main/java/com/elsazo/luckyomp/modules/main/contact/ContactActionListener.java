/*
 * Callback for a contact action, passing the action type, a telephone number and its source.
 */
package com.elsazo.luckyomp.modules.main.contact;

import org.jetbrains.annotations.NotNull;

public interface ContactActionListener {
    void onContactAction(@NotNull String actionType,
                         @NotNull String telephone,
                         @NotNull String phoneSrc);
}
