/*
 * Declares an empty abstract type with no fields or methods.
 */
package fr.lantabex.pulsar.accountssdk.domain.repository;

public abstract class AbstractRepository {
}
