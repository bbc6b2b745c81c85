/*
 * Hosts the goal screen. States from GoalViewModel switch the content between a loader and
 * GoalScreen, and effects either close the activity or open the web view. Button clicks go to the
 * view model, which answers with effects instead of navigating itself. start() is called last,
 * after both observers are registered.
 */
package fr.lantabex.pulsar.greencoach.ui.co2goal

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Modifier
import fr.lantabex.pulsar.compose.ui.ContentLoader
import fr.lantabex.pulsar.compose.ui.LoaderValue
import fr.lantabex.pulsar.compose.ui.rememberLoaderState
import fr.lantabex.pulsar.greencoach.ui.webview.AdemeWebViewActivity
import fr.lantabex.pulsar.sdk.ui.mvi.MviActivity
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class GoalActivity : MviActivity() {

    private val viewModel: GoalViewModel by viewModel()

    override fun onCreateComplete(savedInstanceState: Bundle?) {

        // Each new state replaces the whole content through setContent, so the loader and the
        // result screen are never shown together.
        observeStates(viewModel) { state ->
            setContent {
                when (state) {
                    GoalState.Loading -> {
                        val loaderState = rememberLoaderState(initialValue = LoaderValue.LOADING)

                        ContentLoader(loaderState = loaderState)
                    }
                    is GoalState.Result -> {
                        GoalScreen(
                            modifier = Modifier.fillMaxWidth(),
                            state = state,
                            onFinishButtonClicked = {
                                viewModel.onFinishButtonClicked()
                            },
                            onAdemeButtonClicked = { viewModel.onAdemeButtonClicked() }
                        )
                        // The page-load tag is sent only for the Result state, not while loading.
                        tagManager.tag("coachgreen_application_Pageload_coachgreen_empreintecarbone_objectif2050")
                    }
                }
            }
        }

        observeEffects(viewModel) { event ->
            if (event is GoalEvent.OnFinish) {
                finish()
            } else if (event is GoalEvent.OnAdemeClicked) {
                startActivity(Intent(this, AdemeWebViewActivity::class.java), null)
                // The extra is written onto the intent that launched this activity and returned as
                // its result, so the caller learns that the web view was opened before this screen
                // closes.
                intent.putExtra("GOAL_ADEME", "GOAL_ADEME_SUCCESS")
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }
        viewModel.start()
    }
}
