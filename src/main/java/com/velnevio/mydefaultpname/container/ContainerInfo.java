/*
 * Persisted container manifest row, mapped to table columns through ORMLite annotations and kept
 * Serializable. ContainerInfoSaxHandler fills it with decoded strings. Most getters return those
 * strings unchanged. getFilterMap turns the comma-separated filters string into an ordered
 * id-to-name map. isContainerOverridden reads its stored string through StringUtils.isYes.
 */
package com.velnevio.mydefaultpname.container;

import com.velnevio.mydefaultpname.utils.StringUtils;
import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;
import java.util.LinkedHashMap;

/**
 * Holds container data pulled from local app data access object.
 */
public class ContainerInfo implements Serializable {

    private static final long serialVersionUID = 7922206465033016477L;
    /**
     * Integer codes 1 to 5 for ALL through MY_EVENTS; nothing in this class reads them.
     */
    public static final int ALL = 1;
    public static final int YEAR = 2;
    public static final int TOPIC = 3;
    public static final int AUDIENCE = 4;
    public static final int MY_EVENTS = 5;

    /**
     * Assigned by the database on insert; a fresh instance holds 0 until it is saved.
     */
    @DatabaseField(columnName = "id", generatedId = true)
    private long id;

    @DatabaseField(columnName = "title")
    private String title = null;

    @DatabaseField(columnName = "filters")
    private String filters = null;

    @DatabaseField(columnName = "appID")
    private String appID = null;

    @DatabaseField(columnName = "appVersion")
    private String appVersion = null;

    @DatabaseField(columnName = "portBanner")
    private String portBanner = null;

    @DatabaseField(columnName = "landBanner")
    private String landBanner = null;

    @DatabaseField(columnName = "isContainerOverridden")
    private String isContainerOverridden = null;

    @DatabaseField(columnName = "containers")
    private String containers = null;

    /**
     * The Java names json and jsonTesting map to the columns jsonMenu and jsonMenuTesting, so raw
     * queries must use the column names.
     */
    @DatabaseField(columnName = "jsonMenu")
    private String json = null;

    @DatabaseField(columnName = "jsonMenuTesting")
    private String jsonTesting = null;

    @DatabaseField(columnName = "refreshTime")
    private String refreshTime = null;

    public long getId() {
        return id;
    }

    public void setId(final long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String aTitle) {
        title = aTitle;
    }

    public String getFilters() {
        return filters;
    }

    public void setFilters(String someFilters) {
        filters = someFilters;
    }

    /**
     * @return a LinkedHashMap<String,String> with the filters.
     *         Each key will be an id, and each entry will be its display name
     */
    public LinkedHashMap<String, String> getFilterMap() {
        LinkedHashMap<String, String> filterMap = new LinkedHashMap<String, String>();
        // Expects alternating id,name items. filters must be non-null, or split throws
        // NullPointerException.
        String[] filterItems = filters.split(",");
        for (int i = 0; i < filterItems.length; i++) {
            // Only items that parse as integers become keys, each paired with the next item. For
            // "1, Keynotes,2,Labs" the result is {1=Keynotes, 2=Labs}. The name items fail to
            // parse and the empty catch skips them. A numeric name also becomes a key, so "1,2,3"
            // gives {1=2, 2=3}.
            try {
                Integer.parseInt(filterItems[i].trim());
                filterMap.put(filterItems[i].trim(), filterItems[i + 1].trim());
            } catch (NumberFormatException e) {
            } catch (ArrayIndexOutOfBoundsException e) {
                // A final id with no name after it ends the loop early. For example, "1,A,2"
                // returns {1=A}.
                return filterMap;
            }
        }
        return filterMap;
    }

    public String getAppID() {
        return appID;
    }

    public void setAppID(String anAppID) {
        appID = anAppID;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String anAppVersion) {
        appVersion = anAppVersion;
    }

    public String getPortBanner() {
        return portBanner;
    }

    public void setPortBanner(String aPortBanner) {
        portBanner = aPortBanner;
    }

    public String getLandBanner() {
        return landBanner;
    }

    public void setLandBanner(String aLandBanner) {
        landBanner = aLandBanner;
    }

    public boolean isContainerOverridden() {
        return StringUtils.isYes(isContainerOverridden);
    }

    public void setIsContainerOverridden(String isContainerOverride) {
        isContainerOverridden = isContainerOverride;
    }

    public String getContainers() {
        return containers;
    }

    public void setContainers(String someContainers) {
        containers = someContainers;
    }

    public String getJson() {
        return json;
    }

    public void setJson(String aJson) {
        json = aJson;
    }

    public String getJsonTesting() {
        return jsonTesting;
    }

    public void setJsonTesting(String aJsonTesting) {
        jsonTesting = aJsonTesting;
    }

    public String getRefreshTime() {
        return refreshTime;
    }

    public void setRefreshTime(String aRefreshTime) {
        refreshTime = aRefreshTime;
    }

}
