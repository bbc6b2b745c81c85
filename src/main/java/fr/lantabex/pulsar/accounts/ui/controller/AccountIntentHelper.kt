/*
 * Activity-result checks: each helper is true only when the request code equals its fixed value
 * and the result code is RESULT_OK.
 */
package fr.lantabex.pulsar.accounts.ui.controller

import android.app.Activity

object AccountIntentHelper {

    fun isRequest1120Ok(requestCode: Int, resultCode: Int): Boolean {
        return requestCode == 1120 && resultCode == Activity.RESULT_OK
    }

    fun isRequest1110Ok(requestCode: Int, resultCode: Int): Boolean {
        return requestCode == 1110 && resultCode == Activity.RESULT_OK
    }
}
