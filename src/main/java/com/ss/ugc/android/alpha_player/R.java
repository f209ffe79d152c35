package com.ss.ugc.android.alpha_player;

public final class R {
    private R() {
    }

    public static final class string {
        public static final int app_name = 0x7f100047;

        private string() {
        }
    }
}
