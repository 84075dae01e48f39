/*
 * Shows the app's languages in a layout the caller chooses and applies the row that is tapped.
 * newInstance puts both layout ids into the fragment arguments. onCreateView inflates the outer
 * layout, finds a RecyclerView with a depth-first walk and attaches an adapter over the parallel
 * LANGUAGES and LABELS arrays. The adapter works out the marked row once, from the saved language.
 * A tap saves that row's value through LocaleUtils, applies the resulting locale and finishes the
 * host activity.
 */
package cn.lanlarex.businessbase.language;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Arrays;

import cn.lanlarex.businessbase.R;

import xin.jmspace.coworking.utils.LocaleUtils;

/**
 * Lists the app languages (follow the system, Chinese, English) in the first RecyclerView of the
 * given layout, one row of the given item layout each. Picking a row saves and applies that
 * language and closes the screen.
 */
public class LanguageListFragment extends Fragment {

    /**
     * Argument keys. Because the ids live in the arguments bundle, a fragment the framework
     * recreates can read them again.
     */
    private static final String ARG_LAYOUT = "layout";
    private static final String ARG_ITEM_LAYOUT = "itemLayout";

    /** Saved values, in row order; "AUTO" follows the system. */
    private static final String[] LANGUAGES = {"AUTO", "zh_CN", "en_US"};
    /**
     * Parallel to LANGUAGES: LABELS[i] is the text of the row whose saved value is LANGUAGES[i],
     * so both arrays must keep the same length and order.
     */
    private static final int[] LABELS = {R.string.language_auto, R.string.language_chinese,
            R.string.language_english};

    public static LanguageListFragment newInstance(int layout, int itemLayout) {
        LanguageListFragment fragment = new LanguageListFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_LAYOUT, layout);
        args.putInt(ARG_ITEM_LAYOUT, itemLayout);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getArguments().getInt(ARG_LAYOUT), container, false);
        RecyclerView recyclerView = findRecyclerView(view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(new LanguageAdapter(getArguments().getInt(ARG_ITEM_LAYOUT)));
        return view;
    }

    /**
     * Walks depth-first, checking the view itself and then its children in index order, so the
     * first RecyclerView met wins. The layout must contain one, because onCreateView uses the
     * result directly.
     */
    private static RecyclerView findRecyclerView(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = findRecyclerView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Example: a saved value that normalizes to en_US gives 2. A value not in LANGUAGES gives -1,
     * and then no row is marked.
     */
    private int getSelectedPosition() {
        String saved = LocaleUtils.getSavedLanguage();
        if (LocaleUtils.isAutoLanguage(saved)) {
            return 0;
        }
        return Arrays.asList(LANGUAGES).indexOf(LocaleUtils.normalizeLanguage(saved));
    }

    private void select(int position) {
        LocaleUtils.saveLanguage(LANGUAGES[position]);
        // Runs after saveLanguage, so getSelectedLocale builds its locale from the value just
        // stored.
        LocaleUtils.applyLocale(LocaleUtils.getSelectedLocale());
        getActivity().finish();
    }

    private class LanguageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private final int itemLayout;
        /**
         * Computed once, when the adapter is built. A language change made elsewhere while the
         * list is open shows only after the view is created again.
         */
        private final int selectedPosition = getSelectedPosition();

        LanguageAdapter(int itemLayout) {
            this.itemLayout = itemLayout;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View item = LayoutInflater.from(parent.getContext()).inflate(itemLayout, parent, false);
            return new RecyclerView.ViewHolder(item) {
            };
        }

        /**
         * The item layout must contain a TextView with id language_name and a view with id
         * language_select; the latter is visible only on the saved row.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            ((TextView) holder.itemView.findViewById(R.id.language_name)).setText(LABELS[position]);
            holder.itemView.setSelected(position == selectedPosition);
            holder.itemView.findViewById(R.id.language_select).setVisibility(position == selectedPosition ? View.VISIBLE : View.GONE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the position given at bind time. The rows are fixed, so it always names
                    // the row that was tapped.
                    select(position);
                }
            });
        }

        @Override
        public int getItemCount() {
            return LANGUAGES.length;
        }
    }
}
