/*
 * Feeds data messages to the Firebase messaging service under Robolectric and checks the intent
 * behind each posted notification. notificationOf builds and delivers one message, waits until the
 * shadow notification manager holds one more entry, and then finds that entry by its body text.
 * tapOfNotification unwraps the pending intent that a tap on the notification would fire. The
 * first test stores a small PNG at a logo address on the test server before any message names it.
 * The second test keeps two shipment notifications in the shade at once and checks that each opens
 * its own consignment.
 */
package in.lannedor.deliveryflyking.push;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowNotificationManager;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.imageio.ImageIO;

import in.lannedor.deliveryflyking.AppTest;
import in.lannedor.deliveryflyking.Services.FirebaseMessagingService;
import in.lannedor.deliveryflyking.activities.MainSplashActivity;
import in.lannedor.deliveryflyking.activities.revamp.ConsignmentTrackActivity;

/** A data message becomes a notification whose tap opens tracking or the splash. */
public class PushTest extends AppTest {

    /** Hands the message to the service and finds its notification in the shade; no logo: no key_1. */
    private static Notification notificationOf(FirebaseMessagingService service, ShadowNotificationManager nm, String body, String banner, String logo) {
        // The count taken before delivery lets the wait end only when this message's notification
        // arrives, even when earlier calls have already filled the shade.
        int before = nm.size();
        // The body is also the key used below to pick this notification out of the shade, so the
        // bodies within one test must differ.
        RemoteMessage.Builder m = new RemoteMessage.Builder("delivery").addData("title", "Flyking").addData("body", body);
        if (logo != null) m.addData("key_1", logo);
        // key_2 is added only when a banner is given, and it goes onto the same builder that may
        // already hold key_1.
        service.onMessageReceived((banner == null ? m : m.addData("key_2", banner)).build());
        idleUntil("the notification", () -> nm.size() > before);
        // Filtering on EXTRA_TEXT skips the notifications that earlier messages posted;
        // Optional.get throws if no posted notification has this body.
        return nm.getAllNotifications().stream().filter(x -> body.equals(x.extras.getString(Notification.EXTRA_TEXT))).findFirst().get();
    }

    private static Intent tapOfNotification(FirebaseMessagingService service, ShadowNotificationManager nm, String body, String banner, String logo) {
        // contentIntent is a PendingIntent, and its shadow returns the Intent it wraps, so the
        // test reads the target and extras without firing it.
        return shadowOf(notificationOf(service, nm, body, banner, logo).contentIntent).getSavedIntent();
    }

    @Test
    public void dataMessagesOpenTrackingOrTheSplash() throws Exception {
        String logo = server.baseUrl() + "s3/push/logo.png";
        // A 4x4 RGB image is encoded to PNG in memory, which gives the logo address a real picture
        // to serve.
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", png);
        HttpURLConnection c = (HttpURLConnection) new URL(logo).openConnection();
        c.setRequestMethod("PUT");
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(png.toByteArray());
        }
        // The upload must answer 200 before the service is asked for any message that points at
        // this address.
        assertEquals(200, c.getResponseCode());
        // A single service instance handles both messages, as a running app would.
        FirebaseMessagingService service = Robolectric.buildService(FirebaseMessagingService.class).create().get();
        ShadowNotificationManager nm = shadowOf((NotificationManager) context().getSystemService(Context.NOTIFICATION_SERVICE));
        // This body holds a shipment number and no banner is given. The tap is expected to open
        // tracking with the digits between "No.-" and the closing period, here 5000000011.
        Intent track = tapOfNotification(service, nm, "Your Shipment No.-5000000011. has been delivered.", null, logo);
        assertEquals(ConsignmentTrackActivity.class.getName(), track.getComponent().getClassName());
        assertEquals("5000000011", track.getStringExtra("consignment"));
        // This body holds no shipment number, so the tap falls back to the splash. The banner and
        // the logo share one address, so the url extra matches whichever of the two it was taken
        // from.
        Intent splash = tapOfNotification(service, nm, "Office closed on Monday", logo, logo);
        assertEquals(MainSplashActivity.class.getName(), splash.getComponent().getClassName());
        assertEquals("Office closed on Monday", splash.getStringExtra("message"));
        assertEquals(logo, splash.getStringExtra("url"));
    }

    /** Two shipments in the shade, neither with key_1 (the title image comes from the default address): each tap and TRACK opens its own. */
    @Test
    public void eachShipmentNotificationTracksItsOwnConsignment() {
        FirebaseMessagingService service = Robolectric.buildService(FirebaseMessagingService.class).create().get();
        ShadowNotificationManager nm = shadowOf((NotificationManager) context().getSystemService(Context.NOTIFICATION_SERVICE));
        // Both notifications are posted before either is checked, so a later one cannot be
        // mistaken for an earlier one.
        Notification first = notificationOf(service, nm, "Your Shipment No.-5000000001. is out for delivery.", null, null);
        Notification second = notificationOf(service, nm, "Your Shipment No.-5000000002. is out for delivery.", null, null);
        for (Notification n : new Notification[]{first, second}) {
            // The expected number is chosen by the identity of the notification object.
            String own = n == first ? "5000000001" : "5000000002";
            // Both the body tap and the first action button must carry this notification's own
            // number, not the number of the other notification in the shade.
            for (Intent tap : new Intent[]{shadowOf(n.contentIntent).getSavedIntent(), shadowOf(n.actions[0].actionIntent).getSavedIntent()}) {
                assertEquals(ConsignmentTrackActivity.class.getName(), tap.getComponent().getClassName());
                assertEquals(own, tap.getStringExtra("consignment"));
            }
        }
    }
}
