package app.constants;

import android.os.Bundle;

import java.util.LinkedHashSet;

/**
 * Mutable process-wide state; every field is static and shared by all callers.
 */
public final class PaymentConstants {

    public static boolean isSandbox = false;
    public static boolean isLoggedIn = false;
    /**
     * LinkedHashSet keeps insertion order, so VISA always comes before MASTER.
     */
    public static final LinkedHashSet<String> supportedCards = new LinkedHashSet<>();

    static {

        supportedCards.add("VISA");
        supportedCards.add("MASTER");
    }

    public static String pendingToken = "";
    public static String pendingCode = "";

    public static Bundle savedState = null;
    /** The add_to_cart event a screen keeps for the item view to log; none is kept yet. */
    public static Bundle addToCartBundle = null;

    public static String imageTextType = "image_text";
}
