package com.allerel.ajmall.fragment;

/**
 * The Me tab of the com.allerel.ajbaby package (MainActivity picks it by package name). It is the
 * same page as FragmentMe, and ButterKnife binds it through FragmentMe_ViewBinding.
 */
public class FragmentMeAjbay extends FragmentMe {
}
