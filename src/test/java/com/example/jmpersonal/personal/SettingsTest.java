/*
 * Checks, as user 1, the settings screen's language list and the command dialog hidden behind its
 * title. openSettings starts the server, launches MainActivity, logs in and then starts
 * SettingActivity directly, keeping that instance in settings for every test. command taps the
 * title until a new dialog appears, types a key and confirms it. find walks a view tree depth
 * first to reach the first view of a type, such as the language list or the dialog's EditText.
 */
package com.example.jmpersonal.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import cn.lanlarex.www.utils.SpUtils;
import com.brarevio.loginpersonal.ui.personal.activity.LanguageListActivity;
import com.example.jmpersonal.R;
import xin.jmspace.coworking.AppHost;
import xin.jmspace.coworking.ui.personal.secret.SecretOpenDoorActivity;

/**
 * The settings screen's language list and its hidden "MM" command dialog, as user 1 (张三), against
 * the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Each test gets a new host, so server, stack and login start fresh.
     */
    private final AppHost host = new AppHost();
    private Activity settings;

    @Before
    public void openSettings() throws Exception {
        host.startServer();
        // Launching first puts MainActivity at the bottom of the stack, under the login screen
        // that host.login pushes.
        host.launch(null);
        host.login("13800000001", "123456");
        // settings stays referenced even while other activities cover it, so later finds and prefs
        // reads can use it.
        settings = host.start(new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class));
    }

    @After
    public void stopServer() {
        host.stop();
    }

    @Test
    public void aLanguagePickedIsSavedAndApplied() {
        settings.findViewById(R.id.setting_language).performClick();
        Activity languages = host.settle();
        assertTrue(languages instanceof LanguageListActivity);
        RecyclerView list = find(languages.getWindow().getDecorView());
        // The list shows three languages; the third, at index 2, is expected to be saved as en_US.
        assertEquals(3, list.getChildCount());
        list.getChildAt(2).performClick();
        host.settle();
        // Picking a language closes the list; settle may already have destroyed it, so either
        // state passes.
        assertTrue(languages.isFinishing() || languages.isDestroyed());
        // The choice is stored in the LANGEUAGE_FILE preferences under a key of the same name,
        // spelled as the app spells it.
        assertEquals("en_US", SpUtils.get(settings, "LANGEUAGE_FILE", "LANGEUAGE_FILE", ""));
        // Saving also applies the language: the application's first configured locale becomes
        // Locale.US.
        assertEquals(Locale.US, settings.getApplicationContext().getResources().getConfiguration().getLocales().get(0));
    }

    @Test
    public void theUrOpenDoorCommandLetsTheSecretScreenOpenTheDoorAndAnUnknownOneOnlyToasts() {
        command("-mm:Unknown");
        // An unknown key only shows a toast and leaves the UrOpenDoorAction flag at false.
        assertEquals("今天吃点啥？", ShadowToast.getTextOfLatestToast());
        assertFalse((Boolean) SpUtils.get(settings, "MMTools", "UrOpenDoorAction", false));
        command("-mm:UrOpenDoor");
        assertTrue((Boolean) SpUtils.get(settings, "MMTools", "UrOpenDoorAction", false));
        // With the flag set, SecretOpenDoorActivity opens the door and finishes, leaving settings
        // on top. The server's open log then holds an entry with openType 5.
        host.start(new Intent(RuntimeEnvironment.getApplication(), SecretOpenDoorActivity.class));
        assertEquals(settings, host.top());
        assertEquals(settings.getString(xin.jmspace.coworking.R.string.open_the_door_success), ShadowToast.getTextOfLatestToast());
        assertTrue(host.get("reformer/getOpenLogs").contains("\"openType\":5"));
    }

    /** Taps the title until the dialog opens (20 times at first), enters the key and confirms. */
    private void command(String key) {
        // Dialogs are told apart by identity: the loop stops once the latest dialog differs from
        // this one, after at most 20 taps.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        for (int i = 0; i < 20 && ShadowAlertDialog.getLatestAlertDialog() == before; i++) {
            settings.findViewById(R.id.head_title).performClick();
        }
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) find(dialog.getWindow().getDecorView(), EditText.class)).setText(key);
        // Confirming sends the typed key; settle then lets its toast and preferences write happen.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.settle();
    }

    private static RecyclerView find(View view) {
        return (RecyclerView) find(view, RecyclerView.class);
    }

    /**
     * Pre-order, depth-first search returning the first match, or null when the tree has none.
     */
    private static View find(View view, Class<?> type) {
        if (type.isInstance(view)) {
            return view;
        }
        // The instanceof test in the loop condition makes a plain view loop zero times.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
