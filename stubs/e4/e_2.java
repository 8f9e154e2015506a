// Stand-in for a transport-runtime internal (Uploader, obfuscated as e4.e_2) that ActionClickListener's kind 10 reads:
// its event store c (a private field in the real class), whose O loads the stored events of a context.
package e4;

import com.google.android.datatransport.runtime.TransportContext;

public class e_2 {
    public interface Store {
        Object O(TransportContext context);
    }

    public Store c;
}
