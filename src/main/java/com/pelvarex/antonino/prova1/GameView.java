package com.pelvarex.antonino.prova1;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.gms.ads.InterstitialAd;

/**
 * Full-screen view of a level, shared by DrawView, SecondDraw and ThirdView. The level is built
 * from its data on the first frame, because the activity sets trostacolo only after
 * setContentView; then every onDraw draws one frame and asks for the next.
 */
public abstract class GameView extends View {

    // Kinds of element in the level data; positions and sizes are in unita.
    static final int RIPIANO = 0;   // {RIPIANO, x, width}: a platform one unit high on the floor
    static final int OSTACOLO = 1;  // {OSTACOLO, x}: an obstacle one unit wide on the floor
    static final int SPINE = 2;     // {SPINE, x, width}: a row of spikes half a unit high
    static final int BLOCCO = 3;    // {BLOCCO, x, width}: a block high above the jumps
    static final int MULINO = 4;    // {MULINO, x}: a windmill standing on the floor
    static final int SATELLITE = 5; // {SATELLITE, x}: a satellite in the sky

    /**
     * Attempts between two interstitials; the ad is shown on every third restart.
     */
    static final int ATTEMPTS_PER_AD = 3;

    /**
     * Frames the win message stays before the levels screen opens.
     */
    static final int END_FRAMES = 90;

    /**
     * Field initializers run after super(context, attrs), so getContext() is already set here. The
     * view is sized from the whole display, not from its layout.
     */
    int width = getContext().getResources().getDisplayMetrics().widthPixels;
    int height = getContext().getResources().getDisplayMetrics().heightPixels;
    /**
     * Every length scales with the height: at 400 px high, unita is 36 px and the floor line base
     * is at 264 px.
     */
    float unita = 0.09f*height;
    float base = 0.66f*height;
    Paint paint = new Paint();

    private final float[][] level;
    private final int color;

    Quadrato quadrato;
    Ripiano[] ripiani;
    Ostacolo[] ostacoli;
    Spine[] spine;
    Blocco[] blocchi;
    Mulino[] mulini;
    Satellite[] satelliti;
    Scintilla[] scintille = new Scintilla[18];
    Stella[] stelle = new Stella[20];
    Esplosione esplosione;
    SfondoPrim sfondo;
    ScoreBar scoreBar;
    Countdown countdown;
    Punteggi punteggi;
    Linea linea;
    Retbase retbase;
    Typeface tf;
    float[] ripianoIds, ostacoloIds, spineIds, bloccoIds;
    float etotal;
    int endFrames;

    GameView(Context context, AttributeSet attrs, float[][] level, int color) {
        super(context, attrs);
        this.level = level;
        this.color = color;
    }

    abstract int inizio();

    abstract int pausa();

    abstract void setPausa(int pausa);

    abstract void setBlock(int block);

    abstract Bitmap trostacolo();

    abstract InterstitialAd interstitial();

    /**
     * Counts one more attempt in the activity and returns the new count.
     */
    abstract int nextAttempt();

    /**
     * Clears the level's Lelels flag and goes back to the levels screen.
     */
    abstract void leave();

    private int count(int kind) {
        int n = 0;
        for (float[] element : level) {
            if (element[0] == kind) n++;
        }
        return n;
    }

    /**
     * The IDs of the elements of one kind: platforms, obstacles, spikes and blocks are numbered
     * together in level order, from 1.
     */
    private float[] ids(int kind) {
        float[] ids = new float[count(kind)];
        int n = 0, id = 0;
        for (float[] element : level) {
            // Only kinds up to BLOCCO take an ID, so windmills and satellites are skipped. With
            // ThirdView's data, obstacles get {1, 5, 8} and platforms {3, 7}.
            if (element[0] <= BLOCCO) id++;
            if (element[0] == kind) ids[n++] = id;
        }
        return ids;
    }

    /**
     * Builds every element of the level. Each one gets its ID in level order, and the last entry
     * of the level data ends the level once the square has passed it.
     */
    void build() {
        quadrato = new Quadrato(R.drawable.test2, 3.47f*unita, base - unita, unita, 10f, getContext(), height, width, unita, base);
        Bitmap ostacoloBitmap = Bitmap.createScaledBitmap(trostacolo(), (int) unita, (int) unita, false);
        Bitmap tileReale = BitmapFactory.decodeResource(getResources(), R.drawable.tile);
        Bitmap tile = Bitmap.createScaledBitmap(tileReale, (int) unita, (int) unita, false);
        // The cast binds before the division, so the halving is in whole pixels: 36 gives 18, and
        // 37 also gives 18.
        Bitmap littleTile = Bitmap.createScaledBitmap(tileReale, (int) unita / 2, (int) unita / 2, false);
        Bitmap spina = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.spina), (int) unita, (int) (0.5f*unita), false);
        // A kind the level lacks gives an empty array, but build and onDraw index ostacoli[0] and
        // ripiani[0], so every level needs at least one obstacle and one platform.
        ripiani = new Ripiano[count(RIPIANO)];
        ostacoli = new Ostacolo[count(OSTACOLO)];
        spine = new Spine[count(SPINE)];
        blocchi = new Blocco[count(BLOCCO)];
        mulini = new Mulino[count(MULINO)];
        satelliti = new Satellite[count(SATELLITE)];
        ripianoIds = ids(RIPIANO);
        ostacoloIds = ids(OSTACOLO);
        spineIds = ids(SPINE);
        bloccoIds = ids(BLOCCO);
        // Obstacles come first, since platforms, scenery and the floor take their speed from one.
        int o = 0;
        for (int i = 0; i < level.length; i++) {
            if (level[i][0] == OSTACOLO) {
                // Only an obstacle that is the final level entry is told it is last.
                ostacoli[o++] = new Ostacolo(level[i][1]*unita, base - unita, unita, quadrato, i == level.length - 1, getContext(), R.drawable.trostacolo, unita, ostacoloBitmap);
            }
        }
        int r = 0, s = 0, b = 0, m = 0, t = 0;
        for (int i = 0; i < level.length; i++) {
            float[] e = level[i];
            // Only platforms, obstacles and blocks are told whether they are last, so a final
            // spike row, windmill or satellite would leave no element marked last.
            boolean last = i == level.length - 1;
            if (e[0] == RIPIANO) ripiani[r++] = new Ripiano(quadrato, getContext(), ostacoli[0], e[1]*unita, base - unita, e[2]*unita, unita, last, unita, tile, littleTile, false);
            if (e[0] == SPINE) spine[s++] = new Spine(e[1]*unita, base - 0.5f*unita, e[2]*unita, 0.5f*unita, quadrato, getContext(), unita, spina, spina, spina);
            if (e[0] == BLOCCO) blocchi[b++] = new Blocco(quadrato, getContext(), ostacoli[0], e[1]*unita, base - 5.8f*unita, e[2]*unita, unita, last, unita, tile);
            if (e[0] == MULINO) mulini[m++] = new Mulino(quadrato, ostacoli[0], e[1]*unita, base, 2.5f*unita, unita, 0.15f*unita, 0.1f*unita, 1.2f*unita, 0.1f*unita, 1.2f*unita, 0.1f*unita, 1.2f*unita, unita);
            if (e[0] == SATELLITE) satelliti[t++] = new Satellite(quadrato, ostacoli[0], e[1]*unita, unita, 0.08f*unita);
        }
        for (int i = 0; i < scintille.length; i++) {
            scintille[i] = new Scintilla(0.08f*unita, 2*unita, 1, quadrato, ripiani[0], unita);
        }
        for (int i = 0; i < stelle.length; i++) {
            stelle[i] = new Stella(quadrato, 0.05f*unita, getContext());
        }
        esplosione = new Esplosione(quadrato, height, unita);
        sfondo = new SfondoPrim(quadrato, ostacoli[0], width, height);
        scoreBar = new ScoreBar(quadrato, 0.4f*width, width, unita);
        countdown = new Countdown(unita, width, height, getContext());
        punteggi = new Punteggi(quadrato, getContext());
        linea = new Linea(quadrato, width, height, 0.05f*unita);
        retbase = new Retbase(width, quadrato, 2*unita, 0.1f*unita);
        tf = Typeface.createFromAsset(getContext().getAssets(), "airstrike.ttf");
        // The level ends once the last element is 23 units behind the square.
        etotal = level[level.length - 1][1]*unita + 23*unita - quadrato.initialX;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The first frame builds the level; until then quadrato is null, which onTouchEvent also
        // checks.
        if (quadrato == null) build();
        // Splits the level color into channels for the tinted parts, while windmills, satellites
        // and spikes take the whole color.
        int red = Color.red(color), green = Color.green(color), blue = Color.blue(color);
        // The black rectangle clears the previous frame. Everything after is painted in this
        // order, so later calls cover earlier ones.
        paint.setColor(Color.BLACK);
        canvas.drawRect(0, 0, width, height, paint);
        for (Stella stella : stelle) {
            stella.draw(canvas, width, 0, (int) base, 0, unita*0.01f, unita*0.08f, base, (int) (0.05f*unita), Color.WHITE, 1, false);
        }
        sfondo.draw(canvas, width, height, red, green, blue);
        linea.draw(canvas, base, width);
        retbase.draw(canvas, width, base + 0.5f*unita, unita);
        for (Mulino mulino : mulini) mulino.draw(canvas, color, Color.WHITE, 200);
        for (Satellite satellite : satelliti) satellite.draw(canvas, Color.CYAN, color);
        for (int i = 0; i < ripiani.length; i++) ripiani[i].draw(canvas, width, red, green, blue, ripianoIds[i]);
        for (int i = 0; i < blocchi.length; i++) blocchi[i].draw(canvas, width, red, green, blue, bloccoIds[i]);
        for (int i = 0; i < ostacoli.length; i++) ostacoli[i].draw(canvas, width, 1, ripiani[0], ostacoloIds[i]);
        for (int i = 0; i < spine.length; i++) spine[i].draw(canvas, width, ripiani[0], spineIds[i], color);
        for (Scintilla scintilla : scintille) scintilla.draw(canvas, Color.WHITE, ripiani);
        quadrato.draw(canvas, ripiani, ostacoli, spine, scintille, sfondo, width);
        esplosione.start(canvas, height);
        punteggi.calc(canvas, width, unita);
        scoreBar.draw(canvas, 0.4f*width, width, etotal, ostacoli[0].obSpeed, unita, getContext());
        countdown.draw(canvas, width, height, unita, tf);
        // Flag 3 marks a hit square. Block 1 is set on every frame of it and is cleared only by
        // restart.
        if (quadrato.flag == 3) {
            setBlock(1);
            // The explosion has run once its ring has grown past the particles' reach.
            if (esplosione.radius >= esplosione.particella.radius) restart();
        }
        // The short-circuit counts frames only once the win message shows. With == rather than >=,
        // leave runs on frame 90 alone, even though endFrames keeps growing after it.
        if (quadrato.finale.youwin.endmessage && ++endFrames == END_FRAMES) leave();
        // Asks for the next frame, so the view redraws continuously.
        invalidate();
    }

    /**
     * Puts every moving element back at its start for a new attempt. Punteggi and Countdown are
     * left alone, so the attempts carry over and the countdown runs only once.
     */
    void restart() {
        quadrato.initialize();
        for (Ripiano ripiano : ripiani) ripiano.initialize();
        for (Ostacolo ostacolo : ostacoli) ostacolo.initialize();
        for (Spine spina : spine) spina.initiazlize();
        for (Blocco blocco : blocchi) blocco.initialize();
        for (Mulino mulino : mulini) mulino.initialize();
        for (Satellite satellite : satelliti) satellite.initialize();
        for (Scintilla scintilla : scintille) scintilla.initialize();
        retbase.initialize();
        esplosione.initialize();
        scoreBar.initialize();
        // Block goes back to 0 before a possible ad, ending the hold it kept during the explosion.
        setBlock(0);
        InterstitialAd ad = interstitial();
        // nextAttempt runs first, so the attempt is counted even when no ad is loaded. Counts 3, 6
        // and 9 show one.
        if (nextAttempt() % ATTEMPTS_PER_AD == 0 && ad.isLoaded()) {
            // The pause is set before show, so the world stays frozen while the ad covers it.
            setPausa(1);
            ad.show();
        }
    }

    /**
     * A press makes the square jump, for as long as it is held; there is no jump during the
     * countdown or while the level is paused.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (quadrato == null) return true;
        // An inizio of 1 is the countdown; a press then, or while paused, is ignored.
        if (event.getAction() == MotionEvent.ACTION_DOWN && inizio() != 1 && pausa() == 0) {
            quadrato.salto = true;
        }
        // Release always ends the jump, even while paused, so a hold that began before a pause
        // cannot stick.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            quadrato.salto = false;
        }
        // Returning true for ACTION_DOWN is what lets the view receive the matching ACTION_UP.
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Ignores the layout's specs: the view is always the display's full size.
        setMeasuredDimension(width, height);
    }
}
