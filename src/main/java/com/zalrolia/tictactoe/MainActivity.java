/*
 * Android activity that hosts the Flutter UI, relying entirely on FlutterActivity's inherited
 * behavior.
 */
package com.zalrolia.tictactoe;

import io.flutter.embedding.android.FlutterActivity;

public final class MainActivity extends FlutterActivity {}
