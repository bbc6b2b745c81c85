/*
 * Shows a screen where cookie consent sections are listed and saved, with a Koin-injected
 * presenter doing the loading and saving. On setup it sets the layout, configures the navigation
 * bar and asks the presenter to load. The View methods then fill in the text and list and wire the
 * confirm button. Whether the intent marks a pop-in launch decides three things: the navigation
 * bar flag, the options menu and the exit animation.
 */
package fr.lantabex.pulsar.sdk.ui.cookieconsent

import fr.lantabex.pulsar.sdk.ui.cookieconsent.adapters.CookieConsentTypeUI

import fr.lantabex.pulsar.sdk.ui.cookieconsent.adapters.CookieConsentSectionAdapter
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.Menu
import android.view.View
import fr.lantabex.pulsar.sdk.R
import fr.lantabex.pulsar.sdk.databinding.CookieConsentCustomisationActivityBinding
import fr.lantabex.pulsar.sdk.ui.MvpActivity
import fr.lantabex.pulsar.sdk.ui.cookieconsent.controller.SettingsIntentHelper
import fr.lantabex.pulsar.sdk.utils.extension.android.openUrl
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.FromResources
import fr.lantabex.pulsar.ui.recyclerview.addDivider
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.GenericRecyclerViewAdapter
import fr.lantabex.pulsar.ui.utils.formatClickableFromResources
import kotlin.LazyThreadSafetyMode
import org.koin.android.ext.android.inject

internal class CookieConsentCustomisationActivity : MvpActivity<CookieConsentCustomisationContract.View, CookieConsentCustomisationContract.Presenter>(), CookieConsentCustomisationContract.View {

  override val isKeepAliveEnabled: Boolean = false

  override val presenter by inject<CookieConsentCustomisationContract.Presenter>()

  override val menuResId = R.menu.cookie_consent_menu

  /**
   * Inflated on first access; NONE skips synchronisation, so the binding must only be touched from
   * the main thread.
   */
  private val binding by lazy(LazyThreadSafetyMode.NONE) { CookieConsentCustomisationActivityBinding.inflate(layoutInflater) }

  /**
   * Asks the presenter to save before reporting RESULT_OK and finishing. The transition override
   * comes right after finish, where Android applies it, and only for pop-in launches.
   */
  private fun onConfirmClick(view: View) {
    presenter.saveCookieConsents()
    setResult(RESULT_OK)
    finish()
    if (SettingsIntentHelper.isComingFromPopIn(intent)) {
      overridePendingTransition(R.anim.enter_animation, R.anim.exit_animation)
    }
  }

  override fun initContent2(savedInstanceState: Bundle?) {
    setContentView(binding.root)
    // The flag is the negation of the pop-in check: pop-in launches pass false, all others true.
    initNavigationBar(!SettingsIntentHelper.isComingFromPopIn(intent))
    presenter.loadCookieConsents()
  }

  override fun initTextDescription(policyUrl: String, message: FromResources) {
    // The clickable part of the resource text opens the policy URL; LinkMovementMethod is what
    // lets those spans receive taps.
    binding.textView.text = formatClickableFromResources(message) { openUrl(policyUrl) }
    binding.textView.movementMethod = LinkMovementMethod.getInstance()
  }

  override fun showCookieConsentList(cookieConsentList: List<CookieConsentSectionAdapter>) {
    // Each call builds a new adapter from the given sections and attaches it, replacing any
    // earlier one.
    GenericRecyclerViewAdapter<CookieConsentTypeUI>(cookieConsentList).also { adapter ->
      binding.cookieConsentSectionRecyclerView.adapter = adapter
      binding.cookieConsentSectionRecyclerView.addDivider()
    }
  }

  override fun setupClickListeners() {
    binding.button.setOnClickListener { onConfirmClick(it) }
  }

  override fun onCreateOptionsMenu(menu: Menu): Boolean {
    // The menu is inflated only for pop-in launches, but true is returned either way, so the menu
    // is still shown, empty otherwise.
    if (SettingsIntentHelper.isComingFromPopIn(intent)) {
      menuInflater.inflate(menuResId, menu)
    }
    return true
  }
}
