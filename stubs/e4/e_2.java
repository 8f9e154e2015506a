// Stand-in for a transport-runtime internal (Uploader, obfuscated as e4.e_2) that ActionClickListener's kind 10 reads:
// its event store c, whose O loads the stored events of a context.
package e4;

import a4.i_2;

public class e_2 {
    public interface Store {
        Object O(i_2 context);
    }

    public Store c;
}
