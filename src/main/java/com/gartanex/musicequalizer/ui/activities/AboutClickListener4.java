package com.gartanex.musicequalizer.ui.activities;

import android.view.View;

/**
 * Built only through create; any click, whatever the view, forwards to AboutActivity.showMoreApps.
 */
final class AboutClickListener4 implements View.OnClickListener {
  private final AboutActivity activity;
  
  private AboutClickListener4(AboutActivity activity) {
    this.activity = activity;
  }
  
  public static View.OnClickListener create(AboutActivity activity) {
    return new AboutClickListener4(activity);
  }
  
  @Override
  public final void onClick(View view) {
    AboutActivity.showMoreApps(this.activity);
  }
}
