/*
 * A SimpleDraweeView subclass whose only addition is a protected no-argument constructor.
 */
package xin.jmspace.coworking.ui.utility;

import com.facebook.drawee.view.SimpleDraweeView;

public  class UWImageView extends SimpleDraweeView {

    protected UWImageView() {
        super(null);
    }
}
