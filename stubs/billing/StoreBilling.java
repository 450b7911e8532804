package billing;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the app store's billing service, which can't be had here. It answers every
 * purchase unpaid; only a test's own call to setPaid marks a product as paid.
 */
public class StoreBilling {
    private static final Set<String> paidProducts = new HashSet<>();

    public static synchronized void setPaid(String productId, boolean paid) {
        if (paid)
            paidProducts.add(productId);
        else
            paidProducts.remove(productId);
    }

    /**
     * Whether the store reports the product as bought.
     */
    public static synchronized boolean purchase(String productId) {
        return paidProducts.contains(productId);
    }
}
