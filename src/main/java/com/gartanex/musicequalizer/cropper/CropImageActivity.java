/*
 * Decodes the incoming image once in onCreate, shows it and waits for the crop button. crop() then
 * cuts out the square and writes it, and both paths end the activity with a result the caller can
 * read.
 */
package com.gartanex.musicequalizer.cropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.gartanex.musicequalizer.eclass.DebugLog;
import com.gartanex.musicequalizer.musicplayer.R;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * Crops the image at the intent's data Uri to its largest centred square, writes it as a JPEG to
 * the "output" Uri and returns RESULT_OK with "output"; an unreadable image returns
 * RESULT_CANCELED.
 */
public class CropImageActivity extends Activity {

    private Bitmap image;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any failure to open or decode is only logged, and image stays null for the check below.
        try (InputStream in = getContentResolver().openInputStream(getIntent().getData())) {
            image = BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            DebugLog.log("crop: " + e);
        }
        // decodeStream also returns null for data it cannot decode, so this one check covers both
        // a failed open and an unreadable image.
        if (image == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        setContentView(R.layout.activity_crop);
        ((ImageView) findViewById(R.id.crop_image)).setImageBitmap(image);
        findViewById(R.id.crop_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                crop();
            }
        });
    }

    private void crop() {
        int side = Math.min(image.getWidth(), image.getHeight());
        // Both offsets centre the square: a 400x300 image gives side 300 and origin (50, 0), and
        // an odd leftover rounds down.
        Bitmap square = Bitmap.createBitmap(image, (image.getWidth() - side) / 2, (image.getHeight() - side) / 2, side, side);
        Uri output = getIntent().getParcelableExtra("output");
        // A failed write cancels, so the caller never gets RESULT_OK with the output unwritten.
        try (OutputStream out = getContentResolver().openOutputStream(output)) {
            square.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (Exception e) {
            DebugLog.log("crop: " + e);
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        setResult(RESULT_OK, new Intent().putExtra("output", output));
        finish();
    }
}
