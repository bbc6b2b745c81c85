/*
 * Shows a fraud alert screen for a card, from which the user can call a fraud center, request
 * opposition, or keep the card under limits. The activity is a passive MVP view: it forwards
 * button taps to the injected presenter, and the presenter calls back the display, hide and
 * navigation methods to fill or reshape the layout. Confirming the keep-card bottom sheet shows
 * the loader, and goToCardManage or displayWithKeepCardOnError dismiss that loader before moving
 * on.
 */
package fr.lantabex.pulsar.cards.ui.fraudalert.signal

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.google.android.material.bottomsheet.BottomSheetDialog
import fr.lantabex.pulsar.cards.R
import fr.lantabex.pulsar.cards.configuration.CardParams
import fr.lantabex.pulsar.cards.databinding.CardFraudSignalActivityBinding
import fr.lantabex.pulsar.cards.databinding.CardFraudSignalBottomSheetBinding
import fr.lantabex.pulsar.cards.ui.controller.CardNavigationHelper
import fr.lantabex.pulsar.sdk.configuration.getTechnicalInt
import fr.lantabex.pulsar.sdk.ui.ActionOptions
import fr.lantabex.pulsar.sdk.ui.MessageOptions
import fr.lantabex.pulsar.sdk.ui.MvpActivity
import fr.lantabex.pulsar.sdk.ui.navigation.NavigationKey
import fr.lantabex.pulsar.cards.ui.utils.showCallConfirmDialog
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.toSpanned
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.ui.utils.animateCardElevation
import fr.lantabex.pulsar.ui.utils.bulletedText
import fr.lantabex.pulsar.ui.utils.showBasicDialog
import org.koin.android.ext.android.inject

internal class CardFraudSignalActivity : MvpActivity<CardFraudSignalContract.View, CardFraudSignalContract.Presenter>(), CardFraudSignalContract.View {

    /**
     * Built on first access and not synchronized, so it must only be touched from the main thread;
     * initContent2 reads it first when setting the content view.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { CardFraudSignalActivityBinding.inflate(layoutInflater) }

    override val presenter: CardFraudSignalContract.Presenter by inject()

    /**
     * The content view must be set before any view in binding is used. The presenter is told the
     * view is ready before the click listeners below are wired.
     */
    override fun initContent2(savedInstanceState: Bundle?) {
        setContentView(binding.root)
        initNavigationBar(showHome = true)
        binding.cardFraudButtonContainer.animateCardElevation(binding.scroll)
        tagManager.tag("moyensdepaiement_application_Pageload_moyensdepaiement_leveededoute_choixpourlasuite")
        presenter.onViewReady()
        // Opens the contacts screen; showPhoneAndMessage, when called after this, replaces this
        // listener with the call confirm dialog.
        binding.callButton.setOnClickListener(::openContacts)
        binding.oppositionButton.setOnClickListener(::onOppositionButtonClick)
        binding.keepButton.setOnClickListener(::showLimitationDialog)
    }

    /**
     * Relabels the call button with a fixed call-center text and makes a tap open a confirm dialog
     * for the given phone; the same text is reused, bulleted, as the call instruction.
     */
    override fun showPhoneAndMessage(phone: String, message: String) {
        with(binding) {
            val callCenter = getString(R.string.m5)
            callButton.text = callCenter
            callButton.setOnClickListener { showCallFraudCenterDialog(view = it, phone = phone) }
            instructions.callInstruction.text = callCenter.bulletedText()
            shouldCallFraudCenter.text = message
        }
    }

    /**
     * Fills the full instruction list from fixed strings plus the call text and button label, both
     * given as string resource ids; the opposition text block is hidden in this mode.
     */
    override fun showFraudDetails(callInfo: Int, callButtonResource: Int, fraudCenterInfo: String?) {
        with(binding) {
            // A null or empty value hides the message; for example "" gives isVisible = false
            // while the text is still set to "".
            shouldCallFraudCenter.isVisible = !fraudCenterInfo.isNullOrEmpty()
            shouldCallFraudCenter.text = fraudCenterInfo
            opposition.isVisible = false
            oppositionBullet.setDescription(getString(R.string.H6).toSpanned())
            instructions.instructionsHeader.setDescription(getString(R.string.C6).toSpanned())
            instructions.firstInstruction.text = getString(R.string.D6).bulletedText()
            instructions.secondInstruction.text = getString(R.string.E6).bulletedText()
            instructions.thirdInstruction.text = getString(R.string.F6).bulletedText()
            instructions.callInstruction.text = getString(callInfo).bulletedText()
            callButton.text = getString(callButtonResource)
        }
    }

    /**
     * Switches to the reduced layout: instructions, bullet, recommendation and keep button are
     * hidden, leaving the opposition text, the fraud center message and the call button.
     */
    override fun showFraudCenterInfo(
        callButtonResource: Int,
        fraudCenterInfo: StringFactory
    ) {
        with(binding) {
            // Anchor the header right above the opposition block
            val params = header.layoutParams as ConstraintLayout.LayoutParams
            params.bottomToTop = opposition.id
            // A changed constraint on existing layout params takes effect only on a new layout
            // pass, hence this call.
            header.requestLayout()
            instructions.root.isVisible = false
            oppositionBullet.isVisible = false
            recommendation.isVisible = false
            keepButton.isVisible = false
            opposition.text = getString(R.string.H6).toSpanned()
            shouldCallFraudCenter.text = fraudCenterInfo.resolveString(this@CardFraudSignalActivity)
            callButton.text = getString(callButtonResource)
            opposition.isVisible = true
        }
    }

    override fun hideOppositionButton() {
        binding.oppositionButton.isVisible = false
    }

    override fun goToCardManage() {
        // Uses the main looper so the delayed block runs on the UI thread, where the binding may
        // be touched.
        val handler = Handler(Looper.getMainLooper())
        // The configured value is in seconds: the default 3 gives 3 * 1000 = 3000 ms before the
        // loader is dismissed.
        val delay = pulsarConfiguration.getTechnicalInt(CardParams.CARD_PRISME_DELAY, 3) * 1_000L
        // The card screen replaces the whole task, so Back does not return to this screen.
        handler.postDelayed({ binding.loader.dismiss { CardNavigationHelper.openCardManageAndInvalidate(this) } }, delay)
    }

    override fun displayWithKeepCardOnError() {
        // Dismisses the loader first, then shows a full-screen message whose single action leads
        // to the card management screen.
        binding.loader.dismiss { showGenericMessage(
            messageOptions = MessageOptions(
                title = fromResources(R.string.B6),
                message = fromResources(R.string.A6),
                illustration = R.drawable.c
            ),
            actionOptions = ActionOptions(
                primaryActionName = fromResources(R.string.I4),
                primaryAction = { pulsarConfiguration.navigateTo(this@CardFraudSignalActivity, NavigationKey.CARDS_MANAGE) },
            )
        ) }
    }

    override fun openBlocking(cardId: String) {
        CardNavigationHelper.openBlockingFromDoubtRemoval(this, cardId)
    }

    /**
     * Shows the loader again and asks the presenter to reload the fraud info, so the screen is
     * refreshed while covered.
     */
    override fun onSuccess() {
        binding.loader.showMessageResource()
        presenter.loadFraudInfo()
    }

    private fun showCallFraudCenterDialog(view: View, phone: String) {
        showCallConfirmDialog(
            phone = phone,
            title = getString(R.string.s6),
            boldLabel = getString(R.string.V1),
            message = getString(R.string.U1, phone)
        )
    }

    private fun openContacts(view: View) {
        pulsarConfiguration.navigateTo(this, NavigationKey.CONTACT_MAIN)
    }

    private fun onOppositionButtonClick(view: View) {
        presenter.onOppositionRequested()
    }

    /**
     * Tags the confirmation modal view, then builds a bottom sheet whose confirm and cancel
     * buttons both close it.
     */
    private fun showLimitationDialog(view: View) {
        tagManager.tag("moyensdepaiement_application_Pageload_moyensdepaiement_leveededoute_modaleconfirmationlimitation")

        val bottomBinding = CardFraudSignalBottomSheetBinding.inflate(layoutInflater)
        val dialog = showBasicDialog(this, bottomBinding.root)

        bottomBinding.message.text = getString(R.string.z6).toSpanned()
        bottomBinding.confirmButton.setOnClickListener { onLimitationConfirmed(dialog, it) }
        bottomBinding.cancelButton.setOnClickListener { onLimitationCancelled(dialog, it) }

        dialog.show()
    }


    private fun onLimitationConfirmed(dialog: BottomSheetDialog, view: View) {
        // The loader is shown before the presenter calls so it covers the screen while the block
        // and reload run; the sheet is closed last.
        binding.loader.showMessageResource()
        presenter.blockCard()
        presenter.loadFraudInfo()
        dialog.dismiss()
    }

    private fun onLimitationCancelled(dialog: BottomSheetDialog, view: View) {
        // Cancelling only closes the sheet; no presenter call is made.
        dialog.dismiss()
    }
}
