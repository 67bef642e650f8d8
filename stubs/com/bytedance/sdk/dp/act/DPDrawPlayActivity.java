// Stand-in for the ByteDance content (DP) SDK's draw play page (not served by any registry): the
// tree's DrawFragment full screen, starting at the video tapped in a grid and going on with the
// channel's next ones.
package com.bytedance.sdk.dp.act;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.FrameLayout;

import com.ads.sdk.AppContextProvider;
import com.ads.sdk.DrawFragment;
import com.ads.sdk.DrawRequest;
import com.ads.sdk.NewsItem;

import java.util.Collections;

public class DPDrawPlayActivity extends AppCompatActivity {

    static DrawRequest pending;

    // opens the page at the item
    public static void ILil(NewsItem item, String codeId) {
        DrawRequest request = new DrawRequest();
        request.codeId = codeId;
        request.data = Collections.singletonList(item);
        pending = request;
        Context context = AppContextProvider.getContext();
        context.startActivity(new Intent(context, DPDrawPlayActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DrawRequest request = pending;
        pending = null;
        if (request == null) {
            finish();
            return;
        }
        FrameLayout container = new FrameLayout(this);
        container.setId(View.generateViewId());
        setContentView(container);
        DrawFragment fragment = new DrawFragment();
        fragment.setRequestParams(request);
        getSupportFragmentManager().beginTransaction().add(container.getId(), fragment.getFragment()).commitNow();
    }
}
