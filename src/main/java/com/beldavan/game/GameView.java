/*
 * A SurfaceView that runs its own loop thread: surfaceCreated starts a thread that repeatedly
 * updates the game objects, draws them to the locked canvas and sleeps 30 ms. surfaceDestroyed
 * clears the thread reference so the loop exits. The constructor lays out the background, stage
 * image, board, bottom panel, info panel, players and end panel as fractions of the view size, and
 * requires a GameActivity as context. Touches arrive from the activity: every touch goes to the
 * bottom panel, then to the board or the end panel depending on the board's scene.
 */
package com.beldavan.game;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.beldavan.baseobject.ImagePanel;
import com.beldavan.reversivs.R;
import com.beldavan.stageselect.StageImage;

import java.util.ArrayList;

public class GameView extends SurfaceView implements SurfaceHolder.Callback,Runnable {

	//activity
	private final GameActivity activity;  
		
	private SurfaceHolder main_holder;
	private int view_width;
	private int view_height;

	/**
	 * volatile so the loop thread sees the null written by surfaceDestroyed and stops.
	 */
	private volatile Thread main_thread;
	private int main_pixelformat;
	
	Paint paint;
	
	/** OBJECT */
	ImagePanel background;
	StageImage stage_image;
	
	MainBoard main_board;
	MainPanel main_panel;
	InfoPanel info_panel;
	
	Players players;
	EndPanel end_panel;

private Point point;
private ArrayList<Long> score;
	
	public GameView(Context context, int view_width, int view_height) {
		super(context);
		this.view_width = view_width;
		this.view_height = view_height;
		
		// The context must be a GameActivity, otherwise this cast throws.
		this.activity = (GameActivity) context;  
				
		getHolder().addCallback(this);
		getHolder().setFixedSize(view_width, view_height);
		setFocusable(true);
		
		/** paint */
		paint = new Paint();
		paint.setColor(Color.argb(255,255,255,255));
		
		Typeface tf = Typeface.createFromAsset(context.getAssets(),"fonts/JohnHancockCP.otf");
		paint.setTypeface(tf);
		paint.setAntiAlias(true);

		Resources r = context.getResources();
		/*****  OBJECT *****/
		/*BACKGROUND*/
		
		background = new ImagePanel(view_width*0.5f, view_height*0.5f,view_width,view_height,r.getDrawable(R.drawable.bg_main));

		// The stage image fills the top 24% of the view; at a height of 720 it is 172.8 tall and
		// centred at 86.4.
		float stage_image_height = view_height*0.24f; 
		float stage_image_y =  stage_image_height*0.5f;
		stage_image = new StageImage(view_width*0.5f, stage_image_y, view_width, stage_image_height, context); 
		
		/*MAIN_BOARD*/
		float main_board_height = Math.min(view_width, view_height*0.63f);
		// The board is a square whose side is the smaller of the width and 63% of the height,
		// placed just under the stage image. At 480x720 the side is 453.6 and the centre y is
		// 172.8 + 226.8 = 399.6.
		float main_board_box_y =stage_image_height + main_board_height*0.5f; 
		main_board = new MainBoard(view_width*0.5f, main_board_box_y , main_board_height, main_board_height ,activity);

		/*MAIN_PANEL*/
		float panel_height = view_height *0.08f;
		// The bottom panel is 8% of the height, sitting against the bottom edge.
		float panel_y =  view_height - panel_height*0.5f;
		main_panel = new MainPanel(view_width*0.5f, panel_y, view_width, panel_height, context);
		main_panel.sety(main_panel.gety()*0.998f);
		main_panel.setwh(main_panel.getw(),  main_panel.geth()*0.98f);
		
		// The info panel fills the gap between the board bottom and the main panel top, centred in
		// it, and is at least 5% of the view height.
		float info_panel_height  = Math.max(view_height *0.05f, main_panel.getImagey() - main_board.getImageh());
		float info_panel_y = (main_board.getImageh()+main_panel.getImagey())*0.5f;
		info_panel = new InfoPanel(view_width*0.5f, info_panel_y, view_width, info_panel_height, context);
		info_panel.setwh(info_panel.getw()*0.98f, info_panel.geth()*0.9f);

		/*PLAYERS*/
		players = new Players(view_width*0.5f,stage_image_y, view_width,stage_image_height, activity);
		/*END_PANEL*/
		end_panel = new EndPanel(view_width*0.5f, view_height*0.5f, view_width*0.75f, view_height*0.3f, context,paint);
		// After scaling, the end panel is 82.5% of the view width and 33% of its height.
		end_panel.setwh(end_panel.getw()*1.1f,end_panel.geth()*1.1f);
		
		//iniGame
		ini();		
	}
	
	public void ini(){

		stage_image.update(activity.stage,activity);
		
	}
	
	public void run(){		
		// The loop runs only while this thread is the current main_thread, so clearing it or
		// starting a new one ends the old loop.
		while(main_thread==Thread.currentThread()){
			// Exceptions in one frame are swallowed so the loop keeps running.
			try{
			update();	
			draw();
			}catch(Exception e){
				
			}
			
			try{
			// The 30 ms sleep plus frame time caps the loop at about 33 frames per second.
			Thread.sleep(30);
			}catch(Exception e){
				
			}
		}
	}
	
	public void update(){
		
		/*Game Manager*/
		main_board.update(players);

		// Players act only in the PLAY and LOCK scenes.
		if(main_board.scene_id == MainBoard.PLAY || main_board.scene_id == MainBoard.LOCK ){
			players.update(main_board,activity,activity.stage);

		}
		// In every scene, so that a game ended by the player's own touch is recorded too.
		info_panel.update(main_board,players,activity);
		end_panel.update(main_board,players,activity);
		
		}
	
	public void draw(){
		// Draw order sets layering: later items paint over earlier ones, and the end panel comes
		// last.
		Canvas canvas = main_holder.lockCanvas();
		
		
		/*BACKGROUND*/
		background.draw(canvas);
		/*Stage Image*/
		stage_image.draw(canvas);
		/*Player*/
		players.draw(canvas, paint);
		/*MainBoard*/
		main_board.draw(canvas,players);
		/*info_board*/
		info_panel.draw(canvas,paint,background,main_board);
		/*Main Panel*/
		main_panel.draw(canvas);
		/*ENDPANEL*/
		if(main_board.scene_id == MainBoard.END){
			end_panel.draw(canvas , paint , main_board);
		}
		

		main_holder.unlockCanvasAndPost(canvas);
	}
	
public boolean touchEvent(MotionEvent event){  
		
		// Never changed, so this method always returns false.
		boolean touch = false;
		
		// The bottom panel receives every touch whatever the scene.
		main_panel.eventAction(event,main_board,activity,players);
		
		switch (main_board.scene_id ) {
		case MainBoard.PLAY:
			// The board takes touches only when the current player is human.
			if(players.getType()==Player.HUMAN){
				main_board.eventAction(event,activity,players,activity);	
			}
			break;
			
		case MainBoard.LOCK:
			if(players.getType()==Player.HUMAN){
				main_board.eventAction(event,activity,players,activity);	
			}
			break;
			
		case MainBoard.END:
			end_panel.eventAction(event , main_board,activity , players);
			break;
		default:
			break;
		}
		return touch;
	}
	
	public void surfaceChanged(SurfaceHolder holder,int format,int width, int height){
		// Records the new size and format only while a thread is running. The object layout built
		// in the constructor is not recomputed.
		if(main_thread != null){
			view_width = width;
			view_height = height;
			main_pixelformat = format;
			
		}
	}
	
	public void surfaceCreated(SurfaceHolder holder){
		// The holder is stored before the thread starts so that draw can lock its canvas.
		main_holder = holder;
		main_thread = new Thread(this);
		main_thread.start();
		
	}
	
	public void surfaceDestroyed(SurfaceHolder holder){
		main_thread = null;
		
	}
}
