/*
 * Runs permission requests for an activity: checkAndRequest either runs the granted callback at
 * once or stores the request under a new request code and asks the system, sometimes after a
 * rationale sheet. The activity must pass its results to onRequestPermissionsResult, which finds
 * and removes the pending request and then calls its granted or rejected path. A request with no
 * rejection handler falls back to a default error dialog.
 */
package fr.lantabex.pulsar.sdk.ui.utils.permissions

import android.app.Activity
import androidx.core.app.ActivityCompat
import com.google.android.material.bottomsheet.BottomSheetDialog
import fr.lantabex.pulsar.sdk.R
import fr.lantabex.pulsar.ui.utils.DialogButtons
import fr.lantabex.pulsar.ui.utils.showMajorMinorResDialog
import fr.lantabex.pulsar.ui.utils.showSingleResButtonDialog

private const val DEFAULT_PERMISSION_REQUEST_CODE = 156

class PermissionDelegate(private val activity: Activity) : PermissionChecker(activity) {

  private val pendingRequests = mutableMapOf<Int, PermissionRequest>()

  fun checkAndRequest(request: PermissionRequest) {
    if (hasAnyPermission(*request.perms)) launchRequest(request, request.titleRes, request.messageRes)
    else request.protectedCode()
  }

  fun onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    pendingRequests[requestCode]?.also { request ->
      pendingRequests.remove(requestCode)
      // A non-zero result is a denial. Empty results, as when the request is interrupted, also
      // count as a rejection.
      if (grantResults.any { it != 0 } || grantResults.isEmpty()) onPermissionRejected(request.onRejected)
      else request.protectedCode()
    }
  }

  private fun launchRequest(request: PermissionRequest, title: Int?, message: Int?) {
    // The map keeps insertion order, so each new code follows the last pending one: an empty map
    // gives 157, then 158.
    val lastKey = pendingRequests.keys.lastOrNull() ?: DEFAULT_PERMISSION_REQUEST_CODE
    val nextPermissionCheckKey = lastKey + 1
    pendingRequests[nextPermissionCheckKey] = request
    // With no message, no rationale is shown and the system prompt opens directly.
    message?.also {
      val shouldShowRationale = request.alwaysShow || request.perms.any { shouldShowRationale(it) }
      if (shouldShowRationale) showPermissionRationale(title, message, request.perms, nextPermissionCheckKey)
      else ActivityCompat.requestPermissions(activity, request.perms, nextPermissionCheckKey)
    } ?: ActivityCompat.requestPermissions(activity, request.perms, nextPermissionCheckKey)
  }

  private fun showPermissionRationale(title: Int?, message: Int, perms: Array<out String>, permCode: Int) {
    val majorLabel = activity.getString(R.string.w0)
    val majorAction: (BottomSheetDialog) -> Unit = {
      ActivityCompat.requestPermissions(activity, perms, permCode)
      it.dismiss()
    }
    val minorLabel = activity.getString(R.string.t0)
    // Declining removes the pending request here, because no system result will ever arrive for
    // it.
    val minorAction: (BottomSheetDialog) -> Unit = { dialog ->
      pendingRequests[permCode]?.also {
        pendingRequests.remove(permCode)
        onPermissionRejected(it.onRejected)
      }
      dialog.dismiss()
    }
    val buttons = DialogButtons.MajorMinor(majorLabel, majorAction, minorLabel, minorAction)
    val dialog = activity.showMajorMinorResDialog(title ?: R.string.D0, message, buttons, false)
    dialog.show()
  }

  private fun onPermissionRejected(lambda: (() -> Unit)?) = lambda?.let { it() } ?: showDefaultError()

  private fun showDefaultError() {
    activity.showSingleResButtonDialog(R.string.D0, R.string.G1).show()
  }

  fun shouldShowRationale(permission: String): Boolean =
      ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)
}
