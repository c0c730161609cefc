/*
 * The fields are public with no accessors, so fastjson's toJavaList fills them by name from the
 * answer's id, name and hasChild keys; a missing hasChild leaves false.
 */
package com.elsazo.luckyomp.modules.contrast.bean;

import java.io.Serializable;

/**
 * An organization of the comparison (a region, an area or a shop), as the organization tree
 * sends it. Passed to and from the organization picker under the extra "data".
 */
public class OrganizationData implements Serializable {
    public String id;
    public String name;
    /** True when the organization has organizations below it (the picker can open them). */
    public boolean hasChild;
}
