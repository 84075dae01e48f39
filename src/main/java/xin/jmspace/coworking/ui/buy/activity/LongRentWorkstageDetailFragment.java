/*
 * Displays one workstage as a list of exactly two rows, a header and a content row, or as an empty
 * list before any workstage is set. Each row's holder gets an existing fragment by id from the
 * hosting activity's fragment manager and passes it the same workstage during binding. The row's
 * position doubles as its view type, which is how creation and binding pick the header or content
 * path.
 */
package xin.jmspace.coworking.ui.buy.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.lanlarex.www.recyclerview.BaseHolder;

import xin.jmspace.coworking.R;
import xin.jmspace.coworking.base.LoadListFragment;
import xin.jmspace.coworking.base.NewBaseActivity;
import xin.jmspace.coworking.base.StaticListFragment;
import xin.jmspace.coworking.ui.buy.models.LongRentWorkstageVo;

public class LongRentWorkstageDetailFragment extends StaticListFragment<LongRentWorkstageVo> {

    /**
     * Stays null until the activity passes in the loaded header, so the list starts empty.
     */
    private LongRentWorkstageVo workstage;

    public void setWorkstage(LongRentWorkstageVo workstage) {
        this.workstage = workstage;
        // Redraws the list so the row count goes from 0 to 2 and both rows rebind with the new
        // object.
        getAdapter().notifyDataSetChanged();
    }

    @Override
    protected LoadListFragment.BaseListAdapter createAdapter() {
        return new WorkstageAdapter();
    }

    class WorkstageAdapter extends LoadListFragment.BaseListAdapter {

        @Override
        public Object getItem(int position) {
            // Every position returns the same workstage object.
            return getWorkstage(position);
        }

        // One header row and one content row, both showing the same workstage
        @Override
        public int getContentItemCount() {
            return workstage == null ? 0 : 2;
        }


        public LongRentWorkstageVo getWorkstage(int position) {
            return workstage;
        }


        @Override
        public BaseHolder createItemViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            // View type 0 creates the header row; any other type creates the content row.
            if (viewType == 0) {
                return new HeaderHolder(layoutInflater.inflate(R.layout.item_long_rent_workstage_header, parent, false));
            } else {
                return new ContentHolder(layoutInflater.inflate(R.layout.item_long_rent_workstage_content, parent, false));
            }
        }


        @Override
        public int getItemViewType(int position) {
            // Row 0 gets type 0 and row 1 gets type 1, so the type check in createItemViewHolder
            // and the position check in onBindItem always agree.
            return position;
        }


        @Override
        public void onBindItem(BaseHolder baseHolder, int position) {
            // The cast holds because position 0 always has view type 0 and so a HeaderHolder.
            if (position == 0) {
                ((HeaderHolder) baseHolder).headerFragment.setWorkstage(getWorkstage(position));
            } else {
                ((ContentHolder) baseHolder).contentFragment.setWorkstage(getWorkstage(position));
            }
        }


        class HeaderHolder extends BaseHolder {

            LongRentWorkstageHeaderFragment headerFragment;

            HeaderHolder(View itemView) {
                super(itemView);
                // The fragment is looked up in the activity's fragment manager by id, not taken
                // from the inflated row view. This needs the row's context to be a
                // NewBaseActivity, or the cast fails.
                headerFragment = (LongRentWorkstageHeaderFragment) ((NewBaseActivity) itemView
                        .getContext())
                        .getSupportFragmentManager().findFragmentById
                        (R.id.fragment_item_rent_workstage_header);
            }
        }


        class ContentHolder extends BaseHolder {

            LongRentWorkstageContentFragment contentFragment;

            ContentHolder(View itemView) {
                super(itemView);
                // Same lookup as the header holder, using the id for the content fragment.
                contentFragment = (LongRentWorkstageContentFragment) ((NewBaseActivity) itemView
                        .getContext())
                        .getSupportFragmentManager().findFragmentById
                        (R.id.fragment_item_rent_workstage_content);
            }
        }
    }
}
