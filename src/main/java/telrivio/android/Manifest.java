/*
 * Holds the app's custom permission name as a constant, grouped under the nested permission class.
 */
package telrivio.android;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "com.telrivio.app.SampleClub.permission.C2D_MESSAGE";
  }
}
