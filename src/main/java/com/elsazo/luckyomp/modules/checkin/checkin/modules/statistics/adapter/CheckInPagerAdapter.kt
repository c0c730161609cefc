/*
 * Supplies the check-in statistics pages. The page count is the size of pageIndexes, position 1 is
 * the unchecked list and every other position is the checked list, and each new fragment gets the
 * adapter's date and organization. Titles built from item ids are the tags that getFragmentAt
 * searches for.
 */
package com.elsazo.luckyomp.modules.checkin.checkin.modules.statistics.adapter

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.elsazo.luckyomp.base.adapter.viewpager.BaseFragmentPagerAdapter
import com.elsazo.luckyomp.modules.checkin.checkin.modules.statistics.list.CheckedStatsList
import com.elsazo.luckyomp.modules.checkin.checkin.modules.statistics.list.UncheckedStatsList

class CheckInPagerAdapter(
    fm: FragmentManager,
    private val selectedDate: String? = null,
    private val organizationId: String? = null,
    private val pageIndexes: List<Int>?,
) : BaseFragmentPagerAdapter(fm, 1) {

    override fun getCount(): Int {
        // Only the size of pageIndexes is used, and a null list means no pages.
        return pageIndexes?.size ?: 0
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val o = super.instantiateItem(container, position)
        return o
    }

    override fun getItem(position: Int): Fragment {
        val f = when (position) {
            1 -> UncheckedStatsList().apply {
                selectedDate = this@CheckInPagerAdapter.selectedDate
                organizationId = this@CheckInPagerAdapter.organizationId
            }

            else -> CheckedStatsList().apply {
                selectedDate = this@CheckInPagerAdapter.selectedDate
                organizationId = this@CheckInPagerAdapter.organizationId
            }
        }
        return f
    }

    override fun getPageTitle(id: Long): String {
        val s = "Page:$id"
        // Ids from 0 up to and including the page count get "Page:<id>"; with two pages, id 2
        // gives "Page:2" and id 3 gives an empty title.
        return if (id < 0 || id > (pageIndexes?.size ?: 0)) {
            ""
        }else {
            s
        }
    }

    fun getFragmentAt(position: Int): Fragment? {
        // Returns null when the fragment manager holds no fragment under that title.
        return fragmentManager.findFragmentByTag(getPageTitle(getItemId(position)))
    }
}
