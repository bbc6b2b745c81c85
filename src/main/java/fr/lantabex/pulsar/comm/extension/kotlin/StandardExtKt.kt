package fr.lantabex.pulsar.comm.extension.kotlin

inline fun <T> T.mapIf(predicate: Boolean, map: (T) -> T): T = if (predicate) map(this) else this

inline fun <T> T.mapUnless(predicate: Boolean, map: (T) -> T): T = mapIf(!predicate, map)

fun inlinePairsToMap(vararg pairs: Pair<Any?, Any?>) = mapOf(*pairs.toList().toTypedArray())

/**
 * Example: null.requireNonNullField("id") throws IllegalStateException "Required object is null :
 * id".
 */
fun <T : Any> T?.requireNonNullField(missingField: String? = null): T = checkNotNull(this) {
    "Required object is null${missingField?.let { " : $it" }.orEmpty()}"
}

/**
 * Unchecked cast of [value] to [T]; a value of another type throws ClassCastException.
 */
inline fun <reified T> castTo(value: Any?): T = value as T

/**
 * Builds a map from the pairs that are not null, in order; a later duplicate key wins.
 */
fun <K, V> mapOfNotNull(vararg pairs: Pair<K, V>?): Map<K, V> = pairs.filterNotNull().toMap()

/**
 * Returns the value, or throws IllegalStateException when it is null.
 */
fun <T : Any> T?.orThrow(): T = checkNotNull(this)
