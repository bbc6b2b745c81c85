/*
 * Pairs the consent screen's view and presenter interfaces. The presenter receives switch toggles
 * and info-box clicks, and it answers through the view's loader, refresh and navigation methods.
 */
package fr.lantabex.pulsar.profile.ui.consent

import fr.lantabex.pulsar.comm.bapi.model.consent.ConsentType
import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView

class ConsentRgpdContract {

    /**
     * The presenter's view interface.
     */
    interface View : BaseView<Presenter> {

        /**
         * Replaces every displayed row with this list. fromToaster tells the view which loader to
         * close before it draws the rows.
         */
        fun refreshStateSwitch(consents: List<ConsentEntryRow>, fromToaster: Boolean)

        fun showLoader()

        fun showToasterLoader()

        fun openLearnMore()

        fun openUrl(url: String)
    }

    /**
     * The presenter's actions.
     */
    interface Presenter : BasePresenter<View> {

        fun saveStatusConsentRgpd(consentType: ConsentType, isChecked: Boolean)

        fun onMoreInfoClicked()

        fun onRgpdLinkClicked()
    }
}
