/*
 * Maps sale-folder nature codes to enum values.
 */
package fr.lantabex.pulsar.sdkblue.datasource.wapi.model.uploaddoc

enum class NatureDossierVente(val code: String) {
    IMMO("05"),
    CONSO("20"),
    OTHER("");

    companion object {
        /**
         * An unmatched code, such as "99", yields OTHER rather than null.
         */
        fun getNatureDossierVenteFromCode(code:String): NatureDossierVente =
            entries.find { it.code == code } ?: OTHER
    }
}
