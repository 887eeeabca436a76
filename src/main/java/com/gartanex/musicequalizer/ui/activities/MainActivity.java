/*
 * Library screen: BaseActivity's onCreate sets the layout, then onLayoutReady installs the toolbar
 * and setUpContent builds the tabs and shows the first one. Each tab selection replaces the
 * container's fragment with a new instance, so a list is rebuilt on every switch. The options menu
 * starts the other screens. The photo item first fills the shared GalleryData list from the media
 * store, then opens the gallery. Back presses reach the folders fragment first so it can consume
 * them.
 */
package com.gartanex.musicequalizer.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.annotation.StyleRes;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import com.afollestad.appthemeengine.customizers.ATEActivityThemeCustomizer;
import com.gartanex.musicequalizer.loader.BaseActivity;
import com.gartanex.musicequalizer.musicplayer.R;
import com.gartanex.musicequalizer.ui.fragments.AlbumsFragment;
import com.gartanex.musicequalizer.ui.fragments.ArtistsFragment;
import com.gartanex.musicequalizer.ui.fragments.FoldersFragment;
import com.gartanex.musicequalizer.ui.fragments.SongsFragment;
import com.gartanex.musicequalizer.videoselectgallery.GalleryPhotosActivity;
import com.gartanex.musicequalizer.videoselectgallery.data.GalleryData;
import com.gartanex.musicequalizer.videoselectgallery.model.VideoItem;

import java.io.File;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * The library: songs, albums, artists and folders tabs over one container; the menu leads to the
 * other screens.
 */
public class MainActivity extends BaseActivity implements ATEActivityThemeCustomizer {

    /**
     * Tab order must match showTab: position 0 is songs, and 3 or higher is folders.
     */
    private static final String[] TABS = {"Songs", "Albums", "Artists", "Folders"};

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected final void onLayoutReady() {
        // Makes this toolbar the action bar, so onCreateOptionsMenu later inflates into it.
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
    }

    @Override
    protected final void setUpContent() {
        TabLayout tabs = (TabLayout) findViewById(R.id.tabs);
        for (String tab : TABS) {
            tabs.addTab(tabs.newTab().setText(tab));
        }
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showTab(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // The first added tab became selected while no listener was attached, so its fragment is
        // shown here directly.
        showTab(0);
    }

    private void showTab(int position) {
        Fragment fragment;
        // default catches 3 and any other position, so an unexpected value shows folders rather
        // than failing.
        switch (position) {
            case 0:
                fragment = new SongsFragment();
                break;
            case 1:
                fragment = new AlbumsFragment();
                break;
            case 2:
                fragment = new ArtistsFragment();
                break;
            default:
                fragment = new FoldersFragment();
        }
        // replace removes whatever fragment is in the container, so only one tab's list exists at
        // a time; nothing is added to the back stack.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, fragment)
                .commit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_now_playing:
                startActivity(new Intent(this, PlayingActivity.class));
                return true;
            case R.id.action_equalizer:
                startActivity(new Intent(this, EqualizerActivity.class));
                return true;
            case R.id.action_settings:
                startActivity(new Intent(this, SettingsActivity.class));
                return true;
            case R.id.action_about:
                startActivity(new Intent(this, AboutActivity.class));
                return true;
            case R.id.action_photo:
                openPhotos();
                return true;
            default:
                // Unhandled ids fall through to the framework's default handling.
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Fills GalleryData.items with the media store's images and opens the gallery.
     */
    private void openPhotos() {
        // Cleared first so repeated opens do not append duplicates to the shared list.
        GalleryData.items.clear();
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.DURATION}, null, null, null);
        // A null cursor skips the loop and leaves the list empty, which the check below turns into
        // a toast.
        while (cursor != null && cursor.moveToNext()) {
            VideoItem item = new VideoItem();
            // Columns are read by position: 0 is the file path and 1 the duration.
            item.path = cursor.getString(0);
            item.imageUri = Uri.fromFile(new File(item.path)).toString();
            item.duration = cursor.getLong(1);
            GalleryData.items.add(item);
        }
        if (cursor != null) {
            cursor.close();
        }
        if (GalleryData.items.isEmpty()) {
            Toast.makeText(this, "No photos found", Toast.LENGTH_SHORT).show();
            return;
        }
        startActivity(new Intent(this, GalleryPhotosActivity.class).putExtra("AlubumName", getString(R.string.photos)));
    }

    @Override
    public void onBackPressed() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
        // Only the folders tab may consume back; when it returns false, the activity handles the
        // press as usual.
        if (fragment instanceof FoldersFragment && ((FoldersFragment) fragment).onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @StyleRes
    @Override
    public int getActivityTheme() {
        // The same theme choice as every BaseActivity, taken from the dark and black settings.
        return getThemeStyle();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Applies Calligraphy's font handling to this activity's views.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }
}
