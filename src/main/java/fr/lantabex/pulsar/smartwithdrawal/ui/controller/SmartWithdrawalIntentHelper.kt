/*
 * Reads back the key list that launchConfirmationPassword stores under this extra name, and gives
 * null when the extra is absent.
 */
package fr.lantabex.pulsar.smartwithdrawal.ui.controller

import android.content.Intent

fun Intent.getKeysFromIntent(): List<String>? =
    getStringArrayListExtra("smartwithdrawal.keys.extra")
        ?.toList()
