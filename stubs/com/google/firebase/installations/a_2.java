// Stand-in for a Firebase Installations internal (FirebaseInstallations, obfuscated as a_2) that ActionRunnable's
// case 13 calls: b(forceRefresh) registers or refreshes the installation.
package com.google.firebase.installations;

public abstract class a_2 {
    public abstract void b(boolean forceRefresh);
}
