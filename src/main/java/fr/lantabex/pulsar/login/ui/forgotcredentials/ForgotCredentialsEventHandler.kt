package fr.lantabex.pulsar.login.ui.forgotcredentials

/**
 * Every method defaults to a no-op, so implementers override only what they need.
 */
interface ForgotCredentialsEventHandler {

    fun onFinish() {}

    fun onHaptic() {}

    fun onValueChanged(name: String? = null) {}

    fun onLoginWithSecurPass() {}

    fun onDaySelected(value: Int) {}

    fun onShowCalendar() {}

    fun onBack() {}

    fun onMonthSelected(value: Int) {}
}
