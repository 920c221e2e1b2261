/*
 * A repeated identifier overwrites the earlier name. apply() updates the preferences at once and
 * writes them to disk asynchronously, reporting no failure.
 */
package com.melmedor.goodmorning2020stickers.figurinhas;

import android.content.Context;

/** Keeps the loaded sticker packs in the app's SharedPreferences, the name under the identifier. */
public class StickerPackStorage {
    public static void store(Context context, StickerPack stickerPack) {
        context.getSharedPreferences("sticker_packs", Context.MODE_PRIVATE).edit()
                .putString(stickerPack.identifier, stickerPack.name).apply();
    }
}
