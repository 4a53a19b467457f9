package com.velnevio.mydefaultpname.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;

// Retained across configuration changes to keep the progress streams alive
public class ProgressRetentionFragment extends Fragment {

    private rx.subjects.a_2<Long> subject;
    private rx.a_2<Long> observable;
    private boolean started;

    public static ProgressRetentionFragment create() {
        return new ProgressRetentionFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
    }

    public final rx.subjects.a_2<Long> getSubject() {
        return subject;
    }

    public final void setSubject(rx.subjects.a_2<Long> subject) {
        this.subject = subject;
    }

    public final rx.a_2<Long> getObservable() {
        return observable;
    }

    public final void setObservable(rx.a_2<Long> observable) {
        this.observable = observable;
    }

    public final void reset() {
        started = false;
    }
}
