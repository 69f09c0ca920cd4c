package pl.wp.player.tracking;

import java.util.Random;

/**
 * Random ids for the tracking pixel: the player id of each init and the visit id of a session.
 */
public final class RandomIdGenerator {

    private static final Random RANDOM = new Random();
    private static final String LETTERS = "abcdefghijklmnopqrstuvwxyz";

    private RandomIdGenerator() {
    }

    /**
     * 16 lowercase letters.
     */
    public static String randomAlphaId() {
        StringBuilder id = new StringBuilder();
        for (int i = 0; i < 16; i++) {
            id.append(LETTERS.charAt(RANDOM.nextInt(LETTERS.length())));
        }
        return id.toString();
    }

    /**
     * 10 digits with no leading zero.
     */
    public static String randomNumericId() {
        return String.valueOf(1_000_000_000L + (RANDOM.nextLong() & Long.MAX_VALUE) % 9_000_000_000L);
    }
}
