/*
 * Holds optional string resource ids for the action info box's title and description.
 */
package fr.lantabex.pulsar.directdebit.ui.companymandates.companymandatedetail

import androidx.annotation.StringRes

data class MandateInformation(
    @StringRes val titleInformation: Int? = null,
    @StringRes val descriptionInformation: Int? = null
)
