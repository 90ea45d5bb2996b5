/*
 * Schedules exact wake-up alarms that start WorkManager's SystemAlarmService with a delay-met
 * command for one work spec. setAlarm reuses the alarm id already stored for the work spec,
 * cancelling the old alarm first. Otherwise it allocates a new id from a counter kept in the
 * WorkManager database and records the pairing. Both paths end in setExactAlarm. The alarm id
 * doubles as the PendingIntent request code, so cancelExistingAlarm and setExactAlarm build the
 * same intent to address the same alarm.
 */
package work.alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.background.systemalarm.SystemAlarmService;

import androidx.work.impl.model.Preference;
import androidx.work.impl.model.PreferenceDao;
import androidx.work.impl.model.SystemIdInfo;
import androidx.work.impl.model.SystemIdInfoDao;

import androidx.work.impl.utils.IdGenerator;

import androidx.work.Logger;

public final class AlarmScheduler {
    public static final String TAG = Logger.tagWithPrefix("Alarms");

    public static void setAlarm(Context context, WorkManagerImpl runtime, String workSpecId, long triggerAtMillis) {
        WorkDatabase workDatabase = runtime.getWorkDatabase();
        SystemIdInfoDao dao = workDatabase.systemIdInfoDao();
        SystemIdInfo systemIdInfo = dao.getSystemIdInfo(workSpecId);
        if (systemIdInfo != null) {
            // A work spec that already has an id keeps it, so repeated calls reschedule the same
            // alarm rather than add new ones.
            cancelExistingAlarm(context, systemIdInfo.systemId, workSpecId);
            setExactAlarm(context, workSpecId, systemIdInfo.systemId, triggerAtMillis);
        } else {
            int alarmId;
            // The class lock serialises id allocation among threads in this process, and the
            // transaction keeps the read and the increment of the counter together in the
            // database.
            synchronized (IdGenerator.class) {
                // Reads and advances the stored alarm id counter inside one transaction.
                workDatabase.beginTransaction();
                try {
                    Long id = workDatabase.preferenceDao().getLongValue("next_alarm_manager_id");
                    if (id != null) {
                        alarmId = id.intValue();
                    } else {
                        alarmId = 0;
                    }
                    // The counter wraps: a stored 5 gives alarm id 5 and stores 6, no stored value
                    // gives 0 and stores 1, and Integer.MAX_VALUE is followed by 0.
                    int nextId = alarmId == Integer.MAX_VALUE ? 0 : alarmId + 1;
                    PreferenceDao preferences = workDatabase.preferenceDao();
                    preferences.insertPreference(new Preference("next_alarm_manager_id", nextId));
                    workDatabase.setTransactionSuccessful();
                } finally {
                    workDatabase.endTransaction();
                }
            }
            // The pairing is written after the transaction and is what later calls for this work
            // spec find in the lookup above.
            dao.insertSystemIdInfo(new SystemIdInfo(workSpecId, alarmId));
            setExactAlarm(context, workSpecId, alarmId, triggerAtMillis);
        }
    }

    public static void cancelExistingAlarm(Context context, int alarmId, String workSpecId) {
        AlarmManager alarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
        // FLAG_NO_CREATE returns null when no matching PendingIntent exists, so nothing is
        // cancelled for an id that was never scheduled. FLAG_IMMUTABLE is added only from API 23,
        // where it exists.
        int flags = PendingIntent.FLAG_NO_CREATE;
        if (Build.VERSION.SDK_INT >= 23) {
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        PendingIntent pendingIntent = PendingIntent.getService(
                context, alarmId, createDelayMetIntent(context, workSpecId), flags);
        if (pendingIntent != null && alarmManager != null) {
            Logger.get().info(
                    TAG,
                    String.format(
                            "Cancelling existing alarm with (workSpecId, systemId) (%s, %s)",
                            workSpecId,
                            alarmId)
            );
            alarmManager.cancel(pendingIntent);
        }
    }

    public static void setExactAlarm(
            Context context, String workSpecId, int alarmId, long triggerAtMillis
    ) {
        AlarmManager alarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
        // FLAG_UPDATE_CURRENT reuses a matching PendingIntent but replaces its extras with the
        // current work spec id.
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= 23) {
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        PendingIntent pendingIntent = PendingIntent.getService(
                context, alarmId, createDelayMetIntent(context, workSpecId), flags);
        if (alarmManager != null) {
            // RTC_WAKEUP reads triggerAtMillis as wall-clock time since the epoch and wakes the
            // device; without an AlarmManager nothing is scheduled.
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, triggerAtMillis, pendingIntent);
        }
    }

    /**
     * The intent of work-runtime's CommandHandler.createDelayMetIntent, which is package-private
     * there: the delay-met command for SystemAlarmService.
     */
    private static Intent createDelayMetIntent(Context context, String workSpecId) {
        Intent intent = new Intent(context, SystemAlarmService.class);
        intent.setAction("ACTION_DELAY_MET");
        intent.putExtra("KEY_WORKSPEC_ID", workSpecId);
        return intent;
    }
}
