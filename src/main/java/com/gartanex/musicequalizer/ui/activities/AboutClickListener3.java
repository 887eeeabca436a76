package com.gartanex.musicequalizer.ui.activities;

import android.view.View;

/**
 * Built only through create; any click, whatever the view, forwards to AboutActivity.sendFeedback.
 */
final class AboutClickListener3 implements View.OnClickListener {
  private final AboutActivity activity;
  
  private AboutClickListener3(AboutActivity activity) {
    this.activity = activity;
  }
  
  public static View.OnClickListener create(AboutActivity activity) {
    return new AboutClickListener3(activity);
  }
  
  @Override
  public final void onClick(View view) {
    AboutActivity.sendFeedback(this.activity);
  }
}
