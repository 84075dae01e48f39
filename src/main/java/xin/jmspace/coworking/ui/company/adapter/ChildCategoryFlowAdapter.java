/*
 * Shows child categories as tappable text tags in a flow layout and keeps a selection list in step
 * with them. A tag is drawn as selected when the selection list contains its category bean.
 * Tapping a tag adds or removes that bean and passes the tapped position and the whole list to the
 * listener. It then redraws every tag. The selection list is the caller's own list object, so the
 * caller sees each change directly.
 */
package xin.jmspace.coworking.ui.company.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.lanlarex.flowlayout.UWFlowLayout;

import java.util.List;

import xin.jmspace.coworking.R;
import xin.jmspace.coworking.ui.company.activity.CompanyTypeActivity;
import xin.jmspace.coworking.ui.company.models.ChildCompayCategoryBean;

public class ChildCategoryFlowAdapter extends UWFlowLayout.FlowAdapter {
    List<ChildCompayCategoryBean> categories;
    /**
     * Kept by reference and changed in place on every tap, so the caller's list and this one stay
     * the same object.
     */
    public List<ChildCompayCategoryBean> selectedCategories;
    private Context context;
    private CompanyTypeActivity.CompanyTypeSelectListener selectionListener;

    public ChildCategoryFlowAdapter(List<ChildCompayCategoryBean> selectedCategories, List<ChildCompayCategoryBean> categories,
                                    Context context, CompanyTypeActivity.CompanyTypeSelectListener listener) {
        this.selectedCategories = selectedCategories;
        this.categories = categories;
        this.context = context;
        selectionListener = listener;
    }

    @Override
    public int getCount() {
        // A null category list gives an empty layout instead of a NullPointerException.
        return null != categories ? categories.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A recycled tag view is reused, so only the text, the selected state and the click
        // listener are set again below.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.find_people_fifter_item, null);
        }
        final TextView textView = (TextView) convertView.findViewById(R.id.textView);
        textView.setText(categories.get(position).getCategoryName());
        // This is set on every bind because a reused view may still carry the state of the
        // category it showed before.
        textView.setSelected(isSelected(position));
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Adding and removing both rely on the bean's equals. Tapping once adds the bean
                // and tapping again removes it, so the list never holds the same bean twice
                // through this path.
                if (isSelected(position)) {
                    selectedCategories.remove(categories.get(position));
                } else {
                    selectedCategories.add(categories.get(position));
                }
                selectionListener.onTypeSelected(position, selectedCategories);
                // The listener runs before the redraw, so it sees the list after the change but
                // before the tags show it.
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    /**
     * This is a linear contains over the selection list, done once per tag on each bind and once
     * per tap.
     */
    private boolean isSelected(int position) {
        return selectedCategories.contains(categories.get(position));
    }

}
