/*
 * Stand-in for the BlurLockView library's password type (no registry here serves the library).
 */
package com.nightonke.blurlockview;

public enum Password {
    NUMBER
}
