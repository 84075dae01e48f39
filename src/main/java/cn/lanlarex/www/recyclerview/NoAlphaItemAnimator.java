package cn.lanlarex.www.recyclerview;

import android.support.v7.widget.DefaultItemAnimator;

/**
 * Item animator without the cross-fade on changed items, so a rebound row does not flash.
 */
public class NoAlphaItemAnimator extends DefaultItemAnimator {

    public NoAlphaItemAnimator() {
        setSupportsChangeAnimations(false);
    }
}
