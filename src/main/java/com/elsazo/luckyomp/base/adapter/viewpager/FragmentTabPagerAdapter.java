/*
 * Backs a ViewPager with one fragment per TabModel. The subclass's createFragment builds each
 * fragment, and a SparseArray keyed by page position keeps it. instantiateItem overwrites that
 * cache with whatever the FragmentManager actually attaches, which after a restore can be a
 * fragment it recreated itself. getItemId hands the tab id to FragmentPagerAdapter, and the two
 * lookup methods map a tab back to its page by scanning the list.
 */
package com.elsazo.luckyomp.base.adapter.viewpager;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.elsazo.luckyomp.modules.widget.tab.TabModel;

import java.util.List;

/**
 * Pager with one fragment per tab. getItem returns the live fragment of a page: the one the pager
 * shows, or the one created for it, not a new instance on every call.
 */
public abstract class FragmentTabPagerAdapter extends FragmentPagerAdapter {
    private final List<TabModel> tabs;
    private final SparseArray<Fragment> fragments = new SparseArray<>();

    public FragmentTabPagerAdapter(FragmentManager fm, List<TabModel> tabs) {
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page reaches RESUMED; the
        // pages beside it stop at STARTED.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.tabs = tabs;
    }

    /**
     * Runs only when no fragment is cached for the position, and entries are never removed, so it
     * runs at most once per position.
     */
    public abstract Fragment createFragment(TabModel model);

    @Override
    public int getCount() {
        return tabs == null ? 0 : tabs.size();
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = fragments.get(position);
        if (fragment == null) {
            fragment = createFragment(tabs.get(position));
            fragments.put(position, fragment);
        }
        return fragment;
    }

    /** The tab's id, so a rebuilt tab list finds each tab's own fragment, whatever its page. */
    @Override
    public long getItemId(int position) {
        return tabs.get(position).getTabId();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A fragment the FragmentManager restored replaces the cached one for this page.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        fragments.put(position, fragment);
        return fragment;
    }

    /**
     * Page of the tab with the model's tab id, or -1.
     */
    public int getPositionByModel(TabModel model) {
        return model == null ? -1 : getPositionByTabIndex(model.getTabId());
    }

    /**
     * Page of the tab with this tab id, or -1.
     */
    public int getPositionByTabIndex(int tabId) {
        // Linear scan, so when two tabs share an id the first one wins.
        for (int i = 0; i < getCount(); i++) {
            if (tabs.get(i).getTabId() == tabId) {
                return i;
            }
        }
        return -1;
    }
}
