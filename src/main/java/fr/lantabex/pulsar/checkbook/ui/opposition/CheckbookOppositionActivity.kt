/*
 * Shows a checkbook opposition screen with a back-arrow top bar, draws the view model's content
 * state, and closes once the user acknowledges it. The activity holds the latest content state in
 * Compose state. A tap on the understood button goes to the view model, which answers with an
 * Understood effect that finishes the activity.
 */
package fr.lantabex.pulsar.checkbook.ui.opposition

import android.app.Activity
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.stringResource
import fr.lantabex.pulsar.checkbook.R
import fr.lantabex.pulsar.compose.ui.ScaffoldNeo
import fr.lantabex.pulsar.compose.ui.TopAppBarBackNavigation
import fr.lantabex.pulsar.compose.ui.TopAppBarNeo
import fr.lantabex.pulsar.sdk.ui.mvi.MviActivity
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class CheckbookOppositionActivity : MviActivity() {

    private val viewModel by viewModel<CheckbookOppositionViewModel>()

    override fun initContent(savedInstanceState: Bundle?) {
        // Both ways out, the back arrow and Understood, call finish() with this cancelled result
        // still set.
        setResult(Activity.RESULT_CANCELED, intent)

        setContent {
            // Starts with a default ShowContent so the screen has something to draw before the
            // view model emits.
            var state: CheckbookOppositionState by remember {
                mutableStateOf(CheckbookOppositionState.ShowContent())
            }

            ScaffoldNeo(
                topBar = {
                    TopAppBarNeo(
                        title = stringResource(R.string.q),
                        navigationIcon = { TopAppBarBackNavigation(onClick = { finish() }) },
                    )
                },
                content = {
                    CheckbookOppositionScreen(
                        state = state,
                        onUnderstoodClicked = viewModel::onUnderstoodClicked,
                    )
                },
            )

            observeStates(viewModel) { newState ->
                if (newState is CheckbookOppositionState.ShowContent) {
                    state = newState
                }
            }
        }

        observeEffects(viewModel) { event ->
            when (event) {
                CheckbookOppositionEffect.Understood -> finish()
            }
        }

        viewModel.start()
    }
}
