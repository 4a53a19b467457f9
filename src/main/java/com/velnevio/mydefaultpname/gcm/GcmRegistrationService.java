/*
 * Registers this device's instance ID token with the conference server, once per conference. Each
 * intent carries a conference id. The service checks Play Services, skips any conference whose
 * token is already saved, fetches the token, sends it through RequestRetrier, and saves it under a
 * per-conference preference key only when the send succeeds.
 */
package com.velnevio.mydefaultpname.gcm;

import android.app.IntentService;
import android.content.Intent;
import android.content.SharedPreferences;

import com.velnevio.mydefaultpname.conference.ConferenceContext;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.velnevio.mydefaultpname.utils.UserPrefs;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.android.gms.iid.InstanceID;

import java.io.IOException;

public class GcmRegistrationService extends IntentService {
    public static String EXTRA_CONFERENCE_ID = "conferenceIdExtra";

    /**
     * Reset from each intent; IntentService handles intents one at a time on its worker thread.
     */
    private String conferenceId = null;

    public GcmRegistrationService() {
        super("GcmRegistrationService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        conferenceId = intent.getStringExtra(EXTRA_CONFERENCE_ID);

        int resultCode = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this);
        boolean isGCMLive = (resultCode == ConnectionResult.SUCCESS);

        // The saved-token check keys on "gcmRegistrationId" plus the id, so a conference with a
        // token already saved is never sent again.
        if (!isGCMLive || !StringUtils.hasText(conferenceId) || StringUtils.hasText(UserPrefs.getPrefs().getString("gcmRegistrationId" + conferenceId, null))) {
            return;
        }

        try {
            ConferenceContext conferenceContext = ConferenceContext.create(conferenceId);
            InstanceID instanceID = InstanceID.getInstance(this);
            // Fetching the token blocks on the network and can throw IOException, which the catch
            // below swallows.
            String myDeviceId = instanceID.getToken("YOUR_GCM_SENDER_ID", GoogleCloudMessaging.INSTANCE_ID_SCOPE, null);

            // Blocks until the device is online, then tries the send up to five times with
            // doubling delays, and returns whether one succeeded.
            boolean registered = RequestRetrier.sendWithRetry(
                getApplicationContext(),
                String.format(
                    "%s/app/notifications/DeviceInfoAndroid2013-03.asp?deviceId=%s&EventID=%s&ClientID=%s&AccountID=%s",
                    conferenceContext.getAppInfo().getServerUrl(),
                    myDeviceId,
                    conferenceContext.getAccountDetails().getAccountEventID(),
                    conferenceContext.getAccountDetails().getAccountClientID(),
                    conferenceContext.getAccountDetails().getAccountID()
                )
            );

            // Only a successful send saves the token, so a failed send is retried on the next
            // intent.
            if (registered) {
                SharedPreferences.Editor editor = UserPrefs.getPrefs().edit();
                editor.putString("gcmRegistrationId" + conferenceId, myDeviceId);
                editor.apply();
            }
        } catch (IOException e) {
            // The token is not stored, so a later run registers again.
        }
    }
}
