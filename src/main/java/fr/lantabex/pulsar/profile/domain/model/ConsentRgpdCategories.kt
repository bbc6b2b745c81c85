/*
 * Ties each consent category to a description string resource and a ConsentType, and allows lookup
 * of a category by its ConsentType.
 */
package fr.lantabex.pulsar.profile.domain.model

import androidx.annotation.StringRes
import fr.lantabex.pulsar.comm.bapi.model.consent.ConsentType
import fr.lantabex.pulsar.profile.R

enum class ConsentRgpdCategories(
    @StringRes val description: Int,
    val consentType: ConsentType,
) {
    PAYMENT(
        description = R.string.d,
        consentType = ConsentType.RGPD_PAYMENT
    ),
    RECEIPTS(
        description = R.string.e,
        consentType = ConsentType.RGPD_RECEIPTS
    );

    companion object {
        private val map = entries.associateBy { it.consentType }

        /**
         * A ConsentType that matches no entry yields PAYMENT instead of null.
         */
        fun getRgpdCategoryFromConsentType(consentType: ConsentType) =
            map[consentType] ?: PAYMENT
    }
}
