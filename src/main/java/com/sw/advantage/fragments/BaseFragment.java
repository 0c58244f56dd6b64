/*
 * Fragment base whose initViews hook does nothing.
 */
package com.sw.advantage.fragments;

import android.view.View;

import androidx.fragment.app.Fragment;

public class BaseFragment extends Fragment {

    protected void initViews(View view) {

    }
}
