// Stand-in for the JPush push SDK's entry point (not served by any registry): init only records
// that push is set up for this application; no push server is reached.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    public static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }
}
