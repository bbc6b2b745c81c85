/*
 * Row appended after the suggestions; it carries an optional message factory, null by default.
 */
package fr.lantabex.pulsar.accounts.ui.categorization.content.adapters

import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory

data class MoreCategory(
    val message: StringFactory? = null
) : CategoryMenuEntry()
