/*
 * Runs a drawer panel of people-search filters built from a FilterVo: four tag sections for work
 * stage, skill, interest and constellation, plus two checkboxes for sex. One shared instance is
 * wired up through setDrawer, bindView and setFilter, and views are built only once both a root
 * view and a filter are present, so bindView and setFilter can come in either order. Tag taps and
 * sex taps write their ids straight into the current FilterVo. openDrawer pushes the stored
 * selections back into the views, and the confirm button closes the drawer and then calls
 * OnFilterConfirmListener.
 */
package com.brarevio.sociality.find.widget;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.brarevio.sociality.R;
import com.brarevio.sociality.find.beans.FilterItemVo;
import com.brarevio.sociality.find.beans.FilterVo;
import com.brarevio.sociality.find.widget.FindPeopleLayout.TagFilterAdapter;
import com.brarevio.sociality.find.widget.FindPeopleLayout.TagFilterAdapter.OnTagSelectedListener;

import java.util.ArrayList;

public class FindPeopleFilterPanel implements View.OnClickListener {
    /**
     * The single shared panel handed out by getInstance; its views, filter and listener persist
     * between calls.
     */
    private static FindPeopleFilterPanel ins;
    private DrawerLayout mDw;
    private View rootView;
    private OnFilterConfirmListener listener;
    private FindPeopleLayout constellationLayout;
    private FindPeopleLayout skillLayout;
    private FindPeopleLayout interestLayout;
    private FindPeopleLayout workstagesLayout;
    private LinearLayout radioGroup;
    /**
     * Holds both the tag lists shown and the current selections. The tag listeners read this field
     * when they run, so they always write into whichever FilterVo is set at that moment.
     */
    private FilterVo filter;
    private LinearLayout contentLayout;
    /**
     * View id of the checked sex checkbox, or -1 when neither is checked; it is 0 until selectSex
     * or syncSelections first sets it.
     */
    private int selectedSex;

    private FindPeopleFilterPanel() {

    }

    public static FindPeopleFilterPanel getInstance() {
        if (ins == null) {
            ins = new FindPeopleFilterPanel();
        }
        return ins;
    }

    public void setDrawer(DrawerLayout mDw) {
        this.mDw = mDw;
        // Locked closed, so the user cannot swipe the drawer open; openDrawer still opens it by
        // calling DrawerLayout.openDrawer directly.
        mDw.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    /**
     * Expects a layout holding the content container, the radio group and the four button ids
     * wired at the end of rebuildViews.
     */
    public void bindView(View rootView) {
        this.rootView = rootView;
        contentLayout = (LinearLayout) rootView.findViewById(R.id.hunt_fifter_laber_content);
        radioGroup = (LinearLayout) rootView.findViewById(R.id.find_people_radio_group);
        rebuildViews();
    }

    public void setFilter(FilterVo filter) {
        FilterVo old = this.filter;
        this.filter = filter;
        // Copies the five selections from the previous filter into the new one, so a new set of
        // tag lists keeps the user's choices. For example, an old work stage of 5 and sex 2 stay 5
        // and 2, overwriting whatever the new filter carried. With no previous filter, the new
        // one's own selections are kept.
        if (null != old && null != this.filter) {
            this.filter.setSelectSex(old.getSelectSex());
            this.filter.setSelectWorkstages(old.getSelectWorkstages());
            this.filter.setSelectSkillTags(old.getSelectSkillTags());
            this.filter.setSelectConstellation(old.getSelectConstellation());
            this.filter.setSelectInterest(old.getSelectInterest());
        }
        rebuildViews();
    }

    private void rebuildViews() {
        // Returning here is what lets bindView and setFilter come in either order; whichever is
        // called second does the build.
        if (null == filter || null == rootView) return;

        Context context = rootView.getContext();
        TagFilterAdapter adapter;

        // Every rebuild discards the old sections and creates new layouts and adapters, so the
        // four layout fields refer to the latest set.
        contentLayout.removeAllViews();

        {

            // 构建星座对象
            {
                // Constellation items come from a string resource rather than from the filter, and
                // they replace any list the filter held.
                ArrayList<FilterItemVo> list = buildConstellationItems();
                filter.setConstellation(list);
            }

            adapter = new TagFilterAdapter(context);
            adapter.setItems(filter.getWorkstages());
            // Stores the tapped tag's id, not its position, as the filter's work-stage selection;
            // the other three sections do the same for their own fields.
            adapter.setOnTagSelectedListener(new OnTagSelectedListener() {
                @Override
                public void onTagSelected(int position, int id) {
                    filter.setSelectWorkstages(id);
                }
            });


            workstagesLayout = new FindPeopleLayout(context);
            workstagesLayout.setTitle(context.getString(R.string.find_people_filter_field));
            workstagesLayout.setAdapter(adapter);
            // The height cap comes from the flow layout's getMaxHeight for contentLayout's width
            // at build time.
            workstagesLayout.setMaxHeight(workstagesLayout.getUWFlowLayout().getMaxHeight(contentLayout.getWidth()));
            workstagesLayout.refresh();
            contentLayout.addView(workstagesLayout);
        }

        {

            adapter = new TagFilterAdapter(context);
            adapter.setItems(filter.getSkillTags());
            adapter.setOnTagSelectedListener(new OnTagSelectedListener() {
                @Override
                public void onTagSelected(int position, int id) {
                    filter.setSelectSkillTags(id);
                }
            });

            skillLayout = new FindPeopleLayout(context);
            skillLayout.setTitle(context.getString(R.string.find_people_filter_skill));
            skillLayout.setAdapter(adapter);
            skillLayout.setMaxHeight(skillLayout.getUWFlowLayout().getMaxHeight(contentLayout.getWidth()));
            skillLayout.refresh();
            contentLayout.addView(skillLayout);
        }

        {

            adapter = new TagFilterAdapter(context);
            adapter.setItems(filter.getInterestTags());
            adapter.setOnTagSelectedListener(new OnTagSelectedListener() {
                @Override
                public void onTagSelected(int position, int id) {
                    filter.setSelectInterest(id);
                }


            });

            interestLayout = new FindPeopleLayout(context);
            interestLayout.setTitle(context.getString(R.string.find_people_filter_interest));
            interestLayout.setAdapter(adapter);
            interestLayout.setMaxHeight(interestLayout.getUWFlowLayout().getMaxHeight(contentLayout.getWidth()));
            interestLayout.refresh();
            contentLayout.addView(interestLayout);
        }

        {
            adapter = new TagFilterAdapter(context);
            adapter.setItems(filter.getConstellation());
            adapter.setOnTagSelectedListener(new OnTagSelectedListener() {
                @Override
                public void onTagSelected(int position, int id) {
                    filter.setSelectConstellation(id);
                }
            });

            constellationLayout = new FindPeopleLayout(context);
            constellationLayout.setTitle(context.getString(R.string.find_people_filter_constellation));
            constellationLayout.setAdapter(adapter);
            constellationLayout.setMaxHeight(constellationLayout.getUWFlowLayout().getMaxHeight(contentLayout.getWidth()));
            constellationLayout.refresh();
            contentLayout.addView(constellationLayout);
        }

        // Registered on every rebuild; setOnClickListener replaces any earlier listener, so
        // repeated rebuilds do not stack handlers.
        int[] ids = new int[]{R.id.hunt_reset_look, R.id.hunt_sure_look, R.id.find_people_radio_man,
                R.id.find_people_radio_woman};
        for (int id : ids) {
            rootView.findViewById(id).setOnClickListener(this);
        }
    }

    public void closeDrawer() {
        if (null != mDw)
            mDw.closeDrawers();
    }

    public void openDrawer() {
        if (null != mDw)
            mDw.openDrawer(rootView);

        // Runs even when no drawer is set, so the views match the filter whenever the panel is
        // shown.
        syncSelections();
    }

    /**
     * Copies the filter's stored ids into each adapter and redraws it, skipping layouts that are
     * not built yet. This is how selections carried over by setFilter, or changed on the filter
     * elsewhere, reach the tags.
     */
    private void syncSelections() {
        if (null != constellationLayout) {
            TagFilterAdapter adapter = constellationLayout.getAapter();
            adapter.setSelectedId(filter.getSelectConstellation());
            adapter.notifyDataSetChanged();
        }

        if (null != skillLayout) {
            TagFilterAdapter adapter = skillLayout.getAapter();
            adapter.setSelectedId(filter.getSelectSkillTags());
            adapter.notifyDataSetChanged();
        }

        if (null != interestLayout) {
            TagFilterAdapter adapter = interestLayout.getAapter();
            adapter.setSelectedId(filter.getSelectInterest());
            adapter.notifyDataSetChanged();
        }

        if (null != workstagesLayout) {
            TagFilterAdapter adapter = workstagesLayout.getAapter();
            adapter.setSelectedId(filter.getSelectWorkstages());
            adapter.notifyDataSetChanged();
        }


        if (null != filter) {
            // Sex codes are -1 for none, 1 for man and 2 for woman. Any other value restores
            // the remembered checkbox id and checks that checkbox.
            if (filter.getSelectSex() == -1) {
                selectSex(-1);

            } else {
                // Code 1 maps to the man checkbox, and every other code except -1 maps to the
                // woman checkbox.
                selectedSex = filter.getSelectSex() == 1 ? R.id.find_people_radio_man : R.id.find_people_radio_woman;
                setCheckBoxChecked(selectedSex, true);
            }
        }

    }

    // 重置筛选
    private void resetFilter() {
        // 重置所有筛选
        constellationLayout.getAapter().setSelectedId(-1);
        filter.setSelectConstellation(-1);
        constellationLayout.getAapter().notifyDataSetChanged();
        skillLayout.getAapter().setSelectedId(-1);
        filter.setSelectSkillTags(-1);
        skillLayout.getAapter().notifyDataSetChanged();
        interestLayout.getAapter().setSelectedId(-1);
        filter.setSelectInterest(-1);
        interestLayout.getAapter().notifyDataSetChanged();
        workstagesLayout.getAapter().setSelectedId(-1);
        filter.setSelectWorkstages(-1);
        workstagesLayout.getAapter().notifyDataSetChanged();
        // selectSex(-1) also writes -1 to the filter. Its job here is to uncheck whichever box is
        // on and to set selectedSex to -1.
        filter.setSelectSex(-1);
        selectSex(-1);
    }


    /**
     * Each item's id is its index in the string array; for example, the third entry gets id 2. The
     * constellation selection stored in the filter is therefore that index, with -1 for none.
     */
    private ArrayList<FilterItemVo> buildConstellationItems() {
        ArrayList<FilterItemVo> result = new ArrayList<FilterItemVo>();
        Resources res = rootView.getContext().getResources();
        String[] strs = res.getStringArray(R.array.uw_constellation_string);
        for (int i = 0; i < strs.length; ++i) {
            FilterItemVo item = new FilterItemVo();
            item.setId(i);
            item.setFilterName(strs[i]);
            result.add(item);
        }

        return result;
    }

    public void setOnFilterConfirmListener(OnFilterConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == R.id.hunt_reset_look) {
            // Reset only clears selections; the listener hears nothing until confirm is tapped.
            resetFilter();
        } else if (id == R.id.hunt_sure_look) {
            // The drawer closes before the listener runs.
            closeDrawer();
            if (null != listener) {
                listener.onConfirm();
            }
        } else if (id == R.id.find_people_radio_woman) {
            // Both checkboxes pass their own view id, which selectSex turns into code 1 or 2.
            selectSex(id);
        } else if (id == R.id.find_people_radio_man) {
            selectSex(id);
        }
    }

    /**
     * Works as a toggle. Tapping the checked box again clears it by turning sexId into -1, and
     * tapping the other box first unchecks the previous one. When the result is cleared, the
     * filter's sex is set to -1 as well.
     */
    public void selectSex(int sexId) {
        if (sexId != selectedSex) {
            // 取消
            if (selectedSex != -1) {
                // Unchecks the previously chosen box so that at most one stays checked.
                setCheckBoxChecked(selectedSex, false);
            }
        } else {
            // A CheckBox has already toggled itself by the time its click listener runs. Tapping
            // the checked box therefore leaves it unchecked, and this branch only has to forget
            // it.
            sexId = -1;
        }

        if (sexId != -1) {
            setCheckBoxChecked(sexId, true);
        }

        selectedSex = sexId;
        if (selectedSex != -1) {
            // The woman checkbox id becomes code 2 and any other id becomes 1; these are the codes
            // syncSelections reads back.
            filter.setSelectSex(selectedSex == R.id.find_people_radio_woman ? 2 : 1);
        } else if (null != filter) {
            filter.setSelectSex(-1);
        }
    }

    /**
     * Searches only inside the radio group; an id not found there is ignored.
     */
    private void setCheckBoxChecked(int checkBoxId, boolean checke) {
        CheckBox cb = (CheckBox) radioGroup.findViewById(checkBoxId);
        if (cb != null) {
            cb.setChecked(checke);
        }
    }

    /**
     * Called after confirm has closed the drawer. It takes no arguments, so the receiver reads the
     * selections from the FilterVo given to setFilter.
     */
    public interface OnFilterConfirmListener {
        void onConfirm();
    }
}
