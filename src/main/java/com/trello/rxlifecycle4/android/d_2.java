package com.trello.rxlifecycle4.android;

import android.view.View;

import io.reactivex.rxjava3.android.MainThreadDisposable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

/**
 * Emits the shared marker b each time the view detaches from a window. It never completes, so it
 * survives repeated attach and detach.
 */
final class d_2 implements ObservableOnSubscribe<Object> {
    final View a;
    static final Object b = new Object();

    public d_2(View view) {
        this.a = view;
    }

    @Override
    public void subscribe(final ObservableEmitter<Object> emitter) throws Exception {
        // Subscribing off the main thread throws here, before any listener is added.
        MainThreadDisposable.verifyMainThread();

        a disposable = new a(emitter);
        emitter.setDisposable(disposable);
        d_2.this.a.addOnAttachStateChangeListener(disposable);
    }


    class a extends MainThreadDisposable implements View.OnAttachStateChangeListener {
        final ObservableEmitter<Object> e;

        public a(ObservableEmitter<Object> emitter) {
            this.e = emitter;
        }

        /**
         * Disposal unregisters the listener so the view stops holding the emitter.
         */
        @Override protected void onDispose() {
            d_2.this.a.removeOnAttachStateChangeListener(this);
        }

        @Override public void onViewAttachedToWindow(View v) {
        }

        @Override public void onViewDetachedFromWindow(View v) {
            e.onNext(d_2.b);
        }
    }
}
