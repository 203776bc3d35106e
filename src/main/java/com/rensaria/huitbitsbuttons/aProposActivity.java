package com.rensaria.huitbitsbuttons;

import android.app.Activity;
import android.os.Bundle;

/**
 * activité aProposActivity : l'écran « à propos » ouvert depuis le menu de mainActivity
 */
public class aProposActivity extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.apropos);
	}
}
