/*
 * Holds a mutable map from string keys to PunchStatisticsPersonData.Day entries.
 */
package com.elsazo.luckyomp.modules.checkin.punchin.fragment.statistics.model

class PunchDaysData(val days: MutableMap<String, PunchStatisticsPersonData.Day>)
