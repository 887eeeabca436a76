/*
 * Shows the media of one album twice, in a GridView and in a one-column RecyclerView, both backed
 * by the shared GalleryData.items list, so one position means the same entry in both. onCreate
 * sets up the ImageLoader singleton and stores it in a static field before the adapters are built,
 * because VideoListAdapter reads that field in its constructor. Tapping a grid cell stores the
 * path and a downsampled bitmap in Splashscreen statics and stays on this screen. Tapping a list
 * row stores the path and opens CropImageActivity with request code 0. onActivityResult then
 * decodes the crop, saves it, hands its path to MusicApplication and returns to MainActivity.
 */
package com.gartanex.musicequalizer.videoselectgallery;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.gartanex.musicequalizer.MusicApplication;
import com.gartanex.musicequalizer.cropper.CropImageActivity;
import com.gartanex.musicequalizer.cropper.CropIntentBuilder;
import com.gartanex.musicequalizer.eclass.AdHelper;
import com.gartanex.musicequalizer.eclass.BitmapSaver;
import com.gartanex.musicequalizer.eclass.DebugLog;
import com.gartanex.musicequalizer.eclass.Splashscreen;
import com.gartanex.musicequalizer.musicplayer.R;
import com.gartanex.musicequalizer.ui.activities.MainActivity;
import com.gartanex.musicequalizer.videoselectgallery.data.Constants;
import com.gartanex.musicequalizer.videoselectgallery.data.GalleryData;
import com.gartanex.musicequalizer.videoselectgallery.model.VideoItem;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Random;

public class GalleryPhotosActivity extends Activity {
    String albumName;
    ImageView backButton;
    Typeface typeface;
    TextView titleView;
    GridView gridView;
    GalleryGridAdapter gridAdapter;
    /**
     * Static so VideoListAdapter's constructor can read it; it stays null until onCreate assigns
     * it.
     */
    public static ImageLoader imageLoader = null;
    RecyclerView gridAdsList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallary_photos);
        typeface = Typeface.createFromAsset(getApplicationContext()
                .getAssets(), Constants.fontPath);
        imageLoader = ImageLoader.getInstance();
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheOnDisk(true)
                .considerExifParams(true)
                .cacheInMemory(true)
                .build();
        // Universal Image Loader keeps its first configuration if the singleton was already
        // initialised, so these defaults only apply when this is the first init.
        imageLoader.init(new ImageLoaderConfiguration.Builder(this)
                .defaultDisplayImageOptions(options)
                .build());
        // The launching intent must carry extras holding the "AlubumName" key, spelled exactly as
        // here; without extras, getExtras returns null and onCreate throws.
        albumName = this.getIntent().getExtras().getString("AlubumName");
        gridView = (GridView) this.findViewById(R.id.GridViewPhoto);
        titleView = (TextView) this.findViewById(R.id.textViewTitle);
        backButton = (ImageView) this.findViewById(R.id.imageViewBack);
        titleView.setTypeface(typeface);
        gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        gridAdsList = (RecyclerView) this.findViewById(R.id.recyler_grid_ads);
        gridAdapter = new GalleryGridAdapter(this,
                GalleryData.items, imageLoader);
        // A span count of 1 makes this a single-column vertical list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
        gridAdsList.setHasFixedSize(true);
        gridAdsList.setLayoutManager(gridLayoutManager);
        gridAdsList.setNestedScrollingEnabled(false);
        VideoListAdapter videoAdapter = new VideoListAdapter(this, GalleryData.items);
        gridAdsList.setAdapter(videoAdapter);
        // This later call overrides the earlier false, so the list ends up with nested scrolling
        // enabled.
        gridAdsList.setNestedScrollingEnabled(true);
        gridView.setAdapter(gridAdapter);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                finish();
            }
        });

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public final void onItemClick(AdapterView<?> parent, View view,
                                          int position, long id) {
                // This stores the path and a bitmap decoded at about the screen's width in
                // Splashscreen statics and stays on this screen. decodeFile returns null for an
                // unreadable file, so selectedBitmap can be null while imageSelected is true.
                Splashscreen.selectedPath = GalleryData.items
                        .get(position).path;
                Splashscreen.imageSelected = true;
                BitmapFactory.Options options = new BitmapFactory.Options();
                // This first pass only reads the image's size into outWidth and outHeight and
                // allocates no pixels.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(Splashscreen.selectedPath, options);
                // Example: a 4000 px wide photo on a 1080 px screen gives 4000/1080 = 3, and the
                // decoder rounds that down to the power of two 2, so the result is 2000 px wide.
                // Images narrower than the screen give 0, which max raises to 1 (no downsampling).
                options.inSampleSize = Math.max(1, options.outWidth / AdHelper.screenWidth);
                options.inJustDecodeBounds = false;
                Splashscreen.selectedBitmap = BitmapFactory.decodeFile(Splashscreen.selectedPath,
                        options);
                DebugLog.log("ONcreate = caller=s==");

            }
        });
        // nextInt(2) returns 0 or 1, so showAd runs on about half of the screen's launches.
        if (new Random().nextInt(2) == 0) {
            AdHelper.showAd(GalleryPhotosActivity.this);
        }
        try {

            DebugLog.log(">>>feature app ");
            // throws when the ad list has not been loaded
            Splashscreen.adNames.size();

            // The card parts are made visible only after the check above passes. An exception part
            // way through jumps to the outer catch and leaves the parts already shown visible.
            CardView topAdCard = (CardView) this
                    .findViewById(R.id.lineartopAdcard);
            topAdCard.setVisibility(View.VISIBLE);
            ImageView logoicon = (ImageView) this
                    .findViewById(R.id.topadicon);
            LinearLayout topad = (LinearLayout) this
                    .findViewById(R.id.lineartopAd);
            topad.setVisibility(View.VISIBLE);
            TextView topadname = (TextView) this
                    .findViewById(R.id.topadname);
            topadname.setVisibility(View.VISIBLE);
            TextView topadsinstall = (TextView) this
                    .findViewById(R.id.topadsinstall);
            topadsinstall.setVisibility(View.VISIBLE);
            AdHelper.styleInstallButton(topadsinstall);
            LinearLayout.LayoutParams iconParams = (LinearLayout.LayoutParams) logoicon
                    .getLayoutParams();
            // The icon is a square one fifth of the screen width, and the install button is a
            // quarter wide and an eighth high. For example, a 1080 px screen gives a 216×216 icon
            // and a 270×135 button.
            iconParams.width = AdHelper.screenWidth / 5;
            iconParams.height = AdHelper.screenWidth / 5;
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) topadsinstall
                    .getLayoutParams();
            params.width = AdHelper.screenWidth / 4;
            params.height = AdHelper.screenWidth / 8;

            // This separate try keeps a failed icon request from skipping the name and click setup
            // below.
            try {
                // Every ad field here uses index 9, the tenth entry. If the name list is shorter,
                // get(9) below throws into the outer catch.
                ImageLoader.getInstance()
                        .displayImage(Splashscreen.adIconBaseUrl
                                        + Splashscreen.adIcons.get(9), logoicon,
                                Splashscreen.adIconOptions,
                                new SimpleImageLoadingListener());
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            topadname.setText(Splashscreen.adNames.get(9));

            topad.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The link is read when the card is tapped, not when it is set up.
                    Uri uri = Uri
                            .parse(Splashscreen.adLinks.get(9));
                    Intent linkIntent = new Intent(
                            Intent.ACTION_VIEW, uri);
                    // NO_HISTORY keeps the opened screen out of the back stack, and NEW_DOCUMENT
                    // with MULTIPLE_TASK open it as a new task on each tap.
                    linkIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY
                            | Intent.FLAG_ACTIVITY_NEW_DOCUMENT
                            | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                    try {
                        GalleryPhotosActivity.this
                                .startActivity(linkIntent);
                    } catch (ActivityNotFoundException anfe) {
                        // The fallback opens the same link with a plain intent that carries none
                        // of the flags above.
                        GalleryPhotosActivity.this
                                .startActivity(new Intent(
                                        Intent.ACTION_VIEW, Uri
                                        .parse(Splashscreen.adLinks
                                                .get(9))));
                    }
                }
            });

        } catch (Exception e) {
            // Any failure while filling the ad card is logged here, and the rest of the screen
            // keeps working.
            DebugLog
                    .log(">>>feature app " + e.toString());
            e.printStackTrace();
        }

    }

    /**
     * Inner, not static, so onClick can call this activity's startActivityForResult and reach its
     * context.
     */
    public final class VideoViewHolder extends
            RecyclerView.ViewHolder implements
            View.OnClickListener {
        TextView nameView;
        TextView durationView;
        ImageView thumbView;
        LinearLayout listLayout;
        LinearLayout itemLayout;

        @Override
        public final void onClick(View v) {
            // The adapter was built on GalleryData.items, so its position indexes that list
            // directly.
            int pos = getAdapterPosition();
            Splashscreen.selectedPath = GalleryData.items
                    .get(pos).path;
            Splashscreen.imageSelected = true;

            DebugLog
                    .log("pathval====11 = " + Splashscreen.selectedPath);
            // The crop is asked to write to cropped.jpg at the external storage root under the
            // "output" extra. Its source is the selected file, and the target class is set
            // explicitly to CropImageActivity.
            CropIntentBuilder cropIntent = new CropIntentBuilder();
            String photopath = Environment.getExternalStorageDirectory()
                    .getPath() + "/cropped.jpg";
            Uri outputUri = Uri.fromFile(new File(photopath));
            cropIntent.intent.putExtra("output", outputUri);
            cropIntent.intent.setData(Uri.fromFile(new File(Splashscreen.selectedPath)));
            cropIntent.intent.setClass(GalleryPhotosActivity.this,
                    CropImageActivity.class);
            // Request code 0 is the only code onActivityResult handles.
            startActivityForResult(cropIntent.intent, 0);

        }

        public VideoViewHolder(View videoItemLayoutView) {
            super(videoItemLayoutView);
            // The whole row is the click target, so a tap anywhere on it starts the crop.
            videoItemLayoutView.setOnClickListener(this);
            nameView = (TextView) videoItemLayoutView.findViewById(R.id.name);
            durationView = (TextView) videoItemLayoutView.findViewById(R.id.duration);
            thumbView = (ImageView) videoItemLayoutView.findViewById(R.id.thumb);
            listLayout = (LinearLayout) videoItemLayoutView.findViewById(R.id.layList2);

            itemLayout = (LinearLayout)videoItemLayoutView.findViewById(R.id.layout1);



        }
    }

    /**
     * The adapter is declared with the raw RecyclerView.Adapter type, so onBindViewHolder casts
     * its holder. The cast holds because onCreateViewHolder creates only VideoViewHolder.
     */
    public final class VideoListAdapter extends
            RecyclerView.Adapter {
        ArrayList<VideoItem> videoItems;
        private Context context;
        ImageLoader imageLoader;
        Typeface fontTypeface;

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder,
                                                  final int position) {
            VideoViewHolder viewHolder = (VideoViewHolder) holder;
            // These are the same display options that GalleryGridAdapter builds for each grid
            // cell.
            DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.drawable.trans)
                    .cacheOnDisk(true)
                    .considerExifParams(true)
                    .cacheInMemory(true)
                    .imageScaleType(ImageScaleType.EXACTLY)
                    .bitmapConfig(Bitmap.Config.ARGB_8888)
                    .delayBeforeLoading(100)
                    .displayer(new SimpleBitmapDisplayer())
                    .build();
            imageLoader.displayImage(videoItems.get(position).imageUri,
                    viewHolder.thumbView, displayOptions);
            // The file path serves as the row's title. Concatenating with "" turns the duration
            // into its string form.
            viewHolder.nameView.setText(videoItems.get(position).path);
            viewHolder.durationView.setText("" + videoItems.get(position).duration);
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(
                ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.video_item, null);
            return new VideoViewHolder(itemView);
        }

        public VideoListAdapter(
                GalleryPhotosActivity activity,
                ArrayList<VideoItem> items) {
            this.context = activity;
            this.videoItems = items;
            // This reads the activity's static loader, so onCreate must assign it before this
            // adapter is built.
            this.imageLoader = GalleryPhotosActivity.imageLoader;
            this.fontTypeface = Typeface.createFromAsset(context.getAssets(), Constants.fontPath);
        }

        @Override
        public final int getItemCount() {
            return videoItems.size();
        }
    }

    @Override
    protected void onActivityResult(final int requestCode,
                                    final int resultCode, final Intent data) {
        // Cancelled or failed crops fall through untouched and leave this screen open.
        if (resultCode == RESULT_OK) {
            if (requestCode == 0) {

                // The crop result is expected to return the output Uri under the same "output" key
                // used when the crop was launched.
                Uri outputUri = data.getExtras().getParcelable(
                        "output");

                Bitmap bitmap;
                try {
                    InputStream inputStream = getContentResolver().openInputStream(outputUri);
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // RGB_565 uses 2 bytes per pixel instead of 4 and has no alpha. A 1000×1000
                    // crop takes about 2 MB instead of 4 MB.
                    options.inPreferredConfig = Bitmap.Config.RGB_565;
                    bitmap = BitmapFactory.decodeStream(inputStream,null,options);
                    inputStream.close();
                    AdHelper.bitmap = bitmap;

                    // The decoded bitmap is kept in AdHelper.bitmap and written out by
                    // BitmapSaver. The returned path is what MusicApplication receives.
                    String path = BitmapSaver.save(AdHelper.bitmap);
                    DebugLog
                            .log(">>= file saved");
                    MusicApplication.setImagePath(path);

                    Intent intent = new Intent(
                            GalleryPhotosActivity.this, MainActivity.class);
                    // REORDER_TO_FRONT brings an existing MainActivity in this task forward
                    // instead of stacking a new one, and finish then removes this screen.
                    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    startActivity(intent);
                    finish();

                } catch (Exception e) {
                    // Any failure in opening, decoding or saving still returns to MainActivity
                    // after the toast, so a successful crop result leaves this screen in both
                    // branches.
                    Toast.makeText(getApplicationContext(), "Please try again",
                            Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(
                            GalleryPhotosActivity.this, MainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    startActivity(intent);
                    finish();
                    DebugLog
                            .log(">>= file not found");
                    e.printStackTrace();
                }

            }

            // The superclass is notified only for RESULT_OK results, because this call sits inside
            // that check.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

}
