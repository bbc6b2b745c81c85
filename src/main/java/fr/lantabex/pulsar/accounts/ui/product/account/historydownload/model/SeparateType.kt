/*
 * Field separator choices, each a shown value and a code. Codes do not follow declaration order:
 * SEMICOLON carries 3.
 */
package fr.lantabex.pulsar.accounts.ui.product.account.historydownload.model

enum class SeparateType(
    override val value: String,
    override val code: String
) : TypeItem {

    SEMICOLON(";", "3"),
    TAB("Tabulation", "0"),
    COLON(":", "1"),
    COMMA(",", "2");
}
