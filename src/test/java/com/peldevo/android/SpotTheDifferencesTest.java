/*
 * Drives the SpotTheDifferences activity under Robolectric and checks its full-screen launch, how
 * a round is dealt, tap handling, background music and back-key exit. Each test launches the
 * activity from the package's launch intent. A test can swap the game's random source for a
 * scripted sequence, which fixes the layout of each round. Every MediaPlayer created is captured
 * in creation order, so its data source and state can be checked.
 */
package com.peldevo.android;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class SpotTheDifferencesTest {

	List<ShadowMediaPlayer> players = new ArrayList<>();
	Intent start;
	SpotTheDifferences game;

	@Before
	public void launch() {
		// Robolectric creates a MediaPlayer only for media it knows
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		// Index 0 is the first player created during a test; JUnit builds a fresh instance per
		// test, so the list starts empty each time.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
		start = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.peldevo.android");
		// setup() takes the activity through create, start and resume, so the first round is
		// already on screen.
		game = Robolectric.buildActivity(SpotTheDifferences.class, start).setup().get();
	}

	/**
	 * Each nextInt call returns the next scripted value whatever the bound is; a round needing
	 * more calls than the script holds throws ArrayIndexOutOfBoundsException.
	 */
	void script(int... picks) {
		game.random = new Random() {
			int n;
			@Override
			public int nextInt(int bound) {
				return picks[n++];
			}
		};
	}

	int picture(int button) {
		// Gives the drawable resource id the background was created from, so images are compared
		// by resource.
		return shadowOf(game.findViewById(button).getBackground()).getCreatedFromResId();
	}

	DataSource clip(int raw) {
		return DataSource.toDataSource("android.resource://com.peldevo.android/" + raw);
	}

	@Test
	public void launchIsFullScreenAndStartsMusic() {
		assertEquals(SpotTheDifferences.class.getName(), start.getComponent().getClassName());
		assertNotEquals(0, game.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// The first service the activity started must be MusicService.
		assertEquals(MusicService.class.getName(), shadowOf(game).getNextStartedService().getComponent().getClassName());
	}

	@Test
	public void roundShowsOneOddButtonAndThreeAlike() {
		script(1, 4, 1);
		game.StartNewGame();
		Display display = game.getWindowManager().getDefaultDisplay();
		for (int i = 0; i < 4; i++) {
			View b = game.findViewById(game.BUTTONS[i]);
			assertEquals(display.getWidth() / 4, b.getLayoutParams().width);
			assertEquals(display.getHeight(), b.getLayoutParams().height);
			// Only the odd button has a click listener, so taps on the alike ones do nothing.
			assertEquals(i == 1, b.hasOnClickListeners());
			assertEquals(i == 1 ? R.drawable.g3 : R.drawable.g2, picture(game.BUTTONS[i]));
		}
	}

	@Test
	public void tapOnOddPlaysPraiseAndDealsNewRound() {
		// The seven picks cover the first round and the round dealt after the praise clip ends.
		script(0, 0, 0, 3, 2, 10, 0);
		game.StartNewGame();
		// performClick returns false when no listener is set.
		assertFalse(game.findViewById(R.id.ImageButton01).performClick());
		assertTrue(game.findViewById(R.id.ImageButton00).performClick());
		assertEquals(clip(R.raw.v_welldone), players.get(0).getDataSource());
		assertEquals(State.STARTED, players.get(0).getState());
		// The next round appears only after the clip completes, and by then its player has been
		// released.
		players.get(0).invokeCompletionListener();
		assertEquals(State.END, players.get(0).getState());
		assertEquals(R.drawable.g6, picture(R.id.ImageButton02));
		assertTrue(game.findViewById(R.id.ImageButton02).hasOnClickListeners());
		// The previous odd button loses its listener in the new round.
		assertFalse(game.findViewById(R.id.ImageButton00).performClick());
	}

	@Test
	public void musicLoopsUntilServiceStops() {
		// This relies on the activity creating no player at launch, so players.get(0) is the
		// service's own player.
		MusicService service = Robolectric.buildService(MusicService.class, shadowOf(game).getNextStartedService()).create().get();
		assertEquals(clip(R.raw.sand_and_sun_short), players.get(0).getDataSource());
		assertTrue(service.player.isLooping());
		assertEquals(State.STARTED, players.get(0).getState());
		service.onDestroy();
		assertEquals(State.END, players.get(0).getState());
	}

	@Test
	public void backStopsMusicAndQuitsOtherKeysDoNot() {
		Intent music = shadowOf(game).getNextStartedService();
		// Keys other than back are reported as unhandled and leave the activity running.
		assertFalse(game.onKeyDown(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
		assertFalse(game.isFinishing());
		assertTrue(game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		// The very intent that started the music is the one stopped.
		assertSame(music, shadowOf(game).getNextStoppedService());
		assertTrue(game.isFinishing());
	}
}
