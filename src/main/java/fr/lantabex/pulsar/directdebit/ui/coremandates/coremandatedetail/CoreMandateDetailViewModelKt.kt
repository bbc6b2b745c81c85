package fr.lantabex.pulsar.directdebit.ui.coremandates.coremandatedetail
