/*
 * Implements the view side of the doubt-removal contract for a card fraud alert. initContent2 tags
 * the page load, sets the layout and wires the primary button to submit. It then asks the
 * presenter to load, passing the error flag and the fraud entity read from the intent. The
 * presenter answers through the show and open methods, which all write into one shared binding.
 * Several of them reassign the text and click listener of the same primaryButton, infoBox and
 * doubtRemovalLater views, so whichever is called last decides what those controls do.
 */
package fr.lantabex.pulsar.cards.ui.fraudalert.doubtremoval

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import fr.lantabex.pulsar.cards.R
import fr.lantabex.pulsar.cards.databinding.CardDoubtRemovalActivityBinding
import fr.lantabex.pulsar.cards.ui.controller.CardIntentHelper
import fr.lantabex.pulsar.cards.ui.controller.CardNavigationHelper
import fr.lantabex.pulsar.cards.ui.model.card.CardUiModel
import fr.lantabex.pulsar.sdk.ui.MvpActivity
import fr.lantabex.pulsar.sdk.ui.navigation.NavigationKey
import fr.lantabex.pulsar.cards.ui.utils.showCallConfirmDialog
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.toSpanned
import fr.lantabex.pulsar.ui.utils.animateCardElevation
import kotlin.LazyThreadSafetyMode
import org.koin.android.ext.android.inject

internal class CardDoubtRemovalActivity : MvpActivity<CardDoubtRemovalContract.View, CardDoubtRemovalContract.Presenter>(),
    CardDoubtRemovalContract.View {

    /**
     * Resolved from the Koin container through inject() the first time it is read.
     */
    override val presenter: CardDoubtRemovalContract.Presenter by inject()

    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        CardDoubtRemovalActivityBinding.inflate(layoutInflater)
    }

    /**
     * The view argument is not used. The number comes from the closure in
     * showFraudCenterCallOption.
     */
    private fun onDialClick(phone: String, view: View) {
        dialPhone(phone)
    }

    /**
     * Dialling goes through a confirmation dialog. The last string is formatted with the number so
     * the dialog can show it. The infoBox action in showFraudCenterError uses this too.
     */
    private fun dialPhone(phone: String) {
        showCallConfirmDialog(
            phone,
            getString(R.string.s6),
            getString(R.string.V1),
            getString(R.string.U1, phone)
        )
    }

    private fun onDismissClick(view: View) {
        finish()
    }

    private fun onContactClick(view: View) {
        pulsarConfiguration.navigateTo(this, NavigationKey.CONTACT_MAIN)
    }

    private fun onLaterClick(view: View) {
        finish()
    }

    /**
     * Passes the same intent flag that loadDoubtRemoval received, so submitting follows the mode
     * the screen was loaded in.
     */
    private fun onSubmitClick(view: View) {
        val isDeeplink: Boolean = CardIntentHelper.isDoubtRemovalOnError(intent)
        presenter.submitDoubtRemoval(isDeeplink)
    }

    /**
     * The load request comes last, so the presenter's callbacks find the layout set and the submit
     * listener in place. That listener can later be replaced by showContactError,
     * showFraudCenterCallOption or showDoubtRemovalChoice.
     */
    override fun initContent2(savedInstanceState: Bundle?) {
        tagManager.tag(
            "moyensdepaiement_application_Pageload_moyensdepaiement_leveededoute_alerteoperationinhabituelles"
        )

        setContentView(binding.root)

        binding.doubtRemovalChoice.animateCardElevation(binding.scrollView)

        // The two strings are joined before toSpanned, so they are styled as one text.
        // showDoubtRemovalError sets the same text again.
        with(binding.descriptionDoubtRemoval) {
            text = (getString(R.string.o5) +
                    getString(R.string.p5)).toSpanned()
        }

        with(binding.primaryButton) {
            text = getString(R.string.I4)
            setOnClickListener(::onSubmitClick)
        }

        presenter.loadDoubtRemoval(
            CardIntentHelper.isDoubtRemovalOnError(intent),
            CardIntentHelper.getFraudEntity(intent)
        )
    }

    override fun showDefaultCardIcon() {
        binding.iconImage.setImageDrawable(AppCompatResources.getDrawable(this, R.drawable.e))
    }

    override fun showCardIcon(icon: Bitmap) {
        binding.iconImage.setImageBitmap(icon)
    }

    /**
     * The card block is made visible only here, so it stays hidden until the presenter sends card
     * data.
     */
    override fun showCardDetails(card: CardUiModel) {
        with(binding) {
            footerText.text = card.lastPanNumbers()
            secondaryText.text = card.holder.holderName
            descriptionText.text = card.productLabel
            doubtRemovalCard.visibility = View.VISIBLE
        }
    }

    override fun showLoader() {
        binding.loader.showLoading(getString(R.string.W6))
    }

    /**
     * Swaps the primary button from submit to contact navigation. It also reveals the later
     * button, which just finishes the activity.
     */
    override fun showContactError() {
        with(binding) {
            infoBox.visibility = View.VISIBLE
            infoBox.setTitle(getString(R.string.v5))
            infoBox.setText(getString(R.string.t5))

            primaryButton.text = getString(R.string.f1)
            primaryButton.setOnClickListener(::onContactClick)

            doubtRemovalLater.visibility = View.VISIBLE
            doubtRemovalLater.setOnClickListener(::onLaterClick)
        }
    }

    override fun openAccountsSynthesis() {
        pulsarConfiguration.navigateTo(this, NavigationKey.ACCOUNTS_SYNTHESIS)
    }

    /**
     * Only the infoBox changes here. The primary button keeps whatever listener it had before.
     */
    override fun showFraudCenterError(phone: String) {
        with(binding.infoBox) {
            visibility = View.VISIBLE
            setTitle(getString(R.string.v5))
            setText(getString(R.string.s5))

            setAction(getString(R.string.m5)) {
                dialPhone(phone)
            }
        }
    }

    /**
     * Turns the primary button into a dial action for the given number. Its click goes through
     * onDialClick to the confirmation dialog.
     */
    override fun showFraudCenterCallOption(phone: String) {
        with(binding) {
            with(infoBox) {
                visibility = View.VISIBLE
                setTitle(getString(R.string.v5))
                setText(getString(R.string.r5))
            }

            with(primaryButton) {
                text = getString(R.string.m5)
                setOnClickListener { onDialClick(phone, it) }
            }

            with(doubtRemovalLater) {
                visibility = View.VISIBLE
                setOnClickListener(::onDismissClick)
            }
        }
    }

    override fun showInfoBoxError() {
        with(binding.infoBox) {
            visibility = View.VISIBLE
            setTitle(getString(R.string.v5))
            setText(getString(R.string.u5))
            setAction(getString(R.string.f1)) {
                pulsarConfiguration.navigateTo(this@CardDoubtRemovalActivity, NavigationKey.CONTACT_MAIN)
            }
        }
    }

    /**
     * Passes its view updates to loader.hide as a block. It resets the close icon instead of
     * showing the alert icon. It does not touch the primary button.
     */
    override fun showDoubtRemovalError() {
        binding.loader.hide {
            resetCardIcon()
            applyDoubtRemovalViews(binding)

            with(binding) {
                titleDoubtRemoval.text = getString(R.string.q5).toSpanned()
                descriptionDoubtRemoval.text = (getString(R.string.o5) +
                        getString(R.string.p5)).toSpanned()
            }
        }
    }

    /**
     * Both icon helpers change closeIcon, not the iconImage filled by showCardIcon.
     */
    private fun resetCardIcon() {
        binding.closeIcon.setImageDrawable(AppCompatResources.getDrawable(this, R.drawable.c))
    }

    private fun alertCardIcon() {
        binding.closeIcon.setImageDrawable(AppCompatResources.getDrawable(this, R.drawable.D))
    }

    /**
     * The parameter shadows the property of the same name. Every call site passes the activity's
     * own binding.
     */
    private fun applyDoubtRemovalViews(binding: CardDoubtRemovalActivityBinding) {
        with(binding) {
            titleDoubtRemoval.visibility = View.VISIBLE
            doubtRemovalChoice.visibility = View.VISIBLE
            descriptionDoubtRemoval.visibility = View.VISIBLE
        }
    }

    /**
     * Replaces the submit listener with navigation to card management through
     * CardNavigationHelper. This differs from openCardsManage, which navigates by key.
     */
    override fun showDoubtRemovalChoice() {
        binding.loader.hide {
            alertCardIcon()
            applyDoubtRemovalViews(binding)

            with(binding) {
                titleDoubtRemoval.text = getString(R.string.w5).toSpanned()
                primaryButton.text = getString(R.string.n5)
                primaryButton.setOnClickListener {
                    CardNavigationHelper.openCardManageAndInvalidate(this@CardDoubtRemovalActivity)
                }
            }
        }
    }

    /**
     * Shows the alert icon and a title only. The primary button keeps its submit listener, so the
     * user can submit again.
     */
    override fun showMissingInformation() {
        binding.loader.hide {
            alertCardIcon()
            applyDoubtRemovalViews(binding)

            with(binding) {
                titleDoubtRemoval.text = getString(R.string.x5).toSpanned()
            }
        }
    }

    override fun openCardsManage() {
        pulsarConfiguration.navigateTo(this, NavigationKey.CARDS_MANAGE)
    }
}
