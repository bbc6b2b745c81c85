/*
 * Lets code change the switch state without notifying the listener set by callers.
 */
package fr.lantabex.pulsar.ui.widget

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.materialswitch.MaterialSwitch
import fr.lantabex.pulsar.ui.R

/**
 * A [MaterialSwitch] proposing an internally managed [setSafeChecked] method
 * to avoid messing with the [setOnCheckedChangeListener]
 */
class SafeSwitch @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.settingsSwitchStyle
) : MaterialSwitch(context, attrs, defStyleAttr) {

    /**
     * Copy of the listener so it can be restored after a silent change.
     */
    private var checkedListener: OnCheckedChangeListener? = null

    override fun setOnCheckedChangeListener(listener: OnCheckedChangeListener?) {
        checkedListener = listener
        super.setOnCheckedChangeListener(listener)
    }

    /**
     * Detaching first means the listener does not fire for this change; user toggles still reach
     * it.
     */
    fun setSafeChecked(checked: Boolean) {
        super.setOnCheckedChangeListener(null)
        super.setChecked(checked)
        super.setOnCheckedChangeListener(checkedListener)
    }
}
