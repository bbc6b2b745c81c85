/*
 * Export file formats, each with a display label, a code and a file extension.
 */
package fr.lantabex.pulsar.accounts.ui.product.account.historydownload.model

enum class FileType(
    override val value: String,
    override val code: String,
    val extension: String
) : TypeItem {

    EXCEL("Excel (fichier.csv)", "0", "csv"),
    /**
     * Codes do not follow declaration order: PDF is declared second but carries code 3.
     */
    PDF("PDF", "3", "pdf"),
    MONEY("Money (fichier.ofx)", "1", "ofx"),
    QUICKEN("Quicken (fichier.qif)", "2", "qif")
}
