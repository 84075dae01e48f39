/*
 * Shows one demand and its replies. A detail request fills the demand field and the adapter
 * header, and only after that are reply pages requested through createRequest and passed to
 * onDataLoaded. The inner adapter puts one header row above the replies and picks each row's
 * layout from the reply's holderType; 1 gives a toggle row whose button starts a refresh. The
 * demand field is shared state that loadData, the header holder's bind methods and the reply add
 * and delete hooks all read, so they depend on the detail request having succeeded. An optional
 * ReplyListener is told about reply clicks and about each loaded demand.
 */
package cn.lanlarex.demand.fragment;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import cn.lanlarex.businessbase.base.LoadListFragment;
import cn.lanlarex.businessbase.callback.ResponseCallback;
import cn.lanlarex.company.R;
import cn.lanlarex.demand.DemandApi;
import cn.lanlarex.demand.adapter.BaseHolderAdapter;
import cn.lanlarex.demand.models.DemandReplyVo;
import cn.lanlarex.demand.models.DemandTypeVo;
import cn.lanlarex.demand.models.DemandVo;
import cn.lanlarex.demand.widget.DemandHolder;
import cn.lanlarex.demand.widget.DemandReplyTextView;
import cn.lanlarex.demand.widget.DemandTextView;
import cn.lanlarex.flowlayout.UWFlowLayout;
import cn.lanlarex.urhttp.bean.ApiResponse;
import cn.lanlarex.www.recyclerview.BaseHolder;
import cn.lanlarex.www.recyclerview.refresh.MaterialRefreshLayout;

import com.google.gson.reflect.TypeToken;

import request.ApiCall;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one demand as a header row followed by its paged replies. The detail request runs before
 * any reply page is fetched, and each reply page comes from createRequest.
 */
public class DemandDetailFragment extends LoadListFragment<DemandReplyVo> {
    /**
     * Read from the fragment arguments in onFirstCreate and used for the detail request and for
     * every reply page request.
     */
    private int demandId;

    /**
     * Set in createAdapter. The detail callback and the reply hooks call it directly, so it must
     * exist before either of them runs.
     */
    DemandReplyAdapter replyAdapter;

    /**
     * May stay null. In that case holders set no click handler on the reply count views, and the
     * detail callback skips onDemandLoaded.
     */
    private ReplyListener replyListener;

    @Override
    public void onFirstCreate() {
        super.onFirstCreate();
        // An int argument of 0 counts as absent, and the id is then parsed from a String argument
        // under the same key, so callers may pass either type. parseInt throws
        // NumberFormatException when that string is null or not a number.
        demandId = getArguments().getInt("id");
        if (demandId == 0) {
            demandId = Integer.parseInt(getArguments().getString("id"));
        }

        // Starts the detail request at once; the replies follow from its success callback.
        loadDemandDetail();
    }

    @Override
    protected void loadData(int page) {
        // The demand itself is loaded first; replies are only requested once it is known
        if (demand == null) {
            // The requested page is not used on this path, because the success callback always
            // loads page 1.
            loadDemandDetail();
        } else {
            loadReplyPage(page);
        }

    }

    private void loadDemandDetail() {
        // Parses the response directly into a DemandVo, while reply pages come wrapped in
        // ApiResponse.
        getParentActivity().request(DemandApi.getInstance().getNewsDetail(demandId), DemandVo.class, new ResponseCallback<DemandVo>() {
            @Override
            public void onSuccess(DemandVo demandVo) {
                // Stored before the adapter and the listener see it, so getDemand, the header
                // holder's binds and any later loadData all find the loaded demand.
                demand = demandVo;
                replyAdapter.updateDemand(demandVo);
                // This call is how the first reply page gets fetched once the detail has arrived.
                loadReplyPage(1);
                if (replyListener != null) {
                    replyListener.onDemandLoaded(demandVo);
                }
            }
        });
    }

    /**
     * Set by onReplyAdded so that the next reply page to load scrolls to the last row. It is
     * cleared after one use.
     */
    boolean scrollToBottom = false;

    /**
     * Loads the given reply page into the list. Math.max keeps the scroll target at 0 when the adapter has
     * no items, because -1 is not a valid position.
     */
    private void loadReplyPage(int page) {
        // The anonymous TypeToken subclass keeps the full generic type
        // ApiResponse<List<DemandReplyVo>>, which a plain class literal would lose to erasure, so
        // the parser can build typed reply items.
        getParentActivity().request(createRequest(page), new TypeToken<ApiResponse<List<DemandReplyVo>>>() {
        }.getType(), false, new ErrorCallback<ApiResponse<List<DemandReplyVo>>>() {
            @Override
            public void onSuccess(ApiResponse<List<DemandReplyVo>> listApiResponse) {
                // The scroll below runs after this call, so the item count it reads comes after
                // onDataLoaded has run.
                onDataLoaded(listApiResponse);
                if (scrollToBottom) {
                    // For example, an item count of 21 gives target position 20, the last row.
                    listView.smoothScrollToPosition(Math.max(replyAdapter.getItemCount() - 1, 0));
                    // Cleared so that later page loads, such as paging further down, do not scroll
                    // again.
                    scrollToBottom = false;
                }

            }
        });
    }

    @Override
    protected BaseListAdapter createAdapter() {

        // Kept in a field as well as returned, because updateDemand is not on the BaseListAdapter
        // type and needs the concrete reference.
        replyAdapter = new DemandReplyAdapter();
        return replyAdapter;
    }

    /**
     * Adds a single demand header and two kinds of reply row, chosen by holderType, to the base
     * list adapter.
     */
    class DemandReplyAdapter extends BaseListAdapter<DemandReplyVo> {
        /**
         * The demand that the header binds. Only updateDemand sets it, and the toggle row reads
         * its reply count for the button label.
         */
        private DemandVo detailDemand;

        public void updateDemand(DemandVo demand) {
            this.detailDemand = demand;
            // The header is added only while headerCount is zero or less. Repeated updates reuse that
            // one header and just rebind it.
            if (headerCount <= 0) {
                addHeader();
            }
            // Rebinds every row, so the header and the toggle row's label pick up a changed reply
            // count.
            notifyDataSetChanged();
        }

        @Override
        public int getItemViewType(int position) {
            // A nonzero type from the base class is returned unchanged; only type 0 is resolved
            // from the reply itself.
            int type = super.getItemViewType(position);
            if (type != 0) {
                return type;
            }
            // The data index is the adapter position minus headerCount. For example, with one
            // header, position 3 reads reply 2.
            DemandReplyVo replyVo = getDataItem(position - headerCount);
            return replyVo.getHolderType();
        }

        @Override
        protected RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_demand_detail_content, parent, false);
            return new DemandContentHolder(itemView);
        }

        @Override
        protected void bindHeaderViewHolder(Context context, RecyclerView.ViewHolder holder) {
            DemandContentHolder demandContentHolder = (DemandContentHolder) holder;
            // Binds detailDemand, the value most recently passed to updateDemand.
            demandContentHolder.bind(detailDemand);
        }

        @Override
        public BaseHolder createItemViewHolder(ViewGroup parent, int viewType) {
            // viewType is the holderType returned by getItemViewType: 1 gets the toggle layout,
            // and any other value gets the normal reply layout.
            if (viewType == 1) {
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_demand_reply_middle, parent, false);
                return new ReplyMiddleHolder(itemView);
            }
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_demand__reply_item, parent, false);
            return new ReplyHolder(itemView);
        }

        @Override
        public void bindItemViewHolder(BaseHolder holder, int position) {

            DemandReplyVo item = getDataItem(position);
            // This test must match the split in createItemViewHolder, or the cast to ReplyHolder
            // below would receive a ReplyMiddleHolder.
            if (item.getHolderType() == 1) {
                bindReplyToggle(holder);
            } else {
                ReplyHolder replyHolder = (ReplyHolder) holder;

                replyHolder.bindReply(getDataItem(position));
            }
        }

        private void bindReplyToggle(BaseHolder holder) {
            final ReplyMiddleHolder middleHolder = (ReplyMiddleHolder) holder;
            // Child 1 is the collapsed state that shows the button; a click switches to child 0
            // before reloading.
            middleHolder.replySwitcher.setDisplayedChild(1);
            // The label takes the header demand's reply count, so updateDemand must have run
            // before any toggle row binds.
            middleHolder.loadMoreButton.setText(getString(R.string.demand_detail_reply_open, detailDemand.getReplyCnt()));

            middleHolder.loadMoreButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    middleHolder.replySwitcher.setDisplayedChild(0);
                    // Casting null selects which onRefresh overload is called.
                    onRefresh((MaterialRefreshLayout) null);
                }
            });

        }

        /**
         * Holds the two views of the toggle row, looked up once when the holder is created.
         */
        private class ReplyMiddleHolder extends BaseHolder {
            ViewSwitcher replySwitcher;
            Button loadMoreButton;

            public ReplyMiddleHolder(View itemView) {
                super(itemView);

                loadMoreButton = (Button) itemView.findViewById(R.id.load_more_button);
                replySwitcher = (ViewSwitcher) itemView.findViewById(R.id.switch_demand_reply_mid);
            }
        }

        class ReplyHolder extends DemandHolder {
            /**
             * The reply bound most recently. The click listener reads this field at click time, so
             * a recycled holder reports its current reply.
             */
            DemandReplyVo reply;
            DemandReplyTextView replyText;

            ReplyHolder(View itemView) {
                super(itemView);
                replyText = (DemandReplyTextView) itemView.findViewById(R.id.tv_demand_reply_text);
            }

            public void bindReply(DemandReplyVo reply) {
                this.reply = reply;
                // The reply field is set first because bindReplyCount below installs a listener
                // that reads it.
                bindUser(reply.getReplyUser(), reply.getPostCompanyName());
                bindTime(reply.getCreateAt());
                bindReplyCount(reply.getReplyCnt());

                bindContent(reply);

            }

            private void bindContent(DemandReplyVo reply) {
                replyText.setTextContext(reply);

            }

            @Override
            protected void bindReplyCount(int count) {
                // A count of 0 shows the reply2 string instead of a number. For example, 3 shows
                // "3", while 0 shows the text.
                discussView.setText(count != 0 ? String.valueOf(count) : context.getString(R.string.reply2));
                // Without a listener, no new click handler is set on the view.
                if (replyListener == null)
                    return;
                discussView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        replyListener.onReplyClick(reply);
                    }
                });
            }

        }

        /**
         * Binds the demand as the header row. bindExtra and bindFooter read the fragment's demand
         * field, not the adapter's detailDemand.
         */
        class DemandContentHolder extends DemandHolder {
            DemandTextView contentText;
            UWFlowLayout typeLayout;

            DemandContentHolder(View itemView) {
                super(itemView);
                contentText = (DemandTextView) itemView.findViewById(R.id.tv_demand_text);
                contentText.setContentLinesLimit(false);
                typeLayout = (UWFlowLayout) itemView.findViewById(R.id.flow_demand_detail_type);

            }

            @Override
            protected void bindExtra() {
                // A null or empty label list hides the flow layout instead of leaving an empty
                // row.
                final List<DemandTypeVo> demandTypeVos = demand.getPostCompanyLabels();
                if (demandTypeVos == null || demandTypeVos.isEmpty()) {
                    typeLayout.setVisibility(View.GONE);
                    return;
                }
                typeLayout.setVisibility(View.VISIBLE);
                // Each bind builds a new adapter over its own ArrayList copy of the labels, so
                // later additions to or removals from the demand's list do not change what is
                // shown.
                DemandTypeAdapter typeAdapter = new DemandTypeAdapter();
                ArrayList<DemandTypeVo> items = new ArrayList<>(demandTypeVos);
                typeAdapter.setItems(items);
                typeLayout.setLineExtra(10);
                typeLayout.setItemExtra(10);
                typeLayout.setAdapter(typeAdapter);


            }

            @Override
            protected void bindFooter() {
                // Reads the fragment's demand field. setDemand changes only detailDemand, so this
                // text does not follow setDemand.
                contentText.setTextContent(demand);
            }

            @Override
            protected void bindReplyCount(int count) {
                // Keeps the base display of the count and only adds a click handler that passes
                // null to onReplyClick.
                super.bindReplyCount(count);
                if (replyListener == null)
                    return;
                discussView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        replyListener.onReplyClick(null);
                    }
                });

            }


        }

        /**
         * Supplies the demand's labels to the flow layout, one TextView per label.
         */
        class DemandTypeAdapter extends BaseHolderAdapter<DemandTypeVo> {


            @Override
            public BaseHolder createItemHolder(ViewGroup parent) {
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_demand_detail_type_item, parent, false);
                return new TypeHolder(itemView);
            }

            /**
             * The inflated root must be a TextView, because the bind casts itemView directly and
             * sets the label name on it.
             */
            @Override
            public void bindItemHolder(BaseHolder holder, int position) {
                ((TextView) holder.itemView).setText(getItem(position).getName());
            }

            /**
             * Adds nothing to BaseHolder and only wraps the inflated view.
             */
            private class TypeHolder extends BaseHolder {

                public TypeHolder(View itemView) {
                    super(itemView);
                }

            }

        }

    }

    @Override
    protected ApiCall createRequest(int page) {
        // Each page requests the comments for demandId at the given page number; the detail
        // request uses the same id.
        return DemandApi.getInstance().getComments(demandId, page);
    }

    /**
     * Holders check the field when they bind, so rows bound before this call get no click handler
     * until they are rebound.
     */
    public void setReplyListener(ReplyListener replyListener) {
        this.replyListener = replyListener;
    }

    /**
     * Requires a non-null demand, which means the detail request has succeeded. The flag is set
     * before the refresh so that the reply page loaded afterwards scrolls to the end. For example,
     * a count of 4 becomes 5, and the header and toggle label are rebound showing 5.
     */
    public void onReplyAdded() {
        scrollToBottom = true;
        demand.setReplyCnt(demand.getReplyCnt() + 1);
        replyAdapter.updateDemand(demand);
        onRefresh((MaterialRefreshLayout) null);
    }

    public DemandVo getDemand() {
        // Null until the detail request succeeds.
        return demand;
    }

    /**
     * Lowers the header count by one and reloads. It needs the same non-null demand as
     * onReplyAdded, and nothing stops the count from going below 0.
     */
    public void onReplyDeleted() {
        demand.setReplyCnt(demand.getReplyCnt() - 1);
        replyAdapter.updateDemand(demand);
        onRefresh((MaterialRefreshLayout) null);
    }


    /**
     * Null until the callback in loadDemandDetail sets it. loadData checks for null to choose
     * between the detail request and a reply page.
     */
    private DemandVo demand;


    /**
     * Only the header shows the given object. The demand field used by onReplyAdded and
     * onReplyDeleted keeps its earlier value.
     */
    public void setDemand(DemandVo demand) {
        // Also adds the header if there is none yet, as updateDemand does for any caller.
        replyAdapter.updateDemand(demand);
    }

    @Override
    protected View createContentView(LayoutInflater layoutInflater) {
        return null;
    }

    /**
     * onReplyClick receives null from the demand's own reply control and the reply otherwise.
     * onDemandLoaded fires on every detail load.
     */
    public interface ReplyListener {
        void onReplyClick(DemandReplyVo replyVo);

        void onDemandLoaded(DemandVo demandVo);
    }
}
