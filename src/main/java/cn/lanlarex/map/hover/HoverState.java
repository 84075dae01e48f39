package cn.lanlarex.map.hover;

/**
 * The positions of a HoverView: HOVER shows the whole panel, CLOSE slides it below its bottom edge.
 */
public enum HoverState {
    HOVER, CLOSE;

    /**
     * The panel's top edge on screen, in pixels, when the view is in this state.
     */
    public int getTop(HoverView view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int top = location[1] - Math.round(view.getTranslationY());
        return this == CLOSE ? top + view.getHeight() : top;
    }
}
