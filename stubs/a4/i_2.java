// Stand-in for a transport-runtime internal (TransportContext, obfuscated as a4.i_2) that ActionClickListener's kind
// 10 passes on.
package a4;

public abstract class i_2 {
}
