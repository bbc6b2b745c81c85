/*
 * Holds the detail screen's states: a progress message flagged as error or not, or the rows to
 * list plus whether to offer contacting the insurer.
 */
package fr.lantabex.pulsar.insurancessdk.ui.detail

import androidx.annotation.StringRes
import fr.lantabex.pulsar.insurancessdk.R
import fr.lantabex.pulsar.insurancessdk.ui.detail.adapters.InsuranceDetailListRow
import fr.lantabex.pulsar.sdk.ui.mvi.State

internal sealed interface InsuranceDetailState : State {

  data class Loading(@StringRes val message: Int = R.string.g, val isError: Boolean = false) : InsuranceDetailState

  data class ShowContent(val details: List<InsuranceDetailListRow>, val displayContactInsurer: Boolean) : InsuranceDetailState
}
