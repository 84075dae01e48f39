package cn.lanlarex.www.recyclerview.refresh;

/**
 * Told by MaterialRefreshLayout when a refresh starts and when finishRefresh ends it.
 */
public interface MaterialRefreshListener {

    void onRefresh(MaterialRefreshLayout materialRefreshLayout);

    default void onFinish() {
    }
}
