/*
 * Reads the whole asset as UTF-8 on every call and parses it in one go. Each entry of the
 * sticker_packs array becomes a StickerPack, in file order. A missing asset surfaces to the caller
 * as IOException; malformed JSON or a missing array or field surfaces as JSONException.
 */
package com.melmedor.goodmorning2020stickers.figurinhas;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/** Reads the app's sticker packs from assets/contents.json. */
public class StickerPackLoader {
    public static ArrayList<StickerPack> loadAll(Context context) throws IOException, JSONException {
        String json;
        try (InputStream in = context.getAssets().open("contents.json")) {
            json = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        JSONArray packs = new JSONObject(json).getJSONArray("sticker_packs");
        ArrayList<StickerPack> stickerPacks = new ArrayList<>();
        for (int i = 0; i < packs.length(); i++) {
            JSONObject pack = packs.getJSONObject(i);
            // getString throws when a key is absent, so one incomplete entry fails the whole load
            // instead of being skipped.
            stickerPacks.add(new StickerPack(pack.getString("identifier"), pack.getString("name")));
        }
        return stickerPacks;
    }
}
