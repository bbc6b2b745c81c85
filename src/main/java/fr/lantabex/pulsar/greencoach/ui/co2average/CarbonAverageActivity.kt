/*
 * Hosts the carbon average screen in a scaffold with a top bar. The top bar close button and the
 * screen's finish button both call the same view model method instead of closing the activity
 * directly. observeEffects then turns an OnFinish effect coming back from the view model into
 * finish().
 */
package fr.lantabex.pulsar.greencoach.ui.co2average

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

class CarbonAverageActivity : MviActivity() {

    private val viewModel by viewModel<CarbonAverageViewModel>()

    override fun onCreateComplete(savedInstanceState: Bundle?) {
        setContent {
            scaffold(
                topBar = {
                    TopAppBarNeo(title = stringResource(R.string.carbon_average_title)) {
                        closeButton {
                            viewModel.onFinishButtonClicked()
                        }
                    }
                },
            ) {
                CarbonAverageScreen(
                    modifier = Modifier.fillMaxSize(),
                ) {
                    viewModel.onFinishButtonClicked()
                }
            }
        }
        // Each effect from the view model is matched here, and OnFinish is the only case handled.
        observeEffects(viewModel) {
            when (it) {
                is CarbonAverageEvent.OnFinish -> finish()
            }
        }
    }
}
