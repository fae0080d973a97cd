/*
 * Builds and posts the app's local notifications and schedules the weekly reminder alarms.
 * getUserNotification returns a workout notification without posting it, restyled by the shared
 * settings in BaseActivity.notificationSettingsData. showNotification posts a reminder when
 * NotificationReceiver fires. setupAllNotifications reads the saved reminder days and time and
 * turns each active day into its next calendar instant. It then registers one RTC_WAKEUP alarm per
 * weekday, keyed by the weekday number, which cancelNotification matches to remove it. On Android
 * O and later both notification paths create the default channel first, since a notification
 * posted to a missing channel is not shown.
 */
package com.c25k.reboot.notification;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.c25k.reboot.R;
import com.c25k.reboot.RunningApp;
import com.c25k.reboot.database.models.Task;
import com.c25k.reboot.home.BaseActivity;
import com.c25k.reboot.home.MainActivity;
import com.c25k.reboot.settings.reminder.datasource.CustomReminderDataSource;
import com.c25k.reboot.settings.reminder.entities.DayOfWeek;
import com.c25k.reboot.settings.reminder.entities.DayTime;
import com.c25k.reboot.settings.reminder.entities.ReminderTime;
import com.c25k.reboot.splash.SplashActivity;
import com.c25k.reboot.utils.LogService;
import com.c25k.reboot.utils.Utils;
import com.c25k.reboot.workout.WorkoutUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class LocalNotificationManager {

    private static final String TAG = LocalNotificationManager.class.getSimpleName();

    /**
     * Intent extra keys shared with NotificationReceiver, which reads them back from the alarm
     * intent when it fires.
     */
    static final String NOTIFICATION_MESSAGE = "NOTIFICATION_MESSAGE";
    static final String NOTIFICATION_REQUEST_CODE = "NOTIFICATION_REQUEST_CODE";

    /**
     * Also the request code stored in reminder alarm intents, and the receiver's fallback when
     * that extra is missing.
     */
    public static final int WORKOUT_NOTIFICATION_ID = 2032;
    private static final int THREE_DAYS_NOTIFICATION_ID = 2033;
    private static final int TEN_DAYS_NOTIFICATION_ID = 2034;

    /**
     * Days added to a reminder instant that already lies before now, moving it to the same weekday
     * one week later.
     */
    private static final int NR_OF_DAYS_FOR_REMINDING_THE_USER = 7;

    /**
     * By default tapping the result opens MainActivity with the workout-started flag and the
     * exercise id. distance is used only for the calorie and distance text of the "withCalories"
     * style.
     */
    public static Notification getUserNotification(Context context, String notificationMessage, int selectedExerciseId, double distance) {
        LogService.log(TAG, "Notification message: " + notificationMessage + " selectedExerciseId: " + selectedExerciseId);

        Intent notificationIntent = new Intent(context, MainActivity.class);
        notificationIntent.putExtra("KEY_IS_WORKOUT_STARTED", true);
        notificationIntent.putExtra("KEY_SELECTED_EXERCISE_ID", selectedExerciseId);
        PendingIntent pendingIntent;
        // Request code 0 with FLAG_UPDATE_CURRENT means every call reuses one PendingIntent and
        // overwrites its extras, so the latest exercise id wins. Android S and later require an
        // explicit mutability flag.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getActivity(context, 0,
                    notificationIntent,
                    PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            pendingIntent = PendingIntent.getActivity(context, 0,
                    notificationIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
        }

        String contentTitle = "Marathon Trainer";
        String message = notificationMessage;
        String channelId;

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager != null) {
                createChannel(notificationManager);
            }

        }

        // When the shared settings are absent or have no type, the default title and the caller's
        // message are kept.
        if (BaseActivity.notificationSettingsData != null && !TextUtils.isEmpty(BaseActivity.notificationSettingsData.getType())) {
            switch (BaseActivity.notificationSettingsData.getType()) {
                case "withApp":
                    String workoutPromotedAppExtraText = BaseActivity.notificationSettingsData.getWorkoutPromotedAppExtraText();
                    String workoutPromotedAppExtraContent = BaseActivity.notificationSettingsData.getWorkoutPromotedAppExtraContent();
                    String workoutPromotedAppUrl = BaseActivity.notificationSettingsData.getWorkoutPromotedAppUrl();
                    // The promoted-app style needs a URL and at least one of the two texts. The
                    // other text may be empty, and empty values are left unset by the builder
                    // below.
                    if ((!TextUtils.isEmpty(workoutPromotedAppExtraText) || !TextUtils.isEmpty(workoutPromotedAppExtraContent))
                            && !TextUtils.isEmpty(workoutPromotedAppUrl)) {
                        contentTitle = workoutPromotedAppExtraText;
                        message = workoutPromotedAppExtraContent;
                        // Tapping then opens the URL in whatever app handles ACTION_VIEW instead
                        // of MainActivity.
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(workoutPromotedAppUrl));
                        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                            pendingIntent = PendingIntent.getActivity(context, 0,
                                    intent,
                                    PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                        } else {
                            pendingIntent = PendingIntent.getActivity(context, 0,
                                    intent,
                                    PendingIntent.FLAG_UPDATE_CURRENT);
                        }
                    }
                    break;
                case "withCalories":
                    // The original message becomes the title, the stats go into the text
                    contentTitle = notificationMessage;
                    // Without recorded stats, the settings' extra text is shown under the caller's
                    // message, which is now the title.
                    if (Utils.hasWorkoutStats()) {
                        String distanceString = WorkoutUtils.getWorkoutDistance(distance);
                        String caloryString = WorkoutUtils.getFormattedCalories(distance);
                        message = RunningApp.getApp().getString(R.string.text_notification_calories_and_distance, caloryString, distanceString);
                    } else {
                        message = BaseActivity.notificationSettingsData.getNotificationExtraText();
                    }
                    break;
                case "standard":
                default:
                    break;
            }
        }

        channelId = RunningApp.getApp().getString(R.string.default_notification_channel_id);

        // An empty title or text is passed as null so that line is omitted rather than shown
        // blank. setAutoCancel(false) keeps the notification in the shade after a tap.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, channelId)
                .setAutoCancel(false)
                .setContentTitle(TextUtils.isEmpty(contentTitle) ? null : contentTitle)
                .setContentText(TextUtils.isEmpty(message) ? null : message)
                .setContentIntent(pendingIntent)
                .setSmallIcon(R.mipmap.ic_notification);


        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationBuilder.setChannelId(RunningApp.getApp().getString(R.string.default_notification_channel_id));
            notificationBuilder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
        } else {
            notificationBuilder.setPriority(Notification.PRIORITY_DEFAULT);
        }

        return notificationBuilder.build();
    }

    /**
     * requestCode serves as both the PendingIntent request code and the notification id, so a
     * later post with the same code replaces the earlier notification. An empty or null message
     * posts nothing.
     */
    static void showNotification(Context context, String notificationMessage, int requestCode, boolean useDefaultNotificationStyle) {
        LogService.log(TAG, "showNotification() called with: context = [" + context + "], message = [" + notificationMessage + "], notificationId = [" + requestCode + "]");

        if (!TextUtils.isEmpty(notificationMessage)) {
            Intent intent = new Intent(context, SplashActivity.class);
            // CLEAR_TOP with SINGLE_TOP brings back an existing SplashActivity in the task,
            // clearing activities above it, instead of starting another copy.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

            PendingIntent pendingIntent;
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                pendingIntent = PendingIntent.getActivity(context, requestCode,
                        intent,
                        PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            } else {
                pendingIntent = PendingIntent.getActivity(context, requestCode,
                        intent,
                        PendingIntent.FLAG_UPDATE_CURRENT);
            }

            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationCompat.Builder notificationBuilder = buildNotification(context, useDefaultNotificationStyle, notificationMessage, pendingIntent);

            // If the notification service is unavailable, the built notification is dropped
            // without posting.
            if (notificationManager != null) {
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                    createChannel(notificationManager);
                }
                notificationManager.notify(requestCode, notificationBuilder.build());
            }
        }
    }

    /**
     * Below Android O the channel id stays empty, because channels do not exist there.
     * BigTextStyle lets a long message expand past one line. useDefaultNotificationStyle only
     * controls auto-cancel on tap.
     */
    private static NotificationCompat.Builder buildNotification(Context context, boolean useDefaultNotificationStyle, String notificationMessage, PendingIntent pendingIntent) {
        String notificationChannelId = "";
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            notificationChannelId = context.getString(R.string.default_notification_channel_id);
        }

        return new NotificationCompat.Builder(context, notificationChannelId)
                .setAutoCancel(useDefaultNotificationStyle)
                .setContentTitle("Marathon Trainer")
                .setContentText(notificationMessage)
                .setContentIntent(pendingIntent)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setWhen(System.currentTimeMillis()).setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(notificationMessage));
    }

    /**
     * Needs Android O or later because NotificationChannel exists only from there, and every
     * caller checks the SDK first. Creating a channel whose id already exists does not reset it,
     * so calling this before each post is allowed. The null sound makes posts on this channel
     * silent.
     */
    public static void createChannel(NotificationManager notificationManager) {
        String notificationChannelId = RunningApp.getApp().getString(R.string.default_notification_channel_id);
        CharSequence name = "Marathon Trainer";

        NotificationChannel mChannel = new NotificationChannel(notificationChannelId, name, NotificationManager.IMPORTANCE_DEFAULT);
        mChannel.setSound(null, null);
        notificationManager.createNotificationChannel(mChannel);
    }

    /**
     * Each call registers one alarm per day that is active now, with the same reminder time for
     * all of them.
     */
    public static void setupAllNotifications(Context context) {
        CustomReminderDataSource reminderDataSource = new CustomReminderDataSource();
        List<DayOfWeek> reminderDays = reminderDataSource.getReminderDays();
        ReminderTime reminderTime = reminderDataSource.getReminderTime();

        setAppNotification(context, WORKOUT_NOTIFICATION_ID, getReminderAlertTimes(reminderTime, reminderDays));
    }

    /**
     * Each active day becomes the next instant at the reminder time: start from now, set the clock
     * time, then move to the chosen weekday within the calendar's current week. For example, on a
     * Wednesday evening a Monday 7:00 AM reminder first resolves to this week's Monday, which is
     * past, so 7 days are added. Inactive days yield nothing.
     */
    private static List<Calendar> getReminderAlertTimes(ReminderTime reminderTime, List<DayOfWeek> days) {
        List<Calendar> alertTimes = new ArrayList<>();
        for (DayOfWeek day : days) {
            if (day.getActive()) {
                Calendar alertTime = Calendar.getInstance();
                alertTime.setTimeInMillis(System.currentTimeMillis());
                // Hour and minute are stored as strings on a 12-hour clock. A non-numeric value
                // throws NumberFormatException.
                int hour = Integer.parseInt(reminderTime.getHour());
                int minute = Integer.parseInt(reminderTime.getMinute());
                // Calendar.HOUR expects 0-11
                if (hour == 12) {
                    hour = 0;
                }
                alertTime.set(Calendar.HOUR, hour);
                alertTime.set(Calendar.MINUTE, minute);
                alertTime.set(Calendar.SECOND, 0);
                // With 12 mapped to 0 above, 12 AM becomes midnight and 12 PM becomes noon once
                // AM_PM is set.
                if (reminderTime.getDayTime() == DayTime.AM) {
                    alertTime.set(Calendar.AM_PM, Calendar.AM);
                } else {
                    alertTime.set(Calendar.AM_PM, Calendar.PM);
                }
                // The weekday value is applied as a Calendar DAY_OF_WEEK, from SUNDAY (1) to
                // SATURDAY (7).
                alertTime.set(Calendar.DAY_OF_WEEK, day.getTitle().getValue());

                // The comparison uses the live clock, so a reminder for one minute ago today also
                // rolls over to next week.
                if (alertTime.getTimeInMillis() < System.currentTimeMillis()) {
                    alertTime.add(Calendar.DAY_OF_YEAR, NR_OF_DAYS_FOR_REMINDING_THE_USER);
                }
                alertTimes.add(alertTime);
            }
        }
        return alertTimes;
    }

    /**
     * All alarms share one intent carrying the reminder text and requestCode as extras. The
     * weekday, not requestCode, is the PendingIntent request code, so each day keeps a separate
     * alarm. Running this again replaces that day's alarm instead of adding another.
     */
    private static void setAppNotification(Context context, int requestCode, List<Calendar> alertTimes) {
        LogService.log(TAG, "setAppNotification() called with: context = [" + context + "], requestCode = [" + requestCode + "]");
        Intent intent = new Intent(context, NotificationReceiver.class);
        intent.putExtra(NOTIFICATION_MESSAGE, RunningApp.getApp().getString(R.string.text_remind_user));
        intent.putExtra(NOTIFICATION_REQUEST_CODE, requestCode);

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        for (Calendar alarmCalendar : alertTimes) {
            long timeInMillis = alarmCalendar.getTimeInMillis();
            int dayOfWeek = alarmCalendar.get(Calendar.DAY_OF_WEEK);

            PendingIntent pendingIntent;
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                pendingIntent = PendingIntent.getBroadcast(
                        context,
                        dayOfWeek,
                        intent,
                        PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT
                );
            } else {
                pendingIntent = PendingIntent.getBroadcast(
                        context,
                        dayOfWeek,
                        intent,
                        PendingIntent.FLAG_UPDATE_CURRENT
                );
            }
            if (alarmManager != null) {
                // set() schedules a one-shot alarm, and on newer Android versions the system may
                // deliver it later than the exact time.
                alarmManager.set(AlarmManager.RTC_WAKEUP, timeInMillis, pendingIntent);
            }
        }
    }

    /**
     * Callers pass a weekday 1-7 as requestCode. This intent carries no extras, but PendingIntent
     * matching ignores extras, so it matches the alarm registered for that day and
     * AlarmManager.cancel removes it.
     */
    public static void cancelNotification(Context context, int requestCode) {
        LogService.log(TAG, "cancelNotification() called with: context = [" + context + "], requestCode = [" + requestCode + "]");
        Intent intent = new Intent(context, NotificationReceiver.class);

        PendingIntent pendingIntent;
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            pendingIntent = PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        if (alarmManager != null) {
            alarmManager.cancel(pendingIntent);
        }
    }

    /**
     * Maps a workout task name to a localized cue. Only jogging includes task.getCount(), and
     * under Chinese localization it uses a count-free string instead. A null task, an empty name
     * or an unknown name returns an empty string.
     */
    public static String buildNotificationMessage(Task task) {
        boolean isChineseLocalization = Utils.isChineseLocalization();
        if (task != null && !TextUtils.isEmpty(task.getName())) {
            switch (task.getName()) {
                case "jogging":
                    if (isChineseLocalization) {
                        return RunningApp.getApp().getString(R.string.text_start_running);
                    } else {
                        return RunningApp.getApp().getString(R.string.text_begin_running, task.getCount());
                    }
                case "walking":
                    return RunningApp.getApp().getString(R.string.text_start_walking);
                // Both spellings map to the same cross-trainer text.
                case "cross-train":
                case "cross":
                    return RunningApp.getApp().getString(R.string.text_begin_cross_trainer);
                case "warmup":
                    return RunningApp.getApp().getString(R.string.text_begin_your_warmup);
                case "cooldown":
                    return RunningApp.getApp().getString(R.string.text_begin_your_cooldown);
            }
        }
        return "";
    }
}
