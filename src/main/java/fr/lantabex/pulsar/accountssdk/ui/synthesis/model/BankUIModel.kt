/*
 * Holds a bank's display name and its primary and secondary colors as resource factories, which
 * are resolved against a context when used.
 */
package fr.lantabex.pulsar.accountssdk.ui.synthesis.model

import fr.lantabex.pulsar.sdk.utils.resourcefactory.color.ColorFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory

data class BankUIModel(
    val name: StringFactory,
    val primaryColor: ColorFactory,
    val secondaryColor: ColorFactory,
)
