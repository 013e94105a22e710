package com.allerel.ajmall.listener;

/** Implemented by the activity that hosts a fragment, to hear the fragment's requests. */
public interface OnFragmentInteractionListener {

    void onFragmentInteraction();
}
