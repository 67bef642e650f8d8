package mobi.melvono.dsp;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

import com.ads.sdk.BasicNetwork;
import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import mobi.melvono.ZYTSDK;
import mobi.melvono.base.ComponentHolder;
import mobi.melvono.nad.dsp.bean.DspRequestBean;

/**
 * One ad of the maker's DSP: load() posts the bid request (DspRequestGen's JSON) to the ad host's
 * bid endpoint off the main thread and answers on the main thread with the first bid, or with
 * "no fill" when the DSP bids nothing. The bid carries the ad's title, landing page, length and
 * tracking links; showing fires the impression links once, each click the click links.
 */
public abstract class DspAd {

    public static final String BID_PATH = "dsp/bid";
    public static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    public static final Handler MAIN = new Handler(Looper.getMainLooper());

    public final Context context;
    public String adUnit;
    public int adType;
    public JSONObject bid;
    public boolean impressed;

    public DspAd(Context context) {
        this.context = context != null ? context : ComponentHolder.getContext();
    }

    public void setAdUnit(String adUnit) {
        this.adUnit = adUnit;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public abstract DspRequestBean createRequest();

    public abstract void onBid(JSONObject bid);

    public abstract void onNoBid(String msg);

    public void load() {
        final String host = ZYTSDK.getAdHost();
        if (host == null) {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    onNoBid("DSP not initialized");
                }
            });
            return;
        }
        final String body = new Gson().toJson(createRequest());
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                JSONObject found = null;
                String error = "no fill";
                try {
                    found = requestBid(host + BID_PATH, body);
                } catch (Exception e) {
                    error = "DSP request failed: " + e.getMessage();
                }
                final JSONObject result = found;
                final String message = error;
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        if (result == null) {
                            onNoBid(message);
                        } else {
                            bid = result;
                            onBid(result);
                        }
                    }
                });
            }
        });
    }

    /**
     * The first bid of the answer; null when the DSP answers 204 or with no bid.
     */
    public static JSONObject requestBid(String url, String body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            OutputStream out = connection.getOutputStream();
            out.write(body.getBytes("UTF-8"));
            out.close();
            int code = connection.getResponseCode();
            if (code == HttpURLConnection.HTTP_NO_CONTENT) {
                return null;
            }
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IllegalStateException("HTTP " + code);
            }
            String answer = new String(BasicNetwork.readFully(connection.getInputStream()), "UTF-8");
            JSONArray seats = new JSONObject(answer).optJSONArray("seatbid");
            if (seats == null || seats.length() == 0) {
                return null;
            }
            JSONArray bids = seats.getJSONObject(0).optJSONArray("bid");
            return bids == null || bids.length() == 0 ? null : bids.getJSONObject(0);
        } finally {
            connection.disconnect();
        }
    }

    public String getAdData() {
        return bid == null ? null : bid.toString();
    }

    public JSONObject ext() {
        JSONObject ext = bid == null ? null : bid.optJSONObject("ext");
        return ext == null ? new JSONObject() : ext;
    }

    public String getTitle() {
        return ext().optString("title", "广告");
    }

    public String getLandingUrl() {
        return ext().optString("landing", null);
    }

    /**
     * The ad's length in seconds (a splash's countdown, a video's play time).
     */
    public int getDuration() {
        return ext().optInt("duration", 5);
    }

    public void reportImpression() {
        if (impressed || bid == null) {
            return;
        }
        impressed = true;
        fire(bid.optString("nurl", null));
        fireAll(ext().optJSONArray("imptrackers"));
    }

    public void reportClick() {
        fireAll(ext().optJSONArray("clicktrackers"));
    }

    /**
     * Opens the landing page; a device without a browser keeps the user where they are.
     */
    public void openLanding(Context from) {
        String url = getLandingUrl();
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (!(from instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            from.startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
        }
    }

    public static void fireAll(JSONArray urls) {
        if (urls == null) {
            return;
        }
        for (int i = 0; i < urls.length(); i++) {
            fire(urls.optString(i, null));
        }
    }

    public static void fire(final String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setConnectTimeout(5000);
                    connection.setReadTimeout(5000);
                    connection.getResponseCode();
                    connection.disconnect();
                } catch (Exception ignored) {
                }
            }
        });
    }

    /**
     * The ad's face: its title under the word 广告 on a plain block.
     */
    public TextView createAdView(Context viewContext) {
        TextView view = new TextView(viewContext);
        view.setText("广告\n" + getTitle());
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.rgb(0x2E, 0x6D, 0xB4));
        view.setMinHeight(120);
        return view;
    }
}
