package fr.lantabex.pulsar.login.configuration
