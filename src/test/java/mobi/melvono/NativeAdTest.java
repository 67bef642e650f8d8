package mobi.melvono;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ads.sdk.AdConfig;
import com.ads.sdk.DataReporter;
import com.cyrelor.word.MyApp;
import com.zyt.mediation.AdParam;
import com.zyt.mediation.NativerAdListener;
import com.zyt.mediation.NativerAdResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The mediation SDK's native path: after MyApp has started the SDK (local_config_shop.json maps
 * the placement to the Pangle stand-in), a load answers onAdLoaded and show() puts the ad view in
 * the container; a tap on it reaches onAdClicked.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class NativeAdTest {

    @Test
    public void loadAnswersAndShowPutsTheAdInTheContainer() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApp);
        assertTrue(DataReporter.isReady());

        final String[] loadedId = new String[1];
        final NativerAdResponse[] response = new NativerAdResponse[1];
        final String[] error = new String[1];
        final String[] clickedId = new String[1];
        String placementId = AdConfig.AdIds.meNativeAdId;
        NativeAd.loadAd(placementId, AdParam.create().setSize(320, -2f).build(), new NativerAdListener() {
            @Override
            public void onAdLoaded(String id, NativerAdResponse adResponse) {
                loadedId[0] = id;
                response[0] = adResponse;
            }

            @Override
            public void onError(String id, String message) {
                error[0] = message;
            }

            @Override
            public void onAdClicked(String id) {
                clickedId[0] = id;
            }

            @Override
            public void onAdClosed(String id) {
            }
        });
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(error[0]);
        assertEquals(placementId, loadedId[0]);
        assertNotNull(response[0]);

        FrameLayout container = new FrameLayout(RuntimeEnvironment.getApplication());
        response[0].show(container);
        assertEquals(1, container.getChildCount());
        TextView adView = (TextView) container.getChildAt(0);
        assertTrue(adView.getText().toString().contains("广告"));

        adView.performClick();
        assertEquals(placementId, clickedId[0]);
    }
}
