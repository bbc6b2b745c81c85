/*
 * Declares an empty abstract class with no fields or methods, which cannot be instantiated
 * directly.
 */
package fr.lantabex.pulsar.gms.ui.sms;

public abstract class SmsUiBase {
}
