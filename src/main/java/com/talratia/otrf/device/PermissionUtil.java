package com.talratia.otrf.device;

import android.content.Context;
import android.content.pm.PackageManager;

public class PermissionUtil extends ResultBase{

	/**
	 * checks if the application requests the given permission
	 * @param context
	 * @param permission
	 * @return boolean true if the permission is requested
	 */
	public static boolean hasPermission( Context context, String permission) {
		boolean permitted = false;

		try {
			// This is the manifest's declared list, so a declared but denied runtime permission
			// still counts. An unknown package name gives false.
			String[] permissions = context.getPackageManager().getPackageInfo (context.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;

			if (permissions != null) {
				for (String item : permissions) {
					if (item.equals(permission)) {
						permitted = true;
						break;
					}
				}
			}
		}
		catch (PackageManager.NameNotFoundException e) {
			// Do nothing - just return false
		}

		return permitted;
	}
}
