/*
 * Shows the fragment_ssmc_not layout as a static page; it wires no views and loads no data, so
 * both init methods are empty.
 */
package com.cylero.gmtg.ui.fragment;

import com.cylero.gmtg.R;
import com.cylero.gmtg.common.MyFragment;

/**
 *    所属名册
 */
public class SsmcNotFragment extends MyFragment {

    public static SsmcNotFragment newInstance() {
        return new SsmcNotFragment();
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ssmc_not;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }
}
