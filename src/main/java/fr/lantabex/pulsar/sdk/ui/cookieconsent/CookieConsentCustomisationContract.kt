/*
 * Pairs the cookie consent screen with its presenter: the presenter loads and saves consents,
 * while the view renders the section list and policy text and wires its click listeners.
 */
package fr.lantabex.pulsar.sdk.ui.cookieconsent

import fr.lantabex.pulsar.sdk.ui.cookieconsent.adapters.CookieConsentSectionAdapter
import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.FromResources

internal interface CookieConsentCustomisationContract {

  interface View : BaseView<Presenter> {
    fun showCookieConsentList(cookieConsentList: List<CookieConsentSectionAdapter>)
    fun initTextDescription(policyUrl: String, message: FromResources)
    fun setupClickListeners()
  }

  interface Presenter : BasePresenter<View> {
    fun loadCookieConsents()
    fun saveCookieConsents()
  }
}
