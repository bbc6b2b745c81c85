package fr.lantabex.pulsar.profile.configuration
