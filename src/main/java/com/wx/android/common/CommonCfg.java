/*
 * A public class declared with no fields, constructors or methods.
 */
package com.wx.android.common;

public class CommonCfg {
}
