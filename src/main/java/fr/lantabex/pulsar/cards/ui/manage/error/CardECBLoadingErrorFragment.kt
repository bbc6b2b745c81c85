/*
 * Shows a fixed error screen. The fragment only inflates one layout, with no arguments, binding or
 * listeners, and newInstance builds a bare instance with nothing to configure.
 */
package fr.lantabex.pulsar.cards.ui.manage.error

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import fr.lantabex.pulsar.cards.R

internal class CardECBLoadingErrorFragment: Fragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.U, container, false)

    companion object {
        fun newInstance(): CardECBLoadingErrorFragment = CardECBLoadingErrorFragment()
    }
}
