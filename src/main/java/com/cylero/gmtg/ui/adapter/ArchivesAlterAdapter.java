/*
 * Lists ArchivesAlterBean change records in item_archives_alter rows. onBindView copies six bean
 * fields into text views, two of them with fixed label prefixes. It then colors the status text by
 * comparing the status string against one fixed value.
 */
package com.cylero.gmtg.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.hjq.base.BaseAdapter;
import com.cylero.gmtg.R;
import com.cylero.gmtg.common.MyAdapter;
import com.cylero.gmtg.http.response.ArchivesAlterBean;

public final class ArchivesAlterAdapter extends MyAdapter<ArchivesAlterBean> {

    public ArchivesAlterAdapter(@NonNull Context context) {
        super(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ArchivesAlterAdapter.ViewHolder();
    }

    private final class ViewHolder extends BaseAdapter<?>.ViewHolder {

        private TextView tv_type,tv_status,tv_tj_name,tv_sh_name,tv_date,tv_gxqy;

        private ViewHolder() {
            super(R.layout.item_archives_alter);
            tv_type=findViewById(R.id.tv_type);
            tv_status=findViewById(R.id.tv_status);
            tv_tj_name=findViewById(R.id.tv_tj_name);
            tv_sh_name=findViewById(R.id.tv_sh_name);
            tv_date=findViewById(R.id.tv_date);
            tv_gxqy=findViewById(R.id.tv_gxqy);

        }

        @Override
        public void onBindView(int position) {
            tv_type.setText(getItem(position).getBglx());
            tv_status.setText(getItem(position).getSh());
            tv_tj_name.setText(getItem(position).getBgr());
            tv_sh_name.setText(getItem(position).getShr());
            tv_date.setText("变更时间:"+getItem(position).getBgsj());
            tv_gxqy.setText("管辖区域:"+getItem(position).getDwdm());
            // An exact string match decides the color: only that literal gets sh_status_ok. Any
            // other status, including an empty one, gets sh_status_no. Both branches set a color
            // because a recycled holder would otherwise keep the previous row's color.
            if (getItem(position).getSh().equals("已审核")) {
                tv_status.setTextColor(ContextCompat.getColor(getContext(),R.color.sh_status_ok));
            } else {
                tv_status.setTextColor(ContextCompat.getColor(getContext(),R.color.sh_status_no));
            }

        }
    }
}
