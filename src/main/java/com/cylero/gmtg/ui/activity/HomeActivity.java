/*
 * Hosts the four main tabs in one container and switches between them from the bottom navigation.
 * Each item id maps to an index from 0 to 3, and that index picks both the fragment tag in TAGS
 * and the case in newFragment, so all three must stay in the same order. initData opens tab 0 at
 * start, and after that only navigation taps switch tabs. Fragments are hidden and shown rather
 * than replaced, so a tab's fragment keeps its views across switches.
 */
package com.cylero.gmtg.ui.activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.cylero.gmtg.R;
import com.cylero.gmtg.common.MyActivity;
import com.cylero.gmtg.ui.fragment.HomeFragment;
import com.cylero.gmtg.ui.fragment.HomeListFragment;
import com.cylero.gmtg.ui.fragment.MeFragment;
import com.cylero.gmtg.ui.fragment.PhoneBookFragment;

/**
 *    主页：底部导航切换 首页、统计、通讯录、我的
 */
public final class HomeActivity extends MyActivity {

    /** Fragment tags, in the order of the bottom navigation items. */
    private static final String[] TAGS = {"home", "statistics", "phone_book", "me"};

    BottomNavigationView bnv_home_navigation;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    protected void initView() {
        bnv_home_navigation = findViewById(R.id.bnv_home_navigation);
        bnv_home_navigation.setOnNavigationItemSelectedListener(item -> {
            switch (item.getItemId()) {
                case R.id.home_nav_home:
                    switchFragment(0);
                    return true;
                case R.id.home_nav_statistics:
                    switchFragment(1);
                    return true;
                case R.id.home_nav_phone_book:
                    switchFragment(2);
                    return true;
                case R.id.home_nav_me:
                    switchFragment(3);
                    return true;
                default:
                    // Returning false for an unknown id leaves that item unselected.
                    return false;
            }
        });
    }

    @Override
    protected void initData() {
        switchFragment(0);
    }

    /**
     * Shows the tab's fragment, adding it on first use, and hides the others. Fragments are found
     * by tag, so those the fragment manager restored are reused.
     */
    private void switchFragment(int index) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // Switching to index 2 when tabs 0 and 1 exist hides those two and adds the phone book
        // fragment under "phone_book"; tab 3, not yet created, is skipped.
        for (int i = 0; i < TAGS.length; i++) {
            Fragment fragment = manager.findFragmentByTag(TAGS[i]);
            if (i == index) {
                if (fragment == null) {
                    transaction.add(R.id.fl_home_container, newFragment(i), TAGS[i]);
                } else {
                    transaction.show(fragment);
                }
            } else if (fragment != null) {
                transaction.hide(fragment);
            }
        }
        // The add or show and all the hides go into one transaction, so they take effect as one
        // change.
        transaction.commit();
    }

    private Fragment newFragment(int index) {
        switch (index) {
            case 0:
                return HomeFragment.newInstance();
            case 1:
                return HomeListFragment.newInstance();
            case 2:
                return PhoneBookFragment.newInstance();
            // Index 3, and any other index, builds the Me fragment.
            default:
                return MeFragment.newInstance();
        }
    }
}
