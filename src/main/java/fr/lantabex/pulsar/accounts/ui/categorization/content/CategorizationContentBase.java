/*
 * Declares an empty abstract base class with no members to inherit.
 */
package fr.lantabex.pulsar.accounts.ui.categorization.content;

public abstract class CategorizationContentBase {
}
