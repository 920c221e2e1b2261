/*
 * Shows the names of the sticker packs passed in the starting intent as plain text rows. On every
 * create it also sends an explicit broadcast to MyBroadCastReceiver_Dia. The adapter reads a list
 * fixed in onCreate and never changes it.
 */
package com.melmedor.goodmorning2020stickers;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melmedor.goodmorning2020stickers.dia.MyBroadCastReceiver_Dia;
import com.melmedor.goodmorning2020stickers.figurinhas.BaseActivity;
import com.melmedor.goodmorning2020stickers.figurinhas.StickerPack;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Lists the sticker packs that EntryActivity hands on, and arms the daily reminder. */
public class Principal extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_principal);

        // A full list under sticker_pack_list wins. Otherwise the single pack under
        // EXTRA_STICKER_PACK_DATA is wrapped in a one-item immutable list, which holds null if
        // that extra is absent too.
        ArrayList<StickerPack> list = getIntent().getParcelableArrayListExtra("sticker_pack_list");
        List<StickerPack> packs = list != null ? list
                : Collections.singletonList(getIntent().getParcelableExtra("EXTRA_STICKER_PACK_DATA"));
        RecyclerView packList = findViewById(R.id.sticker_pack_list);
        packList.setLayoutManager(new LinearLayoutManager(this));
        packList.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // Each row is a bare TextView; the empty anonymous subclass is needed because
                // RecyclerView.ViewHolder is abstract.
                return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText(packs.get(position).name);
            }

            @Override
            public int getItemCount() {
                return packs.size();
            }
        });

        // The broadcast names its receiver class, so only that receiver gets it. It is sent again
        // whenever the activity is recreated.
        sendBroadcast(new Intent(this, MyBroadCastReceiver_Dia.class));
    }
}
