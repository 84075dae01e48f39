/*
 * Shows language names with single selection. The row whose position equals selectedPosition is
 * marked selected. Tapping any row makes it the selected one and rebinds every row, which clears
 * the old highlight.
 */
package xin.jmspace.coworking.ui.personal.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.lanlarex.www.recyclerview.BaseHolder;
import cn.lanlarex.www.recyclerview.BaseRecyclerAdapter;

import java.util.List;

import xin.jmspace.coworking.R;

public class LanguageListAdater extends BaseRecyclerAdapter {
    /**
     * An int field starts at 0, so the first language shows as selected before any tap.
     */
    private int selectedPosition;
    /**
     * Read with no null check by getItemCount and onBindViewHolder, so it must hold a list before
     * the RecyclerView lays out.
     */
    List<String> languages;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.language_item, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.mLanguageName.setText(languages.get(position));
        if (position == selectedPosition) {
            viewHolder.mLanguageLayout.setSelected(true);
        } else {
            viewHolder.mLanguageLayout.setSelected(false);
        }
        viewHolder.mLanguageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: tapping row 2 while row 0 is selected sets selectedPosition to 2, and
                // notifyDataSetChanged rebinds both rows, which deselects row 0.
                selectedPosition = position;
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return languages.size();
    }

    static class ViewHolder extends BaseHolder {
        @Bind(R.id.language_name)
        TextView mLanguageName;
        @Bind(R.id.language_select)
        ImageView mLanguageSelect;
        @Bind(R.id.language_layout)
        View mLanguageLayout;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
