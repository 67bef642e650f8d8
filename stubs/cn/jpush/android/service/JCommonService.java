// Stand-in for the JPush push SDK's common service (not served by any registry): the service the
// app subclasses and registers so the push SDK can run in the app's process; it binds nothing.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
