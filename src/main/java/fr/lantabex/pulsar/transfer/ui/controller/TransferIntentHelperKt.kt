package fr.lantabex.pulsar.transfer.ui.controller
