/*
 * Sets up a list screen: inflates activity_recycler_example, creates an AppUserDao on the
 * application context, and gives the RecyclerView a fixed size and a LinearLayoutManager, which
 * lays rows out vertically by default. No adapter is attached here. setupActionBar is overridden
 * with an empty body, so BaseActivity's action bar hook does nothing for this screen.
 */
package com.velnevio.mydefaultpname.recycler;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.appusers.AppUser;
import com.velnevio.mydefaultpname.appusers.AppUserDao;
import com.velnevio.mydefaultpname.base.BaseActivity;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class RecyclerExample extends BaseActivity {

    private RecyclerView recyclerView;
    private RecyclerView.LayoutManager layoutManager;
    private List<AppUser> users;
    private AppUserDao userStore;

    @Override
    protected final void setupActionBar() {
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_recycler_example);

        userStore = new AppUserDao(getApplicationContext());

        recyclerView = (RecyclerView) findViewById(R.id.recycler_list);

        // Fixed size lets RecyclerView skip measuring itself again when adapter contents change;
        // this holds only while the list's size does not depend on its contents.
        recyclerView.setHasFixedSize(true);

        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);


        Collections.sort(users, new ZeroComparator());

    }

    // Leaves the order unchanged
    private final class ZeroComparator implements Comparator {
        @Override
        public int compare(Object lhs, Object rhs) {
            return 0;
        }
    }
}
