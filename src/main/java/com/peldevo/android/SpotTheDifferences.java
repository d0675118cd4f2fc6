/*
 * Runs a spot-the-odd-picture game: four full-height image buttons show one picture pair, three
 * with one picture and one with the other, and only that odd button listens for taps. onCreate
 * starts the background music service and the first round. A tap on the odd button plays a random
 * praise clip and deals a new round. Back stops the service and closes the activity.
 */
package com.peldevo.android;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import java.util.Random;

public class SpotTheDifferences extends Activity implements View.OnClickListener {

	/**
	 * Each row is a pair of drawables; a round shows one on the odd button and the other on the
	 * rest.
	 */
	int[][] PICTURE = new int[][]{
			{R.drawable.g1,R.drawable.g2},
			{R.drawable.g1,R.drawable.g3},
			{R.drawable.g1,R.drawable.g4},
			{R.drawable.g1,R.drawable.g5},
			{R.drawable.g2,R.drawable.g3},
			{R.drawable.g2,R.drawable.g4},
			{R.drawable.g2,R.drawable.g5},
			{R.drawable.g3,R.drawable.g4},
			{R.drawable.g4,R.drawable.g5},
			{R.drawable.g3,R.drawable.g5},
			{R.drawable.g6,R.drawable.g7},
	};
	int[] BUTTONS = new int[] {
		R.id.ImageButton00,
		R.id.ImageButton01,
		R.id.ImageButton02,
		R.id.ImageButton03
	};
	
	int[] OK_MUSIC= new int[] {
			R.raw.v_greatjob,
			R.raw.v_greatwork,
			R.raw.v_supercool,
			R.raw.v_welldone,
			R.raw.v_youdidit
	};
	
	int NUMBER_OF_BUTTONS = 4;
	/**
	 * Matches the eleven rows of PICTURE, so nextInt gives a row index from 0 to 10.
	 */
	int NUMBER_OF_PICTUREGROUP = 11;
	
	Random random = new Random();
	Intent intent=null;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.main);
		// Start background music
		intent = new Intent(this,MusicService.class);
		startService(intent);   
		
		StartNewGame();
	}
	
	public void StartNewGame() {
		Display display = getWindow().getWindowManager().getDefaultDisplay();

		int btn = random.nextInt(NUMBER_OF_BUTTONS); 
		int g = random.nextInt(NUMBER_OF_PICTUREGROUP);
		// p picks the odd picture and 1-p the common one; with g=4 and p=0, one button shows g2
		// and three show g3.
		int p = random.nextInt(2);
		for (int i=0;i<NUMBER_OF_BUTTONS;i++){
			ImageButton b=findViewById(BUTTONS[i]);
			// Clears the previous round's listener so only the new odd button responds.
			b.setOnClickListener(null);//reset
			// Splits the screen width evenly; an 800-pixel width gives each button 200 pixels.
			LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(display.getWidth()/NUMBER_OF_BUTTONS, display.getHeight());
			b.setLayoutParams(param);
			if (i==btn) {
				b.setBackgroundResource(PICTURE[g][p]);
				b.setOnClickListener(this);
			}
			else {
				b.setBackgroundResource(PICTURE[g][1-p]);
			}
		}
		
	}

	@Override
	public void onClick(View v) {

		MediaPlayer mp = MediaPlayer.create(this.getApplicationContext(), 
				OK_MUSIC[random.nextInt(OK_MUSIC.length)]); 
		// Frees each player once its clip ends, since a new one is created per tap.
		mp.setOnCompletionListener(MediaPlayer::release);
        mp.start(); 
		
		StartNewGame(); 

	}
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
		
    	if (keyCode == KeyEvent.KEYCODE_BACK) {
    		// Stops the music service started in onCreate before finishing.
    		stopService(intent);
    		this.finish();
    		return true;
    	} else {
    		return super.onKeyDown(keyCode, event);
    	}
    }	
}
