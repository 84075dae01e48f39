/*
 * Maps a "-mm:"-prefixed key to an Action class and runs it. Any key that cannot be resolved or
 * instantiated shows a toast instead.
 */
package com.brarevio.loginpersonal.ui.personal.action;

import android.content.Context;
import android.text.TextUtils;

import cn.lanlarex.www.utils.ToastUtils;

public class ActionDispatcher {
    public static String toActionClassName(String key) {
        // For example, "-mm:Share" becomes "<Action's package>.ShareAction"; an empty key, or one
        // without the prefix, gives null.
        if (TextUtils.isEmpty(key) || !key.startsWith("-mm:")) return null;
        return TextUtils
                .concat(Action.class.getPackage().getName(), ".", key.replace("-mm:", ""), "Action")
                .toString();
    }

    public static Action createAction(String actionClassName) {
        Action action;
        try {
            // Any failure here, such as a missing class, a type that is not an Action, or no
            // usable no-arg constructor, is caught and yields null.
            action = Action.class.cast(Class.forName(actionClassName).newInstance());
        } catch (Exception e) {
            action = null;
        }

        return action;
    }

    public static void dispatch(Context context, String key) {
        Action action = createAction(toActionClassName(key));
        if (action == null) {
            ToastUtils.show(context, "今天吃点啥？");
            return;
        }

        action.execute(context);
    }
}
