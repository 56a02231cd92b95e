/*
 * Draws a coloured vertical mast with a pulsing white glow at its foot and three white crossbars
 * at 51%, 70% and 84% of its height. It moves the mast left by the obstacle speed, which is read
 * once from ostacolo at construction. Nothing is drawn while quadrato.flag is 3 or 4, and
 * initialize returns the mast to its starting point.
 */
package com.pelvarex.antonino.prova1;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;

public class Satellite {

	public float x;
	public float y;
	public float Yiniziale;
	private Quadrato quadrato;
	
	private Ostacolo ostacolo;
	
	
	public float originalX;
	public float originalY;
	private Paint paint;
	private Paint paint1;
	private float traslSpeed;
	
	private float size;
	
	private float height;
	private float large1;
	private float large2;
	private float large3;
	
	private float prof1;
	private float prof2;
	private float prof3;
	private float h1;
	private float h2;
	private float h3;
	private Matrix matrice;
	private Shader shader;
	private Paint paintS;
	private boolean andata;
	private float radius;
	
	
	public Satellite(Quadrato quadrato,Ostacolo ostacolo,float x,float y,float sizeX){
		
	this.quadrato=quadrato;
	this.ostacolo=ostacolo;
	this.x=x;
	this.y=y;
	Yiniziale=this.y;
    originalY=y;
    originalX=x;
    	
     size= sizeX;
     
     // Every dimension scales with size: size 4 gives a mast 80 tall and a glow radius that starts
     // at large1/2 = 22.
     height=20*size;
     paint= new Paint();
     paint1=new Paint();
     
    traslSpeed=ostacolo.obSpeed;
    
    large1= 11*size;
    large2= 3.2f*size;
    large3=8*size;
    
    prof1= 0.51f*height;
    prof2= 0.70f*height;
    prof3= 0.84f*height;
    h1=height*0.06f;
    h2=height*0.03f;
    h3=height*0.075f;
    matrice= new Matrix();
    
    paintS=new Paint();
	    
    
    andata=true;
  radius=large1/2;

      
	}
	
	public void draw(Canvas canvas,int turchese,int curiosity){
		if(quadrato.flag==3||quadrato.flag==4){} 
		else{
		
			
		paint.setAntiAlias(true);
		paint.setColor(curiosity);
	 
	  canvas.drawRect(x,y, x+size,y+height, paint);	
	  // A new gradient is built each frame because its centre and radius change as the mast moves
	  // and the glow pulses.
	  shader=new RadialGradient(x+size/2, y+height, radius, Color.WHITE, Color.TRANSPARENT, Shader.TileMode.CLAMP);	 
	  paintS.setShader(shader);
		paintS.setAntiAlias(true);
	    canvas.drawCircle(x+size/2, y+height, radius,paintS);
		  
		   
		paint1.setAntiAlias(true);
		paint1.setColor(Color.WHITE);
		canvas.drawRect(x+size/2-large1,y+prof1, x+size+large1, y+prof1+h1, paint1);
		
		canvas.drawRect(x+size/2-large2,y+prof2,x+size+large2,y+prof2+h2, paint1);
    
	    canvas.drawRect(x+size/2-large3,y+prof3,x+size+large3,y+prof3+h3, paint1);
	    
	    // Both the glow pulse and the movement stop while either of the first two level activities
	    // is paused.
	    if(MainActivity.pausa==1||MainActivity2Activity.pausa==1){}else{
	    // il bagliore si allarga e si restringe tra large1/2 e large1*0.6
	    if(andata){
	    	
	    	// The radius steps 0.05 per frame between large1/2 and large1*0.6; with size 4 that is
	    	// 22 to 26.4, about 88 frames each way.
	    	radius+=0.05f;
	    	if(radius>=large1*0.6f){andata=false;}
	    	
	    }
	    
	    if(!andata){
	    	
	    	radius-=0.05f;
	    	if(radius<=large1/2){andata=true;}
	    }
	    
	    if(Lelels.level1pressed&&MainActivity.pausa==0&&MainActivity.inizio!=1) x-=traslSpeed; 
	    if(Lelels.level2pressed&&MainActivity2Activity.pausa==0&&MainActivity2Activity.inizio!=1) x-=traslSpeed; 
	    
	    
	    
	   
	    }
	   
	}
		
		
		
		
	
}
	public void initialize(){
		
		
		x=	originalX;
		y=originalY;
		
	}
}
