/*
 * Shows the splash layout, then opens MainActivity and finishes itself. onCreate queues the shared
 * runnable one second later. Each run decrements seconds and queues itself again a second later
 * while seconds stays above zero. Once seconds reaches zero, that run starts the main screen.
 */
package com.callerel.islamicringtones;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

public class SplashActivity extends Activity {
	/**
	 * Countdown ticks left; the first run takes it from 3 to 2.
	 */
	protected int seconds = 3;
	Handler handler = new Handler();
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);
		
		handler.removeCallbacks(runnable);
		handler.postDelayed(runnable, 1000);
	}
	
	// Drops queued runs so a splash left early opens nothing
	@Override
	protected void onDestroy() {
		handler.removeCallbacks(runnable);
		super.onDestroy();
	}
	
	// Counts down once per second, then opens the main screen
	private Runnable runnable = new Runnable(){

		  public void run() {
		  long future = System.currentTimeMillis();
		  seconds--;
		  if (seconds>0)
		  {
		  handler.postAtTime(this, future);
		  handler.postDelayed(runnable, 1000);  
		  } else
		  {
		  Intent it = new Intent(SplashActivity.this, MainActivity.class);
		  SplashActivity.this.startActivity(it);
		  // Drops any other queued run of this runnable so none reopens the main screen after this
		  // one finishes.
		  handler.removeCallbacks(runnable);
		  SplashActivity.this.finish();
		  }
		  
		 }
		};

}
