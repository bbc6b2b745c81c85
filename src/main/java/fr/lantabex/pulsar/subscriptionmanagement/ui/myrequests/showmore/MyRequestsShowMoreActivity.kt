/*
 * Shows a full-screen explanation: a scaffold whose top bar displays a title and whose body shows
 * a message. Both are read as string resource ids from the launching intent's extras
 * "SHOW_MORE_TITLE" and "SHOW_MORE_MESSAGE". A missing extra falls back to the empty-string
 * resource. Both the back arrow and the close button finish the activity. Every lifecycle and
 * touch override passes its arguments to an InstrumentationCallbacks hook before delegating to the
 * superclass.
 */
package fr.lantabex.pulsar.subscriptionmanagement.ui.myrequests.showmore

import android.content.res.Configuration
import android.os.Bundle
import android.view.MotionEvent
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import com.appdynamics.eumagent.runtime.InstrumentationCallbacks
import fr.lantabex.pulsar.compose.ui.ScaffoldNeo
import fr.lantabex.pulsar.compose.ui.TopAppBarBackNavigation
import fr.lantabex.pulsar.compose.ui.TopAppBarNeo
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.subscriptionmanagement.R

internal class MyRequestsShowMoreActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate, the same hook-then-super order that every override below
        // keeps.
        InstrumentationCallbacks.h(this, savedInstanceState)
        super.onCreate(savedInstanceState)
        setContent {
            ScaffoldNeo(
                topBar = { renderTitle() },
                content = { renderContent(it) }
            )
        }
    }

    @Composable
    private fun renderTitle() {
        // getString resolves the id during composition; if the caller passed no title extra,
        // getIntExtra returns the empty-string resource id instead.
        TopAppBarNeo(
            title = getString(intent.getIntExtra("SHOW_MORE_TITLE", R.string.my_requests_empty_string)),
            navigationIcon = {
                renderNavigation()
            }
        )
    }

    @Composable
    private fun renderNavigation() {
        TopAppBarBackNavigation(onClick = { finish() })
    }

    @Composable
    private fun renderContent(paddingValues: PaddingValues) {
        // Resolved through fromResources rather than getString; as with the title, a missing extra
        // yields the empty-string resource id.
        val explanation = intent.getIntExtra("SHOW_MORE_MESSAGE", R.string.my_requests_empty_string).fromResources()
        ShowMoreScreen(
            message = explanation,
            onClickCloseButton = { finish() }
        )
    }

    /**
     * Returns the superclass result unchanged, so the hook call does not alter how touches are
     * handled.
     */
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        InstrumentationCallbacks.a(this, event)
        return super.dispatchTouchEvent(event)
    }

    override fun onConfigurationChanged(configuration: Configuration) {
        InstrumentationCallbacks.g(this, configuration)
        super.onConfigurationChanged(configuration)
    }

    override fun onDestroy() {
        InstrumentationCallbacks.i(this)
        super.onDestroy()
    }

    override fun onPause() {
        InstrumentationCallbacks.k(this)
        super.onPause()
    }

    override fun onRestart() {
        InstrumentationCallbacks.m(this)
        super.onRestart()
    }

    override fun onResume() {
        InstrumentationCallbacks.n(this)
        super.onResume()
    }

    override fun onStart() {
        InstrumentationCallbacks.p(this)
        super.onStart()
    }

    override fun onStop() {
        InstrumentationCallbacks.s(this)
        super.onStop()
    }
}
