/*
 * Screen where the user accepts the EULA for the card service: it reads the card id and ownership
 * flag from the launching intent and passes them to its view model. An approved response asks the
 * view model for the success wording; the resulting state shows an info message whose button
 * returns to the cards screen.
 */
package fr.lantabex.pulsar.cards.ui.manage.ecb.eula

import android.os.Build

import fr.lantabex.pulsar.cards.R
import fr.lantabex.pulsar.cards.ui.controller.CardNavigationHelper
import fr.lantabex.pulsar.sdk.eula.EulaMviActivity
import fr.lantabex.pulsar.sdk.eula.EulaResponse
import fr.lantabex.pulsar.sdk.ui.ActionOptions
import fr.lantabex.pulsar.sdk.ui.MessageOptions
import fr.lantabex.pulsar.sdk.ui.mvi.State
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.wording

import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

internal class CardEulaECardActivity : EulaMviActivity<CardEulaECardViewModel>() {

    @Suppress("DEPRECATION")
    private val cardId: String by lazy {
        val extras = intent?.extras
        val value = when {
            extras == null -> null
            Build.VERSION.SDK_INT >= 33 -> extras.getParcelable("CARD_INTENT_ARG_CARD_ID", String::class.java)
            else -> extras.get("CARD_INTENT_ARG_CARD_ID") as? String
        }
        value ?: throw IllegalStateException("Missing intent parameter for key: CARD_INTENT_ARG_CARD_ID")
    }

    @Suppress("DEPRECATION")
    private val isOwned: Boolean by lazy {
        val extras = intent?.extras
        val value = when {
            extras == null -> null
            // The boxed Boolean class is needed here because the typed lookup takes an object
            // type, not the primitive.
            Build.VERSION.SDK_INT >= 33 -> extras.getParcelable("CARD_INTENT_IS_OWNED", Boolean::class.javaObjectType)
            else -> extras.get("CARD_INTENT_IS_OWNED") as? Boolean
        }
        value ?: throw IllegalStateException("Missing intent parameter for key: CARD_INTENT_IS_OWNED")
    }

    /**
     * Building the view model reads cardId and isOwned, so a missing extra fails at this point.
     */
    override val viewModel: CardEulaECardViewModel by viewModel { parametersOf(cacheDir, cardId, isOwned) }

    override fun onEulaAcceptedOrDenied(response: EulaResponse) {
        // Only APPROVAL leads to the success message; ERROR or any other response shows the
        // generic error.
        if (response == EulaResponse.APPROVAL) viewModel.onSuccess() else showGenericError(Throwable())
    }

    override fun goBackToHomeDashboard() {
        CardNavigationHelper.navigateToCards(this)
    }

    override fun processState(state: State) {
        // The base class handles the shared EULA states first; this method only adds the success
        // message.
        super.processState(state)
        when (state) {
            is EulaECardSuccessMessage -> {
                // The title and button label are fixed, while the description comes from the
                // state, which varies with ownership.
                showInfoMessage(
                    MessageOptions(
                        message = wording(R.string.y5),
                        icon = R.drawable.s,
                        description = state.message,
                    ), ActionOptions(actionListener = {
                        CardNavigationHelper.navigateToCards(this@CardEulaECardActivity)
                    }, labelResid = wording(R.string.D4))
                )
            }
        }
    }
}
