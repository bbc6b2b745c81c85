package fr.lantabex.pulsar.insurancesblue.utils
