/*
 * Shows two tabbed pages in a ViewPager2, each an SsmcNotFragment instance. initViewpage builds
 * both pages once and the adapter returns them by position. TabLayoutMediator labels each tab from
 * tabs at the same index, and initData does nothing.
 */
package com.cylero.gmtg.ui.gmtg;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.cylero.gmtg.R;
import com.cylero.gmtg.common.MyActivity;
import com.cylero.gmtg.ui.fragment.SsmcNotFragment;

import java.util.ArrayList;

/**
 *  Description : 三十二摸查列表页
 */
public class SsmcListActivity extends MyActivity {
    TabLayout tab_layout;
    ViewPager2 view_pager;
    /**
     * The mediator indexes tabs by page position, so tabs needs at least as many labels as
     * fragments has entries.
     */
    String tabs[] = new String[]{"未摸查","已摸查"};
    ArrayList<Fragment> fragments = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ssmc_list;
    }

    @Override
    protected void initView() {
        tab_layout = findViewById(R.id.tab_layout);
        view_pager = findViewById(R.id.view_pager);

        initViewpage();
    }

    private void initViewpage() {
        // Both pages use the same fragment class as separate instances. initViewpage must run only
        // once, because each call appends two more entries to fragments.
        fragments.add(SsmcNotFragment.newInstance());
        fragments.add(SsmcNotFragment.newInstance());

        /*ViewPager2 设置Adapter时，布局变为FragmentStateAdapter，其父类RecyclerView.Adapter
         因此可以直接使用RecyclerView.Adapter中的函数，
         ViewPager2 是通过rv实现的ViewPager的功能*/
        view_pager.setAdapter(new FragmentStateAdapter(this) {
            @Override
            public Fragment createFragment(int position) {
                return fragments.get(position);
            }

            @Override
            public int getItemCount() {
                return fragments.size();
            }
        });
        TabLayoutMediator mediator = new TabLayoutMediator(tab_layout, view_pager,
            (tab, i) -> {
                //设置tab的标签
                tab.setText(tabs[i]);
            });
        //绑定一下，否则仍无法实现联动
        mediator.attach();
    }

    @Override
    protected void initData() {

    }
}
