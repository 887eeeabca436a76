package com.gartanex.musicequalizer.ui.activities;

import android.view.View;

/**
 * Built only through create; any click, whatever the view, forwards to AboutActivity.openStorePage.
 */
final class AboutClickListener1 implements View.OnClickListener {
  private final AboutActivity activity;
  
  private AboutClickListener1(AboutActivity activity) {
    this.activity = activity;
  }
  
  public static View.OnClickListener create(AboutActivity activity) {
    return new AboutClickListener1(activity);
  }
  
  @Override
  public final void onClick(View view) {
    AboutActivity.openStorePage(this.activity);
  }
}
