/*
 * Root of the closed set of color sources that toColorInt interprets.
 */
package fr.lantabex.pulsar.sdk.utils.resourcefactory.color

sealed class ColorFactory
