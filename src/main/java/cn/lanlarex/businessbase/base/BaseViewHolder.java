package cn.lanlarex.businessbase.base;

import android.databinding.ViewDataBinding;

import cn.lanlarex.www.recyclerview.BaseHolder;

public class BaseViewHolder<B extends ViewDataBinding> extends BaseHolder {


    /**
     * Calls the BaseHolder constructor with null, so no view is bound here.
     */
    protected BaseViewHolder() {
        super(null);
    }
}
