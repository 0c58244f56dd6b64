package com.sw.advantage.activities;

import android.app.Activity;
import android.os.Bundle;

import com.sw.advantage.R;
import com.sw.advantage.fragments.LoginFragment;

public class LoginActivity extends Activity {

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// Hosts the login screen as a fragment inside the R.id.root container of activity_main. A
		// recreated activity gets its earlier fragment back from the system.
		if (savedInstanceState == null) {
			LoginFragment loginFragment = new LoginFragment();
			getFragmentManager().beginTransaction().add(R.id.root, loginFragment)
					.commit();
		}
	}

}
