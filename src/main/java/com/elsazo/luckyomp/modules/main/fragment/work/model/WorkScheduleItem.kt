/*
 * A Serializable holder with no logic; coordinates are kept as strings defaulting to empty, while
 * id, type and status default to null.
 */
package com.elsazo.luckyomp.modules.main.fragment.work.model

import java.io.Serializable

/**
 * One travel-plan task of the sign-in card, parsed from a tab detail's content: where it is and
 * whether it is open (type "1"/"2", status "0").
 */
class WorkScheduleItem : Serializable {
    var travelPlanId: String? = null
    var longitude: String = ""
    var latitude: String = ""
    var type: String? = null
    var status: String? = null
}
