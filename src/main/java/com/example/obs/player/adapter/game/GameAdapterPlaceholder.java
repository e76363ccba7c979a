/*
 * An empty final class with no members, state or behaviour.
 */
package com.example.obs.player.adapter.game;

public final class GameAdapterPlaceholder {
}
