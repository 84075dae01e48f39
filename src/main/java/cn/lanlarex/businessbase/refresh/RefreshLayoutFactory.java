/*
 * Factory through which RefreshLayoutProvider builds a refresh layout for a Context.
 */
package cn.lanlarex.businessbase.refresh;

import android.content.Context;

import cn.lanlarex.www.recyclerview.refresh.BaseRefreshLayout;

/**
 * 创建刷新layout的工厂
 */
public interface RefreshLayoutFactory {
    BaseRefreshLayout createLayout(Context context);
}
