/*
 * Drives the photo gallery and the image cropper under Robolectric with real PNG files in external
 * storage. The helpers run in order: image writes blank bitmaps, gallery refills the static
 * GalleryData.items list and then starts GalleryPhotosActivity, and crop launches
 * CropImageActivity and presses Crop. Outcomes are read from Splashscreen's static selection, the
 * intents and results passed between the two activities, and the image_path preference.
 */
package com.gartanex.musicequalizer.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.widget.GridView;

import com.gartanex.musicequalizer.MusicApplication;
import com.gartanex.musicequalizer.RobolectricBase;
import com.gartanex.musicequalizer.cropper.CropImageActivity;
import com.gartanex.musicequalizer.eclass.AdHelper;
import com.gartanex.musicequalizer.eclass.Splashscreen;
import com.gartanex.musicequalizer.musicplayer.R;
import com.gartanex.musicequalizer.ui.activities.MainActivity;
import com.gartanex.musicequalizer.videoselectgallery.GalleryPhotosActivity;
import com.gartanex.musicequalizer.videoselectgallery.data.GalleryData;
import com.gartanex.musicequalizer.videoselectgallery.model.VideoItem;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Native graphics make createBitmap, compress and decodeFile work on real pixels, so the width and
 * height checks below see the true image sizes.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoTest extends RobolectricBase {

    /**
     * Writes a blank bitmap of this size as PNG in the external storage root, overwriting any file
     * of that name; PNG is lossless, so it decodes back to exactly width by height.
     */
    private static File image(String name, int width, int height) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static GalleryPhotosActivity gallery(File... photos) {
        // The static list is cleared first, or photos from an earlier call would stay in the grid.
        GalleryData.items.clear();
        for (File photo : photos) {
            VideoItem item = new VideoItem();
            item.path = photo.getPath();
            item.imageUri = Uri.fromFile(photo).toString();
            GalleryData.items.add(item);
        }
        Intent intent = new Intent().putExtra("AlubumName", "Photos");
        return Robolectric.buildActivity(GalleryPhotosActivity.class, intent).setup().get();
    }

    /** Starts the cropper for the image and presses Crop; returns the cropper. */
    private static CropImageActivity crop(Uri image, File output) {
        Intent intent = new Intent().setData(image).putExtra("output", Uri.fromFile(output));
        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, intent).setup().get();
        // With an unreadable image the cropper can already be finishing after setup (the missing
        // file in cropperWritesTheCentredSquareOrCancels ends with RESULT_CANCELED), so Crop is
        // pressed only while it is still open.
        if (!cropper.isFinishing()) {
            cropper.findViewById(R.id.crop_button).performClick();
        }
        return cropper;
    }

    @Test
    public void gridTapRecordsThePhotoAndListTapStartsTheCropper() throws Exception {
        File first = image("first.png", 40, 30);
        File second = image("second.png", 30, 40);
        GalleryPhotosActivity activity = gallery(first, second, image("camera.png", AdHelper.screenWidth * 4, 30));
        GridView grid = activity.findViewById(R.id.GridViewPhoto);
        // Tapping position 1 stores the second photo's path and loads its bitmap unchanged at 30
        // wide.
        grid.performItemClick(null, 1, 1);
        assertEquals(second.getPath(), Splashscreen.selectedPath);
        assertEquals(30, Splashscreen.selectedBitmap.getWidth());
        grid.performItemClick(null, 2, 2);
        // A photo wider than the screen comes back scaled to the screen width: with screenWidth
        // 480, the 1920-pixel-wide file is read as 480 wide.
        assertEquals(AdHelper.screenWidth, Splashscreen.selectedBitmap.getWidth());

        RecyclerView list = activity.findViewById(R.id.recyler_grid_ads);
        // Row 0 shows the first photo's full path; clicking it starts CropImageActivity for a
        // result, with the photo Uri as data and cropped.jpg in external storage as the output
        // extra.
        assertEquals(first.getPath(), text(row(list, 0), R.id.name));
        row(list, 0).performClick();
        Intent crop = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(CropImageActivity.class.getName(), crop.getComponent().getClassName());
        assertEquals(Uri.fromFile(first), crop.getData());
        assertEquals(Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "cropped.jpg")),
                crop.getParcelableExtra("output"));
    }

    @Test
    public void cropperWritesTheCentredSquareOrCancels() throws Exception {
        File output = new File(Environment.getExternalStorageDirectory(), "out.jpg");
        // A 300 by 200 image is cut to a square of its shorter side, so the JPEG at the output Uri
        // decodes as 200 by 200, and the result intent echoes that Uri.
        CropImageActivity cropper = crop(Uri.fromFile(image("wide.png", 300, 200)), output);
        assertEquals(Activity.RESULT_OK, shadowOf(cropper).getResultCode());
        assertEquals(Uri.fromFile(output), shadowOf(cropper).getResultIntent().getParcelableExtra("output"));
        Bitmap square = BitmapFactory.decodeFile(output.getPath());
        assertEquals(200, square.getWidth());
        assertEquals(200, square.getHeight());

        cropper = crop(Uri.fromFile(new File("/no/such.png")), output);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(cropper).getResultCode());
    }

    @Test
    public void croppedResultIsSavedAndKeptOrFailsWithAToast() throws Exception {
        File photo = image("photo.png", 300, 200);
        GalleryPhotosActivity activity = gallery(photo);
        // Full round trip: the gallery's crop request is run by a real cropper, and its result
        // intent is handed back; receiveResult needs the same started intent to match the pending
        // request.
        row((RecyclerView) activity.findViewById(R.id.recyler_grid_ads), 0).performClick();
        Intent cropIntent = shadowOf(activity).getNextStartedActivityForResult().intent;
        CropImageActivity cropper = crop(cropIntent.getData(), new File(Environment.getExternalStorageDirectory(), "cropped.jpg"));
        shadowOf(activity).receiveResult(cropIntent, Activity.RESULT_OK, shadowOf(cropper).getResultIntent());
        // The gallery keeps its own copy under the public Pictures folder, records that path as
        // image_path, opens MainActivity and finishes.
        String kept = MusicApplication.getPreferences().getString("image_path", null);
        assertEquals(200, BitmapFactory.decodeFile(kept).getWidth());
        assertTrue(kept.startsWith(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath()));
        assertEquals(MainActivity.class.getName(), started(activity));
        assertTrue(activity.isFinishing());

        activity = gallery(photo);
        // An output file that is missing gives the Please try again toast, yet MainActivity is
        // still started.
        Intent missing = new Intent().putExtra("output", Uri.fromFile(new File("/no/cropped.jpg")));
        shadowOf(activity).receiveResult(cropIntent, Activity.RESULT_OK, missing);
        assertEquals("Please try again", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class.getName(), started(activity));
    }
}
