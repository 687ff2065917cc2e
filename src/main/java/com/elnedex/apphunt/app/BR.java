package com.elnedex.apphunt.app;

/**
 * Written here in place of the class the data-binding annotation processor generates: one id per
 * variable of the app's binding layouts, in name order, with _all as 0.
 */
public class BR {
    public static final int _all = 0;
    public static final int appInfo = 1;
    public static final int application = 2;
    public static final int applicationEntry = 3;
    public static final int applications = 4;
    public static final int comment = 5;
    public static final int date = 6;
    public static final int entries = 7;
    public static final int entry = 8;
    public static final int flagAppEntry = 9;
    public static final int huntUser = 10;
    public static final int item = 11;
    public static final int listener = 12;
    public static final int notification = 13;
    public static final int position = 14;
    public static final int presenter = 15;
    public static final int proposal = 16;
    public static final int purchase = 17;
    public static final int reason = 18;
    public static final int settingsViewModel = 19;
    public static final int talk = 20;
    public static final int talkEntry = 21;
    public static final int user = 22;
    public static final int voted = 23;
}
