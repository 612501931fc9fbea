// Stand-in for com.qq.e.comm.constants.AdPatternType of the GDT ad SDK, which is not served.
// The kind of creative an ad has.
package com.qq.e.comm.constants;

public class AdPatternType {
    public static final int NATIVE_VIDEO = 2;
}
