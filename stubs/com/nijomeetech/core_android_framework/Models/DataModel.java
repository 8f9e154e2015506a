// Stand-in for the maker's framework (com.nijomeetech.core_android_framework, not published): DataModel, the
// body of a reply whose content the app does not read (the feedback post).
package com.nijomeetech.core_android_framework.Models;

import java.io.Serializable;

public class DataModel implements Serializable {
}
