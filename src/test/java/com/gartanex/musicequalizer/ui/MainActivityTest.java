/*
 * Drives the main activity's tabs and menu against a media store filled per test through
 * MediaStoreProvider. showTab builds the activity once per test and selects a tab. currentList
 * waits for whatever fragment sits in the container to show rows, so it also covers lists reached
 * by a tap or by Back. titles reads one text view from every row and joins them with "|", so each
 * expected string states both the contents and the order of a list.
 */
package com.gartanex.musicequalizer.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.appthemeengine.Config;
import com.gartanex.musicequalizer.RobolectricBase;
import com.gartanex.musicequalizer.data.model.AlbumItem;
import com.gartanex.musicequalizer.data.model.ArtworkItem;
import com.gartanex.musicequalizer.data.model.FileItem;
import com.gartanex.musicequalizer.data.model.Song;
import com.gartanex.musicequalizer.host.MediaStoreProvider;
import com.gartanex.musicequalizer.misc.utils.AteKeyProvider;
import com.gartanex.musicequalizer.musicplayer.R;
import com.gartanex.musicequalizer.ui.activities.MainActivity;
import com.gartanex.musicequalizer.ui.activities.PlayingActivity;
import com.gartanex.musicequalizer.ui.adapters.AlbumAdapter;
import com.gartanex.musicequalizer.ui.adapters.ArtworkAdapter;
import com.gartanex.musicequalizer.ui.adapters.FileAdapter;
import com.gartanex.musicequalizer.videoselectgallery.GalleryPhotosActivity;
import com.gartanex.musicequalizer.videoselectgallery.data.GalleryData;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;

public class MainActivityTest extends RobolectricBase {

    private MainActivity activity;

    /**
     * JUnit makes a new instance for each test, so the activity is built at most once per test and
     * later calls only switch tabs.
     */
    private RecyclerView showTab(int tab) throws InterruptedException {
        if (activity == null) {
            activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        }
        ((TabLayout) activity.findViewById(R.id.tabs)).getTabAt(tab).select();
        return currentList();
    }

    private RecyclerView currentList() throws InterruptedException {
        idle();
        // The fragment is looked up afresh each time, since album, artist and folder taps replace
        // the fragment in the container.
        final RecyclerView list = activity.getSupportFragmentManager().findFragmentById(R.id.container)
                .getView().findViewById(R.id.list);
        // Waits until the adapter has items and some rows are laid out; a list expected to be
        // empty would wait out the full settle limit.
        settle(() -> list.getAdapter().getItemCount() > 0 && list.getChildCount() > 0);
        return list;
    }

    private static String titles(RecyclerView list, int id) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            s.append(s.length() > 0 ? "|" : "").append(text(row(list, i), id));
        }
        return s.toString();
    }

    private static void addLibrary() {
        // Title, artist and album come first, as the assertions show. Jingle gets a much smaller
        // fourth value than the rest, and Memo is added with the music flag false.
        MediaStoreProvider.addSong("Blue", "Ana", "First", 200000, true, "/m/blue.mp3");
        MediaStoreProvider.addSong("Night", "Lanterns", "City", 240000, true, "/m/night.mp3");
        MediaStoreProvider.addSong("Evening", "Ana", "First", 180000, true, "/m/evening.mp3");
        MediaStoreProvider.addSong("Jingle", "Lanterns", "City", 12000, true, "/m/jingle.mp3");
        MediaStoreProvider.addSong("Memo", "Recorder", "Notes", 90000, false, "/m/memo.m4a");
    }

    @Test
    public void songsTabListsLongEnoughMusicSavesItAndOpensPlaying() throws Exception {
        addLibrary();
        RecyclerView list = showTab(0);
        // Jingle and Memo are missing, and the remaining songs follow title order.
        assertEquals("Blue|Evening|Night", titles(list, R.id.title));
        assertEquals("Ana", text(row(list, 0), R.id.artist));
        // Loading the tab must also have written the three listed songs into a songs table of this
        // database.
        SQLiteDatabase db = app.openOrCreateDatabase("DownloadAlbum", 0, null);
        Cursor saved = db.rawQuery("SELECT title FROM songs ORDER BY title", null);
        assertEquals(3, saved.getCount());
        saved.close();
        row(list, 0).performClick();
        assertEquals(PlayingActivity.class.getName(), started(activity));
    }

    @Test
    public void albumTapListsThatAlbumsSongs() throws Exception {
        addLibrary();
        RecyclerView albums = showTab(1);
        // Notes holds only the non-music Memo yet is listed, because the album query has no
        // selection.
        assertEquals("City|First|Notes", titles(albums, R.id.album_name));
        assertEquals("Lanterns", text(row(albums, 0), R.id.artist_name));
        row(albums, 1).performClick();
        assertEquals("Blue|Evening", titles(currentList(), R.id.title));
        // Back pops the replace recorded by the album tap, bringing the grid back.
        activity.onBackPressed();
        assertEquals("City|First|Notes", titles(currentList(), R.id.album_name));
    }

    @Test
    public void artistTapListsThatArtistsSongs() throws Exception {
        addLibrary();
        // A song on a second album raises the first artist's count to 2, so the plural label is
        // checked beside the singular ones.
        MediaStoreProvider.addSong("Dawn", "Ana", "Second", 200000, true, "/m/dawn.mp3");
        RecyclerView artists = showTab(2);
        assertEquals("Ana|Lanterns|Recorder", titles(artists, R.id.listalbumname));
        assertEquals("2 albums|1 album|1 album", titles(artists, R.id.listartistname));
        row(artists, 0).performClick();
        assertEquals("Blue|Dawn|Evening", titles(currentList(), R.id.title));
    }

    @Test
    public void foldersOpenMatchSongsAndSelect() throws Exception {
        File root = Environment.getExternalStorageDirectory();
        new File(root, "Music").mkdirs();
        // The root holds Music with two songs, plus notes.txt and song.mp3; only the three .mp3
        // files are added to the media store.
        assertTrue(new File(root, "Music/one.mp3").createNewFile() && new File(root, "Music/two.mp3").createNewFile());
        assertTrue(new File(root, "notes.txt").createNewFile() && new File(root, "song.mp3").createNewFile());
        MediaStoreProvider.addSong("Alpha", "Ana", "First", 200000, true, new File(root, "song.mp3").getPath());
        MediaStoreProvider.addSong("One", "Ana", "First", 200000, true, new File(root, "Music/one.mp3").getPath());
        MediaStoreProvider.addSong("Two", "Ana", "First", 200000, true, new File(root, "Music/two.mp3").getPath());
        RecyclerView list = showTab(3);
        FileAdapter adapter = (FileAdapter) list.getAdapter();
        // The parent row comes first, then the folder, then the files by name; song.mp3 shows its
        // media store title Alpha because its path matches a song.
        assertEquals("..|Music|notes.txt|Alpha", titles(list, R.id.title));
        assertEquals("2 files", text(row(list, 1), R.id.artist));
        assertEquals("M", adapter.getSectionName(1));
        assertEquals("#", adapter.getSectionName(2));
        assertEquals("A", adapter.getSectionName(3));

        TextView count = activity.findViewById(R.id.selection_count);
        // Long presses on a folder and on a file with no song are refused and leave selection off;
        // only the song row starts it.
        assertFalse(row(list, 1).performLongClick());
        assertFalse(row(list, 2).performLongClick());
        assertFalse(adapter.selectionMode);
        assertTrue(row(list, 3).performLongClick());
        idle();
        // Inside selection, a tap on a non-song file leaves the count at the one song already
        // chosen.
        row(list, 2).performClick();
        assertEquals("1 selected", count.getText().toString());
        // A selected row's background is the theme accent at 70% alpha.
        int highlight = AteKeyProvider.adjustAlpha(Config.accentColor(app, AteKeyProvider.getAteKey()), 0.7f);
        assertEquals(highlight, ((android.graphics.drawable.ColorDrawable) row(list, 3).getBackground()).getColor());
        assertEquals(Arrays.asList(0), adapter.getSelectedPositions());
        // rows reused for other items show only the new item's state
        RecyclerView.ViewHolder parentRow = list.findViewHolderForAdapterPosition(0), selected = list.findViewHolderForAdapterPosition(3);
        // Binding the selected holder to the notes.txt row must drop the highlight and the
        // artwork; binding the parent holder through rows 1, 0 and 3 checks that the artist line
        // and menu button come back.
        adapter.onBindViewHolder(selected, 2);
        assertEquals(0, ((android.graphics.drawable.ColorDrawable) selected.itemView.getBackground()).getColor());
        assertNull(((ImageView) selected.itemView.findViewById(R.id.artwork)).getDrawable());
        adapter.onBindViewHolder(parentRow, 1);
        assertEquals(View.VISIBLE, parentRow.itemView.findViewById(R.id.artist).getVisibility());
        adapter.onBindViewHolder(parentRow, 0);
        adapter.onBindViewHolder(parentRow, 3);
        assertEquals(View.VISIBLE, parentRow.itemView.findViewById(R.id.menu_button).getVisibility());
        adapter.notifyDataSetChanged();
        // Tapping the selected song again deselects it, so the count drops to 0 and the highlight
        // goes.
        row(list, 3).performClick();
        idle();
        assertEquals("0 selected", count.getText().toString());
        assertEquals(0, ((android.graphics.drawable.ColorDrawable) row(list, 3).getBackground()).getColor());
        // The song is selected again so Back has a selection to clear; the activity must stay open
        // because the fragment consumed Back.
        row(list, 3).performClick();
        activity.onBackPressed();
        assertFalse(adapter.selectionMode);
        assertEquals(View.GONE, count.getVisibility());
        assertTrue(adapter.getSelectedPositions().isEmpty());
        assertFalse(activity.isFinishing());

        // Row 1 is Music; inside it row 0 leads to the parent, and tapping it restores the root
        // listing.
        row(list, 1).performClick();
        list = currentList();
        assertEquals("..|One|Two", titles(list, R.id.title));
        row(list, 0).performClick();
        assertEquals("..|Music|notes.txt|Alpha", titles(currentList(), R.id.title));
    }

    @Test
    public void adaptersGetItemOutOfRangeIsNullAndSectionsAreFirstLetters() {
        ArtworkAdapter albums = new ArtworkAdapter(app);
        AlbumAdapter artists = new AlbumAdapter(app);
        FileAdapter files = new FileAdapter(app);
        // An adapter with no items yet also returns null.
        assertNull(albums.getItem(0));
        ArtworkItem album = new ArtworkItem();
        album.name = "Zebra";
        albums.items = Arrays.asList(album);
        AlbumItem artist = new AlbumItem();
        artist.name = "Kite";
        artists.items = Arrays.asList(artist);
        assertNull(albums.getItem(-1));
        assertNull(albums.getItem(1));
        assertNull(artists.getItem(1));
        assertNull(files.getItem(0));
        assertEquals("Z", albums.getSectionName(0));
        assertEquals("K", artists.getSectionName(0));
        Song kite = new Song();
        kite.title = "Kite";
        kite.path = "/m/kite.mp3";
        // The FileItem gets a song with the same path, just as FoldersFragment passes in the
        // loaded songs.
        files.items = Arrays.asList(new FileItem(new File(kite.path), 0, Arrays.asList(kite)));
        assertEquals("K", files.getSectionName(0));
    }

    @Test
    public void menuOpensScreensAndPhotoNeedsImages() throws Exception {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        int[] items = {R.id.action_now_playing, R.id.action_equalizer, R.id.action_settings, R.id.action_about};
        String[] screens = {"PlayingActivity", "EqualizerActivity", "SettingsActivity", "AboutActivity"};
        // Each menu item must report the click as handled and start the activity at the same index
        // in screens.
        for (int i = 0; i < items.length; i++) {
            assertTrue(shadowOf(activity).clickMenuItem(items[i]));
            assertEquals("com.gartanex.musicequalizer.ui.activities." + screens[i], started(activity));
        }
        // With no images in the media store, the photo item shows a toast and starts nothing.
        shadowOf(activity).clickMenuItem(R.id.action_photo);
        assertEquals("No photos found", ShadowToast.getTextOfLatestToast());
        assertNull(started(activity));

        MediaStoreProvider.addImage("/pictures/a.jpg");
        MediaStoreProvider.addImage("/pictures/b.jpg");
        shadowOf(activity).clickMenuItem(R.id.action_photo);
        android.content.Intent gallery = shadowOf(activity).getNextStartedActivity();
        assertEquals(GalleryPhotosActivity.class.getName(), gallery.getComponent().getClassName());
        // The extra key is checked exactly as spelled, AlubumName.
        assertEquals("Photos", gallery.getStringExtra("AlubumName"));
        assertEquals(2, GalleryData.items.size());
        assertEquals("/pictures/b.jpg", GalleryData.items.get(1).path);
        assertEquals("file:///pictures/b.jpg", GalleryData.items.get(1).imageUri);
    }
}
