/*
 * Draws a 3-2-1 countdown over the game, advancing one digit every 60 calls to draw. A chime plays
 * when each digit appears, and a red-centred, dark-edged radial backdrop fades in. Each digit
 * fades in quickly and then fades out slowly. Three identical branches differ only in which level
 * flag and which activity's static inizio they read. When the count reaches 4 the branch writes 0
 * to that inizio, which ends the countdown, and the backdrop then fades out through the shared
 * check at the end of draw.
 */
package com.pelvarex.antonino.prova1;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.SoundPool;

public class Countdown {

	Paint paint;
	Paint paintSfondo;
	Paint paintSfondo1;
	float size;

	/**
	 * Frame counter for the countdown. It advances only while one of the level branches is active.
	 */
	float cicli;
	/**
	 * cicli/60 in float. It is exactly 1, 2 or 3 on calls 60, 120 and 180, so each chime fires
	 * once.
	 */
	float secondi;

	/**
	 * True while the matching digit (3, 2 or 1) is still fading in. Once false, that digit fades
	 * out.
	 */
	boolean andata;
	boolean andata1;
	boolean andata2;

	int alfa1;
	int alfa2;
	int alfa3;

	/**
	 * Backdrop alpha, shared by both gradient layers. It climbs to 55 during a countdown and then
	 * drops back to 0.
	 */
	int alfaSf;

	private Context context;
	private final Rect textBounds = new Rect();
	private RadialGradient shaderP1;
	private RadialGradient shaderP2;

	Matrix shaderPm;
	
	
	
	private SoundPool soundpool;
	private int soundID;
	
	private float height;

	public Countdown(float unita,int width,int height,Context context){

		this.height=height;

		this.context=context;
		paint=new Paint();
		paintSfondo=new Paint();
		paintSfondo1=new Paint();
		cicli=0;
		secondi=0;

		andata=true;
		andata1=true;
		andata2=true;

		alfa1=0;
		alfa2=0;
		alfa3=0;


		size=7*unita;
		shaderPm=new Matrix();

		// Both gradients are centred on the origin with radius 1.2*height. draw moves them to the
		// screen centre through shaderPm.
		shaderP1=new RadialGradient(0, 0, 1.2f*this.height, Color.RED, Color.TRANSPARENT, Shader.TileMode.CLAMP);

		shaderP2=new RadialGradient(0, 0, 1.2f*this.height, Color.TRANSPARENT, Color.BLACK, Shader.TileMode.CLAMP);

		
		// Up to 25 simultaneous streams on the music stream. The count sound is loaded once here
		// and replayed by ID.
		soundpool= new SoundPool(25, AudioManager.STREAM_MUSIC, 0);
		soundID=soundpool.load(this.context,R.raw.count,1);
		
		
		
	}




	public void draw(Canvas canvas,int width,int height,float unita,Typeface f){



		// Both backdrop layers are drawn on every call, even when no countdown is running. With
		// alfaSf at 0 they are invisible.
		paintSfondo.setShader(shaderP1);
		shaderPm.setTranslate(width/2, height/2);
		shaderP1.setLocalMatrix(shaderPm);
		paintSfondo.setAlpha(alfaSf);
		canvas.drawRect(0, 0, width, height, paintSfondo);









		paintSfondo1.setShader(shaderP2);
		shaderPm.setTranslate(width/2, height/2);
		shaderP2.setLocalMatrix(shaderPm);
		paintSfondo1.setAlpha(alfaSf);
		canvas.drawRect(0, 0, width, height, paintSfondo1);




		paint.setAntiAlias(true);









		if(Lelels.level1pressed && MainActivity.inizio==1){


			// Computed before cicli++ in the same call, so the first call gives 0 and nothing is
			// drawn until the 60th call.
			secondi=cicli/60;
            



            if(secondi == 1){

                // Left and right volume 0.1, priority 1, no loop, normal rate.
                soundpool.play(soundID,0.1f,0.1f,1,0,1);
            }
            if(secondi == 2){

                soundpool.play(soundID,0.1f,0.1f,1,0,1);
            }

            if(secondi == 3){

                soundpool.play(soundID,0.1f,0.1f,1,0,1);
            }
			//PRIMO 3
			if(secondi>=1 && secondi<2 ){


				paint.setColor(Color.WHITE);
				paint.setAlpha(alfa1);



				paint.setTypeface(f);





				paint.setTextSize(size);

				String s="3";


				paint.getTextBounds(s, 0, s.length(), textBounds);
				// Centres the glyph on its own bounds: horizontally at mid-width, vertically at
				// 45% of the height.
				canvas.drawText(s, width/2 - textBounds.exactCenterX(), 0.45f*height - textBounds.exactCenterY(), paint);


				// Fade-out happens before fade-in, so the call that flips andata does not also
				// decrease the alpha. From 252 the alpha falls by 8 per call down to 4 and stops,
				// because 4 is below 8.
				if(!andata && alfa1>=8){

					alfa1-=8;
				}

				if(andata ){

					// Fade-in goes 0, 18, ..., 234, 252 in 14 calls. 252 is the only value that
					// ends it, so this starting point and step size must stay in sync with the
					// ==252 test.
					if(alfa1<=234){
						alfa1+=18;

					}

					if(alfa1==252){

						andata=false;

					}

				}


			}
			//SECONDO 2
			if(secondi>=2 && secondi<3 ){
				paint.setColor(Color.WHITE);
				paint.setAlpha(alfa2);


				paint.setTypeface(f);


				paint.setTextSize(size);

				String s1="2";


				paint.getTextBounds(s1, 0, s1.length(), textBounds);
				canvas.drawText(s1, width/2 - textBounds.exactCenterX(), 0.45f*height - textBounds.exactCenterY(), paint);

				if(!andata1 && alfa2>=8){

					alfa2-=8;
				}

				if(andata1){
					if(alfa2<=234){
						alfa2+=18;

					}

					if(alfa2==252){

						andata1=false;

					}

				}

			}

			//TERZO 1

			if(secondi>=3 && secondi<4 ){
				paint.setColor(Color.WHITE);
				paint.setAlpha(alfa3);

				paint.setTypeface(f);


				paint.setTextSize(size);

				String s2="1";




				paint.getTextBounds(s2, 0, s2.length(), textBounds);
				canvas.drawText(s2, width/2 - textBounds.exactCenterX(), 0.45f*height - textBounds.exactCenterY(), paint);

				if(!andata2 && alfa3>=8){

					alfa3-=8;
				}

				if(andata2){
					if(alfa3<=234){
						alfa3+=18;

					}

					if(alfa3==252){

						andata2=false;

					}

				}

			}


			// The backdrop alpha steps 0, 5, ..., 55 and then holds, since 55 > 50.
			if(alfaSf<=50){
				alfaSf+=5;

			}


			// FINE
			if(secondi>=4){


				// Ending the countdown here, together with resetting the fade flags and alphas,
				// lets the next countdown begin from fully transparent digits.
				MainActivity.inizio=0;
				andata=true;
				andata1=true;
				andata2=true;

				alfa1=0;
				alfa2=0;
				alfa3=0;
			}



			cicli++;

		}
		
		
		 //2 LIVELLO
		
		if(Lelels.level2pressed && MainActivity2Activity.inizio==1){

			secondi=cicli/60;




            if(secondi == 1){

                soundpool.play(soundID,0.1f,0.1f,1,0,1);
            }
            if(secondi == 2){

                soundpool.play(soundID,0.1f,0.1f,1,0,1);
            }

            if(secondi == 3){

                soundpool.play(soundID,0.1f,0.1f,1,0,1);
            }

			//PRIMO 3
			if(secondi>=1 && secondi<2 ){


				paint.setColor(Color.WHITE);
				paint.setAlpha(alfa1);



				paint.setTypeface(f);




				paint.setTextSize(size);

				String s="3";

				paint.getTextBounds(s, 0, s.length(), textBounds);
				canvas.drawText(s, width/2 - textBounds.exactCenterX(), 0.45f*height - textBounds.exactCenterY(), paint);


				if(!andata && alfa1>=8){

					alfa1-=8;
				}

				if(andata ){

					if(alfa1<=234){
						alfa1+=18;

					}

					if(alfa1==252){

						andata=false;

					}

				}


			}
			//SECONDO 2
			if(secondi>=2 && secondi<3 ){
				paint.setColor(Color.WHITE);
				paint.setAlpha(alfa2);


				paint.setTypeface(f);

				paint.setTextSize(size);


				String s1="2";

				paint.getTextBounds(s1, 0, s1.length(), textBounds);
				canvas.drawText(s1, width/2 - textBounds.exactCenterX(), 0.45f*height - textBounds.exactCenterY(), paint);

				if(!andata1 && alfa2>=8){

					alfa2-=8;
				}

				if(andata1){
					if(alfa2<=234){
						alfa2+=18;

					}

					if(alfa2==252){

						andata1=false;

					}

				}

			}

			//TERZO 1

			if(secondi>=3 && secondi<4 ){
				paint.setColor(Color.WHITE);
				paint.setAlpha(alfa3);

				paint.setTypeface(f);


				paint.setTextSize(size);

				String s2="1";

				paint.getTextBounds(s2, 0, s2.length(), textBounds);
				canvas.drawText(s2, width/2 - textBounds.exactCenterX(), 0.45f*height - textBounds.exactCenterY(), paint);

				if(!andata2 && alfa3>=8){

					alfa3-=8;
				}

				if(andata2){
					if(alfa3<=234){
						alfa3+=18;

					}

					if(alfa3==252){

						andata2=false;

					}

				}

			}


			if(alfaSf<=50){
				alfaSf+=5;

			}


			// FINE
			if(secondi>=4){


				MainActivity2Activity.inizio=0;
				andata=true;
				andata1=true;
				andata2=true;

				alfa1=0;
				alfa2=0;
				alfa3=0;
			}



			cicli++;

		}
		
		
		
	//TERZO LIVELLO
		if(Lelels.level3pressed && MainActivity3Activity.inizio==1){

			secondi=cicli/60;


            if(secondi == 1){

                soundpool.play(soundID,0.1f,0.1f,1,0,1);
            }
            if(secondi == 2){

                soundpool.play(soundID,0.1f,0.1f,1,0,1);
            }

            if(secondi == 3){

                soundpool.play(soundID,0.1f,0.1f,1,0,1);
            }

			//PRIMO 3
			if(secondi>=1 && secondi<2 ){


				paint.setColor(Color.WHITE);
				paint.setAlpha(alfa1);



				paint.setTypeface(f);



				paint.setTextSize(size);
				String s="3";

				paint.getTextBounds(s, 0, s.length(), textBounds);
				canvas.drawText(s, width/2 - textBounds.exactCenterX(), 0.45f*height - textBounds.exactCenterY(), paint);


				if(!andata && alfa1>=8){

					alfa1-=8;
				}

				if(andata ){

					if(alfa1<=234){
						alfa1+=18;

					}

					if(alfa1==252){

						andata=false;

					}

				}


			}
			//SECONDO 2
			if(secondi>=2 && secondi<3 ){
				paint.setColor(Color.WHITE);
				paint.setAlpha(alfa2);


				paint.setTypeface(f);


				paint.setTextSize(size);

				String s1="2";

				paint.getTextBounds(s1, 0, s1.length(), textBounds);
				canvas.drawText(s1, width/2 - textBounds.exactCenterX(), 0.45f*height - textBounds.exactCenterY(), paint);

				if(!andata1 && alfa2>=8){

					alfa2-=8;
				}

				if(andata1){
					if(alfa2<=234){
						alfa2+=18;

					}

					if(alfa2==252){

						andata1=false;

					}

				}

			}

			//TERZO 1

			if(secondi>=3 && secondi<4 ){
				paint.setColor(Color.WHITE);
				paint.setAlpha(alfa3);

				paint.setTypeface(f);

				paint.setTextSize(size);
				String s2="1";

				paint.getTextBounds(s2, 0, s2.length(), textBounds);
				canvas.drawText(s2, width/2 - textBounds.exactCenterX(), 0.45f*height - textBounds.exactCenterY(), paint);

				if(!andata2 && alfa3>=8){

					alfa3-=8;
				}

				if(andata2){
					if(alfa3<=234){
						alfa3+=18;

					}

					if(alfa3==252){

						andata2=false;

					}

				}

			}


			if(alfaSf<=50){
				alfaSf+=5;

			}


			// FINE
			if(secondi>=4){


				MainActivity3Activity.inizio=0;
				andata=true;
				andata1=true;
				andata2=true;

				alfa1=0;
				alfa2=0;
				alfa3=0;
			}



			cicli++;

		}


			// Runs whether or not a countdown branch ran. Once secondi is at least 4, the backdrop
			// drops from 55 to 0 in 11 calls, and the >=5 guard keeps it from going negative.
			if(secondi>=4 && alfaSf>=5 ){

				alfaSf-=5;

			}



		








	}




}
