/*
 * Declares one callback that takes the Activity to act on when the session times out.
 */
package fr.lantabex.pulsar.sdk.datasource.keepalive

import android.app.Activity

interface OnSessionTimeOutListener {
    fun onSessionTimeOut(activity: Activity)
}
