/*
 * Turns each incoming push data message into a system notification. onMessageReceived reads the
 * title, body and two image URLs from the data map, builds tap and "TRACK" intents, and prepares a
 * builder on one shared channel. It then chains image downloads: volleyGetTitleImage sets the
 * large icon and either posts the notification or hands off to volleyGetBannerImage, which adds
 * the big picture and posts. Whether each download succeeds or fails, every path ends in one
 * notify call, and all paths share the static NOTIFICATION_ID counter.
 */
package in.lannedor.deliveryflyking.Services;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.RingtoneManager;
import android.os.Build;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.Volley;
import com.google.firebase.messaging.RemoteMessage;

import in.lannedor.deliveryflyking.activities.MainSplashActivity;
import in.lannedor.deliveryflyking.activities.R;
import in.lannedor.deliveryflyking.activities.SApplication;
import in.lannedor.deliveryflyking.activities.revamp.ConsignmentTrackActivity;

public class FirebaseMessagingService extends com.google.firebase.messaging.FirebaseMessagingService {
    private static final String TAG = "FirebaseMessaging";
    /**
     * Channel ID used by both the channel created on Android O and later and every builder in this
     * class.
     */
    public final static String CHANNEL_ID = "2020";
    /**
     * Shared, unsynchronized counter for posted notifications; it is reset after passing 200, so
     * IDs run 0 to 200 and later notifications replace earlier ones with the same ID.
     */
    public static int NOTIFICATION_ID = 0;
    /**
     * Seeded from the clock and incremented for each PendingIntent, so FLAG_ONE_SHOT intents
     * created across messages get distinct request codes and are not matched to earlier ones.
     */
    private static int REQUEST_CODE = (int) System.currentTimeMillis();

    @Override
    public void onNewToken(@NonNull String s) {
        super.onNewToken(s);
        Log.i(TAG, "TOKEN UPDATE : " + s);
    }

    @Override
    public void onMessageReceived(@NonNull RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        Intent intent;
        String title = "", message = "", consignment = "", titleImageUrl = "", bannerImageUrl = "";
        Intent main_intent;

        Log.i(TAG, "onMessageReceived: Alex K = " + " " + remoteMessage.getData());

        // All values come from the data payload. A missing title stays null, and a missing body
        // becomes empty so the later contains and substring calls cannot throw.
        title = remoteMessage.getData().get("title");
        message = remoteMessage.getData().get("body");
        if (message == null)
            message = "";
        titleImageUrl = remoteMessage.getData().get("key_1");
        bannerImageUrl = remoteMessage.getData().get("key_2");

        intent = new Intent(this, ConsignmentTrackActivity.class);
        // Example: "Your Shipment No.-12345. Out for delivery" gives "12345. Out for delivery",
        // which is then cut at the first '.' to "12345"; if no '.' follows, the rest of the
        // message is kept.
        if (message.contains("Your Shipment No.-")) {
            // 18 is the length of the "Your Shipment No.-" prefix; the number ends at the next '.'
            consignment = message.substring(message.lastIndexOf("Your Shipment No.-") + 18);
            if (consignment.indexOf(".") >= 0)
                consignment = consignment.substring(0, consignment.indexOf("."));
            Log.i(TAG, "onMessageReceived: Direct = " + consignment);
            intent.putExtra("hasCnote", true);
            intent.putExtra("consignment", consignment);
        }

        main_intent = new Intent(this, MainSplashActivity.class);
        main_intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // Only a non-blank banner URL attaches the message and URL to the splash intent.
        if(bannerImageUrl != null && bannerImageUrl.trim().length() != 0){
            main_intent.putExtra("hasData", true);
            main_intent.putExtra("message", message);
            main_intent.putExtra("url", bannerImageUrl);
        }

        if( consignment != null && consignment.trim().length() != 0){
            main_intent.putExtra("hasCnote", true);
            main_intent.putExtra("consignment", consignment);
        }

        // Messages with the shipment prefix open the tracking screen directly; all others open the
        // splash screen with whatever extras were added above.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, REQUEST_CODE++, (message.contains("Your Shipment No.-") ? intent : main_intent), PendingIntent.FLAG_ONE_SHOT);

        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Notification channels exist only from Android O. Creating a channel with an ID that
        // already exists does not add a second one, so this call can run on every message.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, "Delivery Notifications", NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.setDescription("Notifications of Special Occasion");
            notificationManager.createNotificationChannel(notificationChannel);
        }

        NotificationCompat.Builder notificationCompat = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setContentTitle(title)
                .setContentText(message)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                .setAutoCancel(true)
                .setColor(getResources().getColor(R.color.red))
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setSmallIcon(R.mipmap.small_logo);
        // Tapping the notification fires the PendingIntent once and then dismisses the
        // notification because auto-cancel is set.
        notificationCompat.setContentIntent(pendingIntent);

        // A separate "TRACK" action is added with its own request code whenever a shipment number
        // was extracted.
        if (consignment.trim().length() != 0) {
            intent = new Intent(this, ConsignmentTrackActivity.class);
            intent.putExtra("hasCnote", true);
            intent.putExtra("consignment", consignment);
            notificationCompat.addAction(R.drawable.ic_trackconsignment, "TRACK", PendingIntent.getActivity(this, REQUEST_CODE++, intent, PendingIntent.FLAG_ONE_SHOT));
        }

        Log.i(TAG, "onMessageReceived Values : \n Consignment = " + consignment + "\n Title = " + title + "\n TitleImageUrl = " + titleImageUrl + "\n BannerImageUrl = " + bannerImageUrl);

        // The notification is not posted here; it is posted only from the image-request callbacks
        // once both downloads have finished or failed.
        volleyGetTitleImage(titleImageUrl, bannerImageUrl, notificationCompat, notificationManager);
    }

    private void volleyGetTitleImage(String url, final String bannerImageUrl, final NotificationCompat.Builder notificationBuilder, final NotificationManager notificationManager) {
        Log.i(TAG, "volleyGetTitleImage URL = " + url);

        // Only null is replaced: the fallback logo URL uses the base from the "flyking.cdn" system
        // property, or the literal default when that property is unset.
        if(url == null)
            url = System.getProperty("flyking.cdn", "https://cdn.example") + "/notification_logo.png";

        // Zero maximum width and height make Volley decode at full size; RGB_565 uses 2 bytes per
        // pixel and drops alpha.
        ImageRequest request = new ImageRequest(url
                , new Response.Listener<Bitmap>() {
            @Override
            public void onResponse(Bitmap response) {
                Log.i(TAG, "volleyGetTitleImage Response = " + response.toString());
                notificationBuilder.setLargeIcon(response);
                // A non-blank banner URL defers posting to the banner request; a null or blank one
                // posts now with only the large icon.
                if(bannerImageUrl != null){
                    if(bannerImageUrl.trim().length() != 0)
                        volleyGetBannerImage(bannerImageUrl, notificationBuilder, notificationManager);
                    else {
                        if (NOTIFICATION_ID > 200)
                            NOTIFICATION_ID = 0;
                        notificationManager.notify(NOTIFICATION_ID++, notificationBuilder.build());
                        Log.i(TAG, "volleyGetTitleImage Notification Id = " + NOTIFICATION_ID);
                    }
                }
                else {
                    if (NOTIFICATION_ID > 200)
                        NOTIFICATION_ID = 0;
                    notificationManager.notify(NOTIFICATION_ID++, notificationBuilder.build());
                    Log.i(TAG, "volleyGetTitleImage Notification Id = " + NOTIFICATION_ID);
                }
            }
        }, 0, 0, Bitmap.Config.RGB_565
                , new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // If the title image fails, the notification continues without a large icon, using
                // the same banner-or-post choice as on success.
                Log.e(TAG, "volleyGetTitleImage Error = " + error.toString());
                Log.e(TAG, "volleyGetTitleImage Error Message = " + error.getMessage());
                if (bannerImageUrl != null && bannerImageUrl.trim().length() != 0)
                    volleyGetBannerImage(bannerImageUrl, notificationBuilder, notificationManager);
                else {
                    if (NOTIFICATION_ID > 200)
                        NOTIFICATION_ID = 0;
                    notificationManager.notify(NOTIFICATION_ID++, notificationBuilder.build());
                }
            }
        });

        SApplication.getInstance().addToRequestQueue(request, TAG);
        // 7.5-second timeout, zero retries and a backoff multiplier of 1, so one slow image cannot
        // hold the notification back for long.
        request.setRetryPolicy(new DefaultRetryPolicy(7500, 0, 1.0F));
    }

    private void volleyGetBannerImage(String url, final NotificationCompat.Builder notificationBuilder, final NotificationManager notificationManager) {
        Log.i(TAG, "volleyGetBannerImage URL = " + url);
        ImageRequest request = new ImageRequest(url
                , new Response.Listener<Bitmap>() {
            @Override
            public void onResponse(Bitmap response) {
                Log.i(TAG, "volleyGetBannerImage Response = " + response.toString());
                // BigPictureStyle replaces the BigTextStyle set in onMessageReceived, so the
                // expanded view shows the banner instead of the full message text.
                notificationBuilder.setStyle(new NotificationCompat.BigPictureStyle().bigPicture(response));

                if (NOTIFICATION_ID > 200)
                    NOTIFICATION_ID = 0;
                notificationManager.notify(NOTIFICATION_ID++, notificationBuilder.build());
            }
        }, 0, 0, Bitmap.Config.RGB_565
                , new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.i(TAG, "volleyGetBannerImage Error = " + error.toString());
                Log.i(TAG, "volleyGetBannerImage Error Message = " + error.getMessage());
                // If the banner fails, the notification is still posted with the text style and
                // any large icon already set.
                if (NOTIFICATION_ID > 200)
                    NOTIFICATION_ID = 0;
                notificationManager.notify(NOTIFICATION_ID++, notificationBuilder.build());
            }
        });

        SApplication.getInstance().addToRequestQueue(request, TAG);
        request.setRetryPolicy(new DefaultRetryPolicy(7500, 0, 1.0F));
    }
}
