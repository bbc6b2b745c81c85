/*
 * Shows the carbon-modifier screen inside a Compose scaffold with a top bar, and closes the
 * activity when the view model emits a finish effect. The top-bar close button and the screen's
 * finish button both call the same view-model method. Finishing therefore goes through the view
 * model, and the activity only reacts to the OnFinish effect it receives.
 */
package fr.lantabex.pulsar.greencoach.ui.co2modifier

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import fr.lantabex.pulsar.compose.ui.TopAppBarNeo
import fr.lantabex.pulsar.compose.ui.closeButton
import fr.lantabex.pulsar.compose.ui.scaffold
import fr.lantabex.pulsar.greencoach.R
import fr.lantabex.pulsar.sdk.ui.mvi.MviActivity
import org.koin.androidx.viewmodel.ext.android.viewModel

class CarbonModifierActivity : MviActivity() {

    /**
     * Obtained through Koin's lazy viewModel delegate, so it is created on first access inside the
     * composition or the effect observer.
     */
    private val viewModel: CarbonModifierViewModel by viewModel()

    override fun onCreateComplete(savedInstanceState: Bundle?) {
        setContent {
            scaffold(
                topBar = {
                    TopAppBarNeo(title = stringResource(id = R.string.v1)) {
                        closeButton { viewModel.onFinishButtonClicked() }
                    }
                },
                content = {
                    CarbonModifierScreen(
                        modifier = Modifier
                            .fillMaxSize(),
                        onFinishButtonClicked = { viewModel.onFinishButtonClicked() }
                    )
                }
            )
        }
        // The when covers the sealed event type, so adding a new event subtype requires a new
        // branch here.
        observeEffects(viewModel) { event ->
            when (event) {
                is CarbonModifierEvent.OnFinish -> finish()
            }
        }
    }

}
