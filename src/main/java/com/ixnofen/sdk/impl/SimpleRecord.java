package com.ixnofen.sdk.impl;

/**
 * How many times the game called each job since start.
 */
public class SimpleRecord {
    /**
     * Static and not synchronized. The counts reset only when the process restarts.
     */
    public static int login = 0;
    public static int switchAccount = 0;
    public static int logout = 0;
    public static int pay = 0;
    public static int submitRoleInfo = 0;
    public static int event = 0;
}
