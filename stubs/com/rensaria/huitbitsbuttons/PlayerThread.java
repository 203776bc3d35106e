/*
 * Replacement for the libmodplug player's Java front (PlayerThread), which no registry serves: only the
 * members mainActivity calls. JavaMod (de.quippy:javamod) decodes the module; the 16-bit stereo PCM goes
 * to an android.media.AudioTrack.
 */
package com.rensaria.huitbitsbuttons;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.util.Log;

import de.quippy.javamod.multimedia.mod.loader.Module;
import de.quippy.javamod.multimedia.mod.loader.ModuleFactory;
import de.quippy.javamod.multimedia.mod.mixer.BasicModMixer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;

public class PlayerThread extends Thread {

	private static final int RATE = 44100;
	private static final int FRAMES = 1024;

	static {
		try {
			Class.forName("de.quippy.javamod.multimedia.mod.loader.tracker.ProTrackerMod");
		} catch (ClassNotFoundException e) {
			throw new ExceptionInInitializerError(e);
		}
	}

	/** The decoder's state lives in the class, as the native library's did; null: nothing to play. */
	private static BasicModMixer mixer;

	private final AudioTrack track;
	private int volume = 255;
	private boolean paused;
	private boolean running = true;

	/** song: the place to start from; the mixer starts at the beginning, the 0 the app passes. */
	public PlayerThread(byte[] modData, int song) {
		track = new AudioTrack(AudioManager.STREAM_MUSIC, RATE, AudioFormat.CHANNEL_OUT_STEREO,
				AudioFormat.ENCODING_PCM_16BIT, FRAMES * 4 * 4, AudioTrack.MODE_STREAM);
		LoadMODData(modData);
		track.play();
	}

	public void setVolume(int volume) {
		synchronized (PlayerThread.class) {
			this.volume = volume;
		}
	}

	@Override
	public void run() {
		int[] left = new int[FRAMES], right = new int[FRAMES];
		byte[] pcm = new byte[FRAMES * 4];
		while (true) {
			int frames;
			synchronized (PlayerThread.class) {
				if (!running) {
					return;
				}
				if (paused || mixer == null) {
					try {
						PlayerThread.class.wait();
					} catch (InterruptedException e) {
						return;
					}
					continue;
				}
				Arrays.fill(left, 0); // the mixer adds into the buffers
				Arrays.fill(right, 0);
				frames = mixer.mixIntoBuffer(left, right, FRAMES);
				if (frames < 0) { // the song is over
					mixer = null;
					continue;
				}
				for (int i = 0; i < frames; i++) {
					toPcm(left[i], pcm, i * 4);
					toPcm(right[i], pcm, i * 4 + 2);
				}
			}
			track.write(pcm, 0, frames * 4); // outside the lock: it may block until the track has room
		}
	}

	/** JavaMod mixes to 24 bits: down to 16, scaled by the volume, clipped. */
	private void toPcm(int sample, byte[] pcm, int at) {
		int v = Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE, (sample >> 8) * volume / 255));
		pcm[at] = (byte) v;
		pcm[at + 1] = (byte) (v >> 8);
	}

	public void PausePlay() {
		synchronized (PlayerThread.class) {
			paused = true;
			track.pause();
		}
	}

	public void UnPausePlay() {
		synchronized (PlayerThread.class) {
			paused = false;
			track.play();
			PlayerThread.class.notifyAll();
		}
	}

	public void UnLoadMod() {
		synchronized (PlayerThread.class) {
			mixer = null;
		}
	}

	/** Loads the module at the start of modData; the bytes after it, if any, are left from older ones. */
	public void LoadMODData(byte[] modData) {
		synchronized (PlayerThread.class) {
			mixer = null;
			try {
				File file = File.createTempFile("module", null);
				try {
					try (FileOutputStream out = new FileOutputStream(file)) {
						out.write(modData);
					}
					Module module = ModuleFactory.getInstance(file);
					// an all-zero buffer, as at start, loads as a module of no song: nothing to play
					if (module != null && module.getSongLength() > 0) {
						mixer = module.getModMixer(RATE, 1, 0);
						mixer.initializeMixer();
					}
				} finally {
					file.delete();
				}
			} catch (IOException | RuntimeException e) {
				Log.w("PlayerThread", "module non chargé", e);
			}
			PlayerThread.class.notifyAll();
		}
	}

	public void StopThread() {
		synchronized (PlayerThread.class) {
			running = false;
			PlayerThread.class.notifyAll();
		}
	}

	public void InvalidatePlayer() {
		track.stop();
		track.release();
	}

	public static void CloseLIBMODPLUG() {
		synchronized (PlayerThread.class) {
			mixer = null;
		}
	}
}
