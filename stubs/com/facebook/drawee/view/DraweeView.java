// Stand-in for Fresco (com.facebook.fresco 1.13), which cannot start under Robolectric. Plain code
// with only the members this project calls: local images (file://, res://) are decoded with
// BitmapFactory, nothing is fetched over the network and nothing is cached.
package com.facebook.drawee.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.interfaces.DraweeHierarchy;

/** An ImageView that shows its hierarchy's drawable and starts its controller when one is set. */
public class DraweeView<DH extends DraweeHierarchy> extends ImageView {

    private DH hierarchy;
    private DraweeController controller;

    public DraweeView(Context context) {
        super(context);
    }

    public DraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DraweeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setHierarchy(DH hierarchy) {
        this.hierarchy = hierarchy;
        setImageDrawable(hierarchy.getTopLevelDrawable());
    }

    public DH getHierarchy() {
        return hierarchy;
    }

    public void setController(DraweeController controller) {
        this.controller = controller;
        if (hierarchy != null) {
            setImageDrawable(hierarchy.getTopLevelDrawable());
        }
        if (controller != null) {
            controller.setHierarchy(hierarchy);
            controller.onAttach();
        }
    }

    public DraweeController getController() {
        return controller;
    }
}
