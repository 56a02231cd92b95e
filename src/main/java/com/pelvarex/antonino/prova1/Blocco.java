/*
 * Models one rectangular block of repeated tiles that scrolls left each frame while the running
 * level is neither paused nor counting down. On every draw it tests whether the shared quadrato
 * overlaps it and, if so, writes its ID into quadrato.oggettoColpito. It fades its tiles in and
 * out near the screen edges. The block built with last set ends the run by setting quadrato.flag
 * to 4 once quadrato has moved well past it. initialize puts position, colour, ID and alpha back
 * to their construction values so the block can be reused on restart.
 */
package com.pelvarex.antonino.prova1;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;

public class Blocco {

	
	
	private Bitmap tile;
	public float speed;
	public float sizeX;
	private Quadrato quadrato;
	private  Matrix matrix;
	public int x;
	public int y;
	private Ostacolo ostacolo;
	private float cicli;
	private boolean last;
	public boolean sogliaSuperata;
	public float initialY;
	public boolean inizio;
	private float sizey;
	private float sizex;
	private boolean sogliaInfSuperata;
	public float fondoIniziale;
	private int width;
	private int height;
	public float sizeY;
	private float ciclidiscesa;
	public float originalY;
	private float originalX;
	private float unita;
	private float i;
	public boolean blurCycle;
	public boolean animation;
	private RectF blurRect;
	public float ID;
	public int red;
	public int green;
	public int blue;
	private float quadratoHeight;
	private float quadratoWidth;
	
	public Blocco(Quadrato quadrato,Context context,Ostacolo ost,float x,float y,float sizeX,float sizeY ,boolean last,float unita,Bitmap tile) {
		
		this.unita=(int)unita;
		
	    height=context.getResources().getDisplayMetrics().heightPixels;
		width=context.getResources().getDisplayMetrics().widthPixels;
		paintS=new Paint();
		this.tile=tile;
		 
		this.unita=unita;
		this.sizeY=sizeY;
		this.sizex=sizeX;
		this.quadrato=quadrato;
		matrix=new Matrix();
		paint=new Paint();
		this.ostacolo=ost;
		// Speed scales with unita but is truncated to int in draw, so the fraction is lost each
		// frame: unita=10 gives 2.3 and moves x by 2 px per frame.
		speed=0.23f*unita;
		
		cicli=0;
		this.last=last;
	    sogliaSuperata=false;
		this.x=(int)x;
		
	    this.y=(int)y;
		this.sizeX=sizeX;
		this.sizeY=sizeY;
		initialY=y;
		inizio=true;
		sogliaInfSuperata=false;
		sogliaSuperata=false;
		// Snapshot of quadrato.initialY at construction; initialize takes a fresh snapshot.
		fondoIniziale=this.quadrato.initialY;
		ciclidiscesa=0;
		originalY=y;
		originalX=x;
		paint1=new Paint();
		paint2=new Paint();
		i=0;
		blurCycle=false;
		animation=false;
		blurRect=new RectF();
		paint3=new Paint();
	    shaderM=new Matrix();
		
		paintShader=new Paint();
		
		
		ID=0;
		red=0;
		green=0;
		blue=0;
		
		
		
		// Both offsets scale with unita, like every other distance in this class, so the layout
		// stays proportional on any screen density.
		plus=0.463f*unita;
		interPlus=0.115f*unita;
		paintR=new Paint();
		interPaint=new Paint();
		
		// The quadrato bitmap size is read once and cached here, so the hit tests below depend on
		// that bitmap not being replaced later.
		quadratoHeight=this.quadrato.quadrato.getHeight();
		quadratoWidth=this.quadrato.quadrato.getWidth();
		
		
		
	}

	public float plus;
	public float interPlus;
	
	


	private Shader shader;
	private Shader shader1;
	private Shader compShader;
	public LinearGradient interShader;
	public LinearGradient interShader1;
	public LinearGradient superShader;
	public LinearGradient superShader1;
	public LinearGradient shaderRipiani;
	public LinearGradient shaderRipiani1;
	public LinearGradient shaderRipianiO;
	public LinearGradient shaderRipiani1O;
	public RadialGradient shaderRadiale;
	public RadialGradient shaderSpigolo;
	public Paint paint;
	public  Paint paint1;
	public Paint paintR;
	private Paint paint2;
	private Paint paint3;
	private Paint paintS;

	private Matrix shaderM;
	private Paint paintShader;
	public BlurMaskFilter blur;
	
	
	private BlurMaskFilter plusBlur;
	public BlurMaskFilter internalBlur;
	public Paint interPaint;
	/**
	 * Runs once per frame and also receives this frame's colour and ID. Once quadrato.flag is 3 or
	 * 4 it skips everything, including movement, hit tests and drawing.
	 */
	public void draw(Canvas canvas,int maxx,int red,int green,int blue,float ID) {
		

		this.ID=ID;//passa l'id del blocco


		



		this.red=red;
		this.green=green;
		this.blue=blue;//variabili rgb

		if(quadrato.flag!=3&&quadrato.flag!=4){
			// These three checks are independent. If more than one level flag were true, the block
			// would move more than once in a single frame.
			if(Lelels.level1pressed && MainActivity.pausa==0 && MainActivity.inizio!=1){
				x-=(int)speed;}

			if(Lelels.level2pressed && MainActivity2Activity.pausa==0 && MainActivity2Activity.inizio!=1){
				x-=(int)speed;

			}

			if(Lelels.level3pressed && MainActivity3Activity.pausa==0 && MainActivity3Activity.inizio!=1){
				x-=(int)speed;

			}

			//AVVISA IL QUADRATO SE è STATO COLPITO UN BLOCCO PROVENENDO DA DESTRA



			if(quadrato.flag==1 && (quadrato.initialX+quadratoWidth)>=(x+0.463f*unita) && quadrato.initialX<(x+sizeX-0.463f*unita) && quadrato.Y<(y+sizeY) && (quadrato.Y>y)) {
				quadrato.oggettoColpito=ID;
			}
			//AVVISA IL QUADRATO SE è STATO COLPITO UN BLOCCO PROVENENDO DA DESTRA (flag 0, usa lastY)
			if(quadrato.flag==0 && (quadrato.initialX+quadratoWidth)>=(x+0.463f*unita) && quadrato.initialX<(x+sizeX-0.463f*unita) && (quadrato.lastY)<(y+sizeY) && (quadrato.lastY)>y){
				quadrato.oggettoColpito=ID;
			}
			//AVVISA IL QUADRATO SE è STATO COLPITO UN BLOCCO PROVENENDO DAL BASSO
			if(quadrato.flag==1 && (quadrato.initialX+quadratoWidth)>=(x) && (quadrato.initialX+quadratoWidth)<(x+0.463f*unita) && (quadrato.Y+quadratoHeight)>=y && quadrato.Y<(y+sizeY) ){
				quadrato.oggettoColpito=ID;
			}
			//AVVISA IL QUADRATO SE è STATO COLPITO UN BLOCCO PROVENENDO DAL BASSO (flag 0, usa lastY)
			if(quadrato.flag==0 && (quadrato.initialX+quadratoWidth)>=(x) && (quadrato.initialX+quadratoWidth)<(x+0.463f*unita) && (quadrato.lastY+quadratoHeight)>=y && quadrato.lastY<(y+sizeY) ){
				quadrato.oggettoColpito=ID;
			}




			// Drawing is skipped unless some part of [x, x+sizeX] lies within [0, maxx].
			if((x+sizeX)>=0 && x<=maxx){



				//dissolvenza del blocco vicino ai bordi dello schermo
				if(x>=maxx-6.94f*unita){
					// Alpha rises linearly from 0 at x=maxx to 255 at 6.94*unita inside the edge.
					// Example: unita=10, maxx=1000, x=965 gives 255*(-35/-69.4), which is about
					// 128.
					float alfa=255*((float)(x-maxx)/(-6.94f*unita));
					paint1.setAlpha((int)alfa);
				}

				if((x+sizeX)<=6.94f*unita){


					// This simplifies to 255*(x+sizeX)/(6.94*unita), so the right edge at 0 gives
					// 0 and at 34.7 with unita=10 gives 127. paint1 keeps its last alpha between
					// frames; only initialize restores 255.
					float alfa=255+(-255)*((float)((x+sizeX)-6.94f*unita)/(-6.94f*unita));
					paint1.setAlpha((int)alfa);
				}



				// Tiles are laid out in unita steps from the block origin. When sizeY or sizex is
				// not a multiple of unita, the last row or column reaches past the block's nominal
				// size.
				for(float i=0;i<sizeY;i+=unita){
					for(float j=0;j<sizex;j+=unita){


						matrix.setTranslate(x+(int)j, y+(int)i);
						canvas.drawBitmap(tile, matrix, paint1);

					}


				}


			}



			//il quadrato ha superato l'ultimo blocco
			if(last){

				// Setting flag 4 makes the guard at the top of draw skip all further updates for
				// any block that shares this quadrato.
				if(quadrato.initialX>(x+23*unita)){

					quadrato.flag=4;

				}

			}


		}

	}
	/**
	 * Restores position, alpha, ID and colour only. Speed, sizes and the threshold flags are left
	 * as they are.
	 */
	public void initialize(){
		cicli=0;
		inizio=true;
		fondoIniziale=this.quadrato.initialY;
		x=(int)originalX;
		y=(int)originalY;
		initialY=originalY;
		paint1.setAlpha(255);
		ID=0;
		red=0;
		green=0;;
		blue=0;
	}
	
	

}
