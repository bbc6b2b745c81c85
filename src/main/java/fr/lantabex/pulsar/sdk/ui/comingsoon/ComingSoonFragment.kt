/*
 * A fragment that only inflates coming_soon_fragment, without attaching it to container, because
 * the fragment manager adds the view itself.
 */
package fr.lantabex.pulsar.sdk.ui.comingsoon

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import fr.lantabex.pulsar.sdk.R

class ComingSoonFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.coming_soon_fragment, container, false)
    }
}
