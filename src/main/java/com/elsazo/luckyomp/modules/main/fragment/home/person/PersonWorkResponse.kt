/*
 * Every field is nullable and starts null; each Statistic pairs a type name with its count, kept
 * as a string.
 */
package com.elsazo.luckyomp.modules.main.fragment.home.person

/**
 * One employee of the staff work overview: who they are and their work counts per type.
 */
class PersonWorkResponse {
    var employeeName: String? = null
    var organizationPathName: String? = null
    var jobName: String? = null
    var statics: List<Statistic>? = null

    class Statistic {
        var typeName: String? = null
        var count: String? = null
    }
}
