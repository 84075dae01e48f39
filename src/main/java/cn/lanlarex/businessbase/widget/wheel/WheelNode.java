package cn.lanlarex.businessbase.widget.wheel;

import java.util.ArrayList;

/**
 * An entry of a cascading wheel (country, province, city...): its name and the entries of the
 * next wheel under it.
 */
public interface WheelNode {

    String getName();

    ArrayList<? extends WheelNode> getLeaves();
}
