package com.talratia.otrf.device;

import android.content.Context;
import android.content.Intent;
import android.graphics.Insets;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.view.WindowMetrics;

public class ScreenUtils {

    /**
     * Returns the usable width in pixels. It returns -1 when the window service is missing or when
     * the API 30+ metrics call throws.
     */
    public static int getScreenWidth(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        if( windowManager == null ) {
            NativeLog.logError(com.talratia.otrf.strings.StringPool.lazyString158.getValue());
            return( -1 );
        } else if (Build.VERSION.SDK_INT >= 30) {
            try {
                WindowMetrics metrics = windowManager.getCurrentWindowMetrics();
                WindowInsets windowInsets = metrics.getWindowInsets();
                // Navigation bars and cutout are subtracted even while hidden, so the result
                // ignores bar visibility. With a width of 1080 and insets of 0 left and 126 right,
                // the result is 954.
                Insets insets =
                        windowInsets.getInsetsIgnoringVisibility(WindowInsets.Type.navigationBars()
                                | WindowInsets.Type.displayCutout());
                int insetsWidth = insets.right + insets.left;
                return metrics.getBounds().width() - insetsWidth;
            } catch (Exception e) {
                NativeLog.logError(com.talratia.otrf.strings.StringPool.lazyString1.getValue() + e.getMessage());
                return (-1);
            }
        } else {
            // Below API 30, widthPixels comes from the default display with no inset arithmetic.
            DisplayMetrics displaymetrics = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(displaymetrics);
            return( displaymetrics.widthPixels );
        }
    }
    public static float getXdpi(Context context) {
    	DisplayMetrics dm = null;
    	// On API 30+ the value comes from the resource metrics, not from the window manager.
    	if (Build.VERSION.SDK_INT >= 30) {
    		dm = context.getResources().getDisplayMetrics();
    	} else {
	        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
	        if( windowManager == null )
	        {
	            NativeLog.logError(com.talratia.otrf.strings.StringPool.lazyString158.getValue());
	            return( -1.0f );
	        }
	
	        dm = new DisplayMetrics();
	        windowManager.getDefaultDisplay().getMetrics(dm);
    	}
    	if (dm != null) {
    		return dm.xdpi;
    	} else {
    		return -1;
    	}
    }

    /**
     * This starts an activity rather than showing a Toast directly; the text travels in the
     * eventText extra. NEW_TASK is needed when the context is not an Activity.
     */
    public static void showToastMessage(Context context, String messageText){
    	 Intent toastIntent = new Intent(com.talratia.otrf.strings.StringPool.lazyString65.getValue());
    	 toastIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    	 toastIntent.putExtra("eventText", messageText);
    	 context.startActivity(toastIntent);
    }
    
    public static float getYdpi(Context context) {
    	DisplayMetrics dm = null;
    	if (Build.VERSION.SDK_INT >= 30) {
    		dm = context.getResources().getDisplayMetrics();
    	} else {
	        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
	        if( windowManager == null )
	        {
	            NativeLog.logError(com.talratia.otrf.strings.StringPool.lazyString158.getValue());
	            return( -1.0f );
	        }
	        dm = new DisplayMetrics();
	        windowManager.getDefaultDisplay().getMetrics(dm);
    	}
    	if (dm != null) {
    		return dm.ydpi;
    	} else {
    		return -1;
    	}
    }
    
	/**
	 * Mirrors getScreenWidth using the top and bottom insets, and returns -1 on failure.
	 */
	public static int getScreenHeight(Context context) {
		WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		if (windowManager == null) {
			NativeLog.logError(com.talratia.otrf.strings.StringPool.lazyString158.getValue());
			return (-1);
		} else if (Build.VERSION.SDK_INT >= 30) {
			try {
				WindowMetrics metrics = windowManager.getCurrentWindowMetrics();
				WindowInsets windowInsets = metrics.getWindowInsets();
				Insets insets =
						windowInsets.getInsetsIgnoringVisibility(WindowInsets.Type.navigationBars()
								| WindowInsets.Type.displayCutout());
				int insetsHeight = insets.top + insets.bottom;
				return metrics.getBounds().height() - insetsHeight;
			} catch (Exception e) {
				NativeLog.logError(com.talratia.otrf.strings.StringPool.lazyString1.getValue() + e.getMessage());
				return (-1);
			}
		} else {
			DisplayMetrics displaymetrics = new DisplayMetrics();
			windowManager.getDefaultDisplay().getMetrics(displaymetrics);
			return (displaymetrics.heightPixels);
		}
	}
}
