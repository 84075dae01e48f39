package com.brarevio.loginpersonal.ui.personal.db;

import com.raizlabs.android.dbflow.sql.language.Select;

/**
 * Helpers over the DBFlow tables of the university picker.
 */
public class DbUtils {

    /** Whether the model's table holds at least one row. */
    public static boolean hasData(Class<?> modelClass) {
        return !new Select().from(modelClass).queryList().isEmpty();
    }
}
