/*
 * Runs the app under Robolectric and checks it end to end: the splash delay into the main screen,
 * the ringtone list and song data, playback on row taps, the seek bar and timers, the share
 * chooser and Util's time arithmetic. The launch helpers start the launcher activity from the
 * package's launch intent and move the main looper's clock by hand, so timed posts run only when a
 * test idles the looper. Tests that play audio install a media info provider so every source
 * reports a 5000 ms duration.
 */
package com.callerel.islamicringtones;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
	/**
	 * Holds the splash from the latest launch call so a test can inspect or destroy it; each call
	 * replaces it.
	 */
	private ActivityController<SplashActivity> splash;

	/** Starts the app's launcher activity as Android does and moves the clock on by the given seconds. */
	private Intent launch(int seconds) {
		Context context = RuntimeEnvironment.getApplication();
		Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// Fails if the manifest's launcher activity is not the splash.
		assertEquals(SplashActivity.class.getName(), launcher.getComponent().getClassName());
		splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup();
		// Posted work runs only as far as the clock is moved, so the seconds decide whether the
		// splash's delayed start has happened; the result is null if nothing started yet.
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(seconds));
		return shadowOf(splash.get()).getNextStartedActivity();
	}

	/** Opens the main screen as the splash does. */
	private ActivityController<MainActivity> launchMain() {
		// The intent the splash started after 3 seconds is reused to build the main screen.
		ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, launch(3)).setup();
		// Runs any work the setup posted before the test touches views.
		shadowOf(getMainLooper()).idle();
		return main;
	}

	private static String text(View view) {
		return ((TextView) view).getText().toString();
	}

	@Test
	public void splashOpensMainScreenAfterThreeSeconds() {
		// At 2 seconds nothing has started; one more second opens MainActivity and finishes the
		// splash.
		assertNull(launch(2));
		assertFalse(splash.get().isFinishing());
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
		Intent next = shadowOf(splash.get()).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.get().isFinishing());
		// Back pressed during the countdown: the main screen never opens
		assertNull(launch(1));
		splash.get().onBackPressed();
		splash.pause().stop().destroy();
		// The clock passes the 3 second mark after destroy, proving the delayed start is dropped.
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertNull(shadowOf(splash.get()).getNextStartedActivity());
	}

	@Test
	public void mainScreenListsTheRingtones() {
		MainActivity main = launchMain().get();
		RecyclerView list = main.findViewById(R.id.recyclerView);
		// 51 rows, each row view a TextView holding the song name.
		assertEquals(51, list.getAdapter().getItemCount());
		assertEquals("Beautiful Ramadan", text(list.getChildAt(0)));
		assertEquals("Subhanallah", text(list.getChildAt(1)));
		assertEquals("La illaha illa Allah", text(list.getChildAt(2)));
	}

	@Test
	public void songDataCarriesNameFileFavoriteAndResource() {
		Context context = RuntimeEnvironment.getApplication();
		// Favorite comes from the default preferences keyed by file name: "yes" stored under
		// sound51.mp3 shows on the second song while the first stays null.
		PreferenceManager.getDefaultSharedPreferences(context).edit().putString("sound51.mp3", "yes").commit();
		List<SongInfo> songs = new Util().getAllSong(context);
		SongInfo first = songs.get(0);
		assertEquals("Beautiful Ramadan", first.getName());
		assertEquals("sound18.mp3", first.getFileName());
		assertNull(first.getFavorite());
		assertEquals(R.raw.sound18, first.getAudioResource());
		assertEquals("yes", songs.get(1).getFavorite());
		assertEquals(R.raw.sound51, songs.get(1).getAudioResource());
		assertEquals("Islam Calls You", songs.get(50).getName());
		assertEquals(R.raw.sound37, songs.get(50).getAudioResource());
	}

	@Test
	public void tappingRowsPlaysTheirSongs() {
		// Every source reports a 5000 ms duration with no preparation delay.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new MediaInfo(5000, 0));
		ActivityController<MainActivity> controller = launchMain();
		RecyclerView list = controller.get().findViewById(R.id.recyclerView);
		list.getChildAt(1).performClick();
		MediaPlayer first = controller.get().mediaPlayer;
		assertEquals(R.raw.sound51, shadowOf(first).getSourceResId());
		assertTrue(first.isPlaying());
		list.getChildAt(2).performClick();
		MediaPlayer second = controller.get().mediaPlayer;
		assertEquals(R.raw.sound50, shadowOf(second).getSourceResId());
		assertTrue(second.isPlaying());
		// Tapping another row leaves the first player released in END; destroying the activity
		// releases the current one.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
		controller.destroy();
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(second).getState());
	}

	@Test
	public void seekBarAndTimersFollowTheSongAndSeek() {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new MediaInfo(5000, 0));
		MainActivity main = launchMain().get();
		SeekBar bar = main.findViewById(R.id.songProgressBar);
		SeekBar.OnSeekBarChangeListener drag = shadowOf(bar).getOnSeekBarChangeListener();
		drag.onStartTrackingTouch(bar);
		bar.setProgress(50);
		drag.onStopTrackingTouch(bar);
		// A drag before any song plays creates no player and starts no timer task.
		assertNull(main.mediaPlayer);

		RecyclerView list = main.findViewById(R.id.recyclerView);
		list.getChildAt(0).performClick();
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1500));
		// Progress is computed from whole seconds: at 1500 ms, 1 of 5 seconds gives 20, not 30.
		assertEquals(20, bar.getProgress());
		assertEquals("0:01", text(main.findViewById(R.id.songCurrentDurationLabel)));
		assertEquals("0:05", text(main.findViewById(R.id.songTotalDurationLabel)));

		drag.onStartTrackingTouch(bar);
		bar.setProgress(60);
		// The 200 ms pass during the drag without the task overwriting the bar at 60.
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(200));
		drag.onStopTrackingTouch(bar);
		shadowOf(getMainLooper()).idle();
		assertEquals(60, bar.getProgress());
		// Releasing at 60 seeks to 3000 ms of 5000 ms, shown as 0:03.
		assertEquals("0:03", text(main.findViewById(R.id.songCurrentDurationLabel)));
	}

	@Test
	public void shareButtonOpensChooserOverSendIntent() {
		MainActivity main = launchMain().get();
		main.findViewById(R.id.btnShare).performClick();
		Intent chooser = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The send intent travels inside the chooser as EXTRA_INTENT.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertEquals(main.getString(R.string.app_name), send.getStringExtra(Intent.EXTRA_SUBJECT));
		// The body text is share_content followed directly by app_detail, with nothing between
		// them.
		assertEquals(main.getString(R.string.share_content) + main.getString(R.string.app_detail),
				send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void timerRulesAsUtilStatesThem() {
		assertEquals("1:2:03", Util.milliSecondsToTimer(3723000));
		// 65000 ms shows as 1:05, with minutes unpadded and seconds in two digits.
		assertEquals("1:05", Util.milliSecondsToTimer(65000));
		// 30500 of 120000 ms gives 25.
		assertEquals(25, Util.getProgressPercentage(30500, 120000));
		assertEquals(0, Util.getProgressPercentage(500, 900));
		assertEquals(Integer.MAX_VALUE, Util.getProgressPercentage(1500, 900));
		// 50 percent of 185500 ms gives 92000, a whole second, not 92750.
		assertEquals(92000, Util.progressToTimer(50, 185500));
	}
}
