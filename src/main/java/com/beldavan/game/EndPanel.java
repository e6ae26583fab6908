/*
 * Builds the end-of-game panel: a filtered backdrop, a text box for the outcome, and two image
 * buttons for retry and back. update writes the outcome by comparing the piece counts of the two
 * players once the board reaches the END scene. eventAction passes each touch to the buttons in
 * order and sends the first pressed one to the matching GameActivity handler. In the shown
 * GameView, update is called every frame, while draw and eventAction are called only in the END
 * scene.
 */
package com.beldavan.game;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;

import com.beldavan.baseobject.ImageButton2;
import com.beldavan.baseobject.RectangleObject;
import com.beldavan.baseobject.TextBox2;
import com.beldavan.reversir.database.dto.Stage;
import com.beldavan.reversivs.R;

public class EndPanel extends RectangleObject {
	
	private ImageButton2[] image_buttons;
	private Drawable info_back;
	private TextBox2 text_box;
	
	private static final int BUTTONS = 2;
	private static final int RETRY = 0;
	private static final int BACK = 1;
	
	public EndPanel(float x, float y, float w, float h, Context context , Paint paint) {
		super(x, y, w, h);
		
		Resources r = context.getResources();
		image_buttons = new ImageButton2[BUTTONS];
		info_back = r.getDrawable(R.drawable.black_filter);
		
		// Each button gets an equal share of the panel width (half with two buttons) and half of
		// the panel height.
		float button_width = this.getw()/BUTTONS;
		float button_height = this.geth()*0.5f;
		
		Drawable[] images = new Drawable[BUTTONS];
		images[RETRY] = r.getDrawable(R.drawable.bt_new);
		images[BACK] = r.getDrawable(R.drawable.bt_back);
		Drawable image_on = r.getDrawable(R.drawable.filterbt_wh1);
		Drawable image_off = r.getDrawable(R.drawable.filterbt_bk1);
		
		// The first button is offset half a button width from getImagex and half a button height
		// up from getImageh. Each later button starts half a width past the previous button's
		// getImagew, so the buttons line up side by side.
		image_buttons[RETRY] = new ImageButton2(this.getImagex()+button_width/2, this.getImageh()-button_height/2, button_width, button_height,images[RETRY],image_on,image_off );
		for(int i=1; i<BUTTONS;i++){
			image_buttons[i] = new ImageButton2(image_buttons[i-1].getImagew()+button_width/2, this.getImageh()-button_height/2, button_width, button_height,images[i],image_on,image_off );
		}
		// Shrinks each button to 70% width and 50% height only after all positions have been
		// computed, so the spacing still follows the full slot width.
		for(int i=0; i<BUTTONS;i++){
			image_buttons[i].setwh(image_buttons[i].getw()*0.7f, image_buttons[i].geth()*0.5f);
		}
			
		float text_height =  this.geth()*0.5f;
		float text_y = this.getImagey()+text_height*0.5f;
		text_box = new TextBox2(this.getImagew()*0.45f, text_y, this.getw()*0.6f, text_height,context);
		// Holds a single space until update writes the result in the END scene.
		text_box.setText(" ");
	}
	
	public void ini(int color,int type,String name,Context context){
		
		
	}
	
	public void eventAction(MotionEvent event , MainBoard main_board,GameActivity activity ,Players players){
		// i is declared outside the loop so that afterwards it names the first button whose flag
		// was set. If no button was pressed, i equals BUTTONS (2) and the switch falls to default.
		int i=0;
		
		for(i=0; i<BUTTONS;i++){
			image_buttons[i].eventAction(event);
			if(image_buttons[i].getButton_flg() == true){
				// Clearing the flag here means one press triggers one action, not a repeat on
				// every later touch.
				image_buttons[i].setButton_flg(false);
				break;
			}
		}
		switch(i) {
		case RETRY:
			image_buttons[RETRY].setButton_flg(false);
			activity.onNewButton(main_board, players);
			break;
		case BACK:
			image_buttons[BACK].setButton_flg(false);
			activity.onEndPanelBackButton();
			break;
		default:
			break;
		}
	}

	public void update(MainBoard main_board,Players players, GameActivity activity){
		Stage stage = activity.stage;
		// Text is written only in the END scene. The three branches cover every ordering of
		// players[0] against players[1]. For example, counts of 40 and 24 give "Win..", and 32
		// against 32 gives "Draw.".
		if(main_board.scene_id  == MainBoard.END){
			if(players.players[0].getNbPieces() == players.players[1].getNbPieces()){  //draw
				text_box.setText("Draw.");
			}
			else if(players.players[0].getNbPieces() < players.players[1].getNbPieces()){ //lose
				text_box.setText("Lose.");
			}
			else if(players.players[0].getNbPieces() > players.players[1].getNbPieces()){ //win
				text_box.setText("Win..");
			}
		}
	}
	
	public void draw(Canvas canvas,Paint paint,MainBoard main_board){
		this.draw(canvas, info_back);
		this.draw(canvas, info_back);
		// Text size follows the text box height, so the text scales with the panel.
		paint.setTextSize(text_box.geth());
		
		text_box.draw(canvas,paint);
		for(int i=0; i<BUTTONS;i++){
			image_buttons[i].draw(canvas);
		}
	}

}
