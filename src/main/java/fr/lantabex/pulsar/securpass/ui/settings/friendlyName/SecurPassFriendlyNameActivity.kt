/*
 * Hosts the friendly name editor of the settings flow in a single fragment container and draws
 * edge to edge, padded by the system bars. Touch dispatch drops keyboard focus from text fields
 * before the event reaches the views. initContent inflates the binding, adds the fragment only on
 * a fresh start and then sets up the insets.
 */
package fr.lantabex.pulsar.securpass.ui.settings.friendlyName

import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import android.view.MotionEvent
import android.widget.EditText
import androidx.appcompat.widget.SearchView
import fr.lantabex.pulsar.sdk.ui.AbstractActivity
import fr.lantabex.pulsar.sdk.utils.extension.android.addFragment
import fr.lantabex.pulsar.sdk.utils.extension.android.hideKeyboard
import fr.lantabex.pulsar.securpass.databinding.SecurPassFriendlyNameActivityBinding
import fr.lantabex.pulsar.securpass.domain.usecase.friendlyname.FriendlyNameProcessType

internal class SecurPassFriendlyNameActivity: AbstractActivity() {

    /**
     * Inflated on first access, which happens when initContent calls setContentView.
     */
    private val binding: SecurPassFriendlyNameActivityBinding by lazy(LazyThreadSafetyMode.NONE) {
        SecurPassFriendlyNameActivityBinding.inflate(layoutInflater)
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        // Every touch, even one on the focused field itself, hides the keyboard and clears focus,
        // and the event is still dispatched normally afterwards.
        if (currentFocus is SearchView || currentFocus is EditText) {
            hideKeyboard()
            currentFocus?.clearFocus()
        }
        return super.dispatchTouchEvent(event)
    }

    override fun initContent(savedInstanceState: Bundle?) {
        setContentView(binding.root)
        // The container holds the name editor of the settings.
        if (savedInstanceState == null) {
            addFragment(binding.fragmentContainer.id, SecurPassFriendlyNameFragment.createInstance(FriendlyNameProcessType.SETTINGS, false, false))
        }
        enableEdgeToEdge()
        // Padding the root by the system bar insets keeps content out from under the status and
        // navigation bars, and returning the insets unconsumed lets children still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { root, insets ->
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            root.setPadding(bars.left, bars.top, bars.right, bars.bottom)
            insets
        }
    }

}
