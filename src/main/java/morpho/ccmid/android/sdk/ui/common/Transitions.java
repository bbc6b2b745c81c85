/*
 * Picks an activity animation from a stored preference: both methods reread it on each call, parse
 * it as a number and map 1 to 4 onto enter and exit animation pairs. They differ only for value 1,
 * which pushes left in one and right in the other.
 */
package morpho.ccmid.android.sdk.ui.common;

import android.app.Activity;

import morpho.ccmid.android.sdk.constants.SdkPrefs;
import morpho.ccmid.android.sdk.constants.StringPreferences;
import morpho.ccmid.android.sdk.core.R;

public class Transitions {


    /**
     * Android uses overridePendingTransition only when it is called right after startActivity or
     * finish, so call this method at that point.
     */
    public static void applyTransition(Activity activity){
        SdkPrefs prefs = new SdkPrefs(activity.getApplicationContext());


        // A missing preference gives "0", so no override; a non-numeric stored value makes
        // parseInt throw NumberFormatException.
        int animationNumber = Integer.parseInt(prefs .getPref(StringPreferences.PREFERRED_TRANSITIONS, "0"));

        // Any other value keeps the default transition
        switch (animationNumber) {

            case 1:
                activity.overridePendingTransition(R.animator.push_left_in, R.animator.push_left_out);
                break;

            case 2:
                activity.overridePendingTransition(R.animator.zoom_enter, R.animator.zoom_exit);
                break;

            case 3:
                activity.overridePendingTransition(R.animator.zoom_in, R.animator.zoom_out);
                break;

            case 4:
                activity.overridePendingTransition(R.animator.fade_in, R.animator.fade_out);
                break;
        }

    }

    public static void applyTransitionReturn(Activity activity) {

        SdkPrefs prefs = new SdkPrefs(activity.getApplicationContext());

        int animationNumber =  Integer.parseInt(prefs.getPref(StringPreferences.PREFERRED_TRANSITIONS, "0"));

        // Any other value keeps the default transition
        switch (animationNumber) {

            // The push right pair reverses the direction of value 1 in applyTransition, while
            // values 2 to 4 reuse the same pairs.
            case 1:
                activity.overridePendingTransition(R.animator.push_rigth_in, R.animator.push_rigth_out);
                break;

            case 2:
                activity.overridePendingTransition(R.animator.zoom_enter, R.animator.zoom_exit);
                break;

            case 3:
                activity.overridePendingTransition(R.animator.zoom_in, R.animator.zoom_out);
                break;

            case 4:
                activity.overridePendingTransition(R.animator.fade_in, R.animator.fade_out);
                break;
        }


    }
}
