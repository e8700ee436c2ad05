/*
 * Holds one permission name as a compile-time string constant, nested under the permission class.
 */
package messenger.lite.messenger.pro.messenger.plus.social;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE="messenger.lite.messenger.pro.messenger.plus.social.permission.C2D_MESSAGE";
  }
}
