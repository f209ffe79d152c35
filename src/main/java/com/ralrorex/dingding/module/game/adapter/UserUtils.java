/*
 * Generates user ids that look like numbers from random UUIDs.
 */
package com.ralrorex.dingding.module.game.adapter;

import java.util.UUID;

/**
 * User ids for the game SDK's sample login (AppConfig.kUserID).
 */
public class UserUtils {

    /**
     * A new id on each call: the digits of a random UUID's low half, so it reads as a number.
     */
    public static String genUserID() {
        // The remainder keeps the long's sign, so it falls between -999999999 and 999999999.
        // Math.abs turns that into 0 to 999999999: at most nine digits, with no leading zeros,
        // e.g. -42 becomes "42".
        return String.valueOf(Math.abs(UUID.randomUUID().getLeastSignificantBits() % 1000000000L));
    }
}
