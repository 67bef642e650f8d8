package com.cyrelor.word.modules.main.wechatclean.wechat;

import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;

/**
 * The WeChat files of one kind, opened from the WeChat clean screen. The tree holds no code for
 * this screen, so it opens plain.
 */
public class CleanChatActivity extends AppCompatActivity {

    /**
     * type is the scan's type code of the kind: 1 picture, 2 voice, 4 video, 8 file, 16 emoji.
     */
    public static void launch(Context context, int type) {
        context.startActivity(new Intent(context, CleanChatActivity.class).putExtra("type", type));
    }
}
