package com.rensaria.huitbitsbuttons;

import android.content.Intent;
import android.media.AudioFormat;
import android.media.AudioTrack;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.ByteArrayOutputStream;

/**
 * The host's part, for the tests and Lancer: Robolectric's MediaPlayer is told that the MP3 can be played,
 * and the PCM the app writes to its AudioTrack is collected.
 */
final class Hote implements ShadowAudioTrack.OnAudioDataWrittenListener {

	static final String MP3 = "android.resource://com.rensaria.huitbitsbuttons/" + R.raw.test;

	private final ByteArrayOutputStream pcm = new ByteArrayOutputStream();

	/** Call before the activity is built. */
	static Hote installer() {
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(MP3), new ShadowMediaPlayer.MediaInfo(2000, 0));
		Hote hote = new Hote();
		ShadowAudioTrack.addAudioDataListener(hote);
		return hote;
	}

	@Override
	public synchronized void onAudioDataWritten(AudioTrack track, byte[] data, AudioFormat format) {
		pcm.write(data, 0, data.length);
	}

	/** The PCM written since the last call, once the app has written nothing for 300 ms. */
	byte[] prendre() throws InterruptedException {
		int avant;
		do {
			avant = taille();
			Thread.sleep(300);
		} while (taille() != avant);
		synchronized (this) {
			byte[] data = pcm.toByteArray();
			pcm.reset();
			return data;
		}
	}

	private synchronized int taille() {
		return pcm.size();
	}

	/** The text the about screen that intent opens shows. */
	static String texteAPropos(Intent intent) {
		aProposActivity apropos = Robolectric.buildActivity(aProposActivity.class, intent).setup().get();
		ViewGroup contenu = apropos.findViewById(android.R.id.content);
		return ((TextView) contenu.getChildAt(0)).getText().toString();
	}

	/** The largest absolute value of the 16-bit little-endian samples. */
	static int crete(byte[] data) {
		int crete = 0;
		for (int i = 0; i + 1 < data.length; i += 2) {
			crete = Math.max(crete, Math.abs((short) ((data[i] & 0xFF) | (data[i + 1] << 8))));
		}
		return crete;
	}
}
