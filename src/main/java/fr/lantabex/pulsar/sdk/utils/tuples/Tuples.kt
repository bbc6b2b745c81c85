package fr.lantabex.pulsar.sdk.utils.tuples

import java.io.Serializable

/**
 * Four values held together, as [Pair] and [Triple] hold two and three.
 */
data class Quadruple<out A, out B, out C, out D>(
    val first: A,
    val second: B,
    val third: C,
    val fourth: D
) : Serializable {

    override fun toString(): String = "($first, $second, $third, $fourth)"
}

/**
 * Five values held together.
 */
data class Quintuple<out A, out B, out C, out D, out E>(
    val first: A,
    val second: B,
    val third: C,
    val fourth: D,
    val fifth: E
) : Serializable {

    override fun toString(): String = "($first, $second, $third, $fourth, $fifth)"
}

/**
 * Six values held together.
 */
data class Sextuple<out A, out B, out C, out D, out E, out F>(
    val first: A,
    val second: B,
    val third: C,
    val fourth: D,
    val fifth: E,
    val sixth: F
) : Serializable {

    override fun toString(): String = "($first, $second, $third, $fourth, $fifth, $sixth)"
}
