package com.elsazo.luckyomp.modules.main.fragment.home.widget.Line

/**
 * One point of a SaleLineChart: its axis label and its value.
 */
data class LineDataPoint(val label: String?, val value: Float)
