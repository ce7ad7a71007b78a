/*
 * Hosts a person's archive as nine swipeable tabs, each backed by its own fragment that receives
 * fields read from the starting intent. initView reads those fields and attaches the tab listener.
 * initData then builds the pager and tabs and selects the tab given by the type extra. The tabs
 * array and the fragments list are matched by index, so the tab title, page content and activity
 * title all come from the same position. Whenever a tab is selected, the activity title follows
 * its label.
 */
package com.cylero.gmtg.ui.gmtg;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.cylero.gmtg.R;
import com.cylero.gmtg.common.MyActivity;
import com.cylero.gmtg.ui.fragment.AidNotesFragment;
import com.cylero.gmtg.ui.fragment.AnnexFragment;
import com.cylero.gmtg.ui.fragment.ArchivesAlterFragment;
import com.cylero.gmtg.ui.fragment.BasisInfoFragment;
import com.cylero.gmtg.ui.fragment.HealthInfoFragment;
import com.cylero.gmtg.ui.fragment.IdCardFragment;
import com.cylero.gmtg.ui.fragment.SocietyRelationFragment;
import com.cylero.gmtg.ui.fragment.UrgentContactFragment;
import com.cylero.gmtg.ui.fragment.VisitListFragment;

import java.util.ArrayList;

public class ArchivesDetailsActivity extends MyActivity implements TabLayout.OnTabSelectedListener {
    TabLayout tab_layout;
    ViewPager2 view_pager;
    /**
     * Titles in page order. Each index must match the fragment added at the same index in
     * initViewpage, and the count of nine must equal the list size.
     */
    String[] tabs = new String[]{"身份证", "基本信息", "健康状况", "紧急联系人",
            "社会关系", "档案变更记录", "历史帮扶记录", "走访记录","图片与附件"};
    ArrayList<Fragment> fragments = new ArrayList<>();

    String sfzh = "";
    String emp_id = "";
    String emp_xm = "";
    String dwdm = "";
    String jtdz = "";
    String xb = "";
    String lxdh = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_archives_details;
    }

    @Override
    protected void initView() {
        tab_layout = findViewById(R.id.tab_layout);
        view_pager = findViewById(R.id.view_pager);

        sfzh = getIntent().getStringExtra("sfzh");
        emp_id = getIntent().getStringExtra("emp_id");
        emp_xm = getIntent().getStringExtra("emp_xm");
        dwdm = getIntent().getStringExtra("dwdm");
        jtdz = getIntent().getStringExtra("jtdz");
        xb = getIntent().getStringExtra("xb");
        lxdh = getIntent().getStringExtra("lxdh");

        tab_layout.addOnTabSelectedListener(this);
        // Keeps up to six pages on each side of the current one alive, so switching between nearby
        // tabs does not rebuild their fragments.
        view_pager.setOffscreenPageLimit(6);
    }

    @Override
    protected void initData() {
        initViewpage();
        // initViewpage must run first because the tabs exist only after the mediator is attached.
        // The type extra defaults to 1 and must lie between 0 and 8, since it indexes both the tab
        // layout and the tabs array.
        tab_layout.getTabAt(getIntent().getIntExtra("type", 1)).select();
        setTitle(tabs[getIntent().getIntExtra("type", 1)]);

    }

    private void initViewpage() {
        fragments.add(IdCardFragment.newInstance(sfzh, emp_id));//身份证
        fragments.add(BasisInfoFragment.newInstance(sfzh));//基本信息
        fragments.add(HealthInfoFragment.newInstance(sfzh));//健康状况
        fragments.add(UrgentContactFragment.newInstance(emp_id));//紧急联系人
        fragments.add(SocietyRelationFragment.newInstance(emp_id));//社会关系
        fragments.add(ArchivesAlterFragment.newInstance(emp_id));//档案变更记录
        fragments.add(AidNotesFragment.newInstance(emp_id));//历史帮扶记录
        fragments.add(VisitListFragment.newInstance(sfzh, emp_id, emp_xm, dwdm, jtdz, xb, lxdh));//走访记录
        fragments.add(AnnexFragment.newInstance(sfzh, emp_id));//图片附件

        view_pager.setAdapter(new FragmentStateAdapter(ArchivesDetailsActivity.this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                // Returns the instance built in initViewpage rather than creating a new one, so
                // each page keeps the arguments set there.
                return fragments.get(position);
            }

            @Override
            public int getItemCount() {
                return fragments.size();
            }
        });
        // Labels each tab from tabs at the same position; attach must come after setAdapter so the
        // tabs can be created from the adapter's item count.
        new TabLayoutMediator(tab_layout, view_pager, (tab, position) -> {
            tab.setText(tabs[position]);
        }).attach();
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Keeps the activity title in step with the tab, both for taps on a tab and for swipes
        // that the mediator turns into tab selections.
        setTitle(tabs[tab.getPosition()]);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
