/*
 * Turns a tab label into a StringFactory. Non-empty text is used as it is, and an empty string
 * falls back to a string resource.
 */
@file:JvmName("CustomTabsUseCaseKt")

package fr.lantabex.pulsar.accounts.domain.usecase

import fr.lantabex.pulsar.accounts.R
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromText

fun String.toLabelFactory(): StringFactory {
    val labelFactory = if (this.isNotEmpty()) {
        fromText(this)
    } else {
        fromResources(R.string.L5)
    }

    return labelFactory
}
