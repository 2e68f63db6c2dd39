package com.pelledex.kindle.daily.utils;

import android.content.Context;

public class PreferenceManager {

    /**
     * The saved Theme, stored by its constant's name under "theme"; Blue when none is saved.
     */
    public static Theme getCurrentTheme(Context context) {
        return Theme.valueOf(android.preference.PreferenceManager.getDefaultSharedPreferences(context)
                .getString("theme", Theme.Blue.name()));
    }
}
