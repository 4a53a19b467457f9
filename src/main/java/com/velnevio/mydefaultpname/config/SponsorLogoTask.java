package com.velnevio.mydefaultpname.config;

import com.velnevio.mydefaultpname.conference.ConferenceContext;
import com.velnevio.mydefaultpname.network.NetworkCallback;
import com.velnevio.mydefaultpname.network.NetworkTask;

/**
 * Start download of sponsor logo images listed in current app manifest.
 */
public final class SponsorLogoTask extends NetworkTask {

    /**
     * Construct <code>NetworkTask</code> specific to given context.
     *
     * @param downloadCallback callback deciding on and running the download
     * @param context          current conference context
     */
    public SponsorLogoTask(final NetworkCallback downloadCallback,
                           final ConferenceContext context) {

        super(downloadCallback, context);
    }

    /**
     * Starts image caching. Generates list of images.
     */
    @Override
    public final void execute() {
        // When there is no config, none of the three sponsor entries is read.
        if (conferenceContext.getConfigInfo() != null) {
            addSponsorLogo(conferenceContext.getConfigInfo().getSponsor1().split(","));
            addSponsorLogo(conferenceContext.getConfigInfo().getSponsor2().split(","));
            addSponsorLogo(conferenceContext.getConfigInfo().getSponsor3().split(","));
        }
    }

    private void addSponsorLogo(String[] sponsorLogo) {
        // Each sponsor value is comma separated, and only the third field (index 2) is used as the
        // logo file name. "a,b,logo.png" queues ".../sponsors/logo.png", while "a,b" queues
        // nothing. "a,b," also queues nothing, because split drops trailing empty strings.
        if (sponsorLogo.length >= 3) {
            queueDownload("http://www.conference-site.example/upload/app/sponsors/"+sponsorLogo[2]);
        }
    }
}
