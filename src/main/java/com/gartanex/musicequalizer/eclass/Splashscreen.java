package com.gartanex.musicequalizer.eclass;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;

/**
 * The photo chosen in the gallery, and the ad lists; no ad service fills those.
 */
public final class Splashscreen {
    public static String selectedPath;
    public static boolean imageSelected;
    public static Bitmap selectedBitmap;
    public static ArrayList<String> adNames;
    public static ArrayList<String> adIcons;
    public static ArrayList<String> adLinks;
    public static String adIconBaseUrl;
    public static DisplayImageOptions adIconOptions;
}
