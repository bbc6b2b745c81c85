/*
 * Hosts the CO2 converter screen. Each state from the Koin-provided view model replaces the
 * Compose content: a loader while loading, the converter screen once a result arrives. Each
 * navigation effect starts another activity. The goal screen is launched for a result, and a
 * successful goal result closes this screen. Every touch first dismisses the keyboard and clears
 * focus.
 */
package fr.lantabex.pulsar.greencoach.ui.co2convertor

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import fr.lantabex.pulsar.compose.ui.ContentLoader
import fr.lantabex.pulsar.compose.ui.LoaderValue
import fr.lantabex.pulsar.compose.ui.rememberLoaderState
import fr.lantabex.pulsar.greencoach.ui.co2average.CarbonAverageActivity
import fr.lantabex.pulsar.greencoach.ui.co2equivalent.EquivalentActivity
import fr.lantabex.pulsar.greencoach.ui.co2goal.GoalActivity
import fr.lantabex.pulsar.greencoach.ui.co2modifier.CarbonModifierActivity
import fr.lantabex.pulsar.greencoach.ui.webview.AdemeWebViewActivity
import fr.lantabex.pulsar.sdk.ui.mvi.MviActivity
import fr.lantabex.pulsar.sdk.utils.extension.android.hideKeyboard
import org.koin.androidx.viewmodel.ext.android.viewModel

class ConvertorActivity: MviActivity() {
    /**
     * Koin's viewModel delegate creates this lazily on first access and keeps it across
     * configuration changes of this activity.
     */
    private val viewModel: ConvertorViewModel by viewModel()

    @Composable
    private fun ConvertorScreen(result: ConvertorState.Result) {
        // Fully qualified because inside the class an unqualified ConvertorScreen call would
        // resolve to this member function and recurse.
        fr.lantabex.pulsar.greencoach.ui.co2convertor.ConvertorScreen(
            modifier = Modifier
                .fillMaxHeight()
                .verticalScroll(rememberScrollState()),
            state = result,
            viewModel = viewModel,
            tagManager = tagManager,
            configuration = pulsarConfiguration,
            onFinish = { finish() }
        )
    }

    /**
     * Registered as a property initializer, so registration happens during construction, before
     * the activity is started, as the Activity Result API requires.
     */
    private val goalLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        onGoalResult(result)
    }

    private fun onGoalResult(result: ActivityResult){
        if (result.resultCode == Activity.RESULT_OK) {
            // The screen closes only when the result code is RESULT_OK and the "GOAL_ADEME" extra
            // equals "GOAL_ADEME_SUCCESS". A missing intent, a missing extra or any other value
            // leaves it open.
            if (result.data?.getStringExtra("GOAL_ADEME") ==
                "GOAL_ADEME_SUCCESS"
            ) {
                finish()
            }
        }
    }

    /**
     * Runs for every touch, including touches on text fields, before normal dispatch. It returns
     * super's result, so the touch is still handled as usual.
     */
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        hideKeyboard()
        currentFocus?.clearFocus()
        return super.dispatchTouchEvent(event)
    }

    override fun initContent(savedInstanceState: Bundle?) {
        // Each new state calls setContent again, replacing the whole composition. Any state other
        // than Loading or Result leaves the content empty.
        observeStates(viewModel) { state ->
            setContent {
                when (state) {
                    is ConvertorState.Loading -> ContentLoader(
                        loaderState = rememberLoaderState(LoaderValue.LOADING),
                    )
                    is ConvertorState.Result -> ConvertorScreen(state)
                    else -> {
                        // Do nothing
                    }
                }
            }
        }

        observeEffects(viewModel) { event ->
            when (event) {
                is ConvertorEvent.GoToLearn -> {
                    val intent = Intent(this, EquivalentActivity::class.java)
                    startActivity(intent, null)
                }
                is ConvertorEvent.GoToGoal -> {
                    val intent = Intent(this, GoalActivity::class.java)
                    // Launched through goalLauncher rather than startActivity, so that
                    // onGoalResult receives the goal screen's outcome.
                    goalLauncher.launch(intent)
                }
                is ConvertorEvent.GoToAdemeSimulator -> {
                    val intent = Intent(this, AdemeWebViewActivity::class.java)
                    startActivity(intent,null)
                    // Finishing right after the launch takes this screen off the back stack, so
                    // leaving the simulator does not return here.
                    finish()
                }
                is ConvertorEvent.GoToCarbonModifier -> {
                    val intent = Intent(this, CarbonModifierActivity::class.java)
                    startActivity(intent, null)
                }
                is ConvertorEvent.GoToCarbonAverage -> {
                    val intent = Intent(this, CarbonAverageActivity::class.java)
                    startActivity(intent, null)
                }
            }
        }

        // Started only after both observers are attached, so the states and effects it produces
        // already have handlers.
        viewModel.start()
    }

    companion object {
        internal val SMALL_WIDTH = 168.dp
        internal val LARGE_WIDTH = 1008.dp
        /**
         * getAdaptedTextSize divides this by the font scale. At a scale of 1.25 it gives 40 / 1.25
         * = 32sp, which scaling renders back at the size of 40sp.
         */
        internal val TITLE_FONT_SIZE = 40.sp

        /**
         * The title size, divided by the user's font scale so that the amount keeps its size.
         */
        @Composable
        internal fun getAdaptedTextSize(): TextUnit = (TITLE_FONT_SIZE.value / LocalDensity.current.fontScale).sp
    }
}
