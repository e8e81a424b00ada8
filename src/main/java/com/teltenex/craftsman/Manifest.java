/*
 * Holds the app's custom permission name as a constant.
 */
package com.teltenex.craftsman;

public final class Manifest {
  public static final class permission {
    public static final String craftsman = "getui.permission.GetuiService.com.doudou.craftsman";
  }
}
