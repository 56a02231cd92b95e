/*
 * Runs a pausable level screen: onCreate sets up ads, analytics, a bitmap cache, click sounds and
 * four image buttons (pause, play, back, exit), then wires their listeners. Pause state lives in
 * public static int flags such as pausa, inizio and block, so it outlives any one instance and
 * other classes can read it. The pause button sets pausa to 1 and shows the overlay. Play, a
 * closed interstitial or onDestroy set it back to 0. The lifecycle callbacks keep the flags and
 * the overlay in step: onPause marks the game paused, and onResume shows the overlay again.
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
import android.view.WindowManager;
import android.widget.ImageView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.Random;

public class MainActivity3Activity extends Activity
{
	ThirdView drawView;
	/**
	 * Shared 0/1 flags. pausa is 1 while the game is paused. onPause and onPauseBackGround record
	 * that the activity went to the background. back is set by the Back key and cleared in
	 * onResume. Nothing in this class writes blocca or block, but block set to 1 stops the pause
	 * button from pausing.
	 */
	static public int pausa=0,blocca=0,back=0,block=0,onPause=0,onPauseBackGround=0,pausePressed=0;
	Random r= new Random();
	/**
	 * While this is 1, the pause button does nothing and onPause leaves the flags alone; onDestroy
	 * resets it to 1.
	 */
	static public int inizio=1;
	public int number=1;
	private InterstitialAd mInterstitialAd;
	private SoundPool soundPool;
	private LruCache<String, Bitmap> mMemoryCache;
	public Bitmap ostacolo,ostacoloReale,trostacolo;
	Tracker mTracker;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Create the interstitial.
		mInterstitialAd = new InterstitialAd(this);
		mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

		// Create ad request.
		AdRequest adRequest = new AdRequest.Builder().addTestDevice("YOUR_DEVICE_HASH").build();

		// Begin loading your interstitial.
		mInterstitialAd.loadAd(adRequest);

		// Set the AdListener.
		mInterstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				pausa=0;
				// Create ad request.
				AdRequest adRequest = new AdRequest.Builder().addTestDevice("YOUR_DEVICE_HASH").build();

				// Begin loading your interstitial.
				mInterstitialAd.loadAd(adRequest);
			}
		});
		// Obtain the shared Tracker instance.
		AnalyticsApplication application = (AnalyticsApplication) getApplication();
		mTracker = application.getDefaultTracker();
		mTracker.enableExceptionReporting(true);
        mTracker.enableAdvertisingIdCollection(true);
        mTracker.enableAutoActivityTracking(true);
		// creating new view from ThirdView class
		drawView = new ThirdView(this, null);
		setContentView(R.layout.activity_main_activity3);
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		AdView mAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequestBanner = new AdRequest.Builder().addTestDevice("YOUR_DEVICE_HASH").build();
	    mAdView.loadAd(adRequestBanner);

	    // Heap limit in kilobytes, the same unit sizeOf returns. For example, a 64 MB heap gives
	    // 65536 KB and a cache of 8192 KB.
	    int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
	    
	    final int cacheSize = maxMemory / 8;

	    // Entries are evicted least-recently-used once their total size in kilobytes passes
	    // cacheSize, not by entry count.
	    mMemoryCache = new LruCache<String, Bitmap>(cacheSize) {
	        @Override
	        protected int sizeOf(String key, Bitmap bitmap) {
	            // The cache size will be measured in kilobytes rather than
	            // number of items.
	            return bitmap.getByteCount() / 1024;
	        }
	    };
	    
	    // The decoded bitmap is cached under "trostacolo" and read back into trostacolo.
	    ostacolo = BitmapFactory.decodeResource(getResources(),R.drawable.trostacolo);
	    addBitmapToMemoryCache("trostacolo",ostacolo);
	    trostacolo=getBitmapFromMemCache("trostacolo");
		// Allows up to 25 simultaneous streams on the music stream; the IDs returned by the two
		// load calls are later passed to play.
		soundPool = new SoundPool(25, AudioManager.STREAM_MUSIC, 0);

		final int soundId=soundPool.load(this, R.raw.tastook, 1);
		final int soundId2=soundPool.load(this, R.raw.tastoback, 1);

		ImageView button=(ImageView)findViewById(R.id.imageView67);
		button.setImageResource(R.drawable.pausaridottanuovo);
		ImageView tastoplay=(ImageView)findViewById(R.id.imageView61);
		ImageView back=(ImageView)findViewById(R.id.imageView60);
		ImageView exit=(ImageView)findViewById(R.id.imageView62);
		
		
		// Play button: pressing shows the clicked image. Releasing plays the click, hides the
		// banner and every overlay image, and clears pausa and pausePressed so the game resumes.
		OnTouchListener listenerPlay = new OnTouchListener() {
	
		 @Override
		 public boolean onTouch(View v, MotionEvent event) {
		  if (event.getAction() == MotionEvent.ACTION_DOWN)
		  {
		   ImageView tastoplay=(ImageView)findViewById(R.id.imageView61);
		   tastoplay.setImageResource(R.drawable.clicked1);
		  }
		  if(event.getAction()==MotionEvent.ACTION_UP)
		  {
		   // Left and right volume 0.1, priority 1, no loop, normal playback rate.
		   soundPool.play(soundId, 0.1f, 0.1f, 1, 0, 1f);
		   AdView mAdView = (AdView) findViewById(R.id.adView);
		   mAdView.setVisibility(View.INVISIBLE);
		   ImageView tastoplay=(ImageView)findViewById(R.id.imageView61);
		   
		   tastoplay.setImageResource(R.drawable.tastoplay1);
		 
		   tastoplay.setVisibility(View.INVISIBLE);
		   
		   ImageView back=(ImageView)findViewById(R.id.imageView60);
		   back.setVisibility(View.INVISIBLE);
		   ImageView exit=(ImageView)findViewById(R.id.imageView62);
		   exit.setVisibility(View.INVISIBLE);
		   ImageView scrittaPause=(ImageView)findViewById(R.id.imageView63);
		   scrittaPause.setVisibility(View.INVISIBLE);
		   ImageView scrittaBack=(ImageView)findViewById(R.id.imageView65);
		   scrittaBack.setVisibility(View.INVISIBLE);
		   ImageView scrittaPlay=(ImageView)findViewById(R.id.imageView64);
		   scrittaPlay.setVisibility(View.INVISIBLE);
		   ImageView scrittaExit=(ImageView)findViewById(R.id.imageView66);
		   scrittaExit.setVisibility(View.INVISIBLE);
		   pausePressed=0;
		   pausa=0;
		  }
		  return true;
		 }
		};
		// Back button: on release, clears Lelels.level3pressed and returns to the level list,
		// which finishes this screen.
		OnTouchListener listenerBack = new OnTouchListener() {
		
		 @Override
		 public boolean onTouch(View v, MotionEvent event) {
		  if (event.getAction() == MotionEvent.ACTION_DOWN)
		  {
		   ImageView back=(ImageView)findViewById(R.id.imageView60);
		   back.setImageResource(R.drawable.backclickednuovo1);
		  }
		  if(event.getAction()==MotionEvent.ACTION_UP)
		  {
		   ImageView back=(ImageView)findViewById(R.id.imageView60);
		   back.setImageResource(R.drawable.backnuovo1);
		   soundPool.play(soundId2, 0.1f, 0.1f, 1, 0, 1f);
		   Lelels.level3pressed=false;    
		   backToMenu();
		   
		  }
		  return true;
		 }
		};
		// Exit button: on release, asks Menuiniziale to exit through doExit.
		OnTouchListener listenerExit = new OnTouchListener() {
			
			 @Override
			 public boolean onTouch(View v, MotionEvent event) {
			  if (event.getAction() == MotionEvent.ACTION_DOWN)
			  {
			   ImageView exit=(ImageView)findViewById(R.id.imageView62);
			   exit.setImageResource(R.drawable.exitclickednuovo1);
			  }
			  if(event.getAction()==MotionEvent.ACTION_UP)
			  {
			   ImageView exit=(ImageView)findViewById(R.id.imageView62);
			   exit.setImageResource(R.drawable.exitnuovo1);
			   doExit();
			  }
			  return true;
			 }
			};
		
		// Pause button: the click sound always plays, but the overlay opens only when inizio is
		// not 1, pausa is 0 and block is not 1. A second tap while already paused falls into the
		// default case and does nothing.
		OnClickListener listener = new OnClickListener() {

		 @Override
		 public void onClick(View v) {

		  soundPool.play(soundId, 0.1f, 0.1f, 1, 0, 1f);
		  
		  if(inizio!=1){
			  switch(pausa){
			  case 0:
				  if(block!=1){
			    	  pausa=1;
			    	  
			    	  pausePressed=1;
			    	  AdView mAdView = (AdView) findViewById(R.id.adView);
			    	  mAdView.setVisibility(View.VISIBLE);
			    	  ImageView tastoplay=(ImageView)findViewById(R.id.imageView61);
					  tastoplay.setImageResource(R.drawable.tastoplay1);
					  tastoplay.setVisibility(View.VISIBLE);
					  ImageView back=(ImageView)findViewById(R.id.imageView60);
					  back.setImageResource(R.drawable.backnuovo1);
					  back.setVisibility(View.VISIBLE);
					  ImageView exit=(ImageView)findViewById(R.id.imageView62);
					  exit.setVisibility(View.VISIBLE);
					  ImageView scrittaPause=(ImageView)findViewById(R.id.imageView63);
					  scrittaPause.setVisibility(View.VISIBLE);
					  ImageView scrittaBack=(ImageView)findViewById(R.id.imageView65);
					  scrittaBack.setVisibility(View.VISIBLE);
					  ImageView scrittaPlay=(ImageView)findViewById(R.id.imageView64);
					  scrittaPlay.setVisibility(View.VISIBLE);
					  ImageView scrittaExit=(ImageView)findViewById(R.id.imageView66);
					  scrittaExit.setVisibility(View.VISIBLE);
				  }
			    	  break;
			  default:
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
	@Override
	protected void onStart() {
	       super.onStart();
	   }
	@Override
	protected void onResume(){
		super.onResume();
		// Sends a screen-view hit named "Image~PrimoLivello" each time the screen comes to the
		// foreground.
		String name = "PrimoLivello";
		String TAG="Analytics";
	    Log.i(TAG, "Setting screen name: " + name);
	    mTracker.setScreenName("Image~" + name);
	    mTracker.send(new HitBuilders.ScreenViewBuilder().build());
		// Returning to the foreground clears the background flag. If pausa is set, the overlay
		// buttons and labels are shown again so the player must press play to continue; the banner
		// is not shown again here.
		onPauseBackGround=0;
		if(pausa==1){
			ImageView play=(ImageView)findViewById(R.id.imageView61);
			play.setVisibility(View.VISIBLE);
			ImageView back=(ImageView)findViewById(R.id.imageView60);
			back.setVisibility(View.VISIBLE);
			ImageView exit=(ImageView)findViewById(R.id.imageView62);
			exit.setVisibility(View.VISIBLE);
			ImageView scrittaPause=(ImageView)findViewById(R.id.imageView63);
			scrittaPause.setVisibility(View.VISIBLE);
			
			ImageView scrittaBack=(ImageView)findViewById(R.id.imageView65);
			scrittaBack.setVisibility(View.VISIBLE);
			ImageView scrittaPlay=(ImageView)findViewById(R.id.imageView64);
			scrittaPlay.setVisibility(View.VISIBLE);
			ImageView scrittaExit=(ImageView)findViewById(R.id.imageView66);
			scrittaExit.setVisibility(View.VISIBLE);
			
		}

		
		// Clears the flag the Back key sets.
		back=0;
	
	}
	@Override
	protected void onPause()
	{
		super.onPause();
		
		// Leaving the screen forces a pause, but only while inizio is not 1, so onResume will show
		// the overlay.
		if(inizio!=1){
			pausa=1;
			onPause=1;
			
			onPauseBackGround=1;
			
		}

	}
	@Override
	protected void onStop() {
	       super.onStop();
	      
	 }
	@Override
	protected void onRestart()
	{
		super.onRestart();
	}
	@Override
	protected void onDestroy()
	{
		// Frees the sound resources and resets pausa and inizio, since these static values would
		// otherwise carry over into the next instance.
		super.onDestroy();
		soundPool.release();
		pausa=0;
		inizio=1;
	}
	
	/**
	 * Opens Lelels and finishes this activity, so going back from the level list does not return
	 * here.
	 */
	public void backToMenu()
	{
		Intent i = new Intent(this, Lelels.class);
		startActivity(i);
		finish();
	}
	/**
	 * FLAG_ACTIVITY_CLEAR_TOP removes the activities above an existing Menuiniziale in the task,
	 * and the EXIT extra is passed to it. This activity does not call finish itself.
	 */
	public void doExit() 
	{
	    Intent intent = new Intent(getApplicationContext(), Menuiniziale.class);
	    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	    intent.putExtra("EXIT", true);
	    startActivity(intent);
	  }
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    // Back key: sets back, clears Lelels.level3pressed and hides the overlay if paused. The
	    // default handling then runs, which reaches onBackPressed.
	    if (keyCode == KeyEvent.KEYCODE_BACK) {
	    	back=1;
	    	Lelels.level3pressed=false;  
	    	if(pausa==1){
	    		
	    			ImageView play=(ImageView)findViewById(R.id.imageView61);
	    			play.setVisibility(View.INVISIBLE);
	    			
	    			ImageView back=(ImageView)findViewById(R.id.imageView60);
	    			back.setVisibility(View.INVISIBLE);
	    			ImageView exit=(ImageView)findViewById(R.id.imageView62);
	    			exit.setVisibility(View.INVISIBLE);
	    			ImageView scrittaPause=(ImageView)findViewById(R.id.imageView63);
	    			scrittaPause.setVisibility(View.INVISIBLE);
	    			
	    			ImageView scrittaBack=(ImageView)findViewById(R.id.imageView65);
	    			scrittaBack.setVisibility(View.INVISIBLE);
	    			ImageView scrittaPlay=(ImageView)findViewById(R.id.imageView64);
	    			scrittaPlay.setVisibility(View.INVISIBLE);
	    			ImageView scrittaExit=(ImageView)findViewById(R.id.imageView66);
	    			scrittaExit.setVisibility(View.INVISIBLE);
	    		
	    		
	    	}
	        
	    }

	    return super.onKeyDown(keyCode, event);
	}
	
	public void addBitmapToMemoryCache(String key, Bitmap bitmap) {
	    // An existing entry is never replaced; a repeated key keeps the first bitmap.
	    if (getBitmapFromMemCache(key) == null) {
	        mMemoryCache.put(key, bitmap);
	    }
	}

	public Bitmap getBitmapFromMemCache(String key) {
	    return mMemoryCache.get(key);
	}
	@Override
	   public void onBackPressed()
	{
		super.onBackPressed();
		
		// Placed right after super.onBackPressed, which finishes the activity, so the fade
		// replaces the default exit animation.
		overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
		
		
	}

	/**
	 * Returns a Tracker
	 *
	 * @return Tracker
	 */
	public Tracker getMyTracker() {
		return mTracker;
	}
	/**
	 * Returns a InterstitialAd
	 *
	 * @return InterstitialAd
	 */
	public InterstitialAd getAdInterstitial(){
		return mInterstitialAd;
	}
}
