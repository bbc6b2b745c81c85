package fr.lantabex.pulsar.sdk.ui.utils.permissions

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

/**
 * Open so PermissionDelegate can reuse these checks with its Activity as the context.
 */
open class PermissionChecker(private val context: Context) {

  // True when at least one of the given permissions is not granted yet
  fun hasAnyPermission(vararg permissions: String): Boolean = permissions.any { isDenied(it) }

  fun isGranted(permission: String) =
      ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

  fun isDenied(permission: String) = !isGranted(permission)
}
