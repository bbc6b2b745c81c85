package fr.lantabex.pulsar.sdk.ui.sms

import java.util.regex.Pattern

/** First run of 4 to 8 digits in this text, or an empty string. */
fun String.extractCode(): String {
    // Greedy, so a nine-digit run "123456789" yields "12345678".
    val matcher = Pattern.compile("\\d{4,8}").matcher(this)
    return if (matcher.find()) matcher.group() else ""
}
