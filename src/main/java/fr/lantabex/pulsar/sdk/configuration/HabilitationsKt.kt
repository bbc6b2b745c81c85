@file:JvmName("HabilitationsKt")

package fr.lantabex.pulsar.sdk.configuration

import fr.lantabex.pulsar.sdk.configuration.habilitations.HabilitationKey

/**
 * Returns the habilitation associated with the [HabilitationKey], or [defaultValue] when it is unknown
 */
fun Habilitations?.isHabilitationEnabled(habilitation: HabilitationKey, defaultValue: Boolean = false): Boolean =
    this?.getHabilitation(habilitation) ?: defaultValue
