package com.brarevio.loginpersonal.ui.login.util;

import java.util.regex.Pattern;

/**
 * Text checks of the login/personal screens.
 */
public class MoneyFormatter {

    /** Chinese characters, letters and digits only. */
    private static final Pattern PLAIN_TEXT = Pattern.compile("[\\u4e00-\\u9fa5A-Za-z0-9]+");

    /**
     * Whether the text (e.g. a custom tag name) holds only Chinese characters, letters and digits;
     * empty text is not valid.
     */
    public static boolean isValid(CharSequence text) {
        return text != null && PLAIN_TEXT.matcher(text).matches();
    }
}
