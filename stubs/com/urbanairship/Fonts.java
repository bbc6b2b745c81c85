// Stand-in for Airship's Fonts registry (font families for in-app messages; not served by Maven Central).
package com.urbanairship;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

public final class Fonts {

    private static Fonts instance;

    private final Map<String, Typeface> fontFamilies = new HashMap<>();

    private Fonts() {
    }

    public static synchronized Fonts shared(Context context) {
        if (instance == null) {
            instance = new Fonts();
        }
        return instance;
    }

    public synchronized void addFontFamily(String fontFamily, Typeface typeface) {
        fontFamilies.put(fontFamily, typeface);
    }
}
