package com.brarevio.sociality.group;

/**
 * Reports the chosen item's id together with its position in the list.
 */
public interface OnSelectionChangeListener {

    void onSelectionChanged(int id, int position);

}
