package fr.lantabex.pulsar.requestblue.configuration
