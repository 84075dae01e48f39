/*
 * Lets one view use two coordinator behaviors at once. It forwards nested-scroll callbacks to a
 * list filled in the constructor with GroupScrollBehavior, then CompanyScrollBehavior. A nested
 * scroll starts only when every listed behavior accepts it. Pre-scroll and stop events reach each
 * behavior in list order through the same consumed array, so a later behavior sees what earlier
 * ones consumed. Pre-flings are never consumed.
 */
package xin.jmspace.coworking.ui.utility;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.View;

import com.brarevio.sociality.group.widght.GroupScrollBehavior;

import java.util.ArrayList;

public class CombinaScrollBehavior extends CoordinatorLayout.Behavior<View> {
	
	private ArrayList<CoordinatorLayout.Behavior<View>> behaviors = new ArrayList<>();
	
	public CombinaScrollBehavior(Context context, AttributeSet attrs) {
		super(context, attrs);
		addBehavior(new GroupScrollBehavior(context,attrs));
		addBehavior(new CompanyScrollBehavior(context,attrs));
	}

	/**
	 * Appends, so any added behavior runs after the two defaults. It receives only the start,
	 * pre-scroll and stop callbacks this class forwards.
	 */
	public void addBehavior(CoordinatorLayout.Behavior<View> behavior) {
		behaviors.add(behavior);
	}

	@Override
	public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, View child, View directTargetChild,
	                            View target, int nestedScrollAxes) {
		// once one behavior refuses, the remaining ones are not asked
		boolean b = true;
		// With an empty list the loop never runs and the scroll is accepted.
		for (CoordinatorLayout.Behavior<View> behavior : behaviors) {
			if(b&&behavior.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, nestedScrollAxes)){
				b=true;
			}else {
				b=false;
			}
		}

		return b;
	}

	@Override
	public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, View child, View target, int dx, int dy, int[] consumed) {
		super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed);
		for (CoordinatorLayout.Behavior<View> behavior : behaviors) {
			// Each behavior gets the original dx and dy but the shared consumed array, so
			// consumption accumulates across the list.
			behavior.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed);
		}
	}

	@Override
	public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, View child, View target) {
		super.onStopNestedScroll(coordinatorLayout, child, target);
		for (CoordinatorLayout.Behavior<View> behavior : behaviors) {
			behavior.onStopNestedScroll(coordinatorLayout, child, target);
		}
	}

	@Override
	public boolean onNestedPreFling(CoordinatorLayout coordinatorLayout, View child, View target, float velocityX, float velocityY) {
		// Returning false lets the pre-fling go ahead unconsumed; the listed behaviors are not
		// consulted.
		return false;
	}
}
