/*
 * Tests the entry flow and the pack list. EntryActivity subscribes to the news topic, loads the
 * shipped packs, stores the pack it hands on, starts Principal with it, then finishes. A failed
 * load hides the progress view and shows the formatted error. Principal lists the packs it is
 * given and triggers the reminder broadcast, and its list fades only at the bottom edge.
 */
package com.melmedor.goodmorning2020stickers.figurinhas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.messaging.FirebaseMessaging;
import com.melmedor.goodmorning2020stickers.Principal;
import com.melmedor.goodmorning2020stickers.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class EntryActivityTest {
    @Test
    public void loadsStoresAndOpensTheShippedPacks() throws Exception {
        Intent launch = new Intent().putExtra("TITLE_FEED", "Bom dia");
        EntryActivity activity = Robolectric.buildActivity(EntryActivity.class, launch).setup().get();
        assertEquals(activity.getString(R.string.subscribed), ((TextView) activity.findViewById(R.id.txt)).getText());
        assertTrue(FirebaseMessaging.getInstance().topics.contains("news"));

        Intent next = null;
        // Polls up to 200 times, 20 ms apart, idling the main looper, until the background load
        // has started the next activity.
        for (int i = 0; i < 200 && next == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(activity).getNextStartedActivity();
        }
        assertEquals(Principal.class.getName(), next.getComponent().getClassName());
        assertEquals("Bom dia", next.getStringExtra("TITLE_FEED"));
        // The pack comes under the single-pack extra, not as a list, and its name is stored under
        // its identifier.
        StickerPack pack = next.getParcelableExtra("EXTRA_STICKER_PACK_DATA");
        assertEquals("Good Morning 2020", pack.name);
        assertEquals(pack.name, activity.getSharedPreferences("sticker_packs", Context.MODE_PRIVATE).getString(pack.identifier, null));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void failedLoadShowsTheError() {
        EntryActivity activity = Robolectric.buildActivity(EntryActivity.class).setup().get();
        // Calls onPostExecute directly with an error text and a null second value, the result a
        // failed load would give.
        new EntryActivity.LoadPacksTask(activity).onPostExecute(new Pair<>("broken", null));

        assertEquals(View.GONE, activity.findViewById(R.id.entry_activity_progress).getVisibility());
        assertEquals(activity.getString(R.string.error_message, "broken"),
                ((TextView) activity.findViewById(R.id.error_message)).getText().toString());
    }

    /**
     * Starts Principal with packs 0 to n-1 named "Pack i" and returns its list; setup() lays the
     * list out, so the rows exist as children.
     */
    private static RecyclerView principalList(int packs) {
        ArrayList<StickerPack> list = new ArrayList<>();
        for (int i = 0; i < packs; i++) {
            list.add(new StickerPack(String.valueOf(i), "Pack " + i));
        }
        Intent intent = new Intent().putParcelableArrayListExtra("sticker_pack_list", list);
        return Robolectric.buildActivity(Principal.class, intent).setup().get().findViewById(R.id.sticker_pack_list);
    }

    @Test
    public void principalListsThePacksAndArmsTheReminder() {
        RecyclerView list = principalList(2);

        assertEquals(2, list.getChildCount());
        assertEquals("Pack 1", ((TextView) list.getChildAt(1)).getText());
        // Idling delivers Principal's broadcast; the receiver then logs that it dispatched to
        // MyService_Dia.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("-> MyService_Dia.java", ShadowLog.getLogsForTag("Script").get(1).msg);
    }

    @Test
    public void packListFadesAtTheBottomOnly() throws Exception {
        // 100 packs make the list scrollable, and after scrolling 100 px down there is content
        // both above and below.
        BottomFadingRecyclerView list = (BottomFadingRecyclerView) principalList(100);
        list.scrollBy(0, 100);

        assertEquals(0f, list.getTopFadingEdgeStrength(), 0f);
        // The top strength can be called directly from this package, but the bottom one only
        // through View's protected method, hence reflection; top reads 0 and bottom 1 even with
        // content on both sides.
        java.lang.reflect.Method bottom = View.class.getDeclaredMethod("getBottomFadingEdgeStrength");
        bottom.setAccessible(true);
        assertEquals(1f, (float) bottom.invoke(list), 0f);
    }
}
