/*
 * Carries a progress subject and observable across activity recreation. setRetainInstance keeps
 * this fragment instance alive through configuration changes, so whatever was stored with the
 * setters is still there for the new activity.
 */
package com.velnevio.mydefaultpname.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import rx.Observable;
import rx.subjects.PublishSubject;

// Retained across configuration changes to keep the progress streams alive
public class ProgressRetentionFragment extends Fragment {

    /**
     * Both stream fields stay null until their setters are called, and nothing here subscribes or
     * emits.
     */
    private PublishSubject<Long> subject;
    private Observable<Long> observable;
    private boolean started;

    public static ProgressRetentionFragment create() {
        return new ProgressRetentionFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
    }

    public final PublishSubject<Long> getSubject() {
        return subject;
    }

    public final void setSubject(PublishSubject<Long> subject) {
        this.subject = subject;
    }

    public final Observable<Long> getObservable() {
        return observable;
    }

    public final void setObservable(Observable<Long> observable) {
        this.observable = observable;
    }

    /**
     * Only clears the started flag; the stored subject and observable are kept.
     */
    public final void reset() {
        started = false;
    }
}
