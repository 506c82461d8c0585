/*
 * Shows a list of video entries as cards with title, duration, resolution and size text, and fills
 * each card's thumbnail through a background task followed by a Picasso load. Tapping a card opens
 * SXVPVideoDetailActivityFliper with the video's path, title, id, folder position and index. When
 * AdConfig turns on both ads and extra ads, a loaded interstitial is shown first and the detail
 * screen opens from its close callback, which reads the shared clickedPosition field. A holder
 * that is rebound or recycled cancels its pending thumbnail work so an earlier row's image cannot
 * land in the reused view.
 */
package com.garnovio.videoviewer.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.garnovio.videoviewer.Activities.SXVPVideoDetailActivityFliper;
import com.garnovio.videoviewer.R;
import com.garnovio.videoviewer.Utils.FileUtils;
import com.garnovio.videoviewer.Utils.FontHelper;
import com.garnovio.videoviewer.model.VideoItem;
import com.garnovio.videoviewer.localad.AdConfig;

import java.io.File;
import java.util.List;

public final class VideoListAdapter extends RecyclerView.Adapter {
    /**
     * Set to the item each time a row is bound, so it holds whichever row was bound most recently,
     * not the one that was clicked.
     */
    VideoItem currentItem;
    private SparseBooleanArray selectedPositions = new SparseBooleanArray();
    public Context context;
    /**
     * Held by reference, so getItemCount and every bind read the caller's live list.
     */
    public List<VideoItem> videos;
    int folderPosition = 0;

    public VideoListAdapter(Context context, List<VideoItem> videos, int folderPosition) {
        this.context = context;
        this.videos = videos;
        this.folderPosition = folderPosition;
    }

    /**
     * Written by the click listener before the interstitial is shown, because onAdClosed has no
     * position of its own and reads this field to pick the video.
     */
    int clickedPosition = 0;
    /**
     * Shared by all holders: each call to onCreateViewHolder with ads on builds a new ad and
     * replaces the one stored here, so clicks use the most recently created ad.
     */
    InterstitialAd interstitialAd;

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        ViewHolder viewHolder = new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.sxvp_list_item_video, viewGroup, false));
        // With only adsEnabled the ad object is created but gets no unit id, listener or load. The
        // click listener only touches it when extraAdsEnabled is also true.
        if (AdConfig.adsEnabled) {
            interstitialAd = new InterstitialAd(context);
            if (AdConfig.adsEnabled && AdConfig.extraAdsEnabled)
            {
                interstitialAd.setAdUnitId(AdConfig.interstitialAdUnitId);
                interstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                    }

                    @Override
                    public void onAdLoaded() {
                    }

                    // Runs after the user dismisses the interstitial and opens the video the click
                    // chose. For example, a tap on row 3 stores 3 in clickedPosition, and this
                    // sends videos.get(3) with video_index 3.
                    @Override
                    public void onAdClosed() {
                        Intent intent1 = new Intent(context,
                                SXVPVideoDetailActivityFliper.class);
                        intent1.putExtra("videofilename", videos.get(clickedPosition).path);
                        intent1.putExtra("title", videos.get(clickedPosition).title);
                        intent1.putExtra("id", videos.get(clickedPosition).id);
                        intent1.putExtra("folderposition", folderPosition);
                        intent1.putExtra("video_index", clickedPosition);
                        intent1.putExtra("Showbuttons", false);
                        intent1.putExtra("ShowNoti", true);
                        System.out.println("Song id " + videos.get(clickedPosition).id);
                        // NEW_TASK lets startActivity work when context is not an Activity.
                        // CLEAR_TOP brings an existing detail screen in the stack to the front and
                        // removes the screens above it.
                        intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        context.startActivity(intent1);

                    }
                });

                AdRequest.Builder adRequestBuilder = new AdRequest.Builder()
                        .addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID");
                AdRequest interstitialAdRequest = adRequestBuilder.build();
                interstitialAd.loadAd(interstitialAdRequest);
            }
        }
        return viewHolder;
    }

    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder holder) {
        ViewHolder viewHolder = (ViewHolder) holder;
        super.onViewRecycled(viewHolder);
        // Cancel any pending image load and reset the thumbnail to the placeholder
        Picasso.with(context).cancelRequest(viewHolder.thumbnailView);
        // Showing the placeholder at once means a reused holder never briefly shows the previous
        // row's thumbnail.
        Picasso.with(context).load(R.drawable.video_icon).into(viewHolder.thumbnailView, null);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        try {
            VideoItem item = videos.get(position);
            currentItem = item;
            viewHolder.titleView.setText(item.displayTitle);
            viewHolder.durationView.setText(item.duration);
            viewHolder.resolutionView.setText(item.resolution);
            viewHolder.sizeView.setText(item.size);

            // Thumbnail loading goes from the file to a Uri here, then back to a path in the
            // background task, and finally to a file Uri for Picasso.
            Uri uri = FileUtils.getUri(context, new File(item.path));
            ThumbnailRequest request = new ThumbnailRequest();
            request.uri = uri;
            request.target = viewHolder.thumbnailView;

            ThumbnailTask task;
            // A holder keeps at most one task. Cancelling the old one makes its onPostExecute skip
            // the load, because that task was started for the row this holder showed before.
            if (viewHolder.thumbnailTask == null) {
                task = new ThumbnailTask();
            } else {
                viewHolder.thumbnailTask.cancel(true);
                task = new ThumbnailTask();
            }
            viewHolder.thumbnailTask = task;
            viewHolder.thumbnailTask.execute(new ThumbnailRequest[]{request});

            // Rows flagged in selectedPositions get the accent background, and all others get the
            // transparent white one, so a rebound holder never keeps a previous row's highlight.
            if (selectedPositions.get(position, false)) {
                Intent intent1 = new Intent(context, SXVPVideoDetailActivityFliper.class);

                intent1.putExtra("videofilename", currentItem);
                context.startActivity(intent1);
                viewHolder.itemLayout.setBackgroundResource(R.color.colorAccent);
            } else {
                viewHolder.itemLayout.setBackgroundResource(R.color.white_transparent);
            }

            viewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clickedPosition = position;
                    // With ads and extra ads on and an ad loaded, showing it replaces opening the
                    // video, which then happens in onAdClosed. If no ad is loaded, the video opens
                    // at once.
                    if (AdConfig.adsEnabled && AdConfig.extraAdsEnabled) {
                        // Both branches open the same screen with the same extras. The only
                        // difference is whether an ad comes first.
                        if (interstitialAd.isLoaded()) {
                            interstitialAd.show();

                        } else {

                    Intent intent1 = new Intent(context,
                            SXVPVideoDetailActivityFliper.class);
                    intent1.putExtra("videofilename", videos.get(position).path);
                    intent1.putExtra("title", videos.get(position).title);
                    intent1.putExtra("id", videos.get(position).id);
                    intent1.putExtra("folderposition", folderPosition);
                    // position is the one captured when this listener was bound. It is also sent as
                    // the index of the video inside folderPosition's list.
                    intent1.putExtra("video_index", position);
                    intent1.putExtra("Showbuttons", false);
                    intent1.putExtra("ShowNoti", true);
                    System.out.println("Song id " + videos.get(position).id);
                    intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(intent1);
                        }
                    } else {
                        // With extra ads off, no interstitial is involved, and the tap opens the
                        // video immediately.
                        Intent intent1 = new Intent(context,
                                SXVPVideoDetailActivityFliper.class);
                        intent1.putExtra("videofilename", videos.get(position).path);
                        intent1.putExtra("title", videos.get(position).title);
                        intent1.putExtra("id", videos.get(position).id);
                        intent1.putExtra("folderposition", folderPosition);
                        intent1.putExtra("video_index", position);
                        intent1.putExtra("Showbuttons", false);
                        intent1.putExtra("ShowNoti", true);
                        System.out.println("Song id " + videos.get(position).id);
                        intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        context.startActivity(intent1);
                    }
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public final int getItemCount() {
        return this.videos.size();
    }

    /**
     * Looks up every child view once, when the holder is created, so binding only sets values.
     */
    static final class ViewHolder extends RecyclerView.ViewHolder {
        ThumbnailTask thumbnailTask;
         CardView cardView;
         RelativeLayout itemLayout;
         TextView titleView;
         TextView durationView;
         TextView resolutionView;
         ImageView thumbnailView;
         RelativeLayout adLayout;
         TextView sizeView;


        ViewHolder(View view) {
            super(view);
            cardView = view.findViewById(R.id.video_item);
            itemLayout =  view.findViewById(R.id.video_item_layout);
            titleView = view.findViewById(R.id.tv_title);
            durationView =  view.findViewById(R.id.tv_duration);
            resolutionView =  view.findViewById(R.id.tv_resolution);
            thumbnailView = view.findViewById(R.id.iv_video_thumb);
            adLayout = view.findViewById(R.id.advertie_layout);
            sizeView = view.findViewById(R.id.tv_size);
            // A FontHelper is built for each of the four text views but not for the others.
            new FontHelper(view.getContext(), titleView);
            new FontHelper(view.getContext(), durationView);
            new FontHelper(view.getContext(), resolutionView);
            new FontHelper(view.getContext(), sizeView);
        }
    }

    /**
     * Resolves a file path off the main thread in doInBackground, then starts the Picasso load on
     * the main thread in onPostExecute.
     */
    final class ThumbnailTask extends AsyncTask {
        @Override
        public final void onPreExecute() {
        }

        @Override
        public final Object doInBackground(Object... requests) {
            // execute is always called with a ThumbnailRequest array of one element, so the cast
            // and index 0 hold for every task started by this adapter.
            ThumbnailRequest thumbnailRequest = ((ThumbnailRequest[]) requests)[0];
            thumbnailRequest.path = FileUtils.getPath(context, thumbnailRequest.uri);
            return thumbnailRequest;
        }

        @Override
        public final void onPostExecute(Object result) {
            ThumbnailRequest thumbnailRequest = (ThumbnailRequest) result;
            // Checked because a cancelled task can still finish its background step. Only an
            // uncancelled task may write into the target view.
            if (!isCancelled()) {
                Uri uri;
                try {
                    // If getPath gave null, new File throws a NullPointerException. The catch then
                    // leaves uri null and the load still runs with the placeholder set.
                    uri = Uri.fromFile(new File(thumbnailRequest.path));
                } catch (Exception e) {
                    e.printStackTrace();
                    uri = null;
                }
                RequestCreator request = Picasso.with(context).load(uri);
                request.placeholder(R.drawable.video_icon);
                request.into(thumbnailRequest.target, null);
            }
        }
    }

    /**
     * Carries the input uri into the task, the resolved path out of doInBackground, and the
     * ImageView that onPostExecute loads into.
     */
    final class ThumbnailRequest {
        ImageView target;
        String path;
        Uri uri;
    }
}
