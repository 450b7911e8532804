package network;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class RxUtil {

    /**
     * Runs the call on the IO scheduler and hands its result or error to the main thread.
     */
    public static <T> Disposable networkConsumer(Observable<T> observable, Consumer<? super T> onSuccess,
                                                 Consumer<? super Throwable> onError) {
        return observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onSuccess, onError);
    }

    /**
     * Calls the consumer on the main thread after the given delay.
     */
    public static Disposable delayedConsumer(long millis, Consumer<? super Long> consumer) {
        return Observable.timer(millis, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(consumer);
    }
}
