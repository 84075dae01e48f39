/*
 * Drives the filter drawer of a find-people screen through one shared instance. init binds it to
 * an activity's drawer and panel, and setFilter supplies the FilterVo whose option lists become
 * four tag sections: work stages, skills, interests and constellations. Each section's
 * FilterTagAdapter writes a tapped id straight into filter, and the sex boxes write 1 or 2 through
 * selectSex. openDrawer copies filter back into the adapters and boxes, reset sets every choice to
 * -1, and confirm closes the drawer and notifies the ConfirmListener. Calling setFilter with a
 * non-null filter needs init to have run first, because building the sections uses the bound panel
 * and the activity.
 */
package xin.jmspace.coworking.ui.feed.activity;

import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;

import xin.jmspace.coworking.R;
import xin.jmspace.coworking.base.NewBaseActivity;
import xin.jmspace.coworking.ui.feed.vo.FilterItemVo;
import xin.jmspace.coworking.ui.feed.vo.FilterVo;
import xin.jmspace.coworking.ui.widget.FilterTagAdapter;
import xin.jmspace.coworking.ui.widget.UWFindPeopleLayout;

public class FindPeopleFilterLayout {
	public interface ConfirmListener {
		void onConfirm();
	}

	public interface SelectListener {
		void onItemSelected(int type, int selectId);
	}

	private NewBaseActivity activity;
	private View filterPanel;
	/**
	 * Locked closed in init, so it opens only through openDrawer and not by swiping.
	 */
	public DrawerLayout drawerLayout;
	private UWFindPeopleLayout workstageLayout;
	private UWFindPeopleLayout constellationLayout;
	private UWFindPeopleLayout interestLayout;
	private UWFindPeopleLayout skillLayout;
	/**
	 * Holds both the option lists and the selected ids. A value of -1 means no choice in that
	 * category.
	 */
	public FilterVo filter;
	@Bind(R.id.hunt_fifer_laber_view)
	LinearLayout huntFiferLaberView;
	@Bind(R.id.hunt_filter_windows_sex_content)
	LinearLayout huntFilterWindowsSexContent;
	@Bind(R.id.hunt_fifter_laber_content)
	LinearLayout huntFifterLaberContent;
	@Bind(R.id.find_people_radio_group)
	LinearLayout findPeopleRadioGroup;

	/**
	 * Loaded in init. Each name's index in this array becomes the id of its constellation item.
	 */
	private String[] constellationNames;

	/**
	 * Created by the first getInstance call. It keeps the activity passed to the most recent init.
	 */
	public static FindPeopleFilterLayout instance;

	/**
	 * Rebuilds all sections on every call. A null argument leaves the existing views untouched,
	 * because buildFilterViews returns early.
	 */
	public void setFilter(FilterVo newFilter){
		FilterVo old = filter;
		filter = newFilter;
		// keep the previous selections when the filter options are replaced
		if (old != null && filter != null){
			filter.setSelectSex(old.getSelectSex());
			filter.setSelectWorkstages(old.getSelectWorkstages());
			filter.setSelectSkillTags(old.getSelectSkillTags());
			filter.setSelectConstellation(old.getSelectConstellation());
			filter.setSelectInterest(old.getSelectInterest());
		}
		buildFilterViews();
	}

	private FindPeopleFilterLayout() {
	}

	public static FindPeopleFilterLayout getInstance() {
		if (instance == null)
			instance = new FindPeopleFilterLayout();
		return instance;
	}

	/**
	 * Binds the annotated fields under the panel view and loads the constellation names. Both must
	 * be in place before any sections are built.
	 */
	public void init(NewBaseActivity activity) {
		this.activity = activity;
		drawerLayout = (DrawerLayout) activity.findViewById(R.id.slideHolder);
		drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

		filterPanel = activity.findViewById(R.id.find_people_fifter_laber);
		ButterKnife.bind(this,filterPanel);
		constellationNames = activity.getResources().getStringArray(R.array.uw_constellation_string);
		buildFilterViews();
	}

	public void closeDrawer() {
		if (drawerLayout != null)
			drawerLayout.closeDrawers();
	}

	public void openDrawer() {
		if (drawerLayout != null)
			drawerLayout.openDrawer(filterPanel);
		// Needs filter to be set and the four sections to be built.
		syncSelections();

	}

	private void syncSelections() {
		constellationLayout.getAapter().setSelectId(filter.getSelectConstellation());
		constellationLayout.getAapter().notifyDataSetChanged();
		skillLayout.getAapter().setSelectId(filter.getSelectSkillTags());
		skillLayout.getAapter().notifyDataSetChanged();
		interestLayout.getAapter().setSelectId(filter.getSelectInterest());
		interestLayout.getAapter().notifyDataSetChanged();
		workstageLayout.getAapter().setSelectId(filter.getSelectWorkstages());
		workstageLayout.getAapter().notifyDataSetChanged();
		// Sex is stored as 1 for man and 2 for woman. Any value other than -1 or 1 checks the
		// woman box; for example, a stored 2 maps to find_people_radio_woman.
		if (filter.getSelectSex() == -1){
			selectSex(-1);
		}else {
			selectedSexId = filter.getSelectSex() == 1 ? R.id.find_people_radio_man: R.id.find_people_radio_woman;
			setSexChecked(selectedSexId, true);
		}
	}

	/**
	 * Clears each adapter's highlight together with its filter value, so the view and the filter
	 * agree without another sync.
	 */
	private void resetFilter() {
		constellationLayout.getAapter().setSelectId(-1);
		filter.setSelectConstellation(-1);
		constellationLayout.getAapter().notifyDataSetChanged();
		skillLayout.getAapter().setSelectId(-1);
		filter.setSelectSkillTags(-1);
		skillLayout.getAapter().notifyDataSetChanged();
		interestLayout.getAapter().setSelectId(-1);
		filter.setSelectInterest(-1);
		interestLayout.getAapter().notifyDataSetChanged();
		workstageLayout.getAapter().setSelectId(-1);
		filter.setSelectWorkstages(-1);
		workstageLayout.getAapter().notifyDataSetChanged();
		filter.setSelectSex(-1);
		selectSex(-1);
	}

	/**
	 * Removes the old sections and builds four new ones, replacing the section fields. Each
	 * section's max height is measured from the container's current width, which is 0 until the
	 * container has been laid out.
	 */
	private void buildFilterViews() {
		if (filter == null)
			return;
		huntFifterLaberContent.removeAllViews();
		workstageLayout = new UWFindPeopleLayout(activity);
		workstageLayout.setTitle(activity.getString(R.string.field_field));
		FilterTagAdapter adapter = new FilterTagAdapter(
				filter.getWorkstages(), activity,
				new SelectListener() {
					@Override
					public void onItemSelected(int type, int selectId) {
						filter.setSelectWorkstages(selectId);
					}
				});
		workstageLayout.setAdapter(adapter);
		huntFifterLaberContent.addView(workstageLayout);
		int maxHeight = workstageLayout.getUWFlowLayout().measureHeight(
				huntFifterLaberContent.getWidth());
		workstageLayout.setMaxHeight(maxHeight);
		workstageLayout.refreshLayout();

		skillLayout = new UWFindPeopleLayout(activity);
		skillLayout.setTitle(activity.getString(R.string.user_skill_text));
		adapter = new FilterTagAdapter(
				filter.getSkillTags(), activity,
				new SelectListener() {
					@Override
					public void onItemSelected(int type, int selectId) {
						filter.setSelectSkillTags(selectId);
					}
				});
		skillLayout.setAdapter(adapter);
		maxHeight = skillLayout.getUWFlowLayout().measureHeight(
				huntFifterLaberContent.getWidth());
		skillLayout.setMaxHeight(maxHeight);
		skillLayout.refreshLayout();
		huntFifterLaberContent.addView(skillLayout);

		interestLayout = new UWFindPeopleLayout(activity);
		interestLayout.setTitle(activity.getString(R.string.user_interest_text));
		adapter = new FilterTagAdapter(
				filter.getInterestTags(), activity,
				new SelectListener() {
					@Override
					public void onItemSelected(int type, int selectId) {
						filter.setSelectInterest(selectId);
					}
				});
		interestLayout.setAdapter(adapter);
		maxHeight = interestLayout.getUWFlowLayout().measureHeight(
				huntFifterLaberContent.getWidth());
		interestLayout.setMaxHeight(maxHeight);
		interestLayout.refreshLayout();
		huntFifterLaberContent.addView(interestLayout);

		constellationLayout = new UWFindPeopleLayout(activity);
		// Constellation options come from the string array rather than from the supplied FilterVo,
		// and they overwrite whatever filter held.
		ArrayList<FilterItemVo> items = buildConstellationItems();
        filter.setConstellation(items);
		constellationLayout.setTitle(activity.getString(R.string.user_constellation_text));
		adapter = new FilterTagAdapter(filter.getConstellation(), activity,
				new SelectListener() {
					@Override
					public void onItemSelected(int type, int selectId) {
						filter.setSelectConstellation(selectId);
					}
				});
		constellationLayout.setAdapter(adapter);
		maxHeight = constellationLayout.getUWFlowLayout().measureHeight(
				huntFifterLaberContent.getWidth());
		constellationLayout.setMaxHeight(maxHeight);
		constellationLayout.refreshLayout();
		huntFifterLaberContent.addView(constellationLayout);
	}

	/**
	 * Ids are array indices; for example, the third name gets id 2.
	 */
	private ArrayList<FilterItemVo> buildConstellationItems() {
		ArrayList<FilterItemVo> items = new ArrayList<>();
		for(int i = 0;i<constellationNames.length;i++) {
			FilterItemVo vo = new FilterItemVo();
			vo.setId(i);
			vo.setFilterName(constellationNames[i]);
			items.add(vo);
		}
		return items;
	}

	/**
	 * Checks only the right-edge drawer, and returns false before init.
	 */
	public boolean isDrawerOpen() {
		return drawerLayout != null
				&& drawerLayout.isDrawerOpen(Gravity.RIGHT);
	}

	/**
	 * If this is null, confirm only closes the drawer.
	 */
	private ConfirmListener confirmListener;

	public void setConfirmListener(ConfirmListener listener) {
		this.confirmListener = listener;
	}

	@OnClick({R.id.find_people_radio_man, R.id.find_people_radio_woman, R.id.hunt_reset_look, R.id.hunt_sure_look})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.hunt_reset_look:
				// Reset only clears the choices; the listener is not called until confirm.
				resetFilter();
				break;
			case R.id.hunt_sure_look:
				closeDrawer();
				if (this.confirmListener != null)
					this.confirmListener.onConfirm();
				break;
			case R.id.find_people_radio_man:
				selectSex(view.getId());
				break;
			case R.id.find_people_radio_woman:
				selectSex(view.getId());
				break;
			default:
				break;
		}
	}

	/**
	 * The view id of the checked sex box, or -1 for none. It starts at 0 before any selection.
	 */
	private int selectedSexId;

	// clicking the already selected sex clears the selection
	public void selectSex(int id) {
		// For example, with man checked, tapping woman unchecks man, checks woman and writes 2.
		// Tapping woman again turns id into -1.
		if (id != selectedSexId){
            if (selectedSexId != -1){
                setSexChecked(selectedSexId, false);
            }
        }else
            id = -1;
        if (id != -1){
            setSexChecked(id, true);
        }
		selectedSexId = id;
		// Deselecting writes -1 to filter's sex value as well.
		if (selectedSexId != -1)
			filter.setSelectSex(selectedSexId == R.id.find_people_radio_woman ? 2 : 1);
		else if (filter != null)
			filter.setSelectSex(-1);
	}

    /**
     * Searches only inside the radio-group container; an id not found there is ignored.
     */
    private void setSexChecked(int id, boolean checked){
        CheckBox cb = (CheckBox) findPeopleRadioGroup.findViewById(id);
        if (cb != null)
            cb.setChecked(checked);
    }
}
