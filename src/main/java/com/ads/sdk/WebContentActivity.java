/*
 * Hosts a CampaignFragment built from the launching intent's url and call_back extras and added
 * into the frame_layout container.
 */
package com.ads.sdk;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;

public class WebContentActivity extends AppCompatActivity {

  public CampaignFragment fragment;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.bxad_web_content);

    fragment = CampaignFragment.newUrlInstance(getIntent().getStringExtra("url"),
        getIntent().getStringExtra("call_back"));

    FragmentManager manager = getSupportFragmentManager();
    FragmentTransaction transaction = manager.beginTransaction();

    transaction.add(R.id.frame_layout, fragment);
    // Allowing state loss means the commit does not throw if the activity's state has already been
    // saved.
    transaction.commitAllowingStateLoss();
  }

  @Override
  public void onBackPressed() {
    // Back presses are handed to the fragment; the default back behaviour is never invoked, and
    // nothing happens when the fragment is null.
    if (fragment != null) {
      fragment.finishWithResult();
    }
  }
}
