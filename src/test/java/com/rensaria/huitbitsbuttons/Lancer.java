/*
 * Drives mainActivity in Robolectric from a space-separated list of touches in the touches system
 * property and reports, after each, what a user would notice: the screen in front, the list shown,
 * whether the MP3 plays, and the size and peak of the PCM written. Each touch is classified in
 * order as back, a Button id, or a menu id; anything else is reported and skipped. The PCM from
 * all touches is joined into one WAV, and the final screen is drawn to a PNG.
 */
package com.rensaria.huitbitsbuttons;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.ViewFlipper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.util.DataSource;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.FileOutputStream;

/**
 * The start (README): builds mainActivity in Robolectric, performs the touches of -Dtouches in order (a
 * button id, a menu item id, or back) and prints after each what a user would notice. The PCM goes to
 * target/sortie.wav, the last screen to target/ecran.png. Its name keeps it out of `mvn test`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Lancer {

	@Test
	public void lancer() throws Exception {
		// Hote must be installed before the activity is built so that the MP3 is known to the
		// media shadow and the audio listener catches the app's first writes.
		Hote hote = Hote.installer();
		mainActivity activity = Robolectric.buildActivity(mainActivity.class).setup().get();
		// The PopupMenu is never shown: it only holds the inflated option menu so that findItem
		// can tell menu ids apart from other ids.
		PopupMenu menu = new PopupMenu(activity, activity.findViewById(R.id.abc));
		activity.getMenuInflater().inflate(R.menu.option, menu.getMenu());
		ByteArrayOutputStream sortie = new ByteArrayOutputStream();
		// Drains the PCM written at start-up, so the first touch reports only its own sound.
		hote.prendre();
		// An unset or empty property splits into one empty token; getIdentifier returns 0 for it
		// and it is reported as unknown.
		for (String touche : System.getProperty("touches", "").trim().split("\\s+")) {
			int id = activity.getResources().getIdentifier(touche, "id", activity.getPackageName());
			if (touche.equals("back")) {
				activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			} else if (id != 0 && activity.findViewById(id) instanceof android.widget.Button) {
				activity.findViewById(id).performClick();
			} else if (id != 0 && menu.getMenu().findItem(id) != null) {
				shadowOf(activity).clickMenuItem(id);
			} else {
				System.out.println(touche + " : touche inconnue, ignorée");
				continue;
			}
			// Blocks until the app has been quiet for 300 ms, so this buffer holds just what this
			// touch produced.
			byte[] pcm = hote.prendre();
			sortie.write(pcm);
			System.out.println(touche + " : " + devant(activity) + " | liste "
					+ (((ViewFlipper) activity.findViewById(R.id.abc)).getDisplayedChild() == 0 ? "1 (ordre)" : "2 (A-B-C)")
					+ " | MP3 : " + (activity.lecteurM != null && activity.lecteurM.isPlaying()
							&& shadowOf(activity.lecteurM).getDataSource().equals(DataSource.toDataSource(Hote.MP3))
							? "joue raw/test" : "arrêté")
					+ " | PCM : " + pcm.length + " octets, crête " + Hote.crete(pcm));
		}
		ecrireWav(sortie.toByteArray());
		// Runs pending layout and drawing before the decor view is captured.
		shadowOf(Looper.getMainLooper()).idle();
		View decor = activity.getWindow().getDecorView();
		Bitmap ecran = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(ecran));
		try (FileOutputStream png = new FileOutputStream("target/ecran.png")) {
			ecran.compress(Bitmap.CompressFormat.PNG, 100, png);
		}
		System.out.println("target/sortie.wav, target/ecran.png écrits");
	}

	/** The activity in front: the about screen with its text, the closed app, or mainActivity. */
	private static String devant(mainActivity activity) {
		// Robolectric takes the intent off its queue here, so each opening of the about screen is
		// reported once.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		if (intent != null) {
			return "aProposActivity « " + Hote.texteAPropos(intent) + " »";
		}
		return activity.isFinishing() ? "activité fermée" : "mainActivity";
	}

	private static void ecrireWav(byte[] pcm) throws Exception {
		try (DataOutputStream wav = new DataOutputStream(new FileOutputStream("target/sortie.wav"))) {
			wav.writeBytes("RIFF");
			// DataOutputStream writes big-endian, but WAV fields are little-endian, hence
			// reverseBytes. The RIFF size counts everything after this field: 36 header bytes plus
			// the data, so 1000 PCM bytes give 1036.
			wav.writeInt(Integer.reverseBytes(36 + pcm.length));
			wav.writeBytes("WAVEfmt ");
			wav.writeInt(Integer.reverseBytes(16));
			wav.writeShort(Short.reverseBytes((short) 1)); // PCM
			wav.writeShort(Short.reverseBytes((short) 2)); // stereo
			wav.writeInt(Integer.reverseBytes(44100));
			// Byte rate is 44100 frames per second times 4 bytes per frame (two 16-bit channels),
			// 176400; the next field is that 4-byte frame size.
			wav.writeInt(Integer.reverseBytes(44100 * 4));
			wav.writeShort(Short.reverseBytes((short) 4));
			wav.writeShort(Short.reverseBytes((short) 16));
			wav.writeBytes("data");
			wav.writeInt(Integer.reverseBytes(pcm.length));
			wav.write(pcm);
		}
	}
}
