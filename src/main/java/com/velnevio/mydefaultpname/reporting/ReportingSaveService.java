/*
 * IntentService that takes the serialized ReportingData from each intent's "reportingData" extra
 * and stores it through the saver from ReportingSaverProvider. IntentService handles intents one
 * at a time on a worker thread.
 */
package com.velnevio.mydefaultpname.reporting;

import android.app.IntentService;
import android.content.Intent;
import android.os.IBinder;

import com.crashlytics.android.Crashlytics;

public class ReportingSaveService extends IntentService {

    public ReportingSaveService() {
        super("ReportingSaveService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        final ReportingData reportingData = (ReportingData) intent.getSerializableExtra("reportingData");
        save(reportingData);
    }

    /**
     * A null extra, or a null value hit while saving, is caught as a NullPointerException and
     * reported to Crashlytics with the data type when one is available. Other exceptions
     * propagate.
     */
    private synchronized void save(final ReportingData reportingData) {
        try {
            final ReportingSaver saver = ReportingSaverProvider.getInstance().createSaver();
            // Fails early with a NullPointerException when the extra is missing
            reportingData.getDataType();
            saver.save(reportingData);
        } catch (NullPointerException npe) {
            if (reportingData != null) {
                Crashlytics.log("Something null in ReportingSaveService: " + reportingData.getDataType());
            } else {
                Crashlytics.log("ReportingSaveService -Reporting Data extra is null");
            }
            Crashlytics.logException(npe);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
