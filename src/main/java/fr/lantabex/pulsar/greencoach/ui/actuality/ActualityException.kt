/*
 * Carries no message; it only stands for the Error state when shown.
 */
package fr.lantabex.pulsar.greencoach.ui.actuality

internal class ActualityException : Exception()
