/*
 * Drives MyFirebaseMessagingService with a hand-built messaging intent and checks three things:
 * the notification it posts, the arrival report it sends, and what a tap on that notification
 * does. Before each test a StatisticsServer starts and the JVM's HTTP proxy properties point at
 * it, so the app's http report requests reach it whatever host they name. There they are counted
 * by script and id. A second loopback server returns the app icon PNG for any path. Service work
 * and reports finish asynchronously, so assertions poll with await.
 */
package com.melmedor.goodmorning2020stickers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import stickers.StatisticsServer;

@RunWith(RobolectricTestRunner.class)
public class MessagingTest {
    private final Application context = RuntimeEnvironment.getApplication();
    private final NotificationManager notifications = context.getSystemService(NotificationManager.class);
    /**
     * Saved so the locale test can change it and stopServers can put it back.
     */
    private final Locale locale = Locale.getDefault();
    private StatisticsServer server;
    private HttpServer images;

    @Before
    public void startServers() throws Exception {
        server = new StatisticsServer(0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        // The relative path requires the project root as the working directory.
        byte[] png = Files.readAllBytes(Path.of("src/main/res/drawable/icon_app.png"));
        // Port 0 lets the system pick a free port, which deliver reads back from getAddress().
        images = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        images.createContext("/", exchange -> {
            // as application/octet-stream, so that the JVM's URL.getContent() gives a stream as Android's does
            exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
            exchange.sendResponseHeaders(200, png.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(png);
            }
        });
        images.start();
    }

    @After
    public void stopServers() {
        // Clearing the proxy and restoring the locale keeps them from leaking into later tests in
        // the same JVM.
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        server.stop();
        images.stop(0);
        Locale.setDefault(locale);
    }

    /**
     * Polls up to 250 times, 20 ms apart (about 5 seconds), idling the main looper each round so
     * posted callbacks run. The final assert fails if the condition never held.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    private void deliver(String app, String idioma) throws InterruptedException {
        // The JVM's default non-proxy hosts include 127.*, so icon fetches at this address go
        // straight to the image server, not through the proxy.
        String icon = "http://127.0.0.1:" + images.getAddress().getPort() + "/icon.png";
        Intent message = new Intent("com.google.firebase.MESSAGING_EVENT").putExtra("from", "/topics/news")
                .putExtra("app", app).putExtra("idioma", idioma).putExtra("id", "42")
                .putExtra("title", "Bom dia\\u0021").putExtra("body", "Linha\\tdois")
                .putExtra("link", "https://stickers.example/pack/42").putExtra("icon", icon).putExtra("picture", icon);
        // The service counts as finished once it stops itself, which await waits for.
        ServiceController<MyFirebaseMessagingService> service =
                Robolectric.buildService(MyFirebaseMessagingService.class, message).create().startCommand(0, 1);
        await(() -> shadowOf(service.get()).isStoppedBySelf());
    }

    @Test
    public void pushMessagePostsTheNotificationAndReportsTheArrival() throws Exception {
        deliver("figurinhas", "pt");

        Notification notification = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("Bom dia!", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Linha\tdois", notification.extras.getString(Notification.EXTRA_TEXT));
        assertNotNull(notification.getLargeIcon());
        assertEquals(Notification.BigPictureStyle.class.getName(), notification.extras.getString(Notification.EXTRA_TEMPLATE));
        // Tapping sends a broadcast to MyBroadCastReceiver_chama_setBaixar carrying the message id
        // and link.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertTrue(shadowOf(notification.contentIntent).isBroadcast());
        assertEquals(MyBroadCastReceiver_chama_setBaixar.class.getName(), tap.getComponent().getClassName());
        assertEquals("42", tap.getStringExtra("ID_SEND_TO"));
        assertEquals("https://stickers.example/pack/42", tap.getStringExtra("LINK_SEND_TO"));
        // Polls until exactly one chegou_lac_figurinhas1.php request with id 42 has been recorded.
        await(() -> server.count("chegou_lac_figurinhas1.php", "42") == 1);

        // A message with no language still gets reported, bringing the count to two.
        deliver("figurinhas", null);
        await(() -> server.count("chegou_lac_figurinhas1.php", "42") == 2);
    }

    @Test
    public void otherMessagesPostNothing() throws Exception {
        // A different app and a missing app post nothing and report nothing. So does a language
        // that differs from the default locale's, "en" against pt-BR.
        deliver("outro", "pt");
        deliver(null, "pt");
        Locale.setDefault(new Locale("pt", "BR"));
        deliver("figurinhas", "en");

        assertEquals(0, shadowOf(notifications).size());
        assertEquals(0, server.count("chegou_lac_figurinhas1.php", "42"));
    }

    @Test
    public void notificationTapReportsTheDownloadAndOpensTheLink() throws Exception {
        context.sendBroadcast(new Intent(context, MyBroadCastReceiver_chama_setBaixar.class)
                .putExtra("ID_SEND_TO", "42").putExtra("LINK_SEND_TO", "https://stickers.example/pack/42"));
        shadowOf(Looper.getMainLooper()).idle();

        // The link is opened through a chooser that wraps an ACTION_VIEW intent for it.
        Intent chooser = shadowOf(context).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://stickers.example/pack/42", view.getDataString());
        // The tap also reports the download, asynchronously, to a second script.
        await(() -> server.count("download_lac_figurinhas1.php", "42") == 1);
    }
}
