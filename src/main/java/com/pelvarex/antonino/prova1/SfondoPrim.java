/*
 * Draws the floor strip under the player square: a light gray band with white slanted
 * parallelogram tiles that scroll left, tinted by two radial gradients. The band's top Y is
 * recomputed every frame as quadrato.initialY plus the width of quadrato's bitmap. The three
 * branches on quadrato.flag draw the same picture. Only the branch taken when flag is neither 3
 * nor 4 moves TileX, and only while none of the three activities is paused, so in flags 3 and 4
 * the floor stays still. TileX wraps by one tile pitch so the pattern scrolls without a visible
 * jump.
 */
package com.pelvarex.antonino.prova1;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.Shader;

public class SfondoPrim {
    /**
     * Top of the floor band, refreshed at the start of each draw.
     */
    public float Y;
    private Shader shader;
    private Shader shader2;
    private Paint sf1paint;
    private Paint sf1paint2;
    /**
     * Horizontal offset of the tile pattern. It is lowered by TileSpeed on each moving frame and
     * pushed right by one pitch when it reaches -vuoto.
     */
    private float TileX;
    /**
     * Copied once from the obstacle's obSpeed so the floor moves in step with it; later changes to
     * obSpeed are not picked up.
     */
    private float TileSpeed;
    private Quadrato quadrato;
    /**
     * Distance from the first Y to the bottom of the screen, computed once in the constructor. The
     * tiles' lower corners sit at Y+spazio+height.
     */
    private float height;
    private float totalHeight;
    /**
     * Gap of 1.35% of the screen height between tiles and around the band. One tile pitch is
     * vuoto+2*spazio.
     */
    private float spazio;
    private Path path;
    private Paint sf1paintTr;
    private Paint sf1paintShader;

    public SfondoPrim(Quadrato quadrato,Ostacolo ostacolo,int screenW,int H){
        this.quadrato=quadrato;
        TileX=0;
        sf1paint = new Paint();
        sf1paint2=new Paint();
        TileSpeed=ostacolo.obSpeed;
        spazio=H*0.0135f;
        path=new Path();
        sf1paintTr=new Paint();
        sf1paintShader=new Paint();
        Y= quadrato.initialY+quadrato.quadrato.getWidth();
        totalHeight=H;
        height=totalHeight-Y;

    }
    public void draw(Canvas canvas,int screenW,int H,int r,int g,int b){
        Y= quadrato.initialY+quadrato.quadrato.getWidth();
        // shader2 fades from transparent at the band's center to the given r,g,b color at radius
        // H. shader adds a black edge darkening at alpha 160 out to 0.9*H.
        shader2=new RadialGradient(screenW/2,Y,H*1.0f,Color.TRANSPARENT,Color.rgb(r,g,b), Shader.TileMode.CLAMP);
        shader=new RadialGradient(screenW/2,Y,H*0.9f,new int[]{Color.TRANSPARENT,Color.argb(160,0,0,0)},
                new float[]{0.1f,0.9f}, Shader.TileMode.CLAMP);
        // vuoto is a tile's width, 41% of the screen. inclinazione is how far a tile's top edge is
        // shifted right of its bottom, which gives the slant.
        float vuoto=0.41f*screenW;
        float inclinazione=0.7f*vuoto;
        // Once TileX reaches -vuoto, the pattern has moved a full tile width and is wrapped.
        float LimiteX=-vuoto;

        if(quadrato.flag!=3&&quadrato.flag!=4) {
            sf1paint.setColor(Color.rgb(235,235,235));
            canvas.drawRect(0, Y, screenW, Y + vuoto+spazio*2, sf1paint);

            // Tiles start one pitch left of TileX so the left edge stays covered while the pattern
            // moves left.
            float differenza=-vuoto-2*spazio;

            if (TileX > LimiteX) {
                // Each pass draws the tile at differenza and then the next tile one pitch to the
                // right, and the next pass starts from that second tile, so tiles stay one pitch
                // apart. The loop stops once a tile would start past screenW.
                while (TileX+differenza+vuoto <= screenW) {

                    sf1paintTr.setColor(Color.WHITE);
                    sf1paintTr.setStyle(Paint.Style.FILL);
                    sf1paintTr.setAntiAlias(true);
                    // Corners go bottom-left, then top-left shifted by inclinazione, then
                    // top-right, then bottom-right. rewind clears the path for the next tile and
                    // keeps its storage.
                    path.moveTo(TileX+spazio + differenza, Y+spazio+height);
                    path.lineTo(TileX +spazio+ inclinazione + differenza, Y +spazio);
                    path.lineTo(TileX+spazio + inclinazione + vuoto + differenza, Y +spazio);
                    path.lineTo(TileX +spazio+ vuoto + differenza, Y + height+spazio);
                    path.close();
                    canvas.drawPath(path, sf1paintTr);
                    path.rewind();

                    differenza+=vuoto+2*spazio;

                    path.moveTo(TileX+spazio + differenza, Y+spazio+height);
                    path.lineTo(TileX +spazio+ inclinazione + differenza, Y +spazio);
                    path.lineTo(TileX+spazio + inclinazione + vuoto + differenza, Y +spazio);
                    path.lineTo(TileX +spazio+ vuoto + differenza, Y + height+spazio);
                    path.close();
                    canvas.drawPath(path, sf1paintTr);
                    path.rewind();
                }

                if(MainActivity.pausa!=1&&MainActivity2Activity.pausa!=1&&MainActivity3Activity.pausa!=1) {
                    TileX = TileX - TileSpeed;
                }

                // Both gradients are drawn after the tiles, so they tint the tiles as well as the
                // gray band.
                sf1paintShader.setShader(shader2);
                canvas.drawRect(0, Y, screenW, Y + vuoto+spazio*2, sf1paintShader);
                sf1paintShader.setShader(shader);
                canvas.drawRect(0, Y, screenW, Y + vuoto+spazio*2, sf1paintShader);
            }

            // The wrap moves TileX right by exactly one pitch. With vuoto=400, spazio=10 and
            // TileX=-405, spazioperso is -400+405-20=-15, so TileX becomes 15, which is -405+420.
            // On this frame the tiles and gradients were skipped because TileX was not above
            // LimiteX.
            if ((TileX <= LimiteX)) {
                float spazioperso=LimiteX-TileX-2*spazio;
                TileX=0-spazioperso;
            }
        }
        // Draws the same picture as the moving branch, but TileX is never lowered here.
        if(quadrato.flag==4) {
            sf1paint.setColor(Color.rgb(235,235,235));
            canvas.drawRect(0, Y, screenW, Y + vuoto+spazio*2, sf1paint);

            float differenza=-vuoto-2*spazio;

            if (TileX > LimiteX) {
                while (TileX+differenza+vuoto <= screenW) {

                    sf1paintTr.setColor(Color.WHITE);
                    sf1paintTr.setStyle(Paint.Style.FILL);
                    sf1paintTr.setAntiAlias(true);
                    path.moveTo(TileX+spazio + differenza, Y+spazio+height);
                    path.lineTo(TileX +spazio+ inclinazione + differenza, Y +spazio);
                    path.lineTo(TileX+spazio + inclinazione + vuoto + differenza, Y +spazio);
                    path.lineTo(TileX +spazio+ vuoto + differenza, Y + height+spazio);
                    path.close();
                    canvas.drawPath(path, sf1paintTr);
                    path.rewind();

                    differenza+=vuoto+2*spazio;

                    path.moveTo(TileX+spazio + differenza, Y+spazio+height);
                    path.lineTo(TileX +spazio+ inclinazione + differenza, Y +spazio);
                    path.lineTo(TileX+spazio + inclinazione + vuoto + differenza, Y +spazio);
                    path.lineTo(TileX +spazio+ vuoto + differenza, Y + height+spazio);
                    path.close();
                    canvas.drawPath(path, sf1paintTr);
                    path.rewind();
                }

                sf1paintShader.setShader(shader2);
                canvas.drawRect(0, Y, screenW, Y + vuoto+spazio*2, sf1paintShader);
                sf1paintShader.setShader(shader);
                canvas.drawRect(0, Y, screenW, Y + vuoto+spazio*2, sf1paintShader);
            }

            if ((TileX <= LimiteX)) {
                float spazioperso=LimiteX-TileX-2*spazio;
                TileX=0-spazioperso;
            }
        }
        if(quadrato.flag==3) {
            sf1paint.setColor(Color.rgb(235,235,235));
            canvas.drawRect(0, Y, screenW, Y + vuoto+spazio*2, sf1paint);

            float differenza=-vuoto-2*spazio;

            if (TileX > LimiteX) {
                while (TileX+differenza+vuoto <= screenW) {

                    sf1paintTr.setColor(Color.WHITE);
                    sf1paintTr.setStyle(Paint.Style.FILL);
                    sf1paintTr.setAntiAlias(true);
                    path.moveTo(TileX+spazio + differenza, Y+spazio+height);
                    path.lineTo(TileX +spazio+ inclinazione + differenza, Y +spazio);
                    path.lineTo(TileX+spazio + inclinazione + vuoto + differenza, Y +spazio);
                    path.lineTo(TileX +spazio+ vuoto + differenza, Y + height+spazio);
                    path.close();
                    canvas.drawPath(path, sf1paintTr);
                    path.rewind();

                    differenza+=vuoto+2*spazio;

                    path.moveTo(TileX+spazio + differenza, Y+spazio+height);
                    path.lineTo(TileX +spazio+ inclinazione + differenza, Y +spazio);
                    path.lineTo(TileX+spazio + inclinazione + vuoto + differenza, Y +spazio);
                    path.lineTo(TileX +spazio+ vuoto + differenza, Y + height+spazio);
                    path.close();
                    canvas.drawPath(path, sf1paintTr);
                    path.rewind();
                }

                sf1paintShader.setShader(shader2);
                canvas.drawRect(0, Y, screenW, Y + vuoto+spazio*2, sf1paintShader);
                sf1paintShader.setShader(shader);
                canvas.drawRect(0, Y, screenW, Y + vuoto+spazio*2, sf1paintShader);
            }
            if ((TileX <= LimiteX)) {
                float spazioperso=LimiteX-TileX-2*spazio;
                TileX=0-spazioperso;
            }
        }

    }
}
