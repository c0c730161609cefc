/*
 * Builds the page fragment for each tab of a tab pager. The base adapter is handed the fragment
 * manager and the tab list, and this subclass turns a tab's id into a new fragment instance
 * whenever one is requested.
 */
package com.elsazo.luckyomp.modules.main.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.elsazo.luckyomp.base.adapter.viewpager.FragmentTabPagerAdapter;
import com.elsazo.luckyomp.modules.main.fragment.data.DataFragment;
import com.elsazo.luckyomp.modules.main.fragment.home.HomeFragment;
import com.elsazo.luckyomp.modules.main.fragment.todo.TodoFragment;
import com.elsazo.luckyomp.modules.main.fragment.work.WorkFragment;
import com.elsazo.luckyomp.modules.widget.tab.TabModel;

import java.util.List;

public class TabFragmentAdapter extends FragmentTabPagerAdapter {
    public TabFragmentAdapter(@NonNull FragmentManager fm, List<TabModel> tabs) {
        super(fm, tabs);
    }

    @Override
    public Fragment createFragment(TabModel model) {
        switch (model.getTabId()) {
            case 0:
                return new HomeFragment();
            case 1:
                return new DataFragment();
            case 2:
                return new TodoFragment();
            // Id 3 has no case of its own, so it falls through to the default branch.
            case 4:
                return new WorkFragment();
            // Any unmatched id, such as 3 or 5, gets a plain empty Fragment rather than null.
            default:
                return new Fragment();
        }
    }
}
