// Stand-in for RxJava 1's Action0 (shrunk name): UG = call.
package b.c;

public interface a_2 {

    void UG();
}
