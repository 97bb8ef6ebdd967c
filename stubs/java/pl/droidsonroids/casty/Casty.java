// Stand-in for Casty (Chromecast sender library): no cast device is ever found.
package pl.droidsonroids.casty;

public class Casty {

    private static String receiverId;

    public static void configure(String receiverApplicationId) {
        receiverId = receiverApplicationId;
    }
}
