/*
 * Shows a full-width screen inside a scaffold whose top bar has a back arrow, and closes the
 * activity when the view model signals it. The back arrow and the screen's finish button both call
 * the same view model method. Neither click closes anything directly: the activity finishes only
 * when the OnFinish effect comes back through observeEffects.
 */
package fr.lantabex.pulsar.greencoach.ui.co2equivalent

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import fr.lantabex.pulsar.compose.ui.ScaffoldNeo
import fr.lantabex.pulsar.compose.ui.TopAppBarBackNavigation
import fr.lantabex.pulsar.compose.ui.TopAppBarNeo
import fr.lantabex.pulsar.greencoach.R
import fr.lantabex.pulsar.sdk.ui.mvi.MviActivity
import org.koin.androidx.viewmodel.ext.android.viewModel

class EquivalentActivity : MviActivity() {

    private val viewModel by viewModel<EquivalentViewModel>()

    override fun onCreateComplete(savedInstanceState: Bundle?) {
        setContent {
            ScaffoldNeo(
                topBar = {
                    TopAppBarNeo(
                        title = stringResource(R.string.q),
                        navigationIcon = {
                            TopAppBarBackNavigation { viewModel.onFinishButtonClicked() }
                        },
                    )
                }
            ) {
                EquivalentScreen(
                    modifier = Modifier.fillMaxWidth(),
                    onFinishButtonClicked = { viewModel.onFinishButtonClicked() },
                )
            }
        }

        // Finishing waits for the view model's effect, so it happens only if onFinishButtonClicked
        // emits OnFinish.
        observeEffects(viewModel) { event ->
            when (event) {
                is EquivalentEvent.OnFinish -> finish()
            }
        }

        // Sent from onCreateComplete, so it fires each time this hook runs, not on recomposition.
        tagManager.tag(
            "coachgreen_application_Pageload_coachgreen_empreintecarbone_infoco2"
        )
    }
}
