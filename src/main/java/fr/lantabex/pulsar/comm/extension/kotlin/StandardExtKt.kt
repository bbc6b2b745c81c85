package fr.lantabex.pulsar.comm.extension.kotlin

inline fun Any?.mapIf(predicate: Boolean, map: (Any?) -> Any?) = if (predicate) map(this) else this

inline fun Any?.mapUnless(predicate: Boolean, map: (Any?) -> Any?) = mapIf(!predicate, map)

fun inlinePairsToMap(vararg pairs: Pair<Any?, Any?>) = mapOf(*pairs.toList().toTypedArray())

/**
 * Example: null.requireNonNullField("id") throws IllegalStateException "Required object is null :
 * id".
 */
fun Any?.requireNonNullField(missingField: String? = null) = checkNotNull(this) {
    "Required object is null${missingField?.let { " : $it" }.orEmpty()}"
}
