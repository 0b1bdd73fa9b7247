package app.billing

// Continues the billing flow once the guard reports that billing is ready.
internal val billingReadyObserver: (Boolean) -> Unit = {
    if (LaunchGuard.ready.get() as Boolean) {
        // The guard flag is read directly. The Boolean passed in is ignored.
        BillingFlow.onBillingReady()
    }
}
