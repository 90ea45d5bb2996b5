package work.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import androidx.test.core.app.ApplicationProvider;
import androidx.work.Configuration;
import androidx.work.ListenableWorker;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.model.SystemIdInfo;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlarmManager;

/** An alarm set for a work spec gets a system id in WorkManager's database, and cancelling it removes it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AlarmSchedulerTest {

    @Test
    public void setsAndCancelsAlarm() {
        Context context = ApplicationProvider.getApplicationContext();
        Configuration configuration = new Configuration.Builder().setExecutor(Runnable::run).build();
        WorkManagerImpl workManager = new WorkManagerImpl(context, configuration,
                new WorkManagerTaskExecutor(configuration.getTaskExecutor()), true);
        String workSpecId = "work-1";
        workManager.getWorkDatabase().workSpecDao().insertWorkSpec(new WorkSpec(workSpecId, ListenableWorker.class.getName()));

        long at = System.currentTimeMillis() + 60_000;
        AlarmScheduler.setAlarm(context, workManager, workSpecId, at);

        SystemIdInfo info = workManager.getWorkDatabase().systemIdInfoDao().getSystemIdInfo(workSpecId);
        assertNotNull(info);
        assertEquals(0, info.systemId);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
        assertEquals(1, alarms.getScheduledAlarms().size());
        assertEquals(at, alarms.peekNextScheduledAlarm().getTriggerAtMs());

        AlarmScheduler.cancelExistingAlarm(context, info.systemId, workSpecId);
        assertEquals(0, alarms.getScheduledAlarms().size());
    }
}
