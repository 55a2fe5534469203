// Stand-in for RxAndroid 1's AndroidSchedulers (shrunk name): ZQ = mainThread; hands on to rxandroid.
package b.a.b;

import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;

public class a_2 {

    public static Scheduler ZQ() {
        return AndroidSchedulers.mainThread();
    }
}
