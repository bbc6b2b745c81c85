/*
 * Declares a memberless abstract class that carries no state or behaviour and cannot be
 * instantiated directly.
 */
package fr.lantabex.pulsar.gms.mlkit;

public abstract class MlkitHelper {
}
