package com.velnevio.mydefaultpname.gcm;

import android.content.Context;

import com.velnevio.mydefaultpname.network.HttpRequestHelper;
import com.velnevio.mydefaultpname.utils.NetworkUtils;

import java.util.Random;

public final class RequestRetrier {

    private static final Random random = new Random();

    public static boolean sendWithRetry(Context context, String request) {
        // Wait until the device is online, starting with a 2-3 second delay between
        // checks and backing off exponentially up to a max of 10 minutes.
        long retryDelay = 2000 + random.nextInt(1000); // Initial retry delay is 2-3 seconds;
        long maxRetryDelay = 600000; // Max retry delay is 10 minutes

        // Keep checking until we're online.
        while (!NetworkUtils.isNetworkAvailable(context)) {
            try {
                Thread.sleep(Math.min(retryDelay, maxRetryDelay));
            } catch (InterruptedException ignored) {
            }
            retryDelay = Math.min(retryDelay * 2, maxRetryDelay);
        }


        // Send the request up to five times, doubling the delay between attempts.
        int maxRetryCount = 5;
        int retryCount = 1;

        retryDelay = 2000 + random.nextInt(1000); // Retry delay is 2-3 seconds;
        boolean sent = false;
        while ((retryCount <= maxRetryCount) && !(sent = HttpRequestHelper.sendRequest(request, "Quillbrook"))
                && (retryCount != maxRetryCount)) {
            try {
                Thread.sleep(retryDelay);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                break;
            }

            retryDelay *= 2;
            retryCount++;
        }
        return sent;
    }
}
