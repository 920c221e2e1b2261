/*
 * On create, this activity subscribes to the "news" messaging topic, shows a progress view and
 * starts LoadPacksTask. The task runs StickerPackLoader off the main thread, stores each pack with
 * StickerPackStorage, and returns a pair of error message and pack list. onPostExecute passes the
 * result to showError or openStickerPacks. openStickerPacks forwards the packs and the feed extras
 * from the launching intent to Principal, then finishes this activity. onDestroy cancels the task.
 */
package com.melmedor.goodmorning2020stickers.figurinhas;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import com.melmedor.goodmorning2020stickers.Principal;
import com.melmedor.goodmorning2020stickers.R;
import com.google.firebase.messaging.FirebaseMessaging;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Loads the sticker packs in the background and then opens {@link Principal}.
 */
public class EntryActivity extends BaseActivity {

    private LoadPacksTask loadTask;
    private View progressView;
    private TextView subscribedText;

    static class LoadPacksTask extends AsyncTask<Void, Void, Pair<String, ArrayList<StickerPack>>> {
        /**
         * A weak reference keeps the task from holding a destroyed activity alive, and get() then
         * returns null, which both callbacks check.
         */
        private final WeakReference<EntryActivity> activityRef;

        LoadPacksTask(EntryActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        protected Pair<String, ArrayList<StickerPack>> doInBackground(Void... params) {
            try {
                Context context = activityRef.get();
                if (context == null) {
                    // Exactly one side of the pair is set: a non-null first item means failure,
                    // and the second item is filled only on success.
                    return new Pair<>("could not fetch sticker packs", null);
                }
                ArrayList<StickerPack> stickerPackList = StickerPackLoader.loadAll(context);
                // An empty load counts as an error, so openStickerPacks is only reached with at
                // least one pack.
                if(stickerPackList.size() == 0) {
                    return new Pair<>("could not find any packs", null);
                }
                for (StickerPack stickerPack : stickerPackList) {
                    StickerPackStorage.store(context,stickerPack);
                }
                return new Pair<>(null, stickerPackList);
            } catch (Exception e) {
                Log.e("EntryActivity", "error fetching sticker packs", e);
                return new Pair<>(e.getMessage(), null);
            }
        }

        @Override
        protected void onPostExecute(Pair<String, ArrayList<StickerPack>> stringListPair) {
            final EntryActivity activity = activityRef.get();

            if (activity != null) {
                if (stringListPair.first != null) {
                    activity.showError(stringListPair.first);
                } else {
                    activity.openStickerPacks(stringListPair.second);
                }
            }
        }
    }

    private void showError(String errorMessage) {
        progressView.setVisibility(View.GONE);
        Log.e("EntryActivity", "error fetching sticker packs, " + errorMessage);
        TextView textView = findViewById(R.id.error_message);
        textView.setText(getString(R.string.error_message, errorMessage));
    }

    private void openStickerPacks(ArrayList<StickerPack> stickerPackList) {
        this.progressView.setVisibility(View.GONE);

        Intent intent;
        // With more than one pack, the whole list travels under "sticker_pack_list", while with
        // exactly one, only EXTRA_STICKER_PACK_DATA carries it.
        if (stickerPackList.size() > 1) {
            intent = new Intent(EntryActivity.this, Principal.class);
            intent.putParcelableArrayListExtra("sticker_pack_list", stickerPackList);
        } else {
            intent = new Intent(EntryActivity.this, Principal.class);
        }
        intent.putExtra("EXTRA_SHOW_UP_BUTTON", false);
        // The list is never empty here, so index 0 exists.
        intent.putExtra("EXTRA_STICKER_PACK_DATA", stickerPackList.get(0));

        // Feed extras are copied as strings, and any extra the launching intent lacks is forwarded
        // as null.
        intent.putExtra("TITLE_FEED",getIntent().getStringExtra("TITLE_FEED"));
        intent.putExtra("CONTENT_FEED",getIntent().getStringExtra("CONTENT_FEED"));

        intent.putExtra("LINK_FEED",getIntent().getStringExtra("LINK_FEED"));

        intent.putExtra("ICON_FEED",getIntent().getStringExtra("ICON_FEED"));

        intent.putExtra("EcpF",getIntent().getStringExtra("EcpF"));

        intent.putExtra("PassID",getIntent().getStringExtra("PassID"));


        startActivity(intent);
        finish();
        // Passing zero for both animations removes the transition animation when switching to
        // Principal.
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_entry);

        // The topic subscription is requested again on every creation of this activity.
        FirebaseMessaging.getInstance().subscribeToTopic("news");
        subscribedText = findViewById(R.id.txt);
        subscribedText.setText(R.string.subscribed);

        overridePendingTransition(0, 0);

        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }

        progressView = findViewById(R.id.entry_activity_progress);

        loadTask = new LoadPacksTask(this);
        loadTask.execute();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After cancel, AsyncTask skips onPostExecute, so a destroyed activity is neither updated
        // nor used to start Principal.
        if (loadTask != null && !loadTask.isCancelled()) {
            loadTask.cancel(true);
        }
    }
}
