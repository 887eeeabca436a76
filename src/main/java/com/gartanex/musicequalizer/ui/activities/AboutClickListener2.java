package com.gartanex.musicequalizer.ui.activities;

import android.view.View;

/**
 * Built only through create; any click, whatever the view, forwards to AboutActivity.shareStoreLink.
 */
final class AboutClickListener2 implements View.OnClickListener {
  private final AboutActivity activity;
  
  private AboutClickListener2(AboutActivity activity) {
    this.activity = activity;
  }
  
  public static View.OnClickListener create(AboutActivity activity) {
    return new AboutClickListener2(activity);
  }
  
  @Override
  public final void onClick(View view) {
    AboutActivity.shareStoreLink(this.activity);
  }
}
