/*
 * Exception subclass with no message or cause, told apart only by type.
 */
package fr.lantabex.pulsar.login.domain.onboarding

class OnBoardingException : Exception()
