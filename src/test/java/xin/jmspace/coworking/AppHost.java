package xin.jmspace.coworking;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import butterknife.internal.DebouncingOnClickListener;
import cn.lanlarex.urhttp.HttpClient;
import cn.lanlarex.urhttp.HttpConfig;
import cn.lanlarex.www.utils.SpUtils;
import standin.server.StandInServer;
import standin.server.Store;
import xin.jmspace.coworking.ui.environment.EnvironmentStore;
import xin.jmspace.coworking.ui.environment.EnvironmentVo;

/**
 * The host's part of a run under Robolectric: starts the stand-in server, points the app's
 * environment setting at it as the environment screen does, launches activities the way Android
 * would (the launcher from the manifest, then every activity the app starts, with CLEAR_TOP and
 * SINGLE_TOP reaching the activity already there), and lets the main looper run until the app
 * settles (quiet rounds with no HTTP call in flight and none being answered). It also reads the
 * top activity's visible texts and draws it into a PNG.
 */
public class AppHost {

    public final StandInServer server = new StandInServer();
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();

    /**
     * Starts the stand-in server and applies it as the app's environment. It also runs the
     * runnable that ButterKnife's click debouncer posts to enable clicks again, as the looper
     * would have: a test that ended before it ran would leave every later @OnClick ignored.
     */
    public String startServer() throws Exception {
        Field enableAgain = DebouncingOnClickListener.class.getDeclaredField("ENABLE_AGAIN");
        enableAgain.setAccessible(true);
        ((Runnable) enableAgain.get(null)).run();
        String url = server.start();
        EnvironmentVo env = new EnvironmentVo();
        env.setUwBaseUrl(url);
        env.setUwAuthBaseUrl(url);
        env.setUwWebBaseUrl(url);
        env.setImgUrl(url);
        EnvironmentStore.applyEnvironment(env);
        HttpClient.getInstance().reset();
        return url;
    }

    public void stop() {
        server.stop();
    }

    /** Starts the manifest's launcher activity, with the deep link as its data when given. */
    public Activity launch(String deepLink) {
        Application app = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo info = app.getPackageManager().queryIntentActivities(main, 0).get(0);
        Intent intent = deepLink == null ? main : new Intent(Intent.ACTION_VIEW, Uri.parse(deepLink));
        intent.setComponent(new ComponentName(app, info.activityInfo.name));
        deliver(intent);
        return settle();
    }

    /** Logs in through the app's own login screen, as the login gate opens it, and settles. */
    public Activity login(String phone, String password) {
        deliver(new Intent(RuntimeEnvironment.getApplication(), com.example.jmpersonal.login.LoginActivity.class));
        ((com.example.jmpersonal.login.LoginActivity) top()).loginWithPassword(phone, password, false);
        return settle();
    }

    /** Starts an activity the way the app's own startActivity would, and settles. */
    public Activity start(Intent intent) {
        deliver(intent);
        return settle();
    }

    /** Runs the main looper, starting and finishing activities, until nothing changes for a while. */
    public Activity settle() {
        int quiet = 0;
        for (int i = 0; i < 600 && quiet < 15; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            boolean changed = false;
            Intent next;
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                deliver(next);
                changed = true;
            }
            for (int j = stack.size() - 1; j >= 0; j--) {
                if (stack.get(j).get().isFinishing()) {
                    close(j);
                    changed = true;
                }
            }
            boolean waiting = HttpConfig.getInstance().getDispatcher().runningCallsCount() > 0 || server.isAnswering();
            quiet = changed || waiting ? 0 : quiet + 1;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return top();
    }

    /** A GET on the stand-in server with the app's login cookie; returns the answer's body. */
    public String get(String path) {
        return call("GET", path, (String) SpUtils.get(RuntimeEnvironment.getApplication(), "CookieFile", "wuid", ""), null);
    }

    /** A request on the stand-in server in a session of the given user, with a form body or null. */
    public String callAs(int userId, String method, String path, String form) {
        return call(method, path, server.getStore().openSession(server.getStore().findUser(userId)), form);
    }

    private String call(String method, String path, String session, String form) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(server.getBaseUrl() + path).openConnection();
            connection.setRequestMethod(method);
            connection.setRequestProperty("Cookie", Store.SESSION_COOKIE + "=" + session);
            if (form != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                connection.getOutputStream().write(form.getBytes("UTF-8"));
            }
            try (InputStream in = connection.getInputStream()) {
                return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A finger dragging down the view from its top, as the user pulls to refresh; then settles. */
    public void pullDown(View view) {
        long now = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float[] ys = {10, 60, 400, 800};
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, ys[0], 0));
        for (int i = 1; i < ys.length; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(now, now + i * 20, MotionEvent.ACTION_MOVE, x, ys[i], 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, x, ys[ys.length - 1], 0));
        settle();
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    private void deliver(Intent intent) {
        ComponentName component = intent.getComponent();
        if (component == null) {
            List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(intent, 0);
            if (found.isEmpty()) {
                return;
            }
            component = new ComponentName(found.get(0).activityInfo.packageName, found.get(0).activityInfo.name);
        }
        boolean reuse = (intent.getFlags() & (Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)) != 0;
        for (int j = stack.size() - 1; reuse && j >= 0; j--) {
            if (stack.get(j).get().getClass().getName().equals(component.getClassName())) {
                if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
                    while (stack.size() - 1 > j) {
                        close(stack.size() - 1);
                    }
                }
                if (j == stack.size() - 1) {
                    stack.get(j).newIntent(intent);
                    return;
                }
                break;
            }
        }
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(component.getClassName());
            if (!stack.isEmpty()) {
                stack.get(stack.size() - 1).pause().stop();
            }
            stack.add(Robolectric.buildActivity(type, intent).setup());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private void close(int index) {
        boolean wasTop = index == stack.size() - 1;
        ActivityController<? extends Activity> controller = stack.remove(index);
        if (wasTop) {
            controller.pause().stop();
        }
        controller.destroy();
        if (wasTop && !stack.isEmpty()) {
            stack.get(stack.size() - 1).restart().resume();
        }
    }

    /** The texts of the TextViews shown on the top activity, in view order. */
    public static List<String> visibleTexts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /** The first ListView in a view tree, such as a dialog's decor view, or null. */
    public static ListView findListView(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = findListView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Draws the top activity's window into a PNG file. */
    public static void screenshot(Activity activity, String path) throws IOException {
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
