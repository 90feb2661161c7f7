/*
 * Static helpers for the category screens: a display label for each CategoryType, with the default
 * branch covering BusinessCard, and a column count for grids.
 */
package com.fenvotix.personalassistant.util;

import android.content.Context;
import android.util.DisplayMetrics;

public class Utils {

    public static String getNameByType(CategoryType type) {
        switch (type) {
            case Cards:
                return "Cards";
            case PasswordManager:
                return "Password Manager";
            case Document:
                return "Documents";
            case BankDetails:
                return "Bank Details";
            case SecretNotes:
                return "Secret Notes";
            default:
                return "Business Cards";
        }
    }

    /**
     * How many 120dp document cells fit across the screen, at least one.
     */
    public static int calculateNoOfColumns(Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        float dpWidth = displayMetrics.widthPixels / displayMetrics.density;
        // With 1080 px at density 3 the width is 360 dp, giving 3 columns; below 120 dp the cast
        // yields 0, and max lifts it to 1.
        return Math.max(1, (int) (dpWidth / 120));
    }
}
