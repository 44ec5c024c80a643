/*
 * Each action constant carries its upper-case wire text, read with getValue(); name() gives the
 * constant name instead, e.g. Acvivate versus "ACTIVATE".
 */
package com.cyderen.sdk.audioclone.bean;

public enum Action {
    Update("UPDATE"),
    Delete("DELETE"),

    Acvivate("ACTIVATE");

    String value;

    Action(String value) {
        this.value = value;
    }

    public final String getValue() {
        return value;
    }
}
