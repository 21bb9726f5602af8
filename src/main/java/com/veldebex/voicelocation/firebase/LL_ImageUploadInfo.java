/*
 * One app entry from the database: the list label, the URL a tap opens, and the position as text,
 * built through the no-argument constructor.
 */
package com.veldebex.voicelocation.firebase;

public class LL_ImageUploadInfo {
    public String imageName;
    public String appURL;
    public String appPosition;

    public LL_ImageUploadInfo() {
    }

    public String getImageName() {
        return imageName;
    }

    public String getAppURL() {
        return appURL;
    }

    public String getAppPosition() {
        return appPosition;
    }
}
