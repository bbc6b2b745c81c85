package fr.lantabex.pulsar.insurancesblue.configuration
