/*
 * subscribe has to run on the main thread, and it registers one listener that is also the
 * subscription's disposable. Disposing therefore unregisters the listener from the view.
 */
package com.trello.rxlifecycle4.android;

import android.view.View;

import io.reactivex.rxjava3.android.MainThreadDisposable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

/**
 * Emits the shared marker SIGNAL each time the view detaches from a window. It never completes, so it
 * survives repeated attach and detach.
 */
final class ViewDetachesOnSubscribe implements ObservableOnSubscribe<Object> {
    final View view;
    static final Object SIGNAL = new Object();

    public ViewDetachesOnSubscribe(View view) {
        this.view = view;
    }

    @Override
    public void subscribe(final ObservableEmitter<Object> emitter) throws Exception {
        // Throws if called off the main thread, which view listener registration requires.
        MainThreadDisposable.verifyMainThread();

        EmitterListener disposable = new EmitterListener(emitter);
        // The disposable is attached before the listener is added, so a dispose from that point on
        // removes the listener.
        emitter.setDisposable(disposable);
        ViewDetachesOnSubscribe.this.view.addOnAttachStateChangeListener(disposable);
    }


    class EmitterListener extends MainThreadDisposable implements View.OnAttachStateChangeListener {
        final ObservableEmitter<Object> emitter;

        public EmitterListener(ObservableEmitter<Object> emitter) {
            this.emitter = emitter;
        }

        @Override protected void onDispose() {
            ViewDetachesOnSubscribe.this.view.removeOnAttachStateChangeListener(this);
        }

        /**
         * Attach events are ignored; only detaches emit.
         */
        @Override public void onViewAttachedToWindow(View v) {
        }

        @Override public void onViewDetachedFromWindow(View v) {
            emitter.onNext(ViewDetachesOnSubscribe.SIGNAL);
        }
    }
}
