package com.brarevio.sociality.group;

/**
 * Reports the chosen item's position in the list together with its new state.
 */
public interface OnSelectionChangeListener {

    void onSelectionChanged(int position, int state);

}
