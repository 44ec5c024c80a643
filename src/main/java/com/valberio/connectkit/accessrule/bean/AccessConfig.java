/*
 * Holds one access-rule group together with its rule and per-channel business entries, is
 * Serializable, and can fold a list of fine-grained groups into two coarse ones.
 */
package com.valberio.connectkit.accessrule.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AccessConfig implements Serializable {
    public static final String GROUP_MULTIMEDIA_MAP = "multimedia+map"; //多媒体与导航权限
    public static final String GROUP_VEHICLE = "vehicle";               //车控权限
    public static final String GROUP_BASIC_INFO = "basicinfo";
    public static final String GROUP_AUDIO = "audio";
    public static final String GROUP_SYSTEM = "system";
    public static final String GROUP_MAP = "map";
    public static final String GROUP_MULTIMEDIA = "multimedia";

    public String group;
    public String rule;
    public List<BusinessBean> business;


    public static class BusinessBean implements Serializable {
        public String channel;
        public String rule;
    }

    /**
     * Returns null for null input; otherwise it returns two entries, multimedia-map first and
     * vehicle second, even when no input maps to one of them, which then has a null rule and an
     * empty business list.
     */
    public static List<AccessConfig> transferTo2Groups(List<AccessConfig> accessInfos) {
        List<AccessConfig> group2Beans = null;

        if (accessInfos != null) {
            group2Beans = new ArrayList<>();
            AccessConfig multimedia = new AccessConfig();
            group2Beans.add(multimedia);
            multimedia.group = GROUP_MULTIMEDIA_MAP;
            multimedia.business = new ArrayList<>();

            AccessConfig vehicle = new AccessConfig();
            group2Beans.add(vehicle);
            vehicle.group = GROUP_VEHICLE;
            vehicle.business = new ArrayList<>();

            for (AccessConfig config : accessInfos) {
                final String group = config.group;
                // basicinfo, audio, map and multimedia go to multimedia-map, and every other
                // group, including system, goes to vehicle; a null group or null business throws.
                boolean isMultimedia = group.equals(GROUP_BASIC_INFO)
                        || group.equals(GROUP_AUDIO)
                        || group.equals(GROUP_MAP)
                        || group.equals(GROUP_MULTIMEDIA);
                AccessConfig target;
                if (isMultimedia) {
                    target = multimedia;
                } else {
                    target = vehicle;
                }
                // The rule is overwritten, so the last input for each coarse group wins: audio
                // "allow" followed by map "deny" leaves "deny", while the business lists
                // accumulate.
                target.rule = config.rule;
                target.business.addAll(config.business);
            }
        }

        return group2Beans;
    }
}
