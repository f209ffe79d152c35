/*
 * Two separate callbacks, so an empty seat is reported by its position because it has no user id
 * to give.
 */
package com.ralrorex.dingding.module.game.adapter;

/**
 * Taps on the game's seats: a taken seat gives its user's id, an empty one its index.
 */
public interface MicSeatClickListener {

    void onClick(String userId);

    void onEmptyClick(int seatIndex);
}
