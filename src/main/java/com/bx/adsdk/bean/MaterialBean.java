package com.bx.adsdk.bean;

/**
 * One material from the material server: the image address and the two ids its reports carry.
 */
public class MaterialBean {
    public String materialPath;
    public String placeMaterialId;
    public String materialId;
}
