/*
 * Derives a display status from a signatures document and decides which statuses count as
 * eligible. Each status carries an optional string resource id for its label, and ELIGIBLE has
 * none. statusFor uses the first rule that matches, so the order of the rules decides the result
 * for a document that matches several.
 */
package fr.lantabex.pulsar.requestblue.domain.models

import fr.lantabex.pulsar.requestblue.R
import fr.lantabex.pulsar.sdkblue.datasource.wapi.model.signatures.SignaturesDocument
import fr.lantabex.pulsar.sdkblue.datasource.wapi.model.uploaddoc.NatureDossierVente

enum class Status(val text: Int?) {
    ELIGIBLE(null),
    ELIGIBLE_WAIT_DOC(R.string.R),
    INELIGIBLE_WAIT_DOC_DRC(R.string.R),
    INELIGIBLE(R.string.O),
    WAIT_COSIGNER(R.string.P),
    WAIT_DOC(R.string.Q),
    WAIT_DOCANDCOSIGNER(R.string.S);

    companion object {

        /**
         * A nullable flag matches only when it is explicitly true or false. So a pending co-signer
         * with a null attenteDocument skips every co-signer rule. Example: a pending co-signer
         * with a pending document gives ELIGIBLE_WAIT_DOC for CONSO and WAIT_DOCANDCOSIGNER
         * otherwise.
         */
        fun statusFor(item: SignaturesDocument) : Status {
            val isConso = item.natureDossier?.code == NatureDossierVente.CONSO.code

            return when {
                item.attenteSignatureAbonneConnecte == true && item.eligible?.eligible == false -> INELIGIBLE
                item.attenteSignatureCoSignataire == true && item.attenteDocument == false -> WAIT_COSIGNER
                item.attenteSignatureCoSignataire == true && item.attenteDocument == true && !isConso -> WAIT_DOCANDCOSIGNER
                item.attenteSignatureCoSignataire == true && item.attenteDocument == true && isConso -> ELIGIBLE_WAIT_DOC
                item.attenteDocument == true && !isConso -> WAIT_DOC
                item.attenteDocument == true && isConso -> ELIGIBLE_WAIT_DOC
                // This rule is reached only when attenteDocument is not true, so the DRC flag is
                // ignored whenever a document is pending.
                item.attenteDocumentDrc == true -> INELIGIBLE_WAIT_DOC_DRC
                else -> ELIGIBLE
            }
        }

        /**
         * Every status except the two ineligible ones counts as eligible, including all the
         * waiting statuses.
         */
        fun isEligible(status: Status) = status != INELIGIBLE && status != INELIGIBLE_WAIT_DOC_DRC
    }
}
