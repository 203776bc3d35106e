/*
 * Checks mainActivity's behaviour through Robolectric: buttons that play modules, stop buttons,
 * the MP3 button, the two menu items and back. Each test starts from a fresh activity with Hote
 * listening, so the PCM it collects and the PlayerThread read from the private field lecteur can
 * be compared before and after each touch. A peak above 1000 counts as sound, a peak of 0 as
 * silence. Teardown presses back unless the activity is already finishing.
 */
package com.rensaria.huitbitsbuttons;

import static com.rensaria.huitbitsbuttons.Hote.crete;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.ViewFlipper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private Hote hote;
	private ActivityController<mainActivity> controleur;
	private mainActivity activity;

	@Before
	public void demarrer() {
		hote = Hote.installer();
		controleur = Robolectric.buildActivity(mainActivity.class).setup();
		activity = controleur.get();
	}

	@After
	public void arreter() {
		// retourArreteToutEtFermeLActivite leaves the activity finishing, so back is not pressed
		// twice.
		if (!activity.isFinishing()) {
			retour();
		}
	}

	private void toucher(int id) {
		activity.findViewById(id).performClick();
	}

	private void retour() {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	private PlayerThread lecteur() {
		return ReflectionHelpers.getField(activity, "lecteur");
	}

	private int listeAffichee() {
		return ((ViewFlipper) activity.findViewById(R.id.abc)).getDisplayedChild();
	}

	@Test
	public void demarrageMontreLaPremiereListeEtUnLecteurMuet() throws Exception {
		assertEquals(0, listeAffichee());
		assertTrue(lecteur().isAlive());
		// The player thread exists but has written only zero samples, or nothing.
		assertEquals(0, crete(hote.prendre()));
	}

	@Test
	public void unBoutonJoueSonModuleEtSonJumeauBLeMeme() throws Exception {
		toucher(R.id.agressionKeygenUn);
		byte[] agression = hote.prendre();
		assertTrue(crete(agression) > 1000);
		toucher(R.id.agressionKeygenUnB);
		// The B twin must give byte-for-byte the same PCM as its first button.
		assertArrayEquals(agression, hote.prendre());
		toucher(R.id.castlevania);
		byte[] castlevania = hote.prendre();
		assertTrue(crete(castlevania) > 1000);
		assertFalse(Arrays.equals(agression, castlevania));
	}

	@Test
	public void stopEtStopBLaissentLeSilenceEtUnLecteurNeuf() throws Exception {
		for (int stop : new int[] {R.id.stop, R.id.stopB}) {
			PlayerThread avant = lecteur();
			toucher(R.id.monday);
			toucher(stop);
			// Drains the sound written before the stop, so the next prendre sees only what follows
			// it.
			hote.prendre(); // what monday wrote before the stop
			assertFalse(avant.isAlive());
			assertTrue(lecteur().isAlive());
			assertEquals(0, crete(hote.prendre()));
		}
		PlayerThread avant = lecteur();
		controleur.pause(); // Home or the about screen
		assertFalse(avant.isAlive());
		controleur.resume();
		// Read again after resume, since the thread stopped by pause is no longer the one in the
		// field.
		avant = lecteur();
		// recreate returns a new instance; the field is reassigned so the helpers read the new
		// activity.
		activity = controleur.recreate().get(); // rotation
		assertFalse(avant.isAlive());
		assertTrue(lecteur().isAlive());
		toucher(R.id.monday);
		assertTrue(crete(hote.prendre()) > 1000);
	}

	@Test
	public void epicFinaleJoueLeMp3QuUnModuleArrete() throws Exception {
		PlayerThread module = lecteur();
		toucher(R.id.epicFinale);
		MediaPlayer premier = activity.lecteurM;
		assertTrue(premier.isPlaying());
		assertEquals(DataSource.toDataSource(Hote.MP3), shadowOf(premier).getDataSource());
		assertFalse(module.isAlive());
		assertTrue(lecteur().isAlive());

		// The old MediaPlayer must be released, State.END, and a new one playing.
		toucher(R.id.epicFinaleB); // playing: paused and played anew
		MediaPlayer second = activity.lecteurM;
		assertNotSame(premier, second);
		assertEquals(State.END, shadowOf(premier).getState());
		assertTrue(second.isPlaying());

		// Three seconds pass the 2000 ms duration that Hote.installer gives the MP3, so it has
		// finished.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3)); // the MP3 ends
		assertFalse(second.isPlaying());
		toucher(R.id.epicFinale); // ended: played anew
		MediaPlayer troisieme = activity.lecteurM;
		assertNotSame(second, troisieme);
		assertEquals(State.END, shadowOf(second).getState());
		assertTrue(troisieme.isPlaying());

		// Drains anything written so far so that the peak below belongs to monday alone.
		hote.prendre();
		toucher(R.id.monday);
		assertNull(activity.lecteurM);
		assertEquals(State.END, shadowOf(troisieme).getState());
		assertTrue(crete(hote.prendre()) > 1000);
	}

	@Test
	public void trierAbcMontreLAutreListePuisLaPremiere() {
		shadowOf(activity).clickMenuItem(R.id.trierABC);
		assertEquals(1, listeAffichee());
		shadowOf(activity).clickMenuItem(R.id.trierABC);
		assertEquals(0, listeAffichee());
	}

	@Test
	public void aproposOuvreLEcranAPropos() {
		shadowOf(activity).clickMenuItem(R.id.apropos);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(aProposActivity.class.getName(), intent.getComponent().getClassName());
		String texte = Hote.texteAPropos(intent);
		assertTrue(texte, texte.contains(activity.getString(R.string.app_name)));
	}

	@Test
	public void retourArreteToutEtFermeLActivite() {
		toucher(R.id.epicFinale);
		MediaPlayer mp3 = activity.lecteurM;
		PlayerThread module = lecteur();
		retour();
		// Robolectric does not run the lifecycle after back on its own, so the test drives pause,
		// stop and destroy before checking that the MP3 and module thread were stopped.
		controleur.pause().stop().destroy(); // what finish() leads to
		assertTrue(activity.isFinishing());
		assertEquals(State.END, shadowOf(mp3).getState());
		assertFalse(module.isAlive());
	}
}
