/*
 * Detects and strips a leading title from OCR text. Titles are tried in list order and the first
 * prefix match wins, so "MME DUPONT" becomes " DUPONT" with its space kept. Text with no title
 * strips to an empty string.
 */
package fr.lantabex.pulsar.transfer.ui.formatter.iban

class IbanOwnerUtils {

    private val ownerTitles: List<String> = listOf("MR", "MME", "MM", "MLLE", "ML", "M ", "M. ")

    fun stripOwnerTitle(item: String): String {
        val oType = ownerTitles.firstOrNull { title ->
            item.startsWith(prefix = title)
        }
        return if (oType != null) {
            item.substringAfter(delimiter = oType)
        } else {
            ""
        }
    }

    fun hasOwnerTitle(item: String): Boolean {
        return ownerTitles.any { title ->
            item.startsWith(prefix = title)
        }
    }
}
