/*
 * Declares a final class with no fields or methods, so it holds no behavior.
 */
package com.example.obs.player.ui.dialog;

public final class DialogUtils {
}
