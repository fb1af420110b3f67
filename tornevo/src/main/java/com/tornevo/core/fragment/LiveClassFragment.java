/*
 * Hosts a child container and fills it with LiveClassesFragment when its view is created.
 * loadFragment keys back-stack entries by class name, so a fragment class already on the stack is
 * returned to rather than added again.
 */
package com.tornevo.core.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.tornevo.core.R;

public class LiveClassFragment extends CustomFragment {

    private View fragmentView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentView = inflater.inflate(R.layout.fragment_live_class_home, container, false);

        loadFragment(new LiveClassesFragment());
        return fragmentView;
    }

    public void loadFragment(Fragment fragment){
        String backStateName =  fragment.getClass().getName();
        FragmentManager manager = getChildFragmentManager();
        // With flags 0 this pops every entry above the one with this name and keeps the named one.
        // It returns false when no such entry exists.
        boolean fragmentPopped = manager.popBackStackImmediate(backStateName, 0);

        if (!fragmentPopped) { //fragment not in back stack, create it.
            FragmentTransaction ft = manager.beginTransaction();
            // The passed instance is used only when no entry for its class is found. Otherwise the
            // instance already on the stack is shown.
            ft.replace(R.id.frmlayout, fragment, null);
            ft.addToBackStack(backStateName);
            ft.commitAllowingStateLoss();
        }
    }
}
