// Stand-in for the Pgyer update SDK's AppBean (an update service is not rebuilt): a new build's download URL.
package com.pgyersdk.javabean;

public class AppBean {
    private String downloadURL;

    public String getDownloadURL() {
        return downloadURL;
    }
}
