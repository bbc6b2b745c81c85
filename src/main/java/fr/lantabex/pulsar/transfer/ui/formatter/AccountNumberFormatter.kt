/*
 * Puts the separator in front of an account number; formatOrDefault uses the inherited mutable
 * value when given null.
 */
package fr.lantabex.pulsar.transfer.ui.formatter

class AccountNumberFormatter : TextSpecialFormatter() {

    override val separator: String
        get() = "n°"
    override val typeName: String
        get() = "ACCOUNT_NUMBER"

    override fun format(valueToReformat: String): String {
        return separator + valueToReformat
    }

    fun formatOrDefault(textToFormat: String?): String {
        return format(textToFormat ?: value)
    }

    companion object
}
