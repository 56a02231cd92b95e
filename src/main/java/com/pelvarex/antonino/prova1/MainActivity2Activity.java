/*
 * Runs the second-level game screen: it loads the layout, a banner ad and an interstitial ad,
 * sends analytics screen views, plays click sounds, and manages a pause overlay with play, back
 * and exit buttons. The pause button shows the overlay and sets the static flags pausa and
 * pausePressed to 1, play hides it and clears them, back opens the level list, and exit jumps to
 * the start menu. The lifecycle callbacks keep those flags in step: onPause marks the game paused
 * once it has started, onResume redraws the overlay while paused, and onDestroy resets pausa and
 * inizio. onCreate builds a bitmap memory cache before the obstacle bitmap is decoded and stored
 * in it.
 */
package com.pelvarex.antonino.prova1;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.support.v4.util.LruCache;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.Random;

public class MainActivity2Activity extends Activity {

	SecondDraw drawView;
	Random r = new Random();
	public  Bitmap ostacoloReale;
	public  Bitmap ostacolo;
	/**
	 * Pause state: 0 means running and 1 means the overlay is shown. It is static, so it outlives
	 * this activity instance, and onDestroy puts it back to 0.
	 */
	public static  int pausa = 0;
	/**
	 * When block is 1, the pause button is ignored even while the game runs.
	 */
	public static  int blocca = 0;
	/**
	 * This static flag is set to 1 by the hardware back key and cleared in onResume. Inside
	 * onCreate, onResume's if-block and onKeyDown, local ImageViews with the same name hide it.
	 */
	public static  int back= 0;
	public static  int block = 0;
	public static  int onPause = 0;
	public static  int onPauseBackGround = 0;
	public static   int pausePressed = 0;
	public  Bitmap trostacolo;
	private InterstitialAd mInterstitialAd;
	private SoundPool soundPool;
	public int number =1 ;
	/**
	 * Start state: while it is 1, neither the pause button nor onPause changes the pause state.
	 * onDestroy puts it back to 1, and no shown code sets it to anything else.
	 */
	public static  int inizio = 1;
	Tracker mTracker;
	
	/**
	 * Cache sizes are counted in kilobytes: maxSize comes from heap KB divided by 8, and sizeOf
	 * returns each bitmap's bytes divided by 1024.
	 */
	private LruCache<String, Bitmap> mMemoryCache ;// Gestore della memoria cache
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState)   // metodo chiamato al momento del main activity
	{
	    
		super.onCreate(savedInstanceState);        // chiama il metodo oncreate della classe super
		
		
		mInterstitialAd = new InterstitialAd(this);
		mInterstitialAd.setAdUnitId("YOUR_AD_UNIT_ID");
		AdRequest adRequest = new AdRequest.Builder()
		.addTestDevice("YOUR_DEVICE_HASH")
		.build();
		
		mInterstitialAd.loadAd(adRequest);
		// A loaded interstitial can be shown only once, so after each close a new request is
		// loaded. The game is also set running again by clearing pausa.
		mInterstitialAd.setAdListener(new AdListener() {
		    @Override
		    public void onAdClosed() {
		    	pausa = 0;
		    	AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice("YOUR_DEVICE_HASH")
				.build();
		    	mInterstitialAd.loadAd(adRequest);
		    }
		});		
		
		
		
		
		
		// The tracker comes from the application object, so the manifest's application class must
		// be AnalyticsApplication or this cast fails.
		mTracker = ((AnalyticsApplication) this.getApplication()).getDefaultTracker();
		mTracker.enableExceptionReporting(true);
		mTracker.enableAdvertisingIdCollection(true);
		mTracker.enableAutoActivityTracking(true);
		
		
	    
	    drawView = new SecondDraw(this, null);
	   
	    setContentView(R.layout.activity_main_activity2);	//imposta il layout dell' activity
	   
	    final Window window = getWindow();		//mantiene lo schermo acceso
		window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		AdView mAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest1 = new AdRequest.Builder()
	    .addTestDevice("YOUR_DEVICE_HASH")  // An example device ID
	    .build();
		mAdView.loadAd(adRequest1);
	    // Initialize the cache.
	    final int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
	    final int cacheSize = maxMemory / 8;

	    mMemoryCache = new LruCache<String, Bitmap>(cacheSize) {
	        @Override
	         protected int sizeOf(String key, Bitmap bitmap) {

	            return bitmap.getByteCount() / 1024;
	        }
	    };
	    
	    ostacolo = BitmapFactory.decodeResource(getResources(), R.drawable.trostacolo);
	    addBitmapToMemoryCache("trostacolo",ostacolo);
	    // This reads back the bitmap just stored. It returns null only if that one bitmap is
	    // larger than the whole cache and was evicted at once.
	    trostacolo = getBitmapFromMemCache("trostacolo");
	    // This pool allows up to 25 sounds at once on the music stream. The two ids returned by
	    // load are captured by the listeners below.
	    soundPool = new SoundPool( 25, AudioManager.STREAM_MUSIC,0);
	    final int soundId= soundPool.load(this, R.raw.tastook, 1);
	    final int soundId2= soundPool.load(this, R.raw.tastoback, 1);
	    final ImageView button= (ImageView) findViewById(R.id.imageView67);
	    button.setImageResource(R.drawable.pausaridottanuovo);
	    final ImageView tastoplay= (ImageView) findViewById(R.id.imageView61);
	    final ImageView back= (ImageView) findViewById(R.id.imageView60);
	    final ImageView exit= (ImageView) findViewById(R.id.imageView62);
	    // Each touch listener shows a pressed image on ACTION_DOWN and acts on ACTION_UP. It
	    // returns true so the view keeps receiving the rest of the gesture; returning false on
	    // DOWN would mean the UP event never arrives.
	    final OnTouchListener listenerPlay = new OnTouchListener(){	//definisce il listener
	        public boolean onTouch(View v, MotionEvent event){			//dichiara e definisce il metodo
	
	        	if (event.getAction() == MotionEvent.ACTION_DOWN){
	        		ImageView tastoplay= (ImageView) findViewById(R.id.imageView61);
	        		tastoplay.setImageResource(R.drawable.clicked1);
	        	    
	        	}
	        	
	        	if (event.getAction() == MotionEvent.ACTION_UP)
	        	{
	        	
	        		// The sound plays at volume 0.1 on both channels, with priority 1, no loop and
	        		// normal rate.
	        		soundPool.play(soundId, 0.1f, 0.1f, 1, 0, 1f);	//definsice i paramentir per il suono da riprodurre al momento del click
	        		AdView mAdView = (AdView) findViewById(R.id.adView);
	        		// Resuming hides the banner along with every overlay image, which is the
	        		// reverse of what the pause button's case 0 shows.
	        		mAdView.setVisibility(View.INVISIBLE);
	        		final ImageView tastoplay= (ImageView) findViewById(R.id.imageView61);
	        		tastoplay.setImageResource(R.drawable.tastoplay1);
	        		tastoplay.setVisibility(View.INVISIBLE);
	    			final ImageView back= (ImageView) findViewById(R.id.imageView60);
	    			back.setVisibility(View.INVISIBLE);
	    			final ImageView exit= (ImageView) findViewById(R.id.imageView62);
	    			exit.setVisibility(View.INVISIBLE);
	    			final ImageView scrittaPause= (ImageView) findViewById(R.id.imageView63);
	    			scrittaPause.setVisibility(View.INVISIBLE);
	    			final ImageView scrittaBack= (ImageView) findViewById(R.id.imageView65);
	    			scrittaBack.setVisibility(View.INVISIBLE);
	    			final ImageView scrittaPlay= (ImageView) findViewById(R.id.imageView64);
	    			scrittaPlay.setVisibility(View.INVISIBLE);
	    			final ImageView scrittaExit= (ImageView) findViewById(R.id.imageView66);
	    			scrittaExit.setVisibility(View.INVISIBLE);
	    			pausePressed = 0;
	    			pausa = 0;
	    			
	        		
	        	}
	        
	            return true;
	        }
	     };
	    final OnTouchListener listenerBack = new OnTouchListener(){	//definisce il listener
	        public boolean onTouch(View v, MotionEvent event){			//dichiara e definisce il metodo
	
	        	if (event.getAction() == MotionEvent.ACTION_DOWN){
	        		final ImageView back= (ImageView) findViewById(R.id.imageView60);
	        		back.setImageResource(R.drawable.backclickednuovo1);
	        	    
	        	}
	        	
	        	if (event.getAction() == MotionEvent.ACTION_UP)
	        	{
	        		final ImageView back= (ImageView) findViewById(R.id.imageView60);
	        		back.setImageResource(R.drawable.backnuovo1);
		    	    soundPool.play(soundId2, 0.1f, 0.1f, 1, 0, 1f);	//definsice i paramentir per il suono da riprodurre al momento del click
		    	    // The level-2 selection flag in Lelels is cleared before leaving, both here
		    	    // and on the hardware back key.
		    	    Lelels.level2pressed = false;
		    	    backToMenu();
    			
	        	
	        	}
	        
	            return true;
	        }
	     };
	     
	    final OnTouchListener listenerExit = new OnTouchListener(){	//definisce il listener
	        public boolean onTouch(View v, MotionEvent event){			//dichiara e definisce il metodo
	
	        	if (event.getAction() == MotionEvent.ACTION_DOWN){
	        		final ImageView exit= (ImageView) findViewById(R.id.imageView62);
	        		exit.setImageResource(R.drawable.exitclickednuovo1);
	        	    
	        	}
	        	
	        	if (event.getAction() == MotionEvent.ACTION_UP)
	        	{
	        		final ImageView exit= (ImageView) findViewById(R.id.imageView62);
	        		exit.setImageResource(R.drawable.exitnuovo1);
	        		doExit();
	        	}
	        
	            return true;
	        }
	     };
		
	    final OnClickListener listener = new OnClickListener(){	//definisce il listener
	        public void onClick( View v ){							//definisce il metodo
	        	
	         soundPool.play(soundId, 0.1f, 0.1f, 1, 0, 1f);	//definsice i paramentir per il suono da riprodurre al momento del click
	       
	         
	         // Before the game starts (inizio == 1), the click only plays the sound. Once paused
	         // (pausa == 1), case 1 does nothing, so repeated taps never redraw the overlay.
	         if (inizio != 1){
	         switch (pausa)
	    	 {
		    	 case 0:
		    		
		    		 
		    		 if( block!= 1){
		    		 pausa=1;
		    		 pausePressed = 1;
		    		 final AdView mAdView = (AdView) findViewById(R.id.adView);
		    		 mAdView.setVisibility(View.VISIBLE);
		    		 tastoplay.setImageResource(R.drawable.tastoplay1);
		    		 tastoplay.setVisibility(View.VISIBLE);
		 			// The back image is reset to its normal state, in case a cancelled touch left
		 			// it showing the pressed image.
		 			back.setImageResource(R.drawable.backnuovo1);
		 			
		 			back.setVisibility(View.VISIBLE);
		 			exit.setVisibility(View.VISIBLE);
		 			final ImageView scrittaPause= (ImageView) findViewById(R.id.imageView63);
	    			scrittaPause.setVisibility(View.VISIBLE);
	    			final ImageView scrittaBack= (ImageView) findViewById(R.id.imageView65);
	    			scrittaBack.setVisibility(View.VISIBLE);
	    			final ImageView scrittaPlay= (ImageView) findViewById(R.id.imageView64);
	    			scrittaPlay.setVisibility(View.VISIBLE);
	    			final ImageView scrittaExit= (ImageView) findViewById(R.id.imageView66);
	    			scrittaExit.setVisibility(View.VISIBLE);
	    		
		    		
		    		 }		 			

		    		break;
		    		
		    	case 1:
		    		break;
	    	 }
	         }
	
	
	    }
	    };
	    
	    button.setOnClickListener(listener);
	    tastoplay.setOnTouchListener(listenerPlay);
	    back.setOnTouchListener(listenerBack);
	    exit.setOnTouchListener(listenerExit);
	}
	
	
	
	protected void onStart() {
        super.onStart();
        
    }
	
	@Override
	protected void onResume(){	//viene rieseguito al ritorno nella main activity dpoi che l'app è stata ripresa dalla task manager del sistema
		
		
		super.onResume();	//richiama il metodo super di resome
		
		String name = "SecondoLivello";
		String TAG = "Analytics";
		Log.i(TAG, "Setting screen name: " + name);
		// A screen view is sent on every resume, not only on first creation, so returning from the
		// background counts again.
		mTracker.setScreenName("Image~" + name);
		mTracker.send(new HitBuilders.ScreenViewBuilder().build());;
		
		
		// Cleared here and set in onPause, this flag tells whether the activity is currently in
		// the background.
		onPauseBackGround=0;
		
		// A pause made by onPause while in the background leaves pausa at 1, so the overlay
		// buttons and labels are shown again here. The banner's visibility is left unchanged.
		if (pausa==1){
			
    		 final ImageView play= (ImageView) findViewById(R.id.imageView61);
    		 play.setVisibility(View.VISIBLE);
    		 final ImageView back= (ImageView) findViewById(R.id.imageView60); ;
    		 back.setVisibility(View.VISIBLE);
    		 final  ImageView exit= (ImageView) findViewById(R.id.imageView62);
    		 exit.setVisibility(View.VISIBLE);
    		 final ImageView scrittaPause= (ImageView) findViewById(R.id.imageView63);
	    	 scrittaPause.setVisibility(View.VISIBLE);
	    	 final ImageView scrittaBack= (ImageView) findViewById(R.id.imageView65);
	    	 scrittaBack.setVisibility(View.VISIBLE);
	    	 final ImageView scrittaPlay= (ImageView) findViewById(R.id.imageView64);
	    	 scrittaPlay.setVisibility(View.VISIBLE);
	    	 final ImageView scrittaExit= (ImageView) findViewById(R.id.imageView66);
	    	 scrittaExit.setVisibility(View.VISIBLE);
    		 
	
    		
    	 }
		// Because the local ImageView named back belongs only to the if-block, this assigns the
		// static int flag.
		back =0;
	
	 }
	
	protected void onPause() {
		
		super.onPause();
		// Leaving the screen after the game has started forces the paused state. Before the start,
		// nothing changes.
		if ( inizio!= 1){
			pausa =1;
			onPause = 1;
			onPauseBackGround=1;

		}
	}
	
	protected void onStop() {
		super.onStop();
		
	}

	@Override
	protected void onRestart(){
		
		super.onRestart();
		
	}
	@Override
	protected void onDestroy() {  // metodo eliminazione activity            
	     super.onDestroy();                 // super della classe
	     soundPool.release();
	     // The static flags outlive the activity, so they are reset here for the next level start
	     // to begin running and in the start state.
	     pausa=0;
	     inizio = 1;
	}
	
	
	public void backToMenu(){
		
		// Lelels is opened and this activity is finished, so back navigation does not return to
		// this level.
		Intent intent = new Intent(this, Lelels.class); // definsice l' intent che verrà richiamato alla pressione del bottone back della schermata
        startActivity(intent);					
        this.finish();
		
	}
	
	public void doExit() {
		
	       Intent intent = new Intent(getApplicationContext(), Menuiniziale.class);
		   // With CLEAR_TOP, if the start menu is already in the task, the activities above it are
		   // closed. The EXIT extra is left for that activity to read, and this method does not
		   // finish the current one itself.
		   intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		   intent.putExtra("EXIT", true);
		   startActivity(intent);
		   
		   
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)   //gestisce le funzioni di sistema dei bottoni del telefono
	{  
	    if (keyCode == KeyEvent.KEYCODE_BACK )  //al tasto backn
	    {  
	       // The overlay is hidden and the flags are set, then the key is passed to the superclass
	       // so the default back handling still runs.
	       back = 1;
	       Lelels.level2pressed = false;
	       if (pausa==1){
	       final	ImageView play= (ImageView) findViewById(R.id.imageView61);
	       play.setVisibility(View.INVISIBLE);
	       final ImageView back= (ImageView) findViewById(R.id.imageView60);
	       back.setVisibility(View.INVISIBLE);
	       final ImageView exit= (ImageView) findViewById(R.id.imageView62);
		   exit.setVisibility(View.INVISIBLE);
		   final ImageView scrittaPause= (ImageView) findViewById(R.id.imageView63);
	       scrittaPause.setVisibility(View.INVISIBLE);
	       final ImageView scrittaBack= (ImageView) findViewById(R.id.imageView65);
	       scrittaBack.setVisibility(View.INVISIBLE);
	       final ImageView scrittaPlay= (ImageView) findViewById(R.id.imageView64);
	       scrittaPlay.setVisibility(View.INVISIBLE);
	       final ImageView scrittaExit= (ImageView) findViewById(R.id.imageView66);
	       scrittaExit.setVisibility(View.INVISIBLE);
	       
	      
	       }
	      
	    } 
        
	    
	    return super.onKeyDown(keyCode, event);  //richiamo del metodo super
	}
	

	
	public void addBitmapToMemoryCache(String key, Bitmap bitmap) {
		
	    // An existing entry for the key is kept rather than replaced, so a second add with the
	    // same key has no effect.
	    if (getBitmapFromMemCache(key) == null) {
	        mMemoryCache.put(key, bitmap);
	    }
	    
	}
	
	public Bitmap getBitmapFromMemCache(String key) {
	    
	    return mMemoryCache.get(key);
	}

	
	
	
	@Override
    public void onBackPressed() {
        super.onBackPressed();
        // The fade animation replaces the default transition for the finish that
        // super.onBackPressed starts.
        overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);

    }
	
	/**
	 * These getters give other code access to this screen's tracker and interstitial. Neither is
	 * set before onCreate runs.
	 */
	public Tracker getMyTracker(){
		return mTracker;
		
	}
	
	public InterstitialAd getAdInterstitial(){
		return mInterstitialAd;
		
	}
	
}
