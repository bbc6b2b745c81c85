/*
 * Compares collection sizes; second() uses them to throw NoSuchElementException on lists with
 * fewer than two items.
 */
package fr.lantabex.pulsar.sdk.utils.extension.kotlin

fun Collection<*>.hasAtLeast(count: Int) = size >= count

fun Collection<*>.hasFewerThan(count: Int) = size < count

fun Collection<*>.hasMoreThan(count: Int) = size > count

fun <T> List<T>.second(): T =
    if (hasFewerThan(2)) throw NoSuchElementException("List should have at least two items")
    else get(1)
