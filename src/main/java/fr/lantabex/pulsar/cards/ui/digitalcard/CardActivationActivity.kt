/*
 * Shows the card activation screen and closes it when the view model asks. initContent first
 * subscribes to view-model states, redrawing the Compose screen for each one, and to effects,
 * finishing on OnFinish. Only then does it start the view model with the in-progress flag read
 * from the intent. The finish button only forwards the click to the view model and does not close
 * the screen itself.
 */
package fr.lantabex.pulsar.cards.ui.digitalcard

import android.os.Build
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Modifier
import fr.lantabex.pulsar.sdk.ui.mvi.MviActivity
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class CardActivationActivity : MviActivity() {

    private val viewModel by viewModel<CardActivationViewModel>()

    // Required intent extra: no default value, so a missing key fails fast
    private val inProgress: Boolean by lazy {
        val key = "DIGITAL_CARD_ACTIVATION_IN_PROGRESS"
        val extras = intent?.extras
        val value: Boolean? = if (extras != null) {
            // From API 33 the typed getter is used; older releases use the deprecated untyped get,
            // where the safe cast turns a non-Boolean value into null.
            if (Build.VERSION.SDK_INT >= 33) {
                extras.getParcelable(key, Boolean::class.javaObjectType)
            } else {
                @Suppress("DEPRECATION")
                extras.get(key) as? Boolean
            }
        } else {
            // A missing extras bundle is treated like a missing key and ends in the exception
            // below.
            null
        }
        value ?: throw IllegalStateException("Missing intent parameter for key: $key")
    }

    override fun initContent(savedInstanceState: Bundle?) {
        observeStates(viewModel) { state ->
            setContent {
                CardActivationScreen(
                    modifier = Modifier.fillMaxWidth(),
                    onFinishButtonClicked = { viewModel.onFinishButtonClicked() },
                    state = state as CardActivationState,
                )
            }
        }
        // OnFinish is the only event, so this when covers every case of the sealed class.
        observeEffects(viewModel) { event ->
            when (event) {
                is CardActivationEvent.OnFinish -> finish()
            }
        }
        // Reading inProgress here runs the lazy lookup, so a bad intent throws inside
        // initContent.
        viewModel.start(isInProgress = inProgress)
    }
}
