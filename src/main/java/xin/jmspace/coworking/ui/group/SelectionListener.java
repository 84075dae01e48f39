package xin.jmspace.coworking.ui.group;

public interface SelectionListener {

    /**
     * Reports a selection change with pVisible and the current count, passed as given.
     */
    void onSelectionChanged(int pVisible, int count);
}
