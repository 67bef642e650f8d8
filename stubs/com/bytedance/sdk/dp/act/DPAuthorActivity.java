// Stand-in for the ByteDance content (DP) SDK's author page (not served by any registry): the
// author's name and picture above the tree's DrawFragment playing the author's video the user came
// from (the page loads no more).
package com.bytedance.sdk.dp.act;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ads.sdk.AppContextProvider;
import com.ads.sdk.DrawFragment;
import com.ads.sdk.DrawRequest;
import com.ads.sdk.ImageRequest;
import com.ads.sdk.NewsItem;
import com.bytedance.sdk.dp.R;

import java.util.Collections;

public class DPAuthorActivity extends AppCompatActivity {

    static NewsItem pendingItem;
    static String pendingCodeId;

    // opens the author's page
    public static void IL1Iii(NewsItem item, String userId, String codeId) {
        pendingItem = item;
        pendingCodeId = codeId;
        Context context = AppContextProvider.getContext();
        context.startActivity(new Intent(context, DPAuthorActivity.class)
                .putExtra("user_id", userId).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NewsItem item = pendingItem;
        pendingItem = null;
        if (item == null) {
            finish();
            return;
        }
        setContentView(R.layout.ttdp_act_author);
        TextView name = findViewById(R.id.ttdp_author_name);
        name.setText(item.getAuthor() == null ? "" : item.getAuthor().getName());
        ImageView avatar = findViewById(R.id.ttdp_author_avatar);
        ImageRequest.with(this).load(item.getAuthor() == null ? null : item.getAuthor().getAvatarUrl())
                .placeholder(R.drawable.ttdp_head).circleCrop().into(avatar);
        findViewById(R.id.ttdp_author_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        DrawRequest request = new DrawRequest();
        request.codeId = pendingCodeId;
        request.data = Collections.singletonList(item);
        request.loadState = 2;
        DrawFragment fragment = new DrawFragment();
        fragment.setRequestParams(request);
        FrameLayout container = findViewById(R.id.ttdp_author_container);
        getSupportFragmentManager().beginTransaction().add(container.getId(), fragment.getFragment()).commitNow();
    }
}
