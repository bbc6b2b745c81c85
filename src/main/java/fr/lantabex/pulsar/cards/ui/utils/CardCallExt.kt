package fr.lantabex.pulsar.cards.ui.utils

import android.content.Context
import fr.lantabex.pulsar.sdk.utils.extension.android.makeCallWithAlert

/**
 * Asks the user to confirm before dialling phone.
 */
internal fun Context.showCallConfirmDialog(phone: String, title: String, message: String) =
    makeCallWithAlert(phone, title, message)

/**
 * boldLabel is the label of the call button.
 */
internal fun Context.showCallConfirmDialog(phone: String, title: String, boldLabel: String, message: String) =
    makeCallWithAlert(phone, title, message, positiveButtonLabel = boldLabel)
