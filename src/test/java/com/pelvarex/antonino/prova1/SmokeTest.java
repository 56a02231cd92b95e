package com.pelvarex.antonino.prova1;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w590dp-h354dp-land")
public class SmokeTest {
    @Test
    public void level() {
        Lelels.level3pressed = true;
        MainActivity3Activity a = Robolectric.buildActivity(MainActivity3Activity.class).setup().get();
        View v = a.findViewById(R.id.imageView67);
        ThirdView tv = (ThirdView) ((android.view.ViewGroup) v.getParent()).getChildAt(0);
        Bitmap bm = Bitmap.createBitmap(tv.width, tv.height, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bm);
        long t = System.currentTimeMillis();
        for (int i = 0; i < 300; i++) tv.draw(c);
        System.out.println("300 frames ms " + (System.currentTimeMillis() - t) + " inizio " + MainActivity3Activity.inizio + " w " + tv.width + " h " + tv.height);
    }
}
