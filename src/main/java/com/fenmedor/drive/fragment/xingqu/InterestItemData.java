/*
 * Holds one static type string; setType on any instance changes it for all instances.
 */
package com.fenmedor.drive.fragment.xingqu;

public class InterestItemData {

    public static String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        InterestItemData.type = type;
    }
}
