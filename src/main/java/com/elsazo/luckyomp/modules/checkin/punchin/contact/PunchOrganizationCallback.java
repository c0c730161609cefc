/*
 * A single-method listener that receives the chosen organization; the argument is declared
 * @NotNull, so implementations are not expected to guard against null.
 */
package com.elsazo.luckyomp.modules.checkin.punchin.contact;

import com.elsazo.luckyomp.modules.checkin.punchin.model.PunchOrganizationData;

import org.jetbrains.annotations.NotNull;

public interface PunchOrganizationCallback {
    void onOrganizationSelected(@NotNull PunchOrganizationData organizationData);
}
