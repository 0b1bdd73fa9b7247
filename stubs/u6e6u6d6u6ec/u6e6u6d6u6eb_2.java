package u6e6u6d6u6ec;

/**
 * Stand-in (stubs/): the parameters of a purchase acknowledgement, under the hidden names that the
 * app calls.
 */
public final class u6e6u6d6u6eb_2 {
    private final String purchaseToken;

    private u6e6u6d6u6eb_2(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    /** A new builder. */
    public static u6e6u6d6u6eb_3 ۦۖۨ() {
        return new u6e6u6d6u6eb_3();
    }

    public static final class u6e6u6d6u6eb_3 {
        private String purchaseToken;

        private u6e6u6d6u6eb_3() {
        }

        /** Sets the token of the purchase to acknowledge. */
        public u6e6u6d6u6eb_3 ۦۖۨ(String purchaseToken) {
            this.purchaseToken = purchaseToken;
            return this;
        }

        /** Builds the parameters. */
        public u6e6u6d6u6eb_2 ۦۖ۫() {
            if (purchaseToken == null) {
                throw new IllegalArgumentException("Purchase token must be set");
            }
            return new u6e6u6d6u6eb_2(purchaseToken);
        }
    }
}
