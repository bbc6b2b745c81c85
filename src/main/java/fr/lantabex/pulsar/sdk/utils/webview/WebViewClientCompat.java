/*
 * An abstract class with no fields or methods, so it cannot be instantiated directly.
 */
package fr.lantabex.pulsar.sdk.utils.webview;

public abstract class WebViewClientCompat {
}
