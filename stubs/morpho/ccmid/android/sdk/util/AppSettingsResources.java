package morpho.ccmid.android.sdk.util;

import android.content.Context;
import android.content.res.Resources;

/** Stand-in for the authenticator SDK's AppSettingsResources (the SDK core is not served): optional app resources looked up by name. */
public final class AppSettingsResources {
    private AppSettingsResources() {
    }

    private static int id(Context context, String name, String type) {
        int id = context.getResources().getIdentifier(name, type, context.getPackageName());
        if (id == 0) throw new Resources.NotFoundException(type + "/" + name);
        return id;
    }

    /** The integer resource of that name; Resources.NotFoundException when the app has none. */
    public static int getInteger(Context context, String name) {
        return context.getResources().getInteger(id(context, name, "integer"));
    }

    /** The bool resource of that name, false when the app has none. */
    public static boolean getBoolean(Context context, String name) {
        try {
            return context.getResources().getBoolean(id(context, name, "bool"));
        } catch (Resources.NotFoundException e) {
            return false;
        }
    }
}
