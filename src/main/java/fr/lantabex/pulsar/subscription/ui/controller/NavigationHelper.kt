/*
 * Writes and reads the end-of-form message as a String extra under one shared key.
 */
package fr.lantabex.pulsar.subscription.ui.controller

import android.content.Intent

fun Intent.putEndFormMessage(endFormMessage: String) {
    putExtra("SUBSCRIPTION_INTENT_END_FORM_MESSAGE", endFormMessage)
}

/**
 * Gives null when the extra was never put.
 */
fun Intent.getEndFormMessage(): String? = getStringExtra("SUBSCRIPTION_INTENT_END_FORM_MESSAGE")
