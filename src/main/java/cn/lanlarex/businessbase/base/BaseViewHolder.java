package cn.lanlarex.businessbase.base;

import android.databinding.ViewDataBinding;
import android.view.View;

import cn.lanlarex.www.recyclerview.BaseHolder;

public class BaseViewHolder<B extends ViewDataBinding> extends BaseHolder {


    /**
     * Hands the row's view to the BaseHolder constructor.
     */
    protected BaseViewHolder(View itemView) {
        super(itemView);
    }
}
