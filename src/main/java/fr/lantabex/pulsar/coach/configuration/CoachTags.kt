package fr.lantabex.pulsar.coach.configuration
