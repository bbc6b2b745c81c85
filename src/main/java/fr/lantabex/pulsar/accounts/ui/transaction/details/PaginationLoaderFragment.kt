/*
 * Fragment that shows the pagination loader layout. Each lifecycle override passes the fragment to
 * an InstrumentationCallbacks method before calling the superclass, so the callbacks run ahead of
 * the fragment's own start, resume, pause and stop handling.
 */
package fr.lantabex.pulsar.accounts.ui.transaction.details

import androidx.fragment.app.Fragment
import com.appdynamics.eumagent.runtime.InstrumentationCallbacks
import fr.lantabex.pulsar.accounts.R

class PaginationLoaderFragment : Fragment(R.layout.fragment_pagination_loader) {
    override fun onPause() {
        InstrumentationCallbacks.k(this)
        super.onPause()
    }

    override fun onResume() {
        InstrumentationCallbacks.n(this)
        super.onResume()
    }

    override fun onStart() {
        InstrumentationCallbacks.q(this)
        super.onStart()
    }

    override fun onStop() {
        InstrumentationCallbacks.t(this)
        super.onStop()
    }
}
