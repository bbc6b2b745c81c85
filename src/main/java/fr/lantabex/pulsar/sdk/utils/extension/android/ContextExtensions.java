/*
 * An abstract class with no fields or methods, so it cannot be instantiated directly.
 */
package fr.lantabex.pulsar.sdk.utils.extension.android;

public abstract class ContextExtensions {
}
