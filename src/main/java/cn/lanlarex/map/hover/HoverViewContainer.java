package cn.lanlarex.map.hover;

/**
 * A view that holds a panel in one of the HoverState positions and reports changes.
 */
public interface HoverViewContainer {

    HoverState getState();

    void changeState(HoverState state);

    interface OnStateChangedListener {
        void onStateChanged(HoverState state);
    }
}
