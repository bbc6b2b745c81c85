/*
 * Shows the end-user agreement screen for an e-card, with titles and follow-up depending on
 * whether it runs inside card creation or a subscription. Card id, ownership and the creation flag
 * are read lazily from intent extras, and the id and ownership are handed to the view model
 * together with the cache directory. On approval, the view model receives the creation flag and
 * answers with one of two states, each shown as a confirmation message. In creation mode, the
 * confirmation's action starts the creation flow through the result launcher, and that flow's
 * result code is passed back as this activity's result before it finishes.
 */
package fr.lantabex.pulsar.cards.ui.ecb.subscription.eula

import android.app.Activity
import android.os.Build
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import fr.lantabex.pulsar.cards.R
import fr.lantabex.pulsar.cards.ui.controller.CardNavigationHelper
import fr.lantabex.pulsar.sdk.eula.EulaMviActivity
import fr.lantabex.pulsar.sdk.eula.EulaResponse
import fr.lantabex.pulsar.sdk.ui.ActionOptions
import fr.lantabex.pulsar.sdk.ui.MessageOptions
import fr.lantabex.pulsar.sdk.ui.mvi.State
import fr.lantabex.pulsar.sdk.ui.navigation.NavigationKey
import fr.lantabex.pulsar.sdk.utils.extension.android.param
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class CardEulaECardActivity : EulaMviActivity() {

    private val cardId: String by param<String>(KEY_ARG_CARD_ID)

    private val isOwned: Boolean by param<Boolean>(KEY_ARG_IS_OWNED)

    private val isEcbCreation: Boolean by param<Boolean>(KEY_ARG_IS_ECB_CREATION)

    /**
     * Created as a field initializer so it is registered before the activity starts; every result
     * that comes back goes to onCreationResult.
     */
    private val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result -> onCreationResult(result) }

    private fun onCreationResult(result: ActivityResult) {
        // Outside creation mode the returned result is dropped and this screen stays open.
        if (isEcbCreation) {
            setResult(result.resultCode)
            finish()
        }
    }

    /**
     * The lazy delegate reads cardId and isOwned on first access, so both extras must be present
     * by then or param throws.
     */
    override val viewModel: CardEulaECardViewModel by viewModel {
        parametersOf(cacheDir, cardId, isOwned)
    }

    override fun onActivated(response: EulaResponse) {
        // Any response other than APPROVAL goes to handleError with a bare Throwable and never
        // reaches the view model.
        if (response == EulaResponse.APPROVAL) {
            viewModel.onSuccess(isEcbCreation)
        } else {
            handleError(Throwable())
        }
    }

    override fun onCloseSelected() {
        CardNavigationHelper.openCardManageAndInvalidate(this)
    }

    override fun onState(state: State) {
        // The base class handles shared states first, and only this screen's own sealed states
        // continue to the when below.
        super.onState(state)
        if (state !is CardEulaECardState) return
        when (state) {
            is CardEulaECardState.EulaECardSuccess -> showSubscriptionSuccess(state.message)
            is CardEulaECardState.EulaECardCreationSuccess -> showCreationEulaSuccess()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The toolbar and title wording depend on the flag, while the message text is the same in
        // both modes.
        if (isEcbCreation) {
            binding.toolbar.setTitle(R.string.C5)
            binding.titleText.setText(R.string.H5)
        } else {
            binding.toolbar.setTitle(R.string.e6)
            binding.titleText.setText(R.string.R5)
        }
        binding.messageText.setText(R.string.Q5)
        // Runs on every onCreate, so a recreated activity tracks again.
        viewModel.trackSubscribeCgu()
    }

    /**
     * Its primary action passes true and resultLauncher, so the creation flow's outcome returns
     * through onCreationResult.
     */
    private fun showCreationEulaSuccess() {
        showGenericMessage(
            messageOptions = MessageOptions(
                screenTitle = R.string.C5.fromResources(),
                title = R.string.G5.fromResources(),
                illustration = R.drawable.v
            ),
            actionOptions = ActionOptions(
                primaryAction = {
                    CardNavigationHelper.openEcbCreationFlow(
                        this@CardEulaECardActivity,
                        cardId,
                        true,
                        resultLauncher
                    )
                },
                primaryActionName = R.string.F5.fromResources()
            )
        )
    }

    /**
     * Shows the view model's message under fixed titles, and its action navigates to the e-card
     * management screen.
     */
    private fun showSubscriptionSuccess(message: StringFactory) {
        showGenericMessage(
            messageOptions = MessageOptions(
                screenTitle = R.string.e6.fromResources(),
                title = R.string.h6.fromResources(),
                message = message,
                illustration = R.drawable.v
            ),
            actionOptions = ActionOptions(
                primaryAction = {
                    pulsarConfiguration.navigateTo(this@CardEulaECardActivity, NavigationKey.CARDS_MANAGE_ECB)
                },
                primaryActionName = R.string.F4.fromResources()
            )
        )
    }

    private companion object {
        /**
         * These keys must match the extras written by whoever starts this activity, since param
         * looks values up by them.
         */
        const val KEY_ARG_CARD_ID = "CARD_INTENT_ARG_CARD_ID"
        const val KEY_ARG_IS_OWNED = "CARD_INTENT_IS_OWNED"
        const val KEY_ARG_IS_ECB_CREATION = "CARD_INTENT_IS_ECB_CREATION"
    }

}

/**
 * Lazily reads the intent extra stored under [key], falling back to [defaultValue],
 * and fails when neither is available.
 */
@Suppress("DEPRECATION")
private inline fun <reified T : Any> Activity.param(key: String, defaultValue: T? = null): Lazy<T> = lazy {
    val extras = intent?.extras
    val value: T? = when {
        extras == null -> null
        Build.VERSION.SDK_INT >= 33 -> extras.getParcelable(key, T::class.javaObjectType)
        else -> extras.get(key) as? T
    }
    // No caller here passes a default, so a missing extra, or one whose type does not match and
    // becomes null, throws IllegalStateException on first read.
    value ?: defaultValue ?: throw IllegalStateException("Missing intent parameter for key: $key")
}
