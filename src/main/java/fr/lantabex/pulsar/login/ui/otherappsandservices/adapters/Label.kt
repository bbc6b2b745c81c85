package fr.lantabex.pulsar.login.ui.otherappsandservices.adapters

import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.ui.adapters.TextAdapterData

/**
 * One line of text in the list of data shared with a partner.
 */
data class Label(override val text: StringFactory) : TextAdapterData
