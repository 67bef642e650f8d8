package com.cyrelor.word.modules.main;

/**
 * The splash flags shared by the splash screens (the hot-start AdActivity and the splash ad
 * loader): whether the splash is on, whether a splash page is in front, whether a GDT splash may
 * leave on its dismiss, and whether a GDT splash has been exposed. The cold-start splash screen of
 * this name is not in the tree; only its flags are.
 */
public class SplashActivity {
    public static boolean splashEnabled = true;
    public static boolean splashVisible = false;
    public static boolean canDismiss = true;
    public static boolean adExposed = false;
}
