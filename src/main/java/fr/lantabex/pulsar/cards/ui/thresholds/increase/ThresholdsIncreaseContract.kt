/*
 * Pairs the threshold-increase screen with its presenter. The presenter loads thresholds, records
 * changed selections and confirms or cancels. The view draws the rows, messages and loader, and
 * closes on success.
 */
package fr.lantabex.pulsar.cards.ui.thresholds.increase

import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory

internal interface ThresholdsIncreaseContract {

  interface View : BaseView<Presenter> {
    /**
     * Takes a mutable ArrayList because the view may insert its own header rows into it.
     */
    fun showEntries(
      entries: ArrayList<ThresholdsIncreaseEntry>,
      isCompanionCard: Boolean
    )

    fun showNewThresholds(
      entries: List<ThresholdsIncreaseEntry>,
      newThresholdsValidity: String,
      canConfirmNewThresholds: Boolean
    )

    fun showLeftMessage(msgLeft: StringFactory)

    fun showAvailabilityMessage(msgAvailable: StringFactory)

    fun closeWithSuccess()

    fun showLoader()
  } // View

  interface Presenter : BasePresenter<View> {
    fun onConfirm()

    fun onCancel()

    fun loadThresholds()

    fun updateNewLimitProfile(thresholdsIncreaseEntry: ThresholdsIncreaseEntry)
  } // Presenter

} // ThresholdsIncreaseContract
