package cn.lanlarex.businessbase.base;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's open activities, oldest first, and the page now in front. Base activities push
 * themselves when they start and are removed when destroyed.
 */
public class ActivityStack {

    private static final ActivityStack INSTANCE = new ActivityStack();

    private final List<Activity> activities = new ArrayList<>();
    private Activity currentPage;

    public static ActivityStack getInstance() {
        return INSTANCE;
    }

    public void push(Activity activity) {
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public void remove(Activity activity) {
        activities.remove(activity);
        if (currentPage == activity) {
            currentPage = null;
        }
    }

    public int getActivityCount() {
        return activities.size();
    }

    public void setCurrentPage(Activity activity) {
        currentPage = activity;
    }

    /** The page last brought to the front, or null when none is open. */
    public Activity getCurrentPage() {
        return currentPage;
    }

    /** Closes the page in front. */
    public void goBack() {
        if (currentPage != null) {
            currentPage.finish();
        }
    }

    /** Closes every open page. */
    public void quit() {
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        activities.clear();
        currentPage = null;
    }
}
