package xin.jmspace.coworking.ui.buy.widget;

/**
 * A single hook for views that reload their content.
 */
public interface Refreshable {
    void refresh();
}
