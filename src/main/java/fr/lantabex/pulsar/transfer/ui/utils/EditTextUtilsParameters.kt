/*
 * Flags for EditTextUtils filters; defaults allow accents and operators, without slash rules.
 */
package fr.lantabex.pulsar.transfer.ui.utils

data class EditTextUtilsParameters(
    val useExtraChars: Boolean = false,
    val useSpecialAlpha: Boolean = true,
    val useSpecialOperators: Boolean = false,
    val useSlashRules: Boolean = false,
    val useOperators: Boolean = true,
)
