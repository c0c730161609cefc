/*
 * Every field is a nullable String starting as null; the three flags stay text rather than
 * booleans, so a reader compares against "1" or "0".
 */
package com.elsazo.luckyomp.modules.main.fragment.home.model.net

/**
 * One app entry: its id and name (work settings), its icon and link, and the "1"/"0" flags for
 * third-party auth, location need and click reporting (a tab's top icon row).
 */
class ApplicationModel {
    var applicationId: String? = null
    var applicationName: String? = null
    var applicationIcon: String? = null
    var applicationUrl: String? = null
    var auth: String? = null
    var needLocation: String? = null
    var reportBehavior: String? = null
}
