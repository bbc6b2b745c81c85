/*
 * Relaunches an activity by finishing it, then starting its own intent again.
 */
package fr.lantabex.pulsar.transfer.ui.controller

import android.app.Activity

fun Activity.restartActivity() {
    val intent = this.intent
    finish()
    startActivity(intent)
}
