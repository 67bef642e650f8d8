package com.cyrelor.word.modules.NotificationFuncRelevant;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.ads.sdk.NotificationStore2;
import com.qz.old.phone.bell.R;

/**
 * What the notification cleaner does, opened by the summary notification while nothing was caught:
 * its button asks for notification access when the app has none, else opens the list.
 */
public class NotificationWelcomeActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_welcome);
        ((TextView) findViewById(R.id.tv_notification_title)).setText(R.string.tool_function_notify);
        findViewById(R.id.img_notification_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_notification_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NotificationStore2.Holder.getInstance().isNotificationEnabled(NotificationWelcomeActivity.this)) {
                    startActivity(new Intent(NotificationWelcomeActivity.this, NotificationListActivity.class));
                } else {
                    startActivity(new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"));
                }
                finish();
            }
        });
    }
}
