/*
 * Builds the page fragment for each tab from its tabId, overriding createFragment of
 * FragmentTabPagerAdapter. Id 0 gives the punch-in page, 1 gives statistics and 2 gives settings.
 */
package com.elsazo.luckyomp.modules.checkin.punchin.view

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.elsazo.luckyomp.base.adapter.viewpager.FragmentTabPagerAdapter
import com.elsazo.luckyomp.modules.checkin.punchin.fragment.punch.PunchInFragment
import com.elsazo.luckyomp.modules.checkin.punchin.fragment.setting.PunchSettingFragment
import com.elsazo.luckyomp.modules.checkin.punchin.fragment.statistics.PunchStatisticsFragment
import com.elsazo.luckyomp.modules.widget.tab.TabModel

class PunchDayPagerAdapter(
    fragmentManager: FragmentManager,
    tabs: List<TabModel>
) : FragmentTabPagerAdapter(fragmentManager, tabs) {

    override fun createFragment(model: TabModel?): Fragment {
        // A null model makes tabId null, and that case falls through to the else branch.
        return when (model?.tabId) {
            0 -> {
                // 打卡
                PunchInFragment()
            }

            1 -> {
                // 统计
                PunchStatisticsFragment()
            }

            2 -> {
                // 设置
                PunchSettingFragment()
            }

            else -> {
                // Any id other than 0, 1 or 2 gets an empty plain Fragment rather than an
                // exception.
                return Fragment()
            }
        }
    }
}
