/*
 * Shows the ringtone list from Util.getAllSong in a RecyclerView and plays the tapped one through
 * a single MediaPlayer, with a seek bar and two time labels. Rows get the activity as click
 * listener when attached, and onClick maps a row back to its list index with
 * getChildAdapterPosition before handing the SongInfo to playSong. playSong starts updateTimeTask
 * on the handler, which reposts itself every 100 ms to refresh the bar and labels. Dragging the
 * bar stops the task, and releasing it seeks and restarts it; onDestroy stops the task and
 * releases the player.
 */
package com.callerel.islamicringtones;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.List;

public class MainActivity extends Activity implements View.OnClickListener,
		SeekBar.OnSeekBarChangeListener, RecyclerView.OnChildAttachStateChangeListener {
	/**
	 * The same list is given to the adapter, so an adapter position indexes it directly.
	 */
	private List<SongInfo> songs;
	private RecyclerView recyclerView;
	private SeekBar songProgressBar;
	private TextView songCurrentDurationLabel;
	private TextView songTotalDurationLabel;
	/**
	 * Null until the first row is tapped, then replaced on every tap.
	 */
	MediaPlayer mediaPlayer;
	/**
	 * Created while the activity is built on the main thread, so updateTimeTask runs there too.
	 */
	Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

		songs = new Util().getAllSong(this);
		recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		recyclerView.setAdapter(new HymnsAdapter(songs));
		// Each row gets this activity as its click listener once it is on screen
		recyclerView.addOnChildAttachStateChangeListener(this);

		songProgressBar = (SeekBar) findViewById(R.id.songProgressBar);
		songProgressBar.setOnSeekBarChangeListener(this);
		songCurrentDurationLabel = (TextView) findViewById(R.id.songCurrentDurationLabel);
		songTotalDurationLabel = (TextView) findViewById(R.id.songTotalDurationLabel);
		findViewById(R.id.btnShare).setOnClickListener(this);
	}

	@Override
	public void onChildViewAttachedToWindow(View view) {
		view.setOnClickListener(this);
	}

	@Override
	public void onChildViewDetachedFromWindow(View view) {
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.btnShare) {
			Util.share(this);
		} else {
			// Only rows and the share button get this listener, so any other id is a row.
			playSong(songs.get(recyclerView.getChildAdapterPosition(view)));
		}
	}

	// Stops and releases the song playing before, then plays this one from the start
	private void playSong(SongInfo songInfo) {
		if (mediaPlayer != null) {
			mediaPlayer.stop();
			mediaPlayer.release();
		}
		mediaPlayer = MediaPlayer.create(this, songInfo.getAudioResource());
		mediaPlayer.start();
		// Removing before posting keeps a single copy of the task; without it each tap would add
		// another 100 ms loop.
		handler.removeCallbacks(updateTimeTask);
		handler.post(updateTimeTask);
	}

	// Shows the position of the song on the seek bar and the timers every 100 ms
	private Runnable updateTimeTask = new Runnable() {
		public void run() {
			long totalDuration = mediaPlayer.getDuration();
			long currentDuration = mediaPlayer.getCurrentPosition();
			songTotalDurationLabel.setText(Util.milliSecondsToTimer(totalDuration));
			songCurrentDurationLabel.setText(Util.milliSecondsToTimer(currentDuration));
			// At 1500 ms of a 5000 ms song this shows 20 on the bar, with labels 0:01 and 0:05.
			songProgressBar.setProgress(Util.getProgressPercentage(currentDuration, totalDuration));
			handler.postDelayed(this, 100);
		}
	};

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromTouch) {
	}

	// The bar is not updated while the user drags it
	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		handler.removeCallbacks(updateTimeTask);
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		if (mediaPlayer != null) {
			// Progress 60 of a 5000 ms song seeks to 3000 ms. The task is restarted here because
			// the touch start removed it; with no player nothing restarts.
			mediaPlayer.seekTo(Util.progressToTimer(seekBar.getProgress(), mediaPlayer.getDuration()));
			handler.post(updateTimeTask);
		}
	}

	@Override
	protected void onDestroy() {
		// Removed before the release so that no queued run reads the released player.
		handler.removeCallbacks(updateTimeTask);
		if (mediaPlayer != null) {
			mediaPlayer.release();
		}
		super.onDestroy();
	}
}
