// Stand-in for a transport-runtime internal (Uploader, obfuscated as e4.e_2) that ActionClickListener's kind 10 reads:
// its event store c (a private field in the real class).
package e4;

import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;

public class e_2 {
    public EventStore c;
}
