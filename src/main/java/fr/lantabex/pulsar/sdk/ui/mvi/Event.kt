/*
 * Common marker supertype of State and Effect; it declares no members.
 */
package fr.lantabex.pulsar.sdk.ui.mvi

interface Event
