/*
 * Receives Firebase Cloud Messaging pushes and turns them into system notifications, passing
 * WebEngage and Freshchat pushes to those SDKs instead. onMessageReceived picks a path from the
 * payload. Typed "new" pushes are parsed into GenericPushModel and shown by
 * showGenericNotification, other pushes go as raw JSON to showNotification, and logged-out devices
 * react only to an unregistered-user push. Both builders share the same steps: fill placeholders
 * from the repository, try a big picture and fall back to big text, attach a pending intent that
 * opens either the landing screen or the marketing screen, and post under a time-based id. The
 * injected repository must be set by onCreate before any message is handled, and pushData is
 * rebuilt for each message.
 */
package co.valmera.app.cloudmessaging.handle;

import android.annotation.TargetApi;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.DrawableRes;

import m4.UnauthorizedEvent;

import co.valmera.app.ValmeraApplication;
import co.valmera.app.R;
import co.valmera.app.data.model.common.deeplink.DeeplinkModel;
import co.valmera.app.data.model.pushNotification.GenericPushModel;
import co.valmera.app.ui.common.deeplink.NotificationLandingActivity;
import co.valmera.app.ui.tutor.grow.common.MarketingCollateralActivity;
import co.valmera.app.utils.AppConstants;
import co.valmera.app.utils.StringUtils;

import com.freshchat.consumer.sdk.Freshchat;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.webengage.sdk.android.WebEngage;

import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;

import component.DaggerComponentBuilder;

import config.AppConfig;

import androidx.core.content.ContextCompat;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.lang.reflect.Type;
import java.util.HashMap;

import javax.inject.Inject;

import lg.DeeplinkNavigator;
import lg.Logger;

import module.ActivityModule;

import org.json.JSONException;
import org.json.JSONObject;

import com.google.gson.reflect.TypeToken;

import repository.ApiRepository;

public class FcmMessagingService extends FirebaseMessagingService {

    /**
     * Rebuilt empty at the start of every onMessageReceived call, then filled with the push type
     * and the title, so it holds values from the latest message only.
     */
    public HashMap<String, Object> pushData = null;

    /**
     * Filled by injectDependencies. Every method here that reads user, session or preference state
     * goes through it, so it stays null until onCreate has run.
     */
    @Inject
    public ApiRepository dataManager;

    @Override
    public void onCreate() {
        super.onCreate();

        // Injection comes first because the system calls onCreate before delivering any message or
        // token, and those callbacks read dataManager straight away.
        injectDependencies();
        // On Android O and later a notification posted to a channel id that was never created is
        // not shown, so the default channel is made here up front.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            createNotificationChannel("Default", "co.valmera.pias.notifications_default");
        }
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        pushData = new HashMap<>();

        // Data pushes for a logged-in user take the main path. A push with an empty data map, or
        // any push while logged out, falls to the else branch.
        if (remoteMessage.getData().size() > 0 && dataManager.isUserLoggedIn()) {
            // -1 stands for no stored user id, in which case the navigator's user id is left as it
            // was.
            if (dataManager.getUserId() != -1)
                DeeplinkNavigator.INSTANCE.setUserId(dataManager.getUserId());

            // Third-party SDK pushes are handed over whole and are neither tracked nor built here;
            // only the remaining pushes reach the app's own notification code.
            if ("webengage".equals(remoteMessage.getData().get("source"))) {
                WebEngage.get().receive(remoteMessage.getData());
            } else if (Freshchat.isFreshchatNotification(remoteMessage)) {
                Freshchat.handleFcmMessage(this, remoteMessage);
            } else {
                JSONObject object = new JSONObject(remoteMessage.getData());
                // optString returns an empty string when "type" is missing, so an untyped push is
                // recorded as "" and goes to showNotification.
                pushData.put("pushType", object.optString("type"));

                if (object.optString("type").equals(AppConstants.PushType.NEW_PUSH.getValue())) {
                    // Gson maps the whole payload JSON onto GenericPushModel, taking the field
                    // values from the FCM data map.
                    Type listType = new TypeToken<GenericPushModel>() {
                    }.getType();
                    GenericPushModel genericPushModel = new Gson().fromJson(object.toString(), listType);
                    // Placeholders are filled before the model is used, so pushTitle and the
                    // visible text carry the substituted values, while tracking gets the raw data
                    // map.
                    genericPushModel.setTitleText(replacePlaceholders(genericPushModel.getTitleText()));
                    genericPushModel.setContentText(replacePlaceholders(genericPushModel.getContentText()));

                    // Non-promotional pushes are tracked and shown. Promotional ones need
                    // organization details with promotional notifications switched on; otherwise
                    // the push is dropped without being tracked.
                    if (genericPushModel.isPromotional() == AppConstants.YesNo.NO.getValue()) {
                        dataManager.trackPushReceived(remoteMessage.getData());
                        showGenericNotification(genericPushModel, object);
                    } else {
                        if (dataManager.getOrganizationDetails() != null && dataManager.getOrganizationDetails().getIsPromotionalNotificationsOn() == AppConstants.YesNo.YES.getValue()) {
                            dataManager.trackPushReceived(remoteMessage.getData());
                            showGenericNotification(genericPushModel, object);
                        }
                    }
                } else {
                    dataManager.trackPushReceived(remoteMessage.getData());
                    showNotification(object);
                }
            }
        } else {
            // In this branch only a push whose isUserUnregistered value is exactly the string "1"
            // produces anything. Every other message is ignored, and a failure while parsing or
            // reading the value is just logged.
            try {
                //handle the "isUserUnregistered" push
                JSONObject object = new JSONObject(remoteMessage.getData());
                if (object.has("isUserUnregistered") && object.getString("isUserUnregistered").equals("1")) {
                    dataManager.trackPushReceived(remoteMessage.getData());
                    showNotification(object);
                }
            } catch (Exception e) {
                Logger.logException(e);
            }
        }
    }

    /**
     * Chooses where a tap leads. A deeplink whose screen is SCREEN_MARKETING_COLLATERAL opens the
     * marketing screen through a back stack; anything else opens NotificationLandingActivity with
     * the full payload.
     */
    public final PendingIntent createPendingIntent(JSONObject object) {
        if (isMarketingDeeplink(object)) {
            DeeplinkModel deeplinkModel = null;
            try {
                // isMarketingDeeplink has already parsed this field, so the catch is not expected
                // to run. If it did, createMarketingIntent would receive null and open the screen
                // without deeplink extras.
                deeplinkModel = new Gson().fromJson(object.getString("deeplink"), DeeplinkModel.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return createMarketingIntent(deeplinkModel);
        } else {
            Intent intent = createLandingIntent(object.toString());
            // The millisecond clock cast to int gives each notification its own request code, so
            // FLAG_UPDATE_CURRENT does not rewrite the payload extra of an earlier notification's
            // intent.
            return PendingIntent.getActivity(this, (int) System.currentTimeMillis(), intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
        }
    }

    /**
     * Any failure, such as a deeplink string that is not valid JSON or a model with no screen,
     * counts as not marketing. Example: {"screen":"CHAT_DETAILS"} gives false and
     * {"screen":"SCREEN_MARKETING_COLLATERAL"} gives true.
     */
    public final boolean isMarketingDeeplink(JSONObject object) {
        try {
            if (object.has("deeplink")) {
                DeeplinkModel deeplinkModel = new Gson().fromJson(object.getString("deeplink"), DeeplinkModel.class);
                return deeplinkModel.getScreen().equals("SCREEN_MARKETING_COLLATERAL");
            }
        } catch (Exception e) {
            return false;
        }

        return false;
    }

    /**
     * The reset runs before the new session data from AppConfig is stored, so that data is what
     * the repository holds afterwards.
     */
    public void initUserSession() {
        dataManager.resetSession();
        dataManager.setSessionData(AppConfig.INSTANCE.getSessionData());
    }

    /**
     * Builds a component from the application's component plus an activity module for this
     * service, then injects dataManager. getApplication must return ValmeraApplication, or the
     * cast throws ClassCastException.
     */
    public final void injectDependencies() {
        DaggerComponentBuilder.builder()
                .activityModule(new ActivityModule(this))
                .applicationComponent(((ValmeraApplication) getApplication()).getComponent())
                .build()
                .inject(this);
    }

    public void showGenericNotification(GenericPushModel pushModel, JSONObject payload) {
        try {
            NotificationManager mNotificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);

            //create default channel if not created before
            createNotificationChannel("Default", "co.valmera.pias.notifications_default");

            // The channel id must match the one created just above; before Android O the builder
            // ignores it.
            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, "co.valmera.pias.notifications_default");

            pushData.put("pushTitle", pushModel.getTitleText());
            mBuilder.setContentTitle(pushModel.getTitleText());

            // The picture is tried only when showPicture is YES and a URL is present; otherwise
            // the body goes into expandable big text.
            if (pushModel.getShowPicture() == AppConstants.YesNo.YES.getValue() && !TextUtils.isEmpty(pushModel.getPictureUrl())) {
                try {
                    NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle();
                    // loadImageSync blocks until the image loads or fails. FCM calls
                    // onMessageReceived off the main thread, so the wait does not stall the UI.
                    Bitmap bitmap = ImageLoader.getInstance().loadImageSync(pushModel.getPictureUrl());
                    bigPictureStyle.bigPicture(bitmap);
                    // A null bitmap means the download or decode failed, so the text layout is
                    // used instead of an empty picture.
                    if (bitmap == null) {
                        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
                        bigTextStyle.bigText(pushModel.getContentText());
                        mBuilder.setStyle(bigTextStyle);
                    } else {
                        // With the picture style active, this is the collapsed line under the
                        // title. It is skipped when empty.
                        if (!TextUtils.isEmpty(pushModel.getContentText())) {
                            mBuilder.setContentText(pushModel.getContentText());
                        }
                        mBuilder.setStyle(bigPictureStyle);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
                    bigTextStyle.bigText(pushModel.getContentText());
                    mBuilder.setStyle(bigTextStyle);
                }
            } else {
                NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
                bigTextStyle.bigText(pushModel.getContentText());
                mBuilder.setStyle(bigTextStyle);
            }

            mBuilder.setSmallIcon(getNotificationIcon());
            mBuilder.setAutoCancel(true);
            mBuilder.setColor(ContextCompat.getColor(this, R.color.colorPrimary));
            // The highest legacy priority only matters before Android O. After that, the channel's
            // IMPORTANCE_HIGH governs.
            mBuilder.setPriority(NotificationCompat.PRIORITY_MAX);

            // The same intent serves the notification tap and the optional action button, so both
            // lead to the same screen.
            PendingIntent pendingIntent = createPendingIntent(payload);
            mBuilder.setContentIntent(pendingIntent);

            if (pushModel.getShowActionButton() == AppConstants.YesNo.YES.getValue() && !TextUtils.isEmpty(pushModel.getActionButtonText())) {
                mBuilder.addAction(R.drawable.ic_notification, pushModel.getActionButtonText(), pendingIntent);
            }

            // On Android O and later, sound and vibration come from the channel. These builder
            // settings are therefore applied only on older versions, and only when the user's
            // preferences allow them.
            if (dataManager.isNotificationSoundEnabled() && android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.O)
                mBuilder.setSound(Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + this.getPackageName() + "/" + R.raw.notification));

            // Pattern: wait 0 ms, then vibrate for 100 ms.
            if (dataManager.isNotificationVibrationEnabled() && android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.O)
                mBuilder.setVibrate(new long[]{0, 100});

            // The time-based id keeps successive notifications from replacing each other. The cast
            // keeps only the low 32 bits, so the id can be negative.
            mNotificationManager.notify((int) System.currentTimeMillis(), mBuilder.build());
        } catch (Exception e) {
            // Any failure while building or posting drops this notification and is only logged.
            Logger.logException(e);
        }
    }

    public void showNotification(JSONObject payload) {
        try {
            //session is no longer valid: notify the app instead of showing a notification
            if (payload.has("authenticated") && payload.getString("authenticated").equals("0")) {
                ((ValmeraApplication) this.getApplicationContext()).getSessionStore().post(
                        new UnauthorizedEvent());
                return;
            }
            NotificationManager mNotificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
            // Used for the fallback title label when the payload has no title.
            String type = payload.optString("type");

            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, "co.valmera.pias.notifications_default");

            // pushData gets the label or title before placeholder substitution, while the title
            // that is shown is substituted.
            if (TextUtils.isEmpty(payload.optString("title"))) {
                pushData.put("pushTitle", StringUtils.getNotificationTypeLabel(this, type));
                mBuilder.setContentTitle(replacePlaceholders(StringUtils.getNotificationTypeLabel(this, type)));
            } else {
                pushData.put("pushTitle", payload.optString("title"));
                mBuilder.setContentTitle(replacePlaceholders(payload.optString("title")));
            }
            // attachment-url drives the picture here, with the same fallback to big text as the
            // generic path.
            if (!TextUtils.isEmpty(payload.optString("attachment-url"))) {

                try {
                    NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle();
                    Bitmap bitmap = ImageLoader.getInstance().loadImageSync(payload.optString("attachment-url"));
                    bigPictureStyle.bigPicture(bitmap);
                    if (bitmap == null) {
                        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
                        bigTextStyle.bigText(replacePlaceholders(payload.optString("message")));
                        mBuilder.setStyle(bigTextStyle);
                    } else {
                        // Substitution runs on every use of message, because the raw payload text
                        // is never rewritten in place.
                        if (!TextUtils.isEmpty(replacePlaceholders(payload.optString("message"))))
                            mBuilder.setContentText(replacePlaceholders(payload.optString("message")));
                        mBuilder.setStyle(bigPictureStyle);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
                    bigTextStyle.bigText(replacePlaceholders(payload.optString("message")));
                    mBuilder.setStyle(bigTextStyle);
                }
            } else {
                NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
                bigTextStyle.bigText(replacePlaceholders(payload.optString("message")));
                mBuilder.setStyle(bigTextStyle);
            }

            //set small icon of notification
            mBuilder.setSmallIcon(getNotificationIcon());
            mBuilder.setAutoCancel(true);
            mBuilder.setColor(ContextCompat.getColor(this, R.color.colorPrimary));
            mBuilder.setPriority(NotificationCompat.PRIORITY_MAX);

            //skip chat notifications whose chat id matches the stored one
            if (payload.has("deeplink") && payload.getString("deeplink") != null) {
                // Parsed here only to decide suppression; createPendingIntent parses the deeplink
                // again on its own.
                DeeplinkModel model = new Gson().fromJson(payload.getString("deeplink"), DeeplinkModel.class);
                if (model.getScreen() != null && model.getScreen().equalsIgnoreCase("CHAT_DETAILS")) {
                    try {
                        // -1 means no feed id, so when paramTwo is absent the id stays -1 and the
                        // notification is shown. Example: paramTwo "42" with active chat id 42
                        // returns early, while active chat id 7 continues.
                        String expertId = "";
                        int expertFeedId = -1;
                        if (model.getParamFour() != null) {
                            expertId = model.getParamFour();
                        }
                        if (model.getParamTwo() != null) {
                            expertFeedId = Integer.parseInt(model.getParamTwo());
                        }
                        // The notification is suppressed when its feed id matches the stored
                        // active chat id. If paramTwo isn't a number, the exception is logged and
                        // the notification is still shown.
                        if (expertId != null && expertFeedId != -1 && dataManager.getActiveChatId() == expertFeedId) {
                            return;
                        }
                    } catch (Exception e) {
                        Logger.logException(e);
                    }
                }
            }

            //Action button in notification
            PendingIntent pendingIntent = createPendingIntent(payload);
            // The action button needs showActionButton equal to 1 and a non-empty
            // actionButtonText. getInt also accepts the numeric string FCM data carries, but a
            // non-numeric value throws, and the outer catch then drops the whole notification.
            if (payload.has("showActionButton") && payload.getInt("showActionButton") == 1 && payload.has("actionButtonText") && !TextUtils.isEmpty(payload.getString("actionButtonText"))) {
                mBuilder.addAction(R.drawable.ic_notification, payload.getString("actionButtonText"), pendingIntent);
            }
            mBuilder.setContentIntent(pendingIntent);

            if (dataManager.isNotificationSoundEnabled() && android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.O)
                mBuilder.setSound(Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + this.getPackageName() + "/" + R.raw.notification));

            if (dataManager.isNotificationVibrationEnabled() && android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.O)
                mBuilder.setVibrate(new long[]{0, 100});

            mNotificationManager.notify((int) System.currentTimeMillis(), mBuilder.build());

        } catch (Exception e) {
            Logger.logException(e);

        }
    }

    @Override
    public void onNewToken(String token) {
        // A rotated token is passed to both WebEngage and the repository, so both hold the current
        // token.
        super.onNewToken(token);
        WebEngage.get().setRegistrationID(token);
        dataManager.updateFcmToken(token);
    }

    @TargetApi(Build.VERSION_CODES.O)
    public final void createNotificationChannel(String channelName, String channelId) {
        // NotificationChannel does not exist below Android O, so this guard protects callers that
        // skip their own version check.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // IMPORTANCE_HIGH lets notifications peek on screen. Android keeps the importance and
        // sound from the first creation of an id, so changing them here has no effect on devices
        // where the channel already exists.
        NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
        notificationChannel.enableLights(true);
        notificationChannel.setLightColor(Color.BLUE);
        notificationChannel.enableVibration(true);

        final AudioAttributes attributes = new AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                .build();

        Uri uri = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + this.getPackageName() + "/" + R.raw.notification);
        notificationChannel.setSound(uri, attributes);

        if (notificationManager != null) {
            notificationManager.createNotificationChannel(notificationChannel);
        }
    }


    @DrawableRes
    public final int getNotificationIcon() {
        return (R.drawable.ic_notification);
    }

    /**
     * Carries the whole payload JSON as a string extra for the landing screen to route from.
     * NEW_TASK is required to start an activity from a service context, and CLEAR_TOP reuses an
     * open landing screen instead of stacking another.
     */
    public final Intent createLandingIntent(String msg) {
        Intent intent = new Intent(this, NotificationLandingActivity.class);
        intent.putExtra("param_json_object", msg);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    public final PendingIntent createMarketingIntent(DeeplinkModel deeplinkModel) {
        Intent intent = new Intent(this, MarketingCollateralActivity.class);
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
        // Adds any parent activities declared for MarketingCollateralActivity ahead of it, so Back
        // from the marketing screen leads into the app.
        stackBuilder.addNextIntentWithParentStack(intent);
        try {
            // Written for a stack of exactly two. Index 0 is the parent, which gets the
            // SCREEN_GROW tab, and index 1 is the marketing screen, which gets the deeplink's
            // paramOne and paramTwo.
            stackBuilder.editIntentAt(0).putExtra("PARAM_TAB_NAME", "SCREEN_GROW");
            if (deeplinkModel != null) {
                if (deeplinkModel.getParamOne() != null) {
                    stackBuilder.editIntentAt(1).putExtra("PARAM_SCREEN_POSITION", deeplinkModel.getParamOne());
                }
                if (deeplinkModel.getParamTwo() != null) {
                    stackBuilder.editIntentAt(1).putExtra("PARAM_CATEGORY_INFO", deeplinkModel.getParamTwo());
                }
            }
        } catch (NullPointerException e) {
            Logger.logException(e);
        }

        // The request code is fixed at 0, so with FLAG_UPDATE_CURRENT a newer marketing
        // notification's extras replace those held by an earlier one.
        return stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
    }

    /**
     * Replaces {userName} with the current user's name and {orgName} with the organization name,
     * and passes null through as null. When organization details are missing, {orgName} stays in
     * the text unchanged. Example: "Welcome to {orgName}" becomes "Welcome to " followed by the
     * organization name.
     */
    public final String replacePlaceholders(String text) {
        if (text == null)
            return null;
        if (text.contains("{userName}")) {
            text = text.replace("{userName}", dataManager.getCurrentUser().getName());
        }
        if (text.contains("{orgName}") && dataManager.getOrganizationDetails() != null) {
            text = text.replace("{orgName}", dataManager.getOrganizationDetails().getOrgName());
        }
        return text;
    }
}
