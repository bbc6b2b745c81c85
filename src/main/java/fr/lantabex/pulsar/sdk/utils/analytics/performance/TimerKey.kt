/*
 * Names the measured flows, each with the string key a timer back end receives in startTimer and
 * stopTimer. A stop call must use the same constant as its start.
 */
package fr.lantabex.pulsar.sdk.utils.analytics.performance

enum class TimerKey(val value: String) {
    DISPLAY_START_UP("displaySplashScreen"),
    DISPLAY_PASSWORD("displayPassword"),
    AUTHENTICATION("authent"),
    AUTHENTICATION_PASSWORD("authentPassword"),
    STRONG_AUTHENTICATION_SMS("authentForteSMS"),
    STRONG_AUTHENTICATION_EMAIL("authentForteEmail"),
    STRONG_AUTHENTICATION_SP("authentForteSP"),
    INPUT_SMS("inputSMS"),
    INPUT_EMAIL("inputEmail"),
    INPUT_SP("inputSP"),
    COLLECT_ECR("collectEcr"),
}
