// Stand-in for the crash SDK's crash type (com.ralnevan.insight.CrashType): the kinds of crash it
// records, each with its name.
package com.ralnevan.insight;

public enum CrashType {
    JAVA("java"), NATIVE("native"), ANR("anr");

    private final String name;

    CrashType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
