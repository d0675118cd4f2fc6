/*
 * Plays a bundled audio clip on a loop for as long as the service exists, releasing the player
 * when the service is destroyed.
 */
package com.peldevo.android;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;

public class MusicService extends Service {

	MediaPlayer player;

	@Override
	public void onCreate() {
		super.onCreate();
		player = MediaPlayer.create(this, R.raw.sand_and_sun_short);
		player.setLooping(true);
		player.start();
	}

	@Override
	public void onDestroy() {
		player.stop();
		player.release();
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		// Returning null means clients cannot bind, so the service is only started and stopped.
		return null;
	}
}
