/*
 * Plays tracker modules and one MP3 from raw resources when the user presses a button on one
 * screen. Each button is bound to a fixed index: an index into MODlist for modules, or into
 * MP3list for the MP3. onCreate() wires the buttons, then creates a shared byte buffer and a
 * PlayerThread and starts it. A module press releases any MediaPlayer, pauses the thread and
 * unloads its module, refills the buffer from the resource, loads it and resumes. An MP3 press, a
 * stop press or leaving the screen runs enPause(), which tears the thread down. onResume() then
 * builds a new thread, and an MP3 press also starts a new MediaPlayer.
 */
package com.rensaria.huitbitsbuttons;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ViewFlipper;

import java.io.IOException;
import java.io.InputStream;

/**
 * activité mainActivity
 * =========================================
 * Lancer les modules ( LancerMusique(int) )
 * Options du menu ( onCreateOptionsMenu(Menu) et onOptionsItemSelected(MenuItem) )
 * Lancer un seul lecteur de module à la fois ( enPause() en onPause() et onResume() )
 * enPause() prend soin d'arrêter l'objet libmodplug en arrière-plan
 * 
 */
public class mainActivity extends Activity{
	
	/**
	 * Passed as the second constructor argument of every PlayerThread this activity creates, both
	 * in onCreate() and in onResume().
	 */
	public static final int DEFAULT_SONG = 0;

	/**
	 * Null only between enPause() and the next onResume(); the other methods but onPause()
	 * dereference it without checking.
	 */
	private PlayerThread lecteur = null; // lecteur mod
	/**
	 * Allocated with 60000 bytes in onCreate() and again each time onResume() rebuilds the thread.
	 * The same array goes to the PlayerThread constructor and later to LoadMODData().
	 * LancerMusique() writes each new module into it from offset 0.
	 */
	private byte[] modData; // taille arbitraire
	/**
	 * Opened anew for each module in LancerMusique() and closed there after the single read.
	 */
	private InputStream modfileInStream; // flux de données du module
	/**
	 * Holds what read() returns: the number of bytes copied, at most 60000, or -1 when the
	 * resource has no bytes.
	 */
	private int modsize; 			// nombre d'octets lus du module
	private int numMod; 			// mod à jouer dans le tableau

	/* TABLEAU D'ID DE FICHIERS MP3 */
	private final int[] MP3list = {
			R.raw.test
	};
	/* TABLEAU D'ID DE FICHIERS MOD */
	private final int[] MODlist = {			// position dans le tableau
			R.raw.agressionkeygenun,		// 0
			R.raw.classcracktroquinze,		// 1
			R.raw.itzybitzyanon,			// 2
			R.raw.monday,					// 3
			R.raw.classzeroneuf,			// 4
			R.raw.fffkeygenintro,			// 5
			R.raw.toiletstory,				// 6
			R.raw.toiletstorydeux,			// 7
			R.raw.toiletstorytrois,			// 8
			R.raw.dancingmidnights,			// 9
			R.raw.hybridsongdeuxdeuxzero,	// 10
			R.raw.purpleshades,				// 11
			R.raw.watersky,					// 12
			R.raw.keygentunedeuxmilletroisrn,		// 13
			R.raw.goldorak,					// 14
			R.raw.atomicplayboys,			// 15
			R.raw.barbie,					// 16
			R.raw.ilovepopcorn,				// 17
			R.raw.knockerboys,				// 18
			R.raw.pippirules,				// 19
			R.raw.tempnis,					// 20
			R.raw.classonze,					// 21
			R.raw.brdkeygendeux,				// 22
			R.raw.blizzard,					// 23
			R.raw.chipmania,					// 24
			R.raw.shocktherapy,					// 25
			R.raw.mentaldelivrance,					// 26
			R.raw.magiccookiemaker,					// 27
			R.raw.noisytones,					// 28
			R.raw.chubbychipchip,					// 29
			R.raw.captainbeezay,					// 30
			R.raw.againstthetime,					// 31
			R.raw.dancingman,					// 32
			R.raw.surrender,					// 33
			R.raw.bagger,					// 34
			R.raw.skogensdjurzeroquatorze,		// 35
			R.raw.dancewithme,					// 36
			R.raw.reinvention,					// 37
			R.raw.rockeddevno2,					// 38
			R.raw.aloneinthedark,				// 39
			R.raw.elricovslhs,					// 40
			R.raw.marineradmandarin,				// 41
			R.raw.flukezeroun,						// 42
			R.raw.lambada,							// 43
			R.raw.macgyver,							// 44 
			R.raw.delicateoooz,						// 45 
			R.raw.besttune,							// 46
			R.raw.supermariobrostrois,				// 47 
			R.raw.tetristitlescreen,				// 48
			R.raw.tetrisingame,						// 49
			R.raw.tetrishighscore,					// 50
			R.raw.zeldaintro,						// 51
			R.raw.digitalbassline, 					// 52
			R.raw.tekillagroove,					// 53
			R.raw.agnetastelephone,					// 54
			R.raw.iceagejt,							// 55
			R.raw.chipuckoseize,						// 56
			R.raw.castlevania							// 57
		};
	
	/**
	 * Null whenever no MP3 player exists. enPause(), LancerMP3() and VerifierEpic() each release
	 * it and set it back to null before anything else uses the field.
	 */
	MediaPlayer lecteurM = null;
	
	/**
	 * Binds each button to a track index, then creates the buffer and the first player thread.
	 * Listeners only call LancerMusique(), LancerMP3() or enPause()/onResume(), so all playback
	 * state lives in the fields above.
	 */
	@Override     
	    public void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        // The layout must contain every id looked up below. findViewById returns null for a
	        // missing id, and the setOnClickListener call that follows would then throw a
	        // NullPointerException.
	        setContentView(R.layout.main);
	        
	        /* AGRESSION KEYGEN 01 - ID = 0  */
	        Button agressionKeygenUn = (Button) findViewById(R.id.agressionKeygenUn);
	        // Each listener passes a fixed index into MODlist, and that index must equal the array
	        // position of the intended resource. For example, 0 selects the first entry of
	        // MODlist.
	        agressionKeygenUn.setOnClickListener(new OnClickListener(){
	        	public void onClick(View view){
	        			LancerMusique(0);
	        		}
	        	});
	        // Every track has a second button whose id ends in B, wired to the same index. To add
	        // a track, append the resource to MODlist and wire both of its buttons here with the
	        // new position.
	        Button agressionKeygenUnB = (Button) findViewById(R.id.agressionKeygenUnB);
	        agressionKeygenUnB.setOnClickListener(new OnClickListener(){
	        	public void onClick(View v){
	        		LancerMusique(0);
	        	}});
	        /* CLASS CRACK TRO 15 - ID = 1  */
	        Button class15 = (Button) findViewById(R.id.classCrackTro15);
	        class15.setOnClickListener(new OnClickListener(){
	        	public void onClick(View view){
	        			LancerMusique(1);
	        			}
	        	});
	        Button class15B = (Button) findViewById(R.id.classCrackTro15B);
	        class15B.setOnClickListener(new OnClickListener(){
	        	public void onClick(View view){
	        		LancerMusique(1);
	        	}});
	        /* ITZY BITZY ANON - ID = 2  */
	        Button itzybitzy = (Button) findViewById(R.id.itzyBitzyAnon);
	        itzybitzy.setOnClickListener(new OnClickListener(){
	        	public void onClick(View view){
	        			LancerMusique(2);
	        		}
	        	});
	        Button itzybitzyB = (Button) findViewById(R.id.itzyBitzyAnonB);
	        itzybitzyB.setOnClickListener(new OnClickListener(){
	        	public void onClick(View view){
	        		LancerMusique(2);
	        	}});
	        /* MONDAY - ID = 3  */
	        Button monday = (Button) findViewById(R.id.monday);
	        monday.setOnClickListener(new OnClickListener(){
	        	public void onClick(View view){
	        			LancerMusique(3);
	        		}
	        	});
	        Button mondayB = (Button) findViewById(R.id.mondayB);
	        // This compact one-line listener form behaves exactly like the multi-line form above.
	        mondayB.setOnClickListener(new OnClickListener(){public void onClick(View view){LancerMusique(3);}});
	        /* CLASS CRACK TRO ZERO NEUF - ID = 4  */
	        Button class09 = (Button) findViewById(R.id.class09);
	        class09.setOnClickListener(new OnClickListener(){public void onClick(View view){LancerMusique(4);}});
	        Button class09B = (Button) findViewById(R.id.class09B);
	        class09B.setOnClickListener(new OnClickListener(){public void onClick(View view){LancerMusique(4);}});
	        /* FFFKEYGENINTRO - ID = 5 */
	        Button fff = (Button) findViewById(R.id.FFFKeygenIntro);
	        fff.setOnClickListener(new OnClickListener(){public void onClick(View view){LancerMusique(5);}});
	        Button fffB = (Button) findViewById(R.id.FFFKeygenIntroB);
	        fffB.setOnClickListener(new OnClickListener(){public void onClick(View view){LancerMusique(5);}});
	        /* TOILET STORY - ID = 6 */
	        Button toiletStory = (Button) findViewById(R.id.toiletStory);
	        toiletStory.setOnClickListener(new OnClickListener(){public void onClick(View view){LancerMusique(6);	}});
	        Button toiletStoryB = (Button) findViewById(R.id.toiletStoryB);
	        toiletStoryB.setOnClickListener(new OnClickListener(){public void onClick(View view){LancerMusique(6);}});
	        /* TOILET STORY 2 - ID = 7 */
	        Button toiletStory2 = (Button) findViewById(R.id.toiletStory2);
	        toiletStory2.setOnClickListener(new OnClickListener(){public void onClick(View view){LancerMusique(7);}});
	        Button toiletStory2B = (Button) findViewById(R.id.toiletStory2B);
	        toiletStory2B.setOnClickListener(new OnClickListener(){public void onClick(View view){LancerMusique(7);}});
	        /* TOILET STORY 3 - ID = 8 */
	        Button toiletStory3 = (Button) findViewById(R.id.toiletStory3);
	        toiletStory3.setOnClickListener(new OnClickListener(){public void onClick(View view){LancerMusique(8);		}});
	        Button toiletStory3B = (Button) findViewById(R.id.toiletStory3B);
	        toiletStory3B.setOnClickListener(new OnClickListener(){public void onClick(View view){LancerMusique(8);}});
	        /* DANCING MIDNIGHTS - ID = 9 */
	        Button dancingMidnights = (Button) findViewById(R.id.dancingMidnights);
	        dancingMidnights.setOnClickListener(new OnClickListener(){public void onClick(View view){LancerMusique(9);	}});
	        Button dancingMidnightsB = (Button) findViewById(R.id.dancingMidnightsB);
	        dancingMidnightsB.setOnClickListener(new OnClickListener(){public void onClick(View view){LancerMusique(9);}});
	        /* HYBRID SONG - ID = 10 */
	        Button hybridsong = (Button) findViewById(R.id.hybridSong220);
	        hybridsong.setOnClickListener(new OnClickListener(){public void onClick(View view){LancerMusique(10);	}});
	        Button hybridsongB = (Button) findViewById(R.id.hybridSong220B);
	        hybridsongB.setOnClickListener(new OnClickListener(){public void onClick(View view){LancerMusique(10);}});
	        /* PURPLE SHADES - ID = 11 */
	        Button purpleShades = (Button) findViewById(R.id.purpleShades);
	        purpleShades.setOnClickListener(new OnClickListener(){public void onClick(View view){LancerMusique(11);	}});
	        Button purpleShadesB = (Button) findViewById(R.id.purpleShadesB);
	        purpleShadesB.setOnClickListener(new OnClickListener(){public void onClick(View view){LancerMusique(11);}});
	        /* WATER SKY - ID = 12 */
	        Button waterSky = (Button) findViewById(R.id.waterSky);
	        waterSky.setOnClickListener(new OnClickListener(){public void onClick(View view){LancerMusique(12);}});
	        Button waterSkyB = (Button) findViewById(R.id.waterSkyB);
	        waterSkyB.setOnClickListener(new OnClickListener(){public void onClick(View view){LancerMusique(12);}});
	        /* KEYGEN TUNE 2003 - ID = 13 */
	        Button keygenTune2003 = (Button) findViewById(R.id.keygentune2003);
	        keygenTune2003.setOnClickListener(new OnClickListener(){public void onClick(View view){LancerMusique(13);	}});
	        Button keygenTune2003B = (Button) findViewById(R.id.keygentune2003B);
	        keygenTune2003B.setOnClickListener(new OnClickListener(){public void onClick(View view){LancerMusique(13);}});
	        /* GOLDORAK - ID = 14 */
	        Button goldorak = (Button) findViewById(R.id.goldorak);
	        goldorak.setOnClickListener(new OnClickListener(){public void onClick(View view){LancerMusique(14);	}});
	        Button goldorakB = (Button) findViewById(R.id.goldorakB);
	        goldorakB.setOnClickListener(new OnClickListener(){public void onClick(View view){LancerMusique(14);}});
	        /* ATOMIC PLAYBOYS - ID = 15 */
	        Button atomicPlayboys = (Button) findViewById(R.id.atomicPlayboys);
	        atomicPlayboys.setOnClickListener(new OnClickListener(){public void onClick(View view){LancerMusique(15);}});
	        Button atomicPlayboysB = (Button) findViewById(R.id.atomicPlayboysB);
	        atomicPlayboysB.setOnClickListener(new OnClickListener(){public void onClick(View view){LancerMusique(15);}});
	        /* BARBIE - ID = 16 */
	        Button barbie = (Button) findViewById(R.id.barbie);
	        barbie.setOnClickListener(new OnClickListener(){public void onClick(View view){LancerMusique(16);	}});
	        Button barbieB = (Button) findViewById(R.id.barbieB);
	        barbieB.setOnClickListener(new OnClickListener(){public void onClick(View view){LancerMusique(16);}});
	        /* I LOVE POPCORN - ID = 17 */
	        Button iLovePopcorn = (Button) findViewById(R.id.iLovePopcorn);
	        iLovePopcorn.setOnClickListener(new OnClickListener(){public void onClick(View view){LancerMusique(17);	}});
	        Button iLovePopcornB = (Button) findViewById(R.id.iLovePopcornB);
	        iLovePopcornB.setOnClickListener(new OnClickListener(){public void onClick(View view){LancerMusique(17);}});
	        /* KNOCKERBOYS - ID = 18 */
	        Button knockerboys = (Button) findViewById(R.id.knockerboys);
	        knockerboys.setOnClickListener(new OnClickListener(){public void onClick(View view){LancerMusique(18);	}});
	        Button knockerboysB = (Button) findViewById(R.id.knockerboysB);
	        knockerboysB.setOnClickListener(new OnClickListener(){public void onClick(View view){LancerMusique(18);}});
	        /* PIPPI RULES - ID = 19 */
	        Button pippiRules = (Button) findViewById(R.id.pippiRules);
	        pippiRules.setOnClickListener(new OnClickListener(){public void onClick(View view){LancerMusique(19);	}});
	        Button pippiRulesB = (Button) findViewById(R.id.pippiRulesB);
	        pippiRulesB.setOnClickListener(new OnClickListener(){public void onClick(View view){LancerMusique(19);}});
	        /* TEMPNIS - ID = 20 */
	        Button tempnis = (Button) findViewById(R.id.tempnis);
	        tempnis.setOnClickListener(new OnClickListener(){public void onClick(View view){LancerMusique(20);	}});
	        Button tempnisB = (Button) findViewById(R.id.tempnisB);
	        tempnisB.setOnClickListener(new OnClickListener(){public void onClick(View view){LancerMusique(20);}});
	        /* CLASS 11 - ID = 21 */
	        Button class11 = (Button) findViewById(R.id.class11);
	        class11.setOnClickListener(new OnClickListener(){public void onClick(View view){LancerMusique(21);}});
	        Button class11B = (Button) findViewById(R.id.class11B);
	        class11B.setOnClickListener(new OnClickListener(){public void onClick(View view){LancerMusique(21);}});
	        /* BRD KEYGEN 2 - ID = 22 */
	        Button brdKeygen2 = (Button) findViewById(R.id.brdKeygen2);
	        brdKeygen2.setOnClickListener(new OnClickListener(){public void onClick(View view){LancerMusique(22);}});
	        Button brdKeygen2B = (Button) findViewById(R.id.brdKeygen2B);
	        brdKeygen2B.setOnClickListener(new OnClickListener(){public void onClick(View view){LancerMusique(22);}});
	        /* BLIZZARD - ID = 23 */
	        Button blizzard = (Button) findViewById(R.id.blizzard);
	        blizzard.setOnClickListener(new OnClickListener(){public void onClick(View view){LancerMusique(23);}});
	        Button blizzardB = (Button) findViewById(R.id.blizzardB);
	        blizzardB.setOnClickListener(new OnClickListener(){public void onClick(View view){LancerMusique(23);}});
	        /* CHIP MANIA - ID = 24 */
	        Button chipMania = (Button) findViewById(R.id.chipMania);
	        chipMania.setOnClickListener(new OnClickListener(){public void onClick(View view){LancerMusique(24);}});
	        Button chipManiaB = (Button) findViewById(R.id.chipManiaB);
	        chipManiaB.setOnClickListener(new OnClickListener(){public void onClick(View view){LancerMusique(24);}});
	        /* SHOCK THERAPY - ID = 25 */
	        Button shockTherapy = (Button) findViewById(R.id.shockTherapy);
	        shockTherapy.setOnClickListener(new OnClickListener(){public void onClick(View view){LancerMusique(25);}});
	        Button shockTherapyB = (Button) findViewById(R.id.shockTherapyB);
	        shockTherapyB.setOnClickListener(new OnClickListener(){public void onClick(View view){LancerMusique(25);}});
	        /* MENTAL DELIVRANCE - ID = 26 */
	        Button mentalDelivrance = (Button) findViewById(R.id.mentalDelivrance);
	        mentalDelivrance.setOnClickListener(new OnClickListener(){public void onClick(View view){LancerMusique(26);}});
	        Button mentalDelivranceB = (Button) findViewById(R.id.mentalDelivranceB);
	        mentalDelivranceB.setOnClickListener(new OnClickListener(){public void onClick(View view){LancerMusique(26);}});
	        /* MAGIC COOKIE MAKER - ID = 27 */
	        Button magicCookieMaker = (Button) findViewById(R.id.magicCookieMaker);
	        magicCookieMaker.setOnClickListener(new OnClickListener(){public void onClick(View view){LancerMusique(27);}});
	        Button magicCookieMakerB = (Button) findViewById(R.id.magicCookieMakerB);
	        magicCookieMakerB.setOnClickListener(new OnClickListener(){public void onClick(View view){LancerMusique(27);}});
	        /* NOISY TONES - ID = 28 */
	        Button noisyTones = (Button) findViewById(R.id.noisyTones);
	        noisyTones.setOnClickListener(new OnClickListener(){public void onClick(View view){LancerMusique(28);}});
	        Button noisyTonesB = (Button) findViewById(R.id.noisyTonesB);
	        noisyTonesB.setOnClickListener(new OnClickListener(){public void onClick(View view){LancerMusique(28);}});
	        /* CHUBBY CHIP CHIP - ID = 29 */
	        Button chubbyChipChip = (Button) findViewById(R.id.chubbyChipChip);
	        chubbyChipChip.setOnClickListener(new OnClickListener(){public void onClick(View view){LancerMusique(29);}});
	        Button chubbyChipChipB = (Button) findViewById(R.id.chubbyChipChipB);
	        chubbyChipChipB.setOnClickListener(new OnClickListener(){public void onClick(View view){LancerMusique(29);}});
	        /* CAPTAIN BEEZAY - ID = 30 */
	        Button captainBeezay = (Button) findViewById(R.id.captainBeezay);
	        captainBeezay.setOnClickListener(new OnClickListener(){public void onClick(View view){LancerMusique(30);}});
	        Button captainBeezayB = (Button) findViewById(R.id.captainBeezayB);
	        captainBeezayB.setOnClickListener(new OnClickListener(){public void onClick(View view){LancerMusique(30);}});
	        /* AGAINST THE TIME - ID = 31 */
	        Button againstTheTime = (Button) findViewById(R.id.againstTheTime);
	        againstTheTime.setOnClickListener(new OnClickListener(){public void onClick(View view){LancerMusique(31);}});
	        Button againstTheTimeB = (Button) findViewById(R.id.againstTheTimeB);
	        againstTheTimeB.setOnClickListener(new OnClickListener(){public void onClick(View view){LancerMusique(31);}});
	        /* DANCING MAN - ID = 32 */
	        Button dancingMan = (Button) findViewById(R.id.dancingMan);
	        dancingMan.setOnClickListener(new OnClickListener(){public void onClick(View view){LancerMusique(32);}});
	        Button dancingManB = (Button) findViewById(R.id.dancingManB);
	        dancingManB.setOnClickListener(new OnClickListener(){public void onClick(View view){LancerMusique(32);}});
	        /* surrender - ID = 33 */
	        Button surrender = (Button) findViewById(R.id.surrender);
	        surrender.setOnClickListener(new OnClickListener(){public void onClick(View view){LancerMusique(33);	}});
	        Button surrenderB = (Button) findViewById(R.id.surrenderB);
	        surrenderB.setOnClickListener(new OnClickListener(){public void onClick(View view){LancerMusique(33);}});
	        /* BAGGER - ID = 34 */
	        Button bagger = (Button) findViewById(R.id.bagger);
	        bagger.setOnClickListener(new OnClickListener(){public void onClick(View view){LancerMusique(34);}});
	        Button baggerB = (Button) findViewById(R.id.baggerB);
	        baggerB.setOnClickListener(new OnClickListener(){public void onClick(View view){LancerMusique(34);}});
	        /* SKOGENS DJUR 014 - ID = 35 */
	        Button SkogensDjur014 = (Button) findViewById(R.id.SkogensDjur014);
	        SkogensDjur014.setOnClickListener(new OnClickListener(){public void onClick(View view){LancerMusique(35);}});
	        Button SkogensDjur014B = (Button) findViewById(R.id.SkogensDjur014B);
	        SkogensDjur014B.setOnClickListener(new OnClickListener(){public void onClick(View view){LancerMusique(35);}});
	        /* DANCE WITH ME - ID = 36 */	        
	        Button danceWithMe = (Button) findViewById(R.id.danceWithMe);
	        danceWithMe.setOnClickListener(new OnClickListener(){public void onClick(View view){LancerMusique(36);}});
	        Button danceWithMeB = (Button) findViewById(R.id.danceWithMeB);
	        danceWithMeB.setOnClickListener(new OnClickListener(){public void onClick(View view){LancerMusique(36);}});
	        /* REINVENTION - ID = 37 */
	        Button reinvention = (Button) findViewById(R.id.reinvention);
	        reinvention.setOnClickListener(new OnClickListener(){public void onClick(View view){LancerMusique(37);}});
	        Button reinventionB = (Button) findViewById(R.id.reinventionB);
	        reinventionB.setOnClickListener(new OnClickListener(){public void onClick(View view){LancerMusique(37);}});
	        /* ROCKED DEV NO2 - ID = 38 */
	        Button rockedDev2 = (Button) findViewById(R.id.rockedDev2);
	        rockedDev2.setOnClickListener(new OnClickListener(){public void onClick(View view){LancerMusique(38);}});
	        Button rockedDev2B = (Button) findViewById(R.id.rockedDev2B);
	        rockedDev2B.setOnClickListener(new OnClickListener(){public void onClick(View view){LancerMusique(38);}});
	        /* ALONE IN THE DARK - ID = 39 */
	        Button aloneInTheDark = (Button) findViewById(R.id.aloneInTheDark);
	        aloneInTheDark.setOnClickListener(new OnClickListener(){public void onClick(View view){LancerMusique(39);}});
	        Button aloneInTheDarkB = (Button) findViewById(R.id.aloneInTheDarkB);
	        aloneInTheDarkB.setOnClickListener(new OnClickListener(){public void onClick(View view){LancerMusique(39);}});
	        /* ELRICO VS LHS - ID = 40 */
	        Button elricoVsLhs = (Button) findViewById(R.id.elricoVsLhs);
	        elricoVsLhs.setOnClickListener(new OnClickListener(){public void onClick(View view){LancerMusique(40);	}});
	        Button elricoVsLhsB = (Button) findViewById(R.id.elricoVsLhsB);
	        elricoVsLhsB.setOnClickListener(new OnClickListener(){public void onClick(View view){LancerMusique(40);}});
	        /* MARINERAD MANDARIN - ID = 41 */
	        Button marineradMandarin = (Button) findViewById(R.id.marineradMandarin);
	        marineradMandarin.setOnClickListener(new OnClickListener(){public void onClick(View view){LancerMusique(41);}});
	        Button marineradMandarinB = (Button) findViewById(R.id.marineradMandarinB);
	        marineradMandarinB.setOnClickListener(new OnClickListener(){public void onClick(View view){LancerMusique(41);}});
	        /* FLUKE 01 - ID = 42 */
	        Button fluke01 = (Button) findViewById(R.id.fluke01);
	                // From here the listeners use an expanded layout. Only the spacing changes:
	                // each still calls LancerMusique() with the index named in its heading
	                // comment.
	                fluke01.setOnClickListener(new OnClickListener(){
	                public void onClick(View view){
	                        LancerMusique(42);
	                }
	                });
	        Button fluke01B = (Button) findViewById(R.id.fluke01B);
	        	fluke01B.setOnClickListener(new OnClickListener(){public void onClick(View view){LancerMusique(42);}});
	        /* LAMBADA - ID = 43 */
	        Button lambada = (Button) findViewById(R.id.lambada);
	                lambada.setOnClickListener(new OnClickListener(){
	                public void onClick(View view){
	                        LancerMusique(43);
	                }
	                });
	        Button lambadaB = (Button) findViewById(R.id.lambadaB);
	        	lambadaB.setOnClickListener(new OnClickListener(){public void onClick(View view){LancerMusique(43);}});
	        /* Mac GYVER THEME - ID = 44 */
	        Button macGyver = (Button) findViewById(R.id.macGyver);
	                macGyver.setOnClickListener(new OnClickListener(){
	                public void onClick(View view){
	                        LancerMusique(44);
	                }
	                });
	        Button macGyverB = (Button) findViewById(R.id.macGyverB);
	        macGyverB.setOnClickListener(new OnClickListener(){public void onClick(View view){LancerMusique(44);}});
	        /* DELICATE OOOZ - ID = 45 */
	        Button delicateOooz = (Button) findViewById(R.id.delicateOooz);
	                delicateOooz.setOnClickListener(new OnClickListener(){
	                public void onClick(View view){
	                        LancerMusique(45);
	                }
	                });
	        Button delicateOoozB = (Button) findViewById(R.id.delicateOoozB);
	        delicateOoozB.setOnClickListener(new OnClickListener(){public void onClick(View view){LancerMusique(45);}});
	        /* BEST TUNE - ID = 46 */
	        Button bestTune = (Button) findViewById(R.id.bestTune);
	                bestTune.setOnClickListener(new OnClickListener(){
	                public void onClick(View view){
	                        LancerMusique(46);
	                }
	                });
	        Button bestTuneB = (Button) findViewById(R.id.bestTuneB);
	        bestTuneB.setOnClickListener(new OnClickListener(){public void onClick(View view){LancerMusique(46);}});
	        /* SUPER MARIO BROS 3 - ID = 47 */
	        Button superMarioBros3 = (Button) findViewById(R.id.superMarioBros3);
	                superMarioBros3.setOnClickListener(new OnClickListener(){
	                public void onClick(View view){
	                        LancerMusique(47);
	                }
	                });
	        Button superMarioBros3B = (Button) findViewById(R.id.superMarioBros3B);
	        superMarioBros3B.setOnClickListener(new OnClickListener(){public void onClick(View view){LancerMusique(47);}});
	        /* TETRIS TITLE SCREEN - ID = 48 */
	        Button tetrisTitleScreen = (Button) findViewById(R.id.tetrisTitleScreen);
	                tetrisTitleScreen.setOnClickListener(new OnClickListener(){
	                public void onClick(View view){
	                        LancerMusique(48);
	                }
	                });
	        Button tetrisTitleScreenB = (Button) findViewById(R.id.tetrisTitleScreenB);
	        tetrisTitleScreenB.setOnClickListener(new OnClickListener(){public void onClick(View view){LancerMusique(48);}});
	        /* TETRIS IN-GAME - ID = 49 */
	        Button tetrisInGame = (Button) findViewById(R.id.tetrisInGame);
	                tetrisInGame.setOnClickListener(new OnClickListener(){
	                public void onClick(View view){
	                        LancerMusique(49);
	                }
	                });
	        Button tetrisInGameB = (Button) findViewById(R.id.tetrisInGameB);
	        tetrisInGameB.setOnClickListener(new OnClickListener(){public void onClick(View view){LancerMusique(49);}});
	        /* TETRIS HIGH-SCORE - ID = 50 */
	        Button tetrisHighScores = (Button) findViewById(R.id.tetrisHighScores);
	                tetrisHighScores.setOnClickListener(new OnClickListener(){
	                public void onClick(View view){
	                        LancerMusique(50);
	                }
	                });
	        Button tetrisHighScoresB = (Button) findViewById(R.id.tetrisHighScoresB);
	        tetrisHighScoresB.setOnClickListener(new OnClickListener(){public void onClick(View view){LancerMusique(50);}});
	        /*  ZELDA INTRO - ID= 51 */
	        Button zeldaIntro = (Button) findViewById(R.id.zeldaIntro);
	                zeldaIntro.setOnClickListener(new OnClickListener(){
	                public void onClick(View view){
	                        LancerMusique(51);
	                }
	                });
	        Button zeldaIntroB = (Button) findViewById(R.id.zeldaIntroB);
	        zeldaIntroB.setOnClickListener(new OnClickListener(){public void onClick(View view){LancerMusique(51);}});
	        
	        /* DIGITAL BASSLINE - ID = 52 */
	        Button digitalBassLine = (Button) findViewById(R.id.digitalBassLine);
	                digitalBassLine.setOnClickListener(new OnClickListener(){
	                public void onClick(View view){
	                        LancerMusique(52);
	                }
	                });
	        Button digitalBassLineB = (Button) findViewById(R.id.digitalBassLineB);
	        digitalBassLineB.setOnClickListener(new OnClickListener(){public void onClick(View view){LancerMusique(52);}});
	        
	        /* TEKILLA GROOVE - ID = 53 */
	        Button tekillaGroove = (Button) findViewById(R.id.tekillaGroove);
	                tekillaGroove.setOnClickListener(new OnClickListener(){
	                public void onClick(View view){
	                    LancerMusique(53);
	                }
	                });
	        Button tekillaGrooveB = (Button) findViewById(R.id.tekillaGrooveB);
	        tekillaGrooveB.setOnClickListener(new OnClickListener(){public void onClick(View view){LancerMusique(53);}});
	        
	        /* AGNETAS TELEPHONE - ID = 54 */
	        Button agnetasTelephone = (Button) findViewById(R.id.agnetasTelephone);
	                agnetasTelephone.setOnClickListener(new OnClickListener(){
	                public void onClick(View view){
	                    LancerMusique(54);
	                }
	                });
	        Button agnetasTelephoneB = (Button) findViewById(R.id.agnetasTelephoneB);
	        agnetasTelephoneB.setOnClickListener(new OnClickListener(){public void onClick(View view){LancerMusique(54);}});
	        
	        /* ICE AGE JT - ID = 55 */
	        Button iceAgeJt = (Button) findViewById(R.id.iceAgeJt);
	                iceAgeJt.setOnClickListener(new OnClickListener(){
	                public void onClick(View view){
	                    LancerMusique(55);
	                }
	                });
	        Button iceAgeJtB = (Button) findViewById(R.id.iceAgeJtB);
	        iceAgeJtB.setOnClickListener(new OnClickListener(){public void onClick(View view){LancerMusique(55);}});
	        
	        /* CHIPUCKO - ID = 56 */
	        Button chipucko16 = (Button) findViewById(R.id.chipucko16);
	                chipucko16.setOnClickListener(new OnClickListener(){
	                public void onClick(View view){
	                    LancerMusique(56);
	                }
	                });
	        Button chipucko16B = (Button) findViewById(R.id.chipucko16B);
	        chipucko16B.setOnClickListener(new OnClickListener(){public void onClick(View view){LancerMusique(56);}});
	        
	        /* ********************** Fichier MP3 ********************************* */
	                          
	        /* EPIC FINALE - ID = 0 */
	        Button epicFinale = (Button) findViewById(R.id.epicFinale);
	        	// MP3 buttons go through LancerMP3() and index MP3list, not MODlist. MP3list has a
	        	// single entry, so 0 is its only valid index.
	        	epicFinale.setOnClickListener(new OnClickListener() { public void onClick(View view) {
	        		LancerMP3(0);
	        		}});
	        Button epicFinaleB = (Button) findViewById(R.id.epicFinaleB);
	        	epicFinaleB.setOnClickListener(new OnClickListener() { public void onClick(View view) {
	        		LancerMP3(0);
	        		}});
	        /* CASTLEVANIA - ID = 57 */
	        Button castlevania = (Button) findViewById(R.id.castlevania);
	        	// 57 is the last valid MODlist index, because the array holds 58 entries at
	        	// positions 0 to 57.
	        	castlevania.setOnClickListener(new OnClickListener() { public void onClick(View view) {
	        		LancerMusique(57);
	        		}});
	        Button castlevaniaB = (Button) findViewById(R.id.castlevaniaB);
	        	castlevaniaB.setOnClickListener(new OnClickListener() { public void onClick(View view) {
	        		LancerMusique(57);
	        		}});
	        // Stop runs the full teardown and then calls onResume() at once. Because enPause()
	        // leaves lecteur null, onResume() builds and starts a fresh PlayerThread on a new
	        // buffer instead of calling UnPausePlay().
	        Button stop = (Button) findViewById(R.id.stop);
	        	stop.setOnClickListener(new OnClickListener(){
	        		public void onClick(View v){
	        			enPause();
	        			onResume();
	        		}
	        	});
	        // Same behaviour as the stop button above, for the second layout's copy.
	        Button stopB = (Button) findViewById(R.id.stopB);
	        	stopB.setOnClickListener(new OnClickListener(){
	        		public void onClick(View v){
	        			enPause();
	        			onResume();
	        		}
	        	});
	         
	        // The buffer must exist before the thread, because the constructor receives it.
	        // LancerMusique() later reads every module into this same array.
	        modData = new byte[60000];  // 60 ko
	        lecteur= new PlayerThread(modData,DEFAULT_SONG);
	        // onResume() repeats this volume and start sequence when it rebuilds the thread, so a
	        // change here needs the same change there.
	        lecteur.setVolume(255);
	        // Starting the thread here means the onResume() that follows onCreate() finds lecteur
	        // non-null. It then calls UnPausePlay() on this thread rather than creating a second
	        // one.
	        lecteur.start();
	        // Logged under the tag LECTEUR, like the messages in enPause() and onResume().
	        Log.v("LECTEUR","Créé");
	} // fin onCreate()
	
	/**
	 * Stops everything that can sound. It releases the MP3 player, then pauses, stops and joins the
	 * module thread, closes the library and discards the thread. Callers that want playback again
	 * must follow with onResume(), as the stop buttons and LancerMP3() do. The back key follows
	 * with finish() instead.
	 */
	protected void enPause() {
		// enPause() chains to Activity.onPause() itself. That is why onPause() below calls only
		// enPause() when a thread exists, so the superclass method is still reached once per
		// pause.
		super.onPause();
		
		if(lecteurM != null){
			if(lecteurM.isPlaying()){
				// pause() runs only while the player is playing. release() follows in both
				// branches, and the field is nulled because a released MediaPlayer must not be
				// used again.
				lecteurM.pause();
				lecteurM.release();
				lecteurM = null;
			}else{lecteurM.release(); lecteurM = null;}
		}
		// The order matters. PausePlay() comes first, then StopThread(), then join() waits for the
		// thread to end. Only after that do the static CloseLIBMODPLUG() and InvalidatePlayer()
		// run, so both follow the thread's run() returning.
		lecteur.PausePlay();
		boolean retry = true;
		lecteur.StopThread();
        // join() is retried until it returns normally. An InterruptedException is swallowed and
        // the wait starts again, so enPause() never returns while the thread is still alive.
        while (retry){
        	try {
        		lecteur.join();
        		retry = false;
        	} catch (InterruptedException e) { }}
		// A static call with no arguments, so it acts on class-level state rather than on the
		// lecteur instance.
		PlayerThread.CloseLIBMODPLUG();
		lecteur.InvalidatePlayer();
		// onResume() and onPause() test this field for null. They use it to decide whether to
		// rebuild the thread or to skip enPause().
		lecteur = null;
		Log.v("LECTEUR","enPause()");
	} // enPause() {}
	
	// Home, the about screen or a rotation: enPause(), unless the back key has already run it.
	@Override
	protected void onPause(){
		if(lecteur != null){
			enPause();
		}else{
			// Android requires super.onPause() on every pause. This branch supplies it when
			// enPause(), which would otherwise call it, has already run from the back key.
			super.onPause();
		}
	}
	
	/**
	 * Runs after onCreate() on first start and on every return to the screen. The stop buttons and
	 * LancerMP3() also call it directly, right after enPause().
	 */
	@Override
	protected void onResume(){
		
		super.onResume();
		// A null lecteur means enPause() has run. A new 60000-byte buffer and a new PlayerThread
		// with DEFAULT_SONG replace the old ones, and the old buffer is no longer referenced here.
		if(lecteur == null){
			modData = new byte[60000];
			lecteur = new PlayerThread(modData,DEFAULT_SONG);	
			lecteur.setVolume(255);
			lecteur.start();
		}else{
			// Otherwise the thread created in onCreate() is still alive, so it is only resumed.
			lecteur.UnPausePlay();
		}
		// Logged on both branches, so the log alone does not show whether a thread was rebuilt.
		Log.v("LECTEUR","en route");
	}
	
	/**
	 * Switches the live thread to module numMod, which must be an index from 0 to 57 into MODlist.
	 * It expects lecteur to be non-null and reuses the running thread rather than creating one.
	 */
	public void LancerMusique (int numMod){
		
		// Any MP3 player is paused and released first so only the module plays. The returned value
		// is not used.
		VerifierEpic(numMod);
				// The thread receives PausePlay() and UnLoadMod() before the shared buffer is
				// rewritten, so the overwrite happens only after both calls.
				lecteur.PausePlay();
				lecteur.UnLoadMod();
			 	
			 	// An index outside 0 to 57 throws ArrayIndexOutOfBoundsException here. By then the
			 	// thread has already been paused and its module unloaded.
			 	modfileInStream=this.getResources().openRawResource(MODlist[numMod]);
				// A single read() copies at most 60000 bytes starting at offset 0, and bytes past
				// the count keep what the previous module left. On IOException the trace is
				// printed and loading continues with the buffer as it stands.
				try { modsize=modfileInStream.read(modData,0,60000); modfileInStream.close(); } catch (IOException e) { e.printStackTrace();	}
				
				// charger le mod
				lecteur.LoadMODData(modData); 
				// jouer le mod chargé
				lecteur.UnPausePlay();
	} //LancerMusique(int) {}
	
	/**
	 * Starts MP3 numMP3 after tearing down the module thread, and only the first branch starts
	 * playback. The other two branches release the current player, null it and recurse once, which
	 * lands in the first branch. Example with an MP3 playing: call 1 pauses and releases it, then
	 * call 2 sees null, runs enPause() and onResume() and creates the new player.
	 */
	public void LancerMP3(int numMP3){
		
		if(lecteurM == null){
			// lecteurM is null here, so enPause() only stops and joins the module thread.
			// onResume() then starts a fresh thread before the MediaPlayer is created.
			enPause();
			onResume();
			// MediaPlayer.create returns an already prepared player, so start() can follow
			// directly. It returns null if the resource cannot be prepared.
			lecteurM = MediaPlayer.create(mainActivity.this, MP3list[numMP3]);
			lecteurM.start();
		}else if(lecteurM.isPlaying()){
			lecteurM.pause();
			lecteurM.release();
			lecteurM = null;
			// Recursion goes at most one level deep, because lecteurM is null when the call
			// re-enters.
			LancerMP3(numMP3);
		}else{
			lecteurM.release();
			lecteurM = null;
			LancerMP3(numMP3);
		}
		
	}
	/**
	 * Pauses and releases any MP3 player, leaving lecteurM null in both branches, and returns numMod
	 * unchanged.
	 */
	public int VerifierEpic (int numMod){
		// The same teardown as at the start of enPause(). Both branches end with lecteurM null, so
		// a later LancerMP3() takes its creation branch.
		if(lecteurM != null){
			if(lecteurM.isPlaying()){
				lecteurM.pause();
				lecteurM.release();
				lecteurM = null;
			}else{
				lecteurM.release();
				lecteurM = null;
			}
		}
		return numMod;
	}
	
	// mise en place du menu
	   @Override
	   public boolean onCreateOptionsMenu(Menu menu) {
		   // Fills the menu from R.menu.option, which holds the apropos and trierABC items handled
		   // below. Returning true makes the menu show.
		   getMenuInflater().inflate(R.menu.option, menu);
		   return true;
	   }
	   
	   
	   
	   // listener pour le menu
	   @Override
	   public boolean onOptionsItemSelected(MenuItem item) {
		   
		   // sélectionner l'item "à propos"
		    switch (item.getItemId()) {
			    // Opening the about screen pauses this activity. onPause() then runs enPause(), so
			    // playback stops until onResume() rebuilds the thread.
			    case R.id.apropos:
			        Intent aproposActiv = new Intent(this, aProposActivity.class);
			        startActivity(aproposActiv);
			        break;
			    // activer A-B-C	   		        
			    case R.id.trierABC:
			    	// showNext() moves the flipper with id abc to its next child view and wraps to
			    	// the first after the last.
			    	ViewFlipper flipper = (ViewFlipper) findViewById(R.id.abc);
			    	flipper.showNext();
		    }
		   // false is returned for every item, whether or not it was handled above.
		   return false;
	   }
	   
	   // Touche retour arrière physique : arrêt du lecteur et fermeture de l'activité
	   @Override
	   public boolean onKeyDown(int keyCode, KeyEvent msg) {
		   // si touche pressé est retour-arrière
		   if ((keyCode == KeyEvent.KEYCODE_BACK)) {
			   // enPause() runs before finish(). The onPause() the system calls later then finds
			   // lecteur null and only calls super.onPause(), so the thread is not torn down
			   // twice.
			   this.enPause();
			   this.finish();
			   // Returning true consumes the back key, so the default back handling does not also
			   // run.
			   return true;
		   }
		   // Every other key gets the default Activity handling.
		   return super.onKeyDown(keyCode, msg);
	   }
}
