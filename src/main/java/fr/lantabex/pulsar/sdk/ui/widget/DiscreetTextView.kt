package fr.lantabex.pulsar.sdk.ui.widget

import android.content.Context
import android.util.AttributeSet
import fr.lantabex.pulsar.sdk.utils.discreetmode.DiscreetModeManager
import fr.lantabex.pulsar.sdk.utils.extension.rx.addSubscription
import fr.lantabex.pulsar.ui.widget.BlurrableTextView
import io.reactivex.rxjava3.disposables.CompositeDisposable
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * View which blur its text in discreet mode
 */
class DiscreetTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : BlurrableTextView(context, attrs, defStyleAttr), KoinComponent {

    private val discreetModeManager: DiscreetModeManager by inject()
    private val disposables = CompositeDisposable()
    private var discreetAllowed = true

    /**
     * Handle on/off for discreet mode
     */
    fun setDiscreetAllowed(isAllowed: Boolean) {
        // Each call resets the blur and adds another one-shot subscription to disposables.
        discreetAllowed = isAllowed
        subscribeToDiscreetMode()
    }

    private fun subscribeToDiscreetMode() {
        // Always disable blur when starting
        disableBlur()

        // Only subscribes once in order to align blur to discreet mode on start
        val discreetModeDisposable = discreetModeManager.discreetModeActivationOnce
            .subscribe {
                // This one-shot subscription only turns blur on. The disableBlur above ensures
                // that a disallowed or inactive mode leaves the text clear.
                if (it && discreetAllowed)
                    enableBlur()
            }
        disposables.addSubscription(discreetModeDisposable)
    }

    /**
     * Each attach adds a new long-lived subscription, and detach clears it, so reattaching does
     * not stack observers.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // In edit mode blur is always applied
        if (isInEditMode) {
            // Nothing touches discreetModeManager here, so the lazy Koin injection is never
            // resolved in the layout editor.
            enableBlur()
        } else {
            // Observe change of discreet mode all along the View life cycle
            val discreetModeDisposable = discreetModeManager.discreetModeActivation
                .subscribe {
                    // discreetAllowed is read at each emission, so changing it alone takes effect
                    // only on the next emission or via setDiscreetAllowed.
                    if (it && discreetAllowed) {
                        enableBlur()
                    } else {
                        disableBlur()
                    }
                }
            disposables.addSubscription(discreetModeDisposable)
        }
    }

    /**
     * clear() rather than dispose() keeps the container usable for the next attach.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        // When View is detached dispose all the subscriptions
        disposables.clear()
    }
}
