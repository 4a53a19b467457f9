/*
 * Bundles the account, config, app and settings records of one event into an object that other
 * code reads through getters. create looks up the account, config and app rows by the event id in
 * the local ORMLite database, with each lookup getting and closing the helper itself. It then
 * loads the settings from app-wide storage, which takes no event key. Any lookup that finds no row
 * or fails leaves its field null, and only the account lookup reports that to Crashlytics. Only
 * the config can be replaced after construction.
 */
package com.velnevio.mydefaultpname.conference;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.apps.AppInfo;
import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.dao.DatabaseHelper;
import com.velnevio.mydefaultpname.settings.SettingsInfo;
import com.velnevio.mydefaultpname.utils.AppHelper;
import com.crashlytics.android.Crashlytics;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.List;

/**
 * Holds the account, config, app and settings data of one conference.
 */
public final class ConferenceContext {

    private AccountDetails accountDetails = null;

    private ConfigInfo configInfo = null;

    private AppInfo appInfo = null;

    private SettingsInfo settingsInfo = null;

    /**
     * Stores the four references as given, without null checks; create passes in whatever the
     * lookups returned.
     */
    public ConferenceContext(AccountDetails account, ConfigInfo configInfo, AppInfo app, SettingsInfo settings) {
      accountDetails = account;
      this.configInfo = configInfo;
      appInfo = app;
      settingsInfo = settings;
    }

    /**
     * Runs the three database lookups in turn, then loads the settings from the application
     * instance; the returned context may hold null for any record that was not found.
     */
    public static ConferenceContext create(String appEventId) {
      AccountDetails account = findAccountDetails(appEventId);
      ConfigInfo configInfo = findConfigInfo(appEventId);
      AppInfo appInfo = findAppInfo(appEventId);
      SettingsInfo settingsInfo = AppHelper.loadSettingsInfo(EventScribeApplication.getInstance());

      return new ConferenceContext(account, configInfo, appInfo, settingsInfo);
    }

    /**
     * Returns the first ConfigInfo whose appEventID column equals the id, or null when none
     * matches or the query throws; the finally block closes the helper after the result has been
     * read.
     */
    private static ConfigInfo findConfigInfo(String appEventId) {
      DatabaseHelper helper = DatabaseHelper.getInstance(EventScribeApplication.getInstance());
      Dao<ConfigInfo, String> dao = helper.obtainDao(ConfigInfo.class);

      try {
        QueryBuilder<ConfigInfo, String> qb = dao.queryBuilder();
        qb.where().eq("appEventID", appEventId);

        return dao.queryForFirst(qb.prepare());
      }
      catch (SQLException e) {
        // Errors here are only printed, not reported, and fall through to the null return.
        e.printStackTrace();
      } finally {
        helper.close();
      }

      return null;
    }

    /**
     * Same shape as findConfigInfo, but it matches on the eventID column rather than appEventID,
     * and it obtains the DAO inside the try.
     */
    private static AppInfo findAppInfo(String appEventId) {
      DatabaseHelper helper = DatabaseHelper.getInstance(EventScribeApplication.getInstance());

      try {
        Dao<AppInfo, String> dao = helper.obtainDao(AppInfo.class);
        QueryBuilder<AppInfo, String> qb = dao.queryBuilder();
        qb.where().eq("eventID", appEventId);
        return dao.queryForFirst(qb.prepare());
      }
      catch (SQLException e) {
        e.printStackTrace();
      } finally {
        helper.close();
      }

      return null;
    }

    /**
     * @return The AccountDetails of the given event; when none is found, the
     *         stored accounts are logged and null is returned.
     */
    private static AccountDetails findAccountDetails(String appEventId) {
        DatabaseHelper helper = DatabaseHelper.getInstance(EventScribeApplication.getInstance());
        AccountDetails accountDetails = null;

        try {

          Dao<AccountDetails, String> dao1 = helper.obtainDao(AccountDetails.class);
          QueryBuilder<AccountDetails, String> qb1 = dao1.queryBuilder();
          qb1.where().eq("appEventID", appEventId);
          // queryForFirst yields null when no row matches, which sends control into the diagnostic
          // block below.
          accountDetails = dao1.queryForFirst(qb1.prepare());
        }
        catch (SQLException e) {
          Crashlytics.logException(e);
        }

        // Reached both on no match and on a failed query; writes the number of stored accounts and
        // each account's toString to the crash log, so the report lists the accounts that do
        // exist.
        if (null == accountDetails) {
          try {
            Dao<AccountDetails, String> dao = helper.obtainDao(AccountDetails.class);
            QueryBuilder<AccountDetails, String> qb = dao.queryBuilder();
            List<AccountDetails> accounts = dao.query(qb.prepare());
            Crashlytics.log("account size: " + accounts.size());

            for (AccountDetails a : accounts) {
              Crashlytics.log(a.toString());
            }
          }
          catch (SQLException e) {
            Crashlytics.logException(e);
          }

          // The exception is thrown and caught at once only so it is reported as a non-fatal
          // error; the method still returns null instead of failing.
          NullPointerException exception = new NullPointerException("Account Details is null within Conference getAccountDetails");
          try {
            throw exception;
          } catch (NullPointerException npe) {
            Crashlytics.logException(npe);
          }
        }

        return accountDetails;
    }

    /**
     * @return The AccountDetails of this App.
     */
    public AccountDetails getAccountDetails() {
        return accountDetails;
    }


    public ConfigInfo getConfigInfo() { return configInfo; }

    /**
     * The only mutator; it lets callers replace the config after construction.
     */
    public void setConfigInfo(ConfigInfo configInfo) {
      this.configInfo = configInfo;
    }

    public AppInfo getAppInfo() { return appInfo; }

    public SettingsInfo getSettingsInfo() { return settingsInfo; }

    /**
     * Throws NullPointerException when create found no AppInfo for the event; the same holds for
     * getClientId.
     */
    public String getEventId() {
      return appInfo.getEventID();
    }

    public String getClientId() {
      return appInfo.getClientID();
    }

}
