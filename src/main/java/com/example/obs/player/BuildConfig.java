package com.example.obs.player;

/** Build settings the code reads; plain fields, so a start command or a test can change them. */
public final class BuildConfig {
    public static boolean OPENINSTALL_GLOBAL = false;
    public static boolean EMULATOR_SUPPORT = false;
    public static boolean openGame = true;
}
