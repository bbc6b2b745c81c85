/*
 * When invoked, shows a toast on the given activity built from the permission-denied string
 * resource.
 */
package fr.lantabex.pulsar.sdkcenet.ui.utils

import fr.lantabex.pulsar.comm.extension.android.makeToastFromRes
import fr.lantabex.pulsar.sdk.ui.AbstractActivity
import fr.lantabex.pulsar.sdkcenet.R

internal class  RejectedMessageAction(
    private val activity: AbstractActivity,
) : () -> Unit {
    override fun invoke() {
        activity.makeToastFromRes(R.string.ce_net_permission_denied_message)
    }
}
