/*
 * An abstract class with no fields or methods, so it can only serve as a supertype.
 */
package fr.lantabex.pulsar.sdk.utils.haptic;

public abstract class HapticPlayer {
}
