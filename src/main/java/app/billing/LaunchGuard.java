package app.billing;

/**
 * The premium gate. The premium flag reads true while the user has not paid (the gate closed);
 * only a handled purchase clears it. ready is true once the billing client is set up.
 */
public final class LaunchGuard {
    public static final State sState = new State();
    public static final ObservableValue<Boolean> ready = new ObservableValue<>(false);

    private LaunchGuard() {
    }

    public static final class State {
        private final ObservableValue<Boolean> premiumFlag = new ObservableValue<>(true);

        private State() {
        }

        /**
         * Connects to billing, which restores the purchases the user already owns.
         */
        public void init() {
            BillingFlow.INSTANCE.connect();
        }

        public ObservableValue<Boolean> getPremiumFlag() {
            return premiumFlag;
        }
    }
}
