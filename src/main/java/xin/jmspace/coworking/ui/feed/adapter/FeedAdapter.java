/*
 * Abstract base for feed list adapters with header and footer support. It declares a placeholder
 * view holder and a placeholder text view, and each passes null to its super constructor.
 */
package xin.jmspace.coworking.ui.feed.adapter;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import cn.lanlarex.www.recyclerview.BaseHeaderFootRecyclerAdapter;

public abstract class FeedAdapter extends BaseHeaderFootRecyclerAdapter {

    public class UnknownHolder extends RecyclerView.ViewHolder {

        protected UnknownHolder() {
            super(null);
        }
    }

    public class UnknownView extends TextView {

        protected UnknownView() {
            super(null);
        }
    }
}
