/*
 * Initialization options sent to the SDK as one int. Each nonzero code is a distinct bit, so
 * toBitmask ORs a set together; for example, {DELAYED_BG_OPS, NO_SERVICE} gives 68, and NO_OPT
 * adds nothing.
 */
package fr.lantabex.pulsar.risk.domain.model

enum class InitFlag(val code: Int) {
    NO_OPT(0),
    MANUAL_BG_OPS(2),
    DELAYED_BG_OPS(4),
    SUPPRESS_LOGS(8),
    AVOID_UPLOAD_IN_MOBILE_DATA(16),
    EXTRA_DRA_DATA(32),
    NO_SERVICE(64);
}

fun Set<InitFlag>.toBitmask(): Int {
    var bitmask: Int = 0

    forEach {

        bitmask = bitmask or it.code

    }

    return bitmask
}
