/*
 * Empty marker interface tying a use case to one CarouselSource type.
 */
package fr.lantabex.pulsar.accounts.domain.usecase.carousel

interface CarouselUseCase<T : CarouselSource>
