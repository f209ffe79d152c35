/*
 * Picks the index letter of a name from its first non-blank character; blank or null names and
 * characters outside the table go under "#".
 */
package com.ralrorex.dingding.utils;

import java.io.UnsupportedEncodingException;

/**
 * First letter (A-Z) of a name for the alphabetical index: Latin letters as they are, Chinese
 * characters by the pinyin initial of their GB2312 code, anything else "#".
 */
public class FirstLetterUtil {
    // First GB2312 code of each initial's block (level-1 characters are ordered by pinyin).
    private static final int[] LI_SECTION_POSITION = {1601, 1637, 1833, 2078, 2274, 2302, 2433, 2594,
            2787, 3106, 3212, 3472, 3635, 3722, 3730, 3858, 4027, 4086, 4390, 4558, 4684, 4925, 5249, 5590};
    /**
     * Twenty-three letters for twenty-four bounds: block i runs from LI_SECTION_POSITION[i] up to,
     * not including, LI_SECTION_POSITION[i + 1].
     */
    private static final char[] FIRST_LETTER = {'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'J', 'K', 'L', 'M',
            'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'W', 'X', 'Y', 'Z'};

    public static String getFirstLetter(String name) {
        if (name == null || name.trim().length() == 0) {
            return "#";
        }
        char first = name.trim().charAt(0);
        if ((first >= 'a' && first <= 'z') || (first >= 'A' && first <= 'Z')) {
            return String.valueOf(Character.toUpperCase(first));
        }
        try {
            byte[] bytes = String.valueOf(first).getBytes("GB2312");
            // Characters that do not encode to two GB2312 bytes skip the lookup and give "#".
            if (bytes.length == 2) {
                // Row and column code: bytes 0xB0 0xA1 give 16 * 100 + 1 = 1601, the first code of
                // the A block.
                int code = ((bytes[0] & 0xff) - 160) * 100 + ((bytes[1] & 0xff) - 160);
                for (int i = 0; i < FIRST_LETTER.length; i++) {
                    // Codes below 1601 or from 5590 on match no block and give "#".
                    if (code >= LI_SECTION_POSITION[i] && code < LI_SECTION_POSITION[i + 1]) {
                        return String.valueOf(FIRST_LETTER[i]);
                    }
                }
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return "#";
    }
}
