/*
 * Extracts message text from an intent; both the input and the result may be null.
 */
package fr.lantabex.pulsar.sdk.platform

import android.content.Intent

interface SmsMessagePlatform {
    fun parseMessage(intent: Intent?): String?
}
