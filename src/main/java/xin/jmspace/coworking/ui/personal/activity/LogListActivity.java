/*
 * Lists saved log names so that one can be opened for reading. onCreate reads a comma-joined name
 * string from shared preferences, splits it into logNames, and shows either the list or a no-log
 * message. ErrorLogAdapter then shows one row per name, and tapping a row starts LogShowActivity
 * with that name as the logName extra. The adapter and its row holders read logNames from the
 * activity, so it must be set before the adapter is attached.
 */
package xin.jmspace.coworking.ui.personal.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.lanlarex.www.utils.SpUtils;

import xin.jmspace.coworking.R;
import xin.jmspace.coworking.base.NewBaseActivity;

/**
 * 日志列表查看页面
 */

public class LogListActivity extends NewBaseActivity {
    @Bind(R.id.rv_log)
    RecyclerView rv_log;
    @Bind(R.id.tv_no_log)
    TextView tv_no_log;

    /**
     * Names backing the list, one row each. After onCreate it is never null, and it is empty when
     * nothing is stored.
     */
    private String[] logNames;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_log_list);

        // The stored value is expected to be a String, and the empty default makes a missing entry
        // take the no-log branch.
        String names = (String) SpUtils.get(this, "LOG_FILENAME", "LOG_SHOW", "");

        if ("".equals(names)) {
            rv_log.setVisibility(View.GONE);
            tv_no_log.setVisibility(View.VISIBLE);
            logNames = new String[0];
        } else {
            rv_log.setVisibility(View.VISIBLE);
            tv_no_log.setVisibility(View.GONE);
            // For example "a,b" gives two rows, a and b. String.split drops trailing empty
            // strings, so "a,b," also gives two rows.
            logNames = names.split(",");
        }

        rv_log.setHasFixedSize(true);
        rv_log.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rv_log.setAdapter(new ErrorLogAdapter());
    }

    public class ErrorLogAdapter extends RecyclerView.Adapter {

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The cast holds because onCreateViewHolder only makes ErrorLogViewHolder instances.
            bindItemViewHolder((ErrorLogViewHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemViewHolder(parent, viewType);
        }

        public ErrorLogViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
            View inflate = LayoutInflater.from(LogListActivity.this).inflate(R.layout.item_log, parent, false);
            return new ErrorLogViewHolder(inflate);
        }

        public void bindItemViewHolder(ErrorLogViewHolder viewHolder, final int position) {
            viewHolder.tv_log_name.setText(logNames[position]);
            viewHolder.tv_log_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(LogListActivity.this, LogShowActivity.class);
                    // position is captured at bind time, and the listener is replaced each time
                    // the holder is rebound, so a tap opens the name currently shown.
                    intent.putExtra("logName", logNames[position]);
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            // Returns zero if logNames has not been set yet.
            return logNames == null ? 0 : logNames.length;
        }

    }

    public class ErrorLogViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.tv_log_name)
        TextView tv_log_name;

        public ErrorLogViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
