/*
 * Declares an empty abstract base class with no members.
 */
package fr.lantabex.pulsar.accounts.ui.aggregation.bank.authentication;

public abstract class BankAuthenticationBase {
}
