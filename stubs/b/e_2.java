// Stand-in for RxJava 1's Observer (shrunk name): cl = onNext, Sp = onCompleted, w = onError.
package b;

public interface e_2<T> {

    void cl(T t);

    void Sp();

    void w(Throwable e);
}
