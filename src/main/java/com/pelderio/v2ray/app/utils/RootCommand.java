package com.pelderio.v2ray.app.utils;

/** Shell commands used by the root check, each run by absolute path. */
public enum RootCommand {
    check_su_binary(new String[] {"/system/xbin/which", "su"});

    public final String[] command;

    RootCommand(String[] command) {
        this.command = command;
    }
}
