/*
 * Holds one sticker pack as just its identifier and name, and is Parcelable so it can travel in
 * intent extras alone or in an ArrayList. writeToParcel and CREATOR must keep the same field
 * order: identifier first, then name.
 */
package com.melmedor.goodmorning2020stickers.figurinhas;

import android.os.Parcel;
import android.os.Parcelable;

/** A sticker pack of contents.json, passed between the screens in extras. */
public class StickerPack implements Parcelable {
    public static final Creator<StickerPack> CREATOR = new Creator<StickerPack>() {
        @Override
        public StickerPack createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so the first readString is the identifier,
            // matching writeToParcel.
            return new StickerPack(in.readString(), in.readString());
        }

        @Override
        public StickerPack[] newArray(int size) {
            return new StickerPack[size];
        }
    };
    public final String identifier;
    public final String name;

    /**
     * Package-private, so only code in figurinhas, such as the loader, creates packs.
     */
    StickerPack(String identifier, String name) {
        this.identifier = identifier;
        this.name = name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(identifier);
        dest.writeString(name);
    }
}
