package com.velnevio.mydefaultpname.presentations.slides;

import android.content.Context;

import com.velnevio.mydefaultpname.dao.BaseDao;
import com.j256.ormlite.dao.Dao;

/**
 * Repository for notes, keyed by the generated "id" column.
 */
public final class NotesDataRepository extends BaseDao<NotesData, Integer> {

    /**
     * DAO for the notes in the database.
     */
    private Dao<NotesData, Integer> dao = null;

    /**
     * Constructor fetches a DAO for the class.
     *
     * @param context to fetch things from
     */
    public NotesDataRepository(Context context) {
        super(context);
        // The DAO is obtained once here and returned by getDao for the life of this object.
        dao = getHelper().obtainDao(NotesData.class);
    }

    @Override
    protected Dao<NotesData, Integer> getDao() {
        return dao;
    }

    @Override
    protected String getIdColumnName() {
        return "id";
    }
}
