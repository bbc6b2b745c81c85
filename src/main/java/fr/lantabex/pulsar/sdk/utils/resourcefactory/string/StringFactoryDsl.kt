/*
 * Builders that turn loose values into StringFactory trees without needing a Context. Their
 * arguments pass through toFactoryList, which drops nulls and converts each remaining value, so
 * every builder shares the same conversion rules.
 */
package fr.lantabex.pulsar.sdk.utils.resourcefactory.string

/**
 * Shared instance returned by empty() and used for null or empty text.
 */
private val EMPTY: StringFactory = Pure("")

fun concat(vararg parts: Any?): StringFactory = Concat(parts.toFactoryList())

fun fromQuantityResources(id: Int, quantity: Int, vararg args: Any?): StringFactory {
    return FromQuantityResources(id, quantity, args.toFactoryList())
}

fun fromResources(id: Int, vararg args: Any?): StringFactory = FromResources(id, args.toFactoryList())

fun fromTemplate(id: String, args: Map<String, StringFactory>): StringFactory =
    FromTemplate(id, args)

fun empty() = EMPTY

/**
 * Nulls are dropped before indexing, so joinParts(", ", "a", null, "b") yields a, ", ", b with no
 * doubled separator; the separator also goes through toFactory, so an Int separator is read as a
 * resource id.
 */
fun joinParts(separator: Any, vararg parts: Any?): StringFactory = Concat(
    parts.toFactoryList().flatMapIndexed { i, factory ->
        when (i) {
            0 -> listOf(factory)
            else -> listOf(separator.toFactory(), factory)
        }
    }
)

fun List<StringFactory>.joinListWithFactory(separator: StringFactory): StringFactory =
    joinParts(separator, *toTypedArray())
fun List<StringFactory>.joinListWithString(separator: String): StringFactory =
    joinParts(separator, *toTypedArray())

fun StringFactory?.orEmpty(): StringFactory = this ?: empty()

/**
 * Needed because fromText(text) below would otherwise compile to the same static JVM signature.
 */
@JvmName("fromTextOf")
fun CharSequence.fromText(): StringFactory {
    return Pure(this)
}

/**
 * An Int is read as a string resource id, not as a number: concat("n=", 5) looks up resource 5.
 * Empty text maps to the shared EMPTY.
 */
private fun Any.toFactory(): StringFactory {
    return when (this) {
        is CharSequence -> if (this.isEmpty()) empty() else this.fromText()
        is StringFactory -> this
        is Int -> FromResources(this)
        else -> this.toString().fromText()
    }
}

private fun Array<out Any?>.toFactoryList(): List<StringFactory> = mapNotNull { it?.toFactory() }

fun CharSequence?.fromNullableText(): StringFactory {
    // Unlike toFactory, non-null empty text gives a new Pure instead of EMPTY.
    return if (this != null) Pure(this) else EMPTY
}

/**
 * The string resource of this id, formatted with args as fromResources(id, args) does.
 */
@JvmName("fromResourcesOf")
fun Int.fromResources(vararg args: Any?): StringFactory = FromResources(this, args.toFactoryList())

/**
 * The string resource of this id, without arguments.
 */
val Int.fromResources: StringFactory
    get() = FromResources(this)

fun fromText(text: CharSequence): StringFactory = text.fromText()

val CharSequence.fromText: StringFactory
    get() = fromText()

val CharSequence?.fromNullableText: StringFactory
    get() = fromNullableText()
