// Stand-in for a transport-runtime internal (SynchronizationGuard, obfuscated as g4.b_2) that ActionClickListener's
// kind 10 implements: a_2 is the work run while the event store is locked.
package g4;

public interface b_2 {
    interface a_2 {
        Object c();
    }
}
