/*
 * Holds one permission request, built by chaining withRationale, onGranted and onRejection and
 * then handed to a PermissionDelegate through request. The setters are private, so only these
 * calls change it.
 */
package fr.lantabex.pulsar.sdk.ui.utils.permissions

class PermissionRequest(val perms: Array<out String>) {

  var titleRes: Int? = null
    private set
  var messageRes: Int? = null
    private set
  var alwaysShow = false
    private set
  var onRejected : (() -> Unit)? = null
    private set
  /**
   * Defaults to an empty block, so a grant with no callback set does nothing.
   */
  var protectedCode : () -> Unit = {}
    private set

  fun withRationale(titleExplanation: Int?, explanation: Int, alwaysShow: Boolean): PermissionRequest {
    return apply {
      titleRes = titleExplanation
      messageRes = explanation
      this.alwaysShow = alwaysShow
    }
  }

  infix fun onGranted(lambda: () -> Unit): PermissionRequest {
    return apply { protectedCode = lambda }
  }

  infix fun onRejection(lambda: () -> Unit): PermissionRequest {
    return apply { onRejected = lambda }
  }

  fun request(requester: PermissionDelegate) {
    requester.checkAndRequest(this)
  }

}
