/*
 * Turns a container manifest document into database rows. startDocument prepares the DAOs and the
 * in-memory lists. startElement opens a new ContainerInfo, AppInfo or BannerData, and the in*
 * flags record which one is open. endElement base64-decodes each leaf's text and assigns it to the
 * open object, and it collects finished apps and banners. When the closing container element
 * arrives, it writes everything: the container row is replaced, the apps go to
 * SaveAppInfosCallable in a batch, and the banners are cleared and saved again. Banners copy their
 * client and event IDs from the enclosing app, so an app's eventID and clientID elements must come
 * before its banners.
 */
package com.velnevio.mydefaultpname.container;

import android.content.Context;

import com.velnevio.mydefaultpname.apps.AppInfo;
import com.velnevio.mydefaultpname.banners.BannerData;
import com.velnevio.mydefaultpname.banners.BannerDataDao;
import com.velnevio.mydefaultpname.utils.AppHelper;
import com.velnevio.mydefaultpname.xml.handler.DatabaseXmlHandler;
import com.j256.ormlite.dao.Dao;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Pull a given container XML manifest apart and shove it into the local database.
 */
public final class ContainerInfoSaxHandler extends DatabaseXmlHandler {

    /**
     * Data elements.
     */
    private boolean inAppInfo = false;
    /**
     * The flags track open elements. inAppInfo and inBanner are both true inside a banner. If
     * inContainerInfo and inAppInfo were both set, endElement checks inContainerInfo first.
     */
    private boolean inContainerInfo = false;
    private boolean inBanner = false;
    //Holds the temp apps
    List<AppInfo> appInfos = null;
    private List<BannerData> bannerList = null;
    /**
     * Package-visible so SaveContainerCallable can persist it. It is replaced at each
     * containerInfo start, so only the last containerInfo in a document gets saved.
     */
    ContainerInfo containerInfo = new ContainerInfo();
    private AppInfo appInfo = null;
    private BannerData banner = null;
    // Holds the database
    Dao<ContainerInfo, Integer> containerDao = null;
    /**
     * Package-visible like containerDao and appInfos, because the batch callables read these
     * fields from the handler.
     */
    Dao<AppInfo, Integer> appDao = null;
    private BannerDataDao bannerManager = null;

    public ContainerInfoSaxHandler(Context context) {
        super(context);
    }

    @Override
    public final void startDocument() throws SAXException {

        super.startDocument();

        // Set up the DAOs and lists the parsed data goes into.
        containerDao = database.obtainDao(ContainerInfo.class);
        appDao = database.obtainDao(AppInfo.class);
        // The lists are created fresh for each document, so apps and banners from an earlier parse
        // are not carried over.
        appInfos = new ArrayList<AppInfo>();
        bannerList = new ArrayList<BannerData>();
        bannerManager = new BannerDataDao(context);
    }

    @Override
    public final void startElement(final String namespaceURI,
            final String localName, final String qName, final Attributes atts)
            throws SAXException {

        // The root element needs no setup; its end tag triggers all saving.
        if (localName.equals("container")) {
        } else if (localName.equals("containerInfo")) {
            inContainerInfo = true;
            containerInfo = new ContainerInfo();
        } else if (localName.equals("appInfo")) {
            inAppInfo = true;
            appInfo = new AppInfo();
        } else if (localName.equals("banner")) {
            inBanner = true;
            banner = new BannerData();
            // Needs the enclosing app's IDs to be set already. Outside any appInfo, appInfo is
            // null before the first app (NullPointerException) or still holds the previous app.
            banner.setAppClientID(appInfo.getClientID());
            banner.setAppEventID(appInfo.getEventID());
        }
    }

    @Override
    public final void endElement(final String namespaceURI,
            final String localName, final String qName) throws SAXException {

        try {
            String raw = buffer.toString();
            // The buffer is cleared at every end tag, structural ones included, so text from one
            // leaf does not leak into the next.
            buffer.setLength(0);
            if (localName.equals("container")) {
                // Saving waits until all children are parsed. Order is container row, then apps,
                // then banners, and deleteAll runs before saveAll so the list is written after the
                // clear.
                containerDao.callBatchTasks(new SaveContainerCallable(this));
                appDao.callBatchTasks(new SaveAppInfosCallable(this));
                bannerManager.deleteAll();
                bannerManager.saveAll(bannerList);

            } else if (localName.equals("containerInfo")) {
                inContainerInfo = false;
            } else if (localName.equals("appInfo")) {
                inAppInfo = false;
                // Apps are only collected here; they are written at the container end.
                appInfos.add(appInfo);
            } else if (localName.equals("banner")) {
                inBanner = false;
                bannerList.add(banner);
            } else {
                // Leaf values arrive base64-encoded and are decoded for the named setters. The
                // reportAndSet fallbacks receive the raw, undecoded text.
                String str = AppHelper.decodeBase64(raw);
                // Leaves outside both containerInfo and appInfo are decoded but then dropped.
                if (inContainerInfo) {
                    if (localName.equals("title")) {
                        containerInfo.setTitle(str);
                    } else if (localName.equals("filters")) {
                        containerInfo.setFilters(str);
                    } else if (localName.equals("appID")) {
                        containerInfo.setAppID(str);
                    } else if (localName.equals("appVersion")) {
                        containerInfo.setAppVersion(str);
                    } else if (localName.equals("portBanner")) {
                        containerInfo.setPortBanner(str);
                    } else if (localName.equals("landBanner")) {
                        containerInfo.setLandBanner(str);
                    } else if (localName.equals("isContainerOverridden")) {
                        containerInfo.setIsContainerOverridden(str);
                    } else if (localName.equals("containers")) {
                        containerInfo.setContainers(str);
                    } else if (localName.equals("json")) {
                        containerInfo.setJson(str);
                    } else if (localName.equals("jsonTesting")) {
                        containerInfo.setJsonTesting(str);
                    } else if (localName.equals("refreshTime")) {
                        containerInfo.setRefreshTime(str);
                    } else {
                        // Names not listed above pass to the inherited reportAndSet with the raw
                        // text.
                        this.reportAndSet(containerInfo, localName, raw);
                    }

                } else if (inAppInfo) {
                    // Inside a banner, only banner fields are matched, so an app field name there,
                    // such as eventID, goes to the banner's fallback and not to the app.
                    if (inBanner) { //Banner
                        if (localName.equals("bType")) {
                            banner.setBType(str);
                        } else if (localName.equals("portURL")) {
                            banner.setPortURL(str);
                        } else if (localName.equals("landURL")) {
                            banner.setLandURL(str);
                        } else {
                            reportAndSet(banner, localName, raw);
                        }
                    } else if (localName.equals("eventID")) {
                        appInfo.setEventID(str);
                    } else if (localName.equals("clientID")) {
                        appInfo.setClientID(str);
                    } else if (localName.equals("eventName")) {
                        appInfo.setEventName(str);
                    } else if (localName.equals("eventCity")) {
                        appInfo.setEventCity(str);
                    } else if (localName.equals("eventState")) {
                        appInfo.setEventState(str);
                    } else if (localName.equals("eventWebsite")) {
                        appInfo.setEventWebsite(str);
                    } else if (localName.equals("eventDate")) {
                        appInfo.setEventDate(str);
                    } else if (localName.equals("eventStartDate")) {
                        appInfo.setEventStartDate(str);
                    } else if (localName.equals("eventEndDate")) {
                        appInfo.setEventEndDate(str);
                    } else if (localName.equals("startUnixTimeStamp")) {
                        appInfo.setStartUnixTimeStamp(str);
                    } else if (localName.equals("endUnixTimeStamp")) {
                        appInfo.setEndUnixTimeStamp(str);
                    } else if (localName.equals("eventAlbumCover")) {
                        appInfo.setEventAlbumCover(str);
                    } else if (localName.equals("eventDescription")) {
                        appInfo.setEventDescription(str);
                    } else if (localName.equals("eventLoginStyle")) {
                        appInfo.setEventLoginStyle(str);
                    } else if (localName.equals("eventAudience")) {
                        appInfo.setEventAudience(str);
                    } else if (localName.equals("eventTopic")) {
                        appInfo.setEventTopic(str);
                    } else if (localName.equals("portBanner")) {
                        appInfo.setPortBanner(str);
                    } else if (localName.equals("landBanner")) {
                        appInfo.setLandBanner(str);
                    } else if (localName.equals("portSplash")) {
                        appInfo.setPortSplash(str);
                    } else if (localName.equals("landSplash")) {
                        appInfo.setLandSplash(str);
                    } else if (localName.equals("portMenu")) {
                        appInfo.setPortMenu(str);
                    } else if (localName.equals("landMenu")) {
                        appInfo.setLandMenu(str);
                    } else if (localName.equals("portSponsorSplash")) {
                        appInfo.setPortSponsorSplash(str);
                    } else if (localName.equals("landSponsorSplash")) {
                        appInfo.setLandSponsorSplash(str);
                    } else if (localName.equals("timers")) {
                        appInfo.setTimers(str);
                    } else if (localName.equals("loginLabels")) {
                        appInfo.setLoginLabels(str);
                    } else if (localName.equals("eventCode")) {
                        appInfo.setEventCode(str);
                    } else if (localName.equals("order")) {
                        appInfo.setOrder(str);
                    } else if (localName.equals("eventCreateAccStyle")) {
                        appInfo.setEventCreateAccStyle(str);
                    } else if (localName.equals("loginPWcase")) {
                        appInfo.setLoginPWcase(str);
                    } else if (localName.equals("loginPWhide")) {
                        appInfo.setLoginPWhide(str);
                    } else if (localName.equals("eventBucket")) {
                        appInfo.setEventBucket(str);
                    } else if (localName.equals("loginBtnColor")) {
                        appInfo.setLoginBtnColor(str);
                    } else if (localName.equals("navBgColor")) {
                        appInfo.setNavBgColor(str);
                    } else if (localName.equals("navFgColor")) {
                        appInfo.setNavFgColor(str);
                    } else if (localName.equals("loginQr")) {
                        appInfo.setLoginQr(str);
                    } else if (localName.equals("bannerJson")) {
                        appInfo.setBannerJson(str);
                    } else if (localName.equals("loginTurbo")) {
                        // loginTurbo, forgotPassword, eventSkip and loginFile feed setters whose
                        // names differ from the element names.
                        appInfo.setTurboLogin(str);
                    } else if (localName.equals("forgotPassword")) {
                        appInfo.setShowForgotPassword(str);
                    } else if (localName.equals("eventSkip")) {
                        appInfo.setSkipEvent(str);
                    } else if (localName.equals("loginFile")) {
                        appInfo.setLoginUrl(str);
                    } else if (localName.equals("serverUrl")) {
                        appInfo.setServerUrl(str);
                    } else if (localName.equals("forgotPasswordUrl")) {
                        appInfo.setForgotPasswordUrl(str);
                    } else if (localName.equals("openingImageTint")) {
                        appInfo.setOpeningImageTint(str);
                    } else if (localName.equals("wifiPassword")) {
                        appInfo.setWifiPassword(str);
                    } else if (localName.equals("createAccountUrl")) {
                        appInfo.setCreateAccountUrl(str);
                    } else if (localName.equals("eventFilterCode")) {
                        appInfo.setEventFilterCode(str);
                    } else {
                        reportAndSet(appInfo, localName, raw);
                    }
                }
            }
        } catch (Exception e) {
            // Any failure, including database errors in the final save, is wrapped as
            // SAXException, which aborts the parse.
            throw new SAXException(e);
        }
    }

}
