// Stand-in for the maker's framework (com.nijomeetech.core_android_framework, not published): CommonPropertiesModel,
// the Serializable base of the content models (VideoModel, StoryModel) that travel as Intent extras.
package com.nijomeetech.core_android_framework.Models;

import java.io.Serializable;

public class CommonPropertiesModel implements Serializable {
}
