package com.ads.sdk;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;

import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

/**
 * The Lottie-like copy: a small animation JSON (a 100 x 100 canvas, one shape layer with a 40 x 40
 * square centred at (50, 50), filled red at frame 0 turning blue by frame 60) is parsed into a
 * LottieComposition and its layers draw the frame at a given progress.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LottieCopyTest {

    static final String SQUARE = "{\"v\":\"5.5.0\",\"fr\":30,\"ip\":0,\"op\":60,\"w\":100,\"h\":100,\"layers\":["
            + "{\"ty\":4,\"nm\":\"box\",\"ind\":1,\"ip\":0,\"op\":%s,\"st\":0,\"sr\":1,"
            + "\"ks\":{\"o\":{\"a\":0,\"k\":100},\"r\":{\"a\":0,\"k\":0},\"p\":{\"a\":0,\"k\":[50,50,0]},"
            + "\"a\":{\"a\":0,\"k\":[0,0,0]},\"s\":{\"a\":0,\"k\":[100,100,100]}},"
            + "\"shapes\":[{\"ty\":\"gr\",\"nm\":\"group\",\"it\":["
            + "{\"ty\":\"rc\",\"nm\":\"square\",\"p\":{\"a\":0,\"k\":[0,0]},\"s\":{\"a\":0,\"k\":[40,40]},\"r\":{\"a\":0,\"k\":0}},"
            + "{\"ty\":\"fl\",\"nm\":\"fill\",\"c\":{\"a\":1,\"k\":[{\"t\":0,\"s\":[1,0,0,1],\"e\":[0,0,1,1],"
            + "\"i\":{\"x\":[1],\"y\":[1]},\"o\":{\"x\":[0],\"y\":[0]}},{\"t\":60}]},\"o\":{\"a\":0,\"k\":100}},"
            + "{\"ty\":\"tr\",\"p\":{\"a\":0,\"k\":[0,0]},\"a\":{\"a\":0,\"k\":[0,0]},\"s\":{\"a\":0,\"k\":[100,100]},"
            + "\"r\":{\"a\":0,\"k\":0},\"o\":{\"a\":0,\"k\":100}}]}]}]}";

    static Bitmap drawAt(String json, float progress) throws Exception {
        return drawAt(json, progress, new LottieDrawable());
    }

    static Bitmap drawAt(String json, float progress, LottieDrawable drawable) throws Exception {
        LottieComposition composition = LottieCompositionParser.parse(json);
        Bitmap bitmap = Bitmap.createBitmap(composition.getBounds().width(), composition.getBounds().height(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        List<BaseLayer> layers = BaseLayer.forComposition(composition, drawable);
        for (BaseLayer layer : layers) {
            layer.setProgress(progress);
            layer.draw(canvas, new Matrix(), 255);
        }
        return bitmap;
    }

    @Test
    public void parsedSquareDrawsRedInsideAndNothingOutside() throws Exception {
        LottieComposition composition = LottieCompositionParser.parse(String.format(SQUARE, "60"));
        assertEquals(1, composition.getLayers().size());
        assertEquals(2000f, composition.getDurationMs(), 1f);

        Bitmap frame = drawAt(String.format(SQUARE, "60"), 0f);
        assertEquals(Color.RED, frame.getPixel(50, 50));
        assertEquals(Color.RED, frame.getPixel(32, 68));
        assertEquals(Color.TRANSPARENT, frame.getPixel(10, 10));
        assertEquals(Color.TRANSPARENT, frame.getPixel(75, 50));
    }

    @Test
    public void colourKeyframesMoveTheFillTowardsBlue() throws Exception {
        int end = drawAt(String.format(SQUARE, "60"), 1f).getPixel(50, 50);
        assertEquals(0, Color.red(end), 8);
        assertEquals(255, Color.blue(end), 1);

        int middle = drawAt(String.format(SQUARE, "60"), 0.5f).getPixel(50, 50);
        // Halfway in linear light: both channels well above half of 255.
        assertEquals(186, Color.red(middle), 3);
        assertEquals(186, Color.blue(middle), 3);
    }

    @Test
    public void layerDrawsNothingAfterItsOutFrame() throws Exception {
        Bitmap frame = drawAt(String.format(SQUARE, "30"), 0.75f);
        assertEquals(Color.TRANSPARENT, frame.getPixel(50, 50));
    }

    static final String STROKE_AND_IMAGE = "{\"fr\":30,\"ip\":0,\"op\":60,\"w\":100,\"h\":100,\"layers\":["
            + "{\"ty\":4,\"nm\":\"outline\",\"ind\":1,\"ip\":0,\"op\":60,"
            + "\"ks\":{\"p\":{\"a\":0,\"k\":[50,50]}},"
            + "\"shapes\":[{\"ty\":\"rc\",\"nm\":\"square\",\"p\":{\"a\":0,\"k\":[0,0]},\"s\":{\"a\":0,\"k\":[40,40]},\"r\":{\"a\":0,\"k\":0}},"
            + "{\"ty\":\"st\",\"nm\":\"line\",\"c\":{\"a\":0,\"k\":[0,0,1,1]},\"o\":{\"a\":0,\"k\":100},"
            + "\"w\":{\"a\":0,\"k\":4},\"lc\":1,\"lj\":1,\"ml\":4}]},"
            + "{\"ty\":2,\"nm\":\"picture\",\"ind\":2,\"refId\":\"image_0\",\"ip\":0,\"op\":60,"
            + "\"ks\":{\"p\":{\"a\":0,\"k\":[80,80]}}}]}";

    @Test
    public void strokeOutlinesTheSquareAndImageLayerDrawsItsBitmap() throws Exception {
        Bitmap picture = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.GREEN);
        BitmapCache.getInstance().cacheBitmap("image_0", picture);
        ImagePaths.setImagePath("image_0");

        Bitmap frame = drawAt(STROKE_AND_IMAGE, 0f);
        assertEquals(Color.BLUE, frame.getPixel(30, 50));
        assertEquals(Color.BLUE, frame.getPixel(50, 70));
        assertEquals(Color.TRANSPARENT, frame.getPixel(50, 50));
        assertEquals(Color.GREEN, frame.getPixel(85, 85));
        assertEquals(Color.TRANSPARENT, frame.getPixel(95, 95));
    }

    @Test
    public void gradientFillRunsFromRedToBlueAcrossTheSquare() throws Exception {
        String gradient = String.format(SQUARE, "60").replace(
                "{\"ty\":\"fl\",\"nm\":\"fill\",\"c\":{\"a\":1,\"k\":[{\"t\":0,\"s\":[1,0,0,1],\"e\":[0,0,1,1],"
                        + "\"i\":{\"x\":[1],\"y\":[1]},\"o\":{\"x\":[0],\"y\":[0]}},{\"t\":60}]},\"o\":{\"a\":0,\"k\":100}}",
                "{\"ty\":\"gf\",\"nm\":\"gradient\",\"t\":1,\"o\":{\"a\":0,\"k\":100},\"r\":1,"
                        + "\"g\":{\"p\":2,\"k\":{\"a\":0,\"k\":[0,1,0,0,1,0,0,1]}},"
                        + "\"s\":{\"a\":0,\"k\":[-20,0]},\"e\":{\"a\":0,\"k\":[20,0]}}");
        // The gradient's shader cache is sized by the hosting drawable's animation length.
        LottieDrawable host = new LottieDrawable();
        host.setComposition(LottieCompositionFactory.fromJsonStringSync(gradient, null).getValue());
        Bitmap frame = drawAt(gradient, 0f, host);
        int left = frame.getPixel(31, 50);
        int right = frame.getPixel(68, 50);
        assertEquals(true, Color.red(left) > 200 && Color.blue(left) < 50);
        assertEquals(true, Color.blue(right) > 200 && Color.red(right) < 50);
        assertEquals(Color.TRANSPARENT, frame.getPixel(10, 10));
    }
}
