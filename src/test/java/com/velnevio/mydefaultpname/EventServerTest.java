package com.velnevio.mydefaultpname;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.velnevio.mydefaultpname.apps.AppInfo;
import com.velnevio.mydefaultpname.container.ContainerInfoFetcher;
import com.velnevio.mydefaultpname.dao.DatabaseHelper;
import com.velnevio.mydefaultpname.host.StandInServer;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EventServerTest {

    @ClassRule
    public static final StandInServer server = new StandInServer();

    @Test
    public void containerFills() throws Exception {
        assertTrue(new ContainerInfoFetcher("1").download());
        assertEquals(1, DatabaseHelper.getInstance(EventScribeApplication.getInstance()).obtainDao(AppInfo.class).countOf());
    }
}
