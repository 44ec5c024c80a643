/*
 * Plain data holder: a description string plus a list of child strings.
 */
package com.alnetor.kit.widget.charge.dropmenu.util;

import java.util.List;

public class FilterType {

    public String desc;
    public List<String> child;


}
