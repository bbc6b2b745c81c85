/*
 * Shows a detail page whose title and message come from string resource IDs passed in the
 * launching intent. If an extra is missing, it falls back to an empty label. Both the back button
 * and the close button end the activity with finish(). Each override calls an
 * InstrumentationCallbacks hook first, then the superclass.
 */
package fr.lantabex.pulsar.subscriptionmanagement.ui.myrequests.showmore

import android.content.res.Configuration
import android.os.Bundle
import android.view.MotionEvent
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import com.appdynamics.eumagent.runtime.InstrumentationCallbacks
import fr.lantabex.pulsar.compose.ui.TopAppBarNeo
import fr.lantabex.pulsar.compose.ui.backButton
import fr.lantabex.pulsar.compose.ui.scaffold
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.subscriptionmanagement.R

class MyRequestsHomeLoanShowMoreActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        // The hook runs ahead of super.onCreate, in the same hook-then-super order that every
        // override below keeps.
        InstrumentationCallbacks.g(this, savedInstanceState)
        super.onCreate(savedInstanceState)
        setContent {
            // The title is resolved here with getString from the SHOW_MORE_TITLE extra. If that
            // extra is absent, getIntExtra returns R.string.empty_label.
            scaffold(
                topBar = {
                    TopAppBarNeo(
                        getString(intent.getIntExtra("SHOW_MORE_TITLE", R.string.empty_label)),
                        navigationIcon = {
                            backButton(onClick = { finish() })
                        },
                    )
                },
            ) {
                // Unlike the title, the message is wrapped by fromResources instead of resolved
                // with getString.
                ShowMoreScreen(
                    message = fromResources(intent.getIntExtra("SHOW_MORE_MESSAGE", R.string.empty_label)),
                    onClickCloseButton = { finish() },
                )
            }
        }
    }

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        InstrumentationCallbacks.a(this, event)
        // Returns the superclass result unchanged, so touch dispatch itself is unaffected.
        return super.dispatchTouchEvent(event)
    }

    override fun onConfigurationChanged(configuration: Configuration) {
        InstrumentationCallbacks.f(this, configuration)
        super.onConfigurationChanged(configuration)
    }

    override fun onDestroy() {
        InstrumentationCallbacks.h(this)
        super.onDestroy()
    }

    override fun onPause() {
        InstrumentationCallbacks.j(this)
        super.onPause()
    }

    override fun onRestart() {
        InstrumentationCallbacks.l(this)
        super.onRestart()
    }

    override fun onResume() {
        InstrumentationCallbacks.m(this)
        super.onResume()
    }

    override fun onStart() {
        InstrumentationCallbacks.o(this)
        super.onStart()
    }

    override fun onStop() {
        InstrumentationCallbacks.r(this)
        super.onStop()
    }
}
