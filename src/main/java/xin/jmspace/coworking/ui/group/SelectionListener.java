package xin.jmspace.coworking.ui.group;

public interface SelectionListener {

    /**
     * Reports a selection change with the row position and an action code, passed as given.
     */
    void onSelectionChanged(int position, int action);
}
